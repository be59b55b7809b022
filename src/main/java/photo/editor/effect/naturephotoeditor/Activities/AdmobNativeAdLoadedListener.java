/*
 * Handles a loaded AdMob unified native ad: it inflates the ad_unified layout, passes the ad and
 * the new view to MainHome.populateNativeAdView, and then puts the view into the container given
 * at construction.
 */
package photo.editor.effect.naturephotoeditor.Activities;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import photo.editor.effect.naturephotoeditor.R;

final class AdmobNativeAdLoadedListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    final Context context;
    final LinearLayout layout;

    AdmobNativeAdLoadedListener(Context context, LinearLayout layout) {
        this.context = context;
        this.layout = layout;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
        UnifiedNativeAdView adView = (UnifiedNativeAdView) LayoutInflater.from(context)
                .inflate(R.layout.ad_unified, null);

        MainHome.populateNativeAdView(unifiedNativeAd, adView);
        // With a null container the view is still inflated and passed on, but it is never
        // attached, so nothing appears on screen.
        if (layout != null) {
            // The container is cleared first so that it holds only the newest ad view instead of
            // stacking one view per load.
            layout.removeAllViews();
            layout.addView(adView);
        }
    }
}
