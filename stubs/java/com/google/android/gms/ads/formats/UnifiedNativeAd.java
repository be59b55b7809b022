// Stand-in for the AdMob SDK's UnifiedNativeAd (the SDK is not served by the registries):
// obfuscated getters answering plain text made from the ad unit id.
package com.google.android.gms.ads.formats;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import com.google.android.gms.ads.VideoController;
import java.util.Collections;
import java.util.List;

public class UnifiedNativeAd {
    private final String adUnitId;
    private final VideoController videoController = new VideoController();

    public UnifiedNativeAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    // advertiser
    public String a() {
        return null;
    }

    // body
    public String b() {
        return "Body of " + adUnitId;
    }

    // call to action
    public String c() {
        return "Open";
    }

    // headline
    public String d() {
        return "Ad " + adUnitId;
    }

    // icon
    public Image e() {
        return null;
    }

    // images
    public List<Image> f() {
        return Collections.singletonList(new Image());
    }

    // price
    public String g() {
        return null;
    }

    // star rating
    public Double h() {
        return null;
    }

    // store
    public String i() {
        return null;
    }

    public VideoController j() {
        return videoController;
    }

    public static class Image {
        // drawable
        public Drawable a() {
            return new ColorDrawable(Color.GRAY);
        }
    }

    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd ad);
    }
}
