// Stand-in for the AdMob SDK's AdListener (the SDK is not served by the registries).
package com.google.android.gms.ads;

public abstract class AdListener extends b {
    public void onAdFailedToLoad(int errorCode) {}

    @Override
    public void a(int errorCode) {
        onAdFailedToLoad(errorCode);
    }
}
