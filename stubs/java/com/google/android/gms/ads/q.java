// Stand-in for the AdMob SDK's obfuscated video lifecycle callback base (the SDK is not served by the registries).
package com.google.android.gms.ads;

public class q {
    public static abstract class a {
        public void a() {}
    }
}
