/*
 * Builds a Facebook native ad into the share screen once it loads, and asks for an AdMob native ad
 * when the Facebook request fails. On load it checks that the ad is the one the activity holds. It
 * then wraps a freshly inflated view_fbnative layout in a new NativeAdLayout inside the container
 * and fills the title, body, social context, call-to-action and sponsored label from the ad. Last,
 * it registers the view for interaction. The new layout and view are stored on the activity in
 * place of the ones it held before.
 */
package photo.editor.effect.naturephotoeditor.Activities;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;

import java.util.ArrayList;
import java.util.List;

import photo.editor.effect.naturephotoeditor.R;

class ShareNativeAdListener implements NativeAdListener {
    private final ShareActivity activity;
    /**
     * Used only to build the NativeAdLayout. Inflation uses the activity instead.
     */
    private final Context context;
    /**
     * The view group that receives the ad layout. Its old children are cleared on each matching
     * load.
     */
    private final LinearLayout container;

    ShareNativeAdListener(ShareActivity activity, Context context, LinearLayout container) {
        this.activity = activity;
        this.context = context;
        this.container = container;
    }

    @Override
    public void onMediaDownloaded(Ad ad) {
        Log.e("Tag FB native", "Native ad finished downloading all assets.");
    }

    @Override
    public void onError(Ad ad, AdError error) {
        // Any Facebook error hands the activity's own adContainer to the AdMob loader. The
        // container passed at construction is not used on this path.
        ShareActivity.loadAdmobNativeAd(activity, activity.adContainer);
    }

    @Override
    public void onAdLoaded(Ad ad) {
        Log.d("Tag FB native", "Native ad is loaded and ready to be displayed!");
        // Only handle the ad this activity is currently holding
        if (activity.nativeAd == null || activity.nativeAd != ad) {
            // A callback for any other ad, or one that comes while nativeAd is null, leaves the
            // screen as it is.
            return;
        }
        // Unregister last ad
        activity.nativeAd.unregisterView();
        // Add the Ad view into the ad container.
        activity.nativeAdLayout = new NativeAdLayout(context);
        // Inflating with the NativeAdLayout as parent and attachToRoot false gives the view that
        // parent's layout params without adding it, so it is added by hand further down.
        LayoutInflater inflater = LayoutInflater.from(activity);
        // Inflate the Ad view.
        activity.nativeAdView = (LinearLayout) inflater.inflate(R.layout.view_fbnative, activity.nativeAdLayout, false);
        if (container != null) {
            // Clearing first stops a second load from stacking two ad layouts in the same
            // container.
            container.removeAllViews();
        }
        container.addView(activity.nativeAdLayout);
        activity.nativeAdLayout.addView(activity.nativeAdView);
        // Add the AdOptionsView
        LinearLayout adChoicesContainer = activity.findViewById(R.id.ad_choices_container);
        // findViewById searches the activity's whole view tree. If ad_choices_container is part of
        // view_fbnative, it is found only because the layout was attached to the container just
        // above.
        AdOptionsView adOptionsView = new AdOptionsView(activity, activity.nativeAd, activity.nativeAdLayout);
        adChoicesContainer.removeAllViews();
        // removeAllViews just before this leaves the options view as the only child, and index 0
        // places it first.
        adChoicesContainer.addView(adOptionsView, 0);
        // Create native UI using the ad metadata.
        AdIconView nativeAdIcon = activity.nativeAdView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = activity.nativeAdView.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = activity.nativeAdView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = activity.nativeAdView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = activity.nativeAdView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = activity.nativeAdView.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = activity.nativeAdView.findViewById(R.id.native_ad_call_to_action);
        // Set the Text.
        nativeAdTitle.setText(activity.nativeAd.getAdvertiserName());
        nativeAdBody.setText(activity.nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(activity.nativeAd.getAdSocialContext());
        // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift when
        // an ad has no call to action.
        nativeAdCallToAction.setVisibility(activity.nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(activity.nativeAd.getAdCallToAction());
        sponsoredLabel.setText(activity.nativeAd.getSponsoredTranslation());
        // Register the Title and CTA button to listen for clicks.
        List<View> clickableViews = new ArrayList<>();
        // Of the text views, only the title and the button are passed as clickable. The body,
        // social context and sponsored label are left out.
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        // Registering links the ad's impression and click tracking to nativeAdView and lets the
        // library fill the media and icon views.
        activity.nativeAd.registerViewForInteraction(activity.nativeAdView, nativeAdMedia, nativeAdIcon,
                clickableViews);
    }

    @Override
    public void onAdClicked(Ad ad) {
        Log.d("Tag FB native", "Native ad clicked!");
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        Log.d("Tag FB native", "Native ad impression logged!");
    }
}
