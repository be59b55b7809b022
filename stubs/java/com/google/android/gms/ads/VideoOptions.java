// Stand-in for the AdMob SDK's VideoOptions (the SDK is not served by the registries).
package com.google.android.gms.ads;

public class VideoOptions {
    public static class Builder {
        public VideoOptions build() {
            return new VideoOptions();
        }
    }
}
