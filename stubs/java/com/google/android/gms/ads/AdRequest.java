// Stand-in for the AdMob SDK's AdRequest (the SDK is not served by the registries).
package com.google.android.gms.ads;

public class AdRequest {
    // Set by tests only: when true every load fails with error 3 (no fill).
    public static boolean noFill;

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
