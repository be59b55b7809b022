/*
 * Receives events for the Facebook native banner ad held by MyCreationActivity. When the loaded ad
 * is the activity's current nativeBannerAd, it builds a NativeAdLayout, inflates the banner view
 * into it, fills title, social context, sponsored label and call-to-action from the ad, and
 * registers title and button for clicks. The new layout and view are stored back in the activity's
 * nativeAdLayout and bannerAdView fields. A load error falls back to
 * MyCreationActivity.showFallbackAd; the other events only log.
 */
package photo.editor.effect.naturephotoeditor.Activities;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;

import java.util.ArrayList;
import java.util.List;

import photo.editor.effect.naturephotoeditor.R;

class FacebookNativeAdListener implements NativeAdListener {
    private final MyCreationActivity activity;
    private final Context context;
    private final LinearLayout container;

    FacebookNativeAdListener(MyCreationActivity activity, Context context, LinearLayout container) {
        this.activity = activity;
        this.context = context;
        this.container = container;
    }

    @Override
    public void onAdClicked(Ad ad) {
        Log.d("Tag FB", "Native ad clicked!");
    }

    @Override
    public void onAdLoaded(Ad ad) {
        Log.d("Tag FB", "Native ad is loaded and ready to be displayed!");
        // Ignores callbacks for any ad other than the activity's current one, such as a stale
        // earlier request.
        if (activity.nativeBannerAd != null && activity.nativeBannerAd == ad) {
            // Unregisters views from any earlier load before new views are registered for the same
            // ad.
            activity.nativeBannerAd.unregisterView();
            activity.nativeAdLayout = new NativeAdLayout(context);
            LayoutInflater inflater = LayoutInflater.from(activity);
            // attachToRoot is false because the view is added to the layout explicitly below,
            // after the layout is placed in the container.
            activity.bannerAdView = (LinearLayout) inflater.inflate(R.layout.view_fbnativebanner,
                    activity.nativeAdLayout, false);
            if (container != null) {
                container.removeAllViews();
            }
            container.addView(activity.nativeAdLayout);
            activity.nativeAdLayout.addView(activity.bannerAdView);
            RelativeLayout adChoicesContainer = activity.bannerAdView.findViewById(R.id.ad_choices_container);
            AdOptionsView adOptionsView = new AdOptionsView(activity, activity.nativeBannerAd, activity.nativeAdLayout);
            adChoicesContainer.removeAllViews();
            // Index 0 places the ad options view first inside its container.
            adChoicesContainer.addView(adOptionsView, 0);

            TextView nativeAdTitle = activity.bannerAdView.findViewById(R.id.native_ad_title);
            TextView nativeAdSocialContext = activity.bannerAdView.findViewById(R.id.native_ad_social_context);
            TextView sponsoredLabel = activity.bannerAdView.findViewById(R.id.native_ad_sponsored_label);
            AdIconView nativeAdIconView = activity.bannerAdView.findViewById(R.id.native_icon_view);
            Button nativeAdCallToAction = activity.bannerAdView.findViewById(R.id.native_ad_call_to_action);

            nativeAdCallToAction.setText(activity.nativeBannerAd.getAdCallToAction());
            // INVISIBLE keeps the button's space in the layout when the ad has no call to action.
            nativeAdCallToAction.setVisibility(activity.nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
            nativeAdTitle.setText(activity.nativeBannerAd.getAdvertiserName());
            nativeAdSocialContext.setText(activity.nativeBannerAd.getAdSocialContext());
            sponsoredLabel.setText(activity.nativeBannerAd.getSponsoredTranslation());

            List<View> clickableViews = new ArrayList<>();
            clickableViews.add(nativeAdTitle);
            clickableViews.add(nativeAdCallToAction);

            // Only the title and the button react to clicks; the icon view is passed separately
            // for the ad's icon.
            activity.nativeBannerAd.registerViewForInteraction(activity.bannerAdView, nativeAdIconView, clickableViews);
        }
    }

    @Override
    public void onError(Ad ad, AdError error) {
        // Uses the activity's adContainer, not the container given to this listener.
        MyCreationActivity.showFallbackAd(activity, activity.adContainer);
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        Log.d("Tag FB", "Native ad impression logged!");
    }

    @Override
    public void onMediaDownloaded(Ad ad) {
        Log.e("Tag FB", "Native ad finished downloading all assets.");
    }
}
