// Stand-in for the AdMob SDK's obfuscated ad listener (the SDK is not served by the registries).
package com.google.android.gms.ads;

public abstract class b {
    // closed
    public void a() {}

    // failed to load
    public void a(int errorCode) {}

    // opened
    public void c() {}

    // loaded
    public void d() {}

    // clicked
    public void e() {}
}
