// Stand-in for the AdMob SDK's obfuscated unified native ad (the SDK is not served by the registries).
package com.google.android.gms.ads.formats;

public class j extends UnifiedNativeAd {
    public j(String adUnitId) {
        super(adUnitId);
    }

    // the obfuscated loaded-listener
    public interface a {
        void a(j ad);
    }
}
