// Stand-in for the AdMob SDK's AdLoader (the SDK is not served by the registries):
// answers on the main looper after loadAd returns with a text-only native ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class AdLoader implements Runnable {
    private final Builder builder;

    private AdLoader(Builder builder) {
        this.builder = builder;
    }

    /**
     * The request is ignored here, unlike in AdMob; the result depends only on the static
     * AdRequest.noFill.
     */
    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(this);
    }

    @Override
    public void run() {
        if (AdRequest.noFill) {
            if (builder.adListener != null) {
                builder.adListener.onAdFailedToLoad(3);
            }
            return;
        }
        if (builder.unifiedListener != null) {
            builder.unifiedListener.onUnifiedNativeAdLoaded(new UnifiedNativeAd(builder.adUnitId));
        }
    }

    public static class Builder {
        private final String adUnitId;
        private UnifiedNativeAd.OnUnifiedNativeAdLoadedListener unifiedListener;
        private AdListener adListener;

        public Builder(Context context, String adUnitId) {
            this.adUnitId = adUnitId;
        }

        public Builder forUnifiedNativeAd(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener) {
            unifiedListener = listener;
            return this;
        }

        /**
         * The options are dropped in this stub, whereas AdMob applies them to the ads it loads.
         */
        public Builder withNativeAdOptions(NativeAdOptions options) {
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            adListener = listener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}
