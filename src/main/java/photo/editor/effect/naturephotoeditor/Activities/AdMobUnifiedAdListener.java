/*
 * Turns each loaded unified native ad into a small inflated ad view, fills it through
 * MyCreationActivity.populateNativeAdView, and puts it in the container given at construction.
 */
package photo.editor.effect.naturephotoeditor.Activities;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import photo.editor.effect.naturephotoeditor.R;

final class AdMobUnifiedAdListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    private final Context context;
    private final LinearLayout container;

    AdMobUnifiedAdListener(Context context, LinearLayout container) {
        this.context = context;
        this.container = container;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd ad) {
        // The null parent means the root's layout params from the XML are not applied until
        // addView attaches the view below.
        UnifiedNativeAdView adView = (UnifiedNativeAdView) LayoutInflater.from(context).inflate(R.layout.ad_unifiedsmall, null);
        MyCreationActivity.populateNativeAdView(ad, adView);

        // A null container still inflates and populates the view but shows nothing; removeAllViews
        // makes the newest ad replace any earlier one.
        if (container != null) {
            container.removeAllViews();
            container.addView(adView);
        }
    }
}
