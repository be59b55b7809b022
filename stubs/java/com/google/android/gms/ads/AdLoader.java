// Stand-in for the AdMob SDK's AdLoader (the SDK is not served by the registries):
// answers on the main looper after loadAd returns with a text-only native ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.j;

public class AdLoader implements Runnable {
    private final Builder builder;

    private AdLoader(Builder builder) {
        this.builder = builder;
    }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(this);
    }

    @Override
    public void run() {
        if (AdRequest.noFill) {
            if (builder.adListener != null) {
                builder.adListener.a(3);
            }
            return;
        }
        j ad = new j(builder.adUnitId);
        if (builder.unifiedListener != null) {
            builder.unifiedListener.onUnifiedNativeAdLoaded(ad);
        } else if (builder.jListener != null) {
            builder.jListener.a(ad);
        }
    }

    public static class Builder {
        private final String adUnitId;
        private UnifiedNativeAd.OnUnifiedNativeAdLoadedListener unifiedListener;
        private j.a jListener;
        private b adListener;

        public Builder(Context context, String adUnitId) {
            this.adUnitId = adUnitId;
        }

        public Builder forUnifiedNativeAd(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener) {
            unifiedListener = listener;
            return this;
        }

        public Builder forUnifiedNativeAd(j.a listener) {
            jListener = listener;
            return this;
        }

        public Builder withNativeAdOptions(NativeAdOptions options) {
            return this;
        }

        public Builder withAdListener(b listener) {
            adListener = listener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}
