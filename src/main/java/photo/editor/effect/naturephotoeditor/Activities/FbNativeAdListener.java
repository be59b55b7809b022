/*
 * Builds the on-screen view for a Facebook native ad once it loads, and writes the views it
 * creates back into shared fields on the owning MainHome (nativeAd, nativeAdLayout,
 * adLayoutHolder). The loaded callback first checks that the ad is the one MainHome currently
 * holds. It then inflates view_fbnative inside a new NativeAdLayout, places that in the given
 * container, fills the text views from the ad's metadata and registers the title and the
 * call-to-action for clicks. A load error falls back to MainHome.loadAdmobNativeAd with MainHome's
 * adContainer; the other callbacks only log.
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

class FbNativeAdListener implements NativeAdListener {
    final MainHome home;
    final Context context;
    final LinearLayout layout;

    FbNativeAdListener(MainHome mainHome, Context context, LinearLayout layout) {
        home = mainHome;
        this.context = context;
        this.layout = layout;
    }

    @Override
    public void onAdClicked(Ad ad) {
        Log.d("Tag FB native", "Native ad clicked!");
    }

    @Override
    public void onAdLoaded(Ad ad) {
        Log.d("Tag FB native", "Native ad is loaded and ready to be displayed!");
        // Callbacks for any ad other than the one MainHome holds are ignored, for example an older
        // request whose NativeAd was replaced by a newer one, or a callback that arrives while
        // MainHome holds no ad.
        if (home.nativeAd == null || home.nativeAd != ad) {
            return;
        }
        // Unregister last ad
        home.nativeAd.unregisterView();
        // A new NativeAdLayout is created on each accepted load and replaces the shared field, so
        // MainHome's reference points at the layout now being shown.
        home.nativeAdLayout = new NativeAdLayout(context);
        // Add the Ad view into the ad container.
        home.adLayoutHolder = (LinearLayout) LayoutInflater.from(home).inflate(R.layout.view_fbnative,
                home.nativeAdLayout, false);
        if (layout != null) {
            // Earlier children are removed so that the new ad replaces any previous ad instead of
            // being added next to it.
            layout.removeAllViews();

        }
        layout.addView(home.nativeAdLayout);
        // The holder was inflated with attachToRoot false, so it has to be added to the
        // NativeAdLayout explicitly here.
        home.nativeAdLayout.addView(home.adLayoutHolder);
        // This lookup searches the whole MainHome view hierarchy, not the holder, so it depends on
        // the holder having been attached by the two calls above.
        LinearLayout adChoicesContainer = home.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(home, home.nativeAd, home.nativeAdLayout);
        adChoicesContainer.removeAllViews();
        // Index 0 places the AdChoices options view first in its container.
        adChoicesContainer.addView(adOptionsView, 0);
        // Create native UI using the ad metadata.
        AdIconView nativeAdIcon = (AdIconView) home.adLayoutHolder.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = (TextView) home.adLayoutHolder.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = (MediaView) home.adLayoutHolder.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = (TextView) home.adLayoutHolder.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = (TextView) home.adLayoutHolder.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = (TextView) home.adLayoutHolder.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = (Button) home.adLayoutHolder.findViewById(R.id.native_ad_call_to_action);
        // Set the Text.
        nativeAdTitle.setText(home.nativeAd.getAdvertiserName());
        nativeAdBody.setText(home.nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(home.nativeAd.getAdSocialContext());
        // INVISIBLE rather than GONE keeps the button's space in the layout when the ad has no
        // call to action.
        nativeAdCallToAction.setVisibility(home.nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(home.nativeAd.getAdCallToAction());
        sponsoredLabel.setText(home.nativeAd.getSponsoredTranslation());
        // Create a list of clickable views
        List<View> clickableViews = new ArrayList<>();
        // Only the title and the call-to-action button go into the clickable list; the body,
        // social-context and sponsored text views are left out.
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        // Register the Title and CTA button to listen for clicks.
        home.nativeAd.registerViewForInteraction(
                home.adLayoutHolder,
                nativeAdMedia,
                nativeAdIcon,
                clickableViews);
    }

    /**
     * On failure the AdMob native loader is asked to fill MainHome's own adContainer instead of
     * the layout passed to this listener.
     */
    @Override
    public void onError(Ad ad, AdError adError) {
        // Ad error callback

        MainHome.loadAdmobNativeAd(home, home.adContainer);
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        // Ad impression logged callback
        Log.d("Tag FB native", "Native ad impression logged!");
    }

    @Override
    public void onMediaDownloaded(Ad ad) {
        // Native ad finished downloading all assets
        Log.e("Tag FB native", "Native ad finished downloading all assets.");
    }
}
