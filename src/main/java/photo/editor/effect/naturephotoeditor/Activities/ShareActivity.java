/*
 * Shows the image whose path MainHome.sharedPath holds and offers share buttons for WhatsApp,
 * Facebook, Instagram, Twitter and a generic chooser. Each share method turns the path into a
 * content URI through the app's FileProvider on API 23 and above, or into a file URI below that.
 * When the target app has no launch intent, the method opens that app's Play Store page instead.
 * onCreate starts loading a Facebook native ad into the ad container, onResume loads a new AdMob
 * interstitial, and back navigation returns to MainHome and then shows the interstitial if it has
 * loaded. The static AdMob native loader and populateUnifiedAdView together fill a unified native
 * ad layout.
 */
package photo.editor.effect.naturephotoeditor.Activities;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import java.io.File;

import photo.editor.effect.naturephotoeditor.R;
import photo.editor.effect.naturephotoeditor.Utilities.AdConstants;

public class ShareActivity extends AppCompatActivity implements View.OnClickListener {

    private ImageView facebookButton;
    private ImageView instagramButton;
    private ImageView imageView;
    private TextView titleView;
    private ImageView whatsappButton;
    private ImageView twitterButton;
    private ImageView moreButton;
    private ImageView homeButton;
    private ImageView homeButtonAlt;
    /**
     * Path of the image being shared. It stays empty until onCreate copies MainHome.sharedPath,
     * and the preview and every share method read it after that.
     */
    private String imagePath = "";
    /**
     * URI handed to the share intents; each share method overwrites it before use, so no value
     * carries over between clicks.
     */
    private Uri shareUri;
    /**
     * Container that receives the native ad view; onCreate looks it up before the Facebook load
     * starts.
     */
    LinearLayout adContainer;
    /**
     * Facebook native ad currently loading or shown; each loadFacebookNativeAd call replaces it
     * with a new instance.
     */
    NativeAd nativeAd;
    NativeAdLayout nativeAdLayout;
    LinearLayout nativeAdView;
    /**
     * Interstitial that is recreated on every onResume; showInterstitialAd checks both that it
     * exists and that it has loaded.
     */
    private InterstitialAd interstitialAd;
    Bitmap bitmap = null;

    /**
     * Builds an AdMob AdLoader for unified native ads with default video options. A loaded ad is
     * inflated into linearLayout by AdmobNativeAdLoadedListener, and a failure is only logged by
     * AdmobNativeAdFailedListener. A new loader is built and fired on every call, so each call
     * makes a separate request.
     */
    public static void loadAdmobNativeAd(Context context, LinearLayout linearLayout) {
        AdLoader.Builder builder = new AdLoader.Builder(context, AdConstants.admobNativeId);
        builder.forUnifiedNativeAd(
                new AdmobNativeAdLoadedListener(context, linearLayout));
        VideoOptions videoOptions = new VideoOptions.Builder().build();

        // Default VideoOptions are wrapped in NativeAdOptions and attached to the builder before
        // build() is called, since options added after build would not apply to this loader.
        NativeAdOptions.Builder adOptions = new NativeAdOptions.Builder();
        adOptions.setVideoOptions(videoOptions);
        builder.withNativeAdOptions(adOptions.build());
        builder.withAdListener(new AdmobNativeAdFailedListener());

      AdLoader admobAd = builder.build();
        AdRequest adRequest = new AdRequest.Builder().build();

        admobAd.loadAd(adRequest);
    }

    // Package-level entry to populateUnifiedAdView for the ad listeners.
    static void populateNativeAdView(UnifiedNativeAd unifiedNativeAd, UnifiedNativeAdView adView) {
        populateUnifiedAdView(unifiedNativeAd, adView);
    }

    /**
     * Creates a new Facebook NativeAd for this activity, replacing the field, and attaches a
     * ShareNativeAdListener that knows the target container. The listener is set before loadAd, so
     * it is already in place when callbacks arrive.
     */
    private void loadFacebookNativeAd(Context context, LinearLayout container) {

        nativeAd = new NativeAd(this, AdConstants.fbNativeId);
        nativeAd.setAdListener(new ShareNativeAdListener(this, context, container));
        // Initiate a request to load an ad.
        nativeAd.loadAd();
    }


    /**
     * Binds each asset slot of the unified ad view to its child view, fills the headline, body and
     * call-to-action without checks, and shows or hides the optional icon, price, store, rating
     * and advertiser depending on whether the ad supplies them. setNativeAd is called last, after
     * every asset view has been assigned and filled.
     */
    private static void populateUnifiedAdView(
            UnifiedNativeAd nativeAd,
            UnifiedNativeAdView adView) {
        VideoController vc = nativeAd.getVideoController();

        vc.setVideoLifecycleCallbacks(new AdmobVideoLifecycleCallback());

        MediaView mediaView = adView.findViewById(R.id.ad_media);
        ImageView mainImageView = adView.findViewById(R.id.ad_image);

        // Video ads use the MediaView and hide the static image; other ads show the first image of
        // the ad instead, so an ad with images [a, b] displays a.
        if (vc.hasVideoContent()) {
            adView.setMediaView(mediaView);
            mainImageView.setVisibility(View.GONE);
            mediaView.setVisibility(View.VISIBLE);
        } else {
            adView.setImageView(mainImageView);
            mediaView.setVisibility(View.GONE);
            mainImageView.setVisibility(View.VISIBLE);
            mainImageView.setImageDrawable(nativeAd.getImages().get(0).getDrawable());
        }

        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());

        // These assets aren't guaranteed to be in every NativeAd, so it's important to
        // check before trying to display them.
        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(
                    nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        // A missing price, store, rating or advertiser is set to INVISIBLE, which keeps its space,
        // whereas a missing icon above is set to GONE and collapses.
        if (nativeAd.getPrice() == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
        }

        if (nativeAd.getStore() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(nativeAd.getStore());
        }

        if (nativeAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView())
                    .setRating(nativeAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        adView.setNativeAd(nativeAd);
    }

    /**
     * If the Twitter app has a launch intent, the image is sent to the first activity, among the
     * handlers of an image send intent, whose class name contains "twitter". Otherwise the Play
     * Store page for Twitter is opened. An ActivityNotFoundException from either startActivity
     * shows a toast instead of propagating.
     */
    @SuppressLint("WrongConstant")
    private void shareToTwitter(String path) {
        try {
            Intent shareIntent;
            // Content URIs from FileProvider are used from API 23 (M) upward and raw file URIs
            // below; the authority string has to match the provider the app declares, or
            // getUriForFile throws.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                shareUri = FileProvider.getUriForFile(this, "photo.editor.effect.naturephotoeditor.provider", new File(path));
            } else {
                shareUri = Uri.fromFile(new File(path));
            }
            if (getApplicationContext().getPackageManager().getLaunchIntentForPackage("com.twitter.android") != null) {
                shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.putExtra(Intent.EXTRA_STREAM, this.shareUri);
                shareIntent.setType("image/*");

                // If no match contains "twitter", nothing is started and the method still returns.
                for (ResolveInfo info : getPackageManager().queryIntentActivities(shareIntent, PackageManager.MATCH_DEFAULT_ONLY)) {
                    if (info.activityInfo.name.contains("twitter")) {
                        shareIntent.setClassName(info.activityInfo.packageName, info.activityInfo.name);
                        // setFlags replaces all flags already on the intent, leaving NEW_TASK as
                        // the only flag.
                        shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                        startActivity(shareIntent);
                        break;
                    }
                }
                return;
            }
            // This is reached only when Twitter has no launch intent; the market URI opens its
            // store listing, and if no app can handle that URI the catch block below shows the
            // toast.
            shareIntent = new Intent(Intent.ACTION_VIEW);
            shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            shareIntent.setData(Uri.parse("market://details?id=com.twitter.android"));
            // setFlags overwrites the flag added by addFlags two lines above with the same single
            // value, so the intent ends up with NEW_TASK only.
            shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(shareIntent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(getApplicationContext(), "You don't seem to have twitter installed on this device", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Looks up the preview, the title and the buttons, registers this activity as the click
     * listener for each button, and loads the preview by parsing imagePath as a URI.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void initViews() {
        this.homeButton = (ImageView) findViewById(R.id.ivHome);
        // Both home fields resolve to the same ivHome view, so the second setOnClickListener call
        // just sets the same listener again.
        this.homeButtonAlt = (ImageView) findViewById(R.id.ivHome);

        this.homeButton.setOnClickListener(this);
        this.homeButtonAlt.setOnClickListener(this);
        this.titleView = (TextView) findViewById(R.id.tv_title);
        this.imageView = (ImageView) findViewById(R.id.iv_image);
        this.imageView.setImageURI(Uri.parse(this.imagePath));
        this.whatsappButton = (ImageView) findViewById(R.id.wa);
        this.whatsappButton.setOnClickListener(this);
        this.facebookButton = (ImageView) findViewById(R.id.fb);
        this.facebookButton.setOnClickListener(this);
        this.twitterButton = (ImageView) findViewById(R.id.twitter);
        this.twitterButton.setOnClickListener(this);
        this.instagramButton = (ImageView) findViewById(R.id.insta);
        this.instagramButton.setOnClickListener(this);
        this.moreButton = (ImageView) findViewById(R.id.more);
        this.moreButton.setOnClickListener(this);
    }

    /**
     * The send intent is pinned to the app package and then wrapped in a chooser.
     */
    public void shareToFacebook(String path) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            this.shareUri = FileProvider.getUriForFile(this, "photo.editor.effect.naturephotoeditor.provider", new File(path));
        } else {
            this.shareUri = Uri.fromFile(new File(path));
        }
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setPackage("com.facebook.katana");
        // This check runs after setPackage, so when Facebook is not installed the pinned send
        // intent is discarded and a Play Store intent replaces it.
        if (getApplicationContext().getPackageManager().getLaunchIntentForPackage("com.facebook.katana") != null) {
            // The shared text gives the app name from resources and a Play Store link built from
            // this app's own package name.
            sendIntent.putExtra(Intent.EXTRA_TEXT, " \n Check Out *" + getResources().getString(R.string.app_name) + "*\n\nhttps://play.google.com/store/apps/details?id=" + getPackageName());
            sendIntent.putExtra(Intent.EXTRA_STREAM, this.shareUri);
            sendIntent.setType("image/*");
            sendIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // The chooser wraps the package-pinned send intent, so it lists only targets inside
            // the Facebook app.
            sendIntent = Intent.createChooser(sendIntent, "Share Gif.");
        } else {
            sendIntent = new Intent(Intent.ACTION_VIEW);
            sendIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            sendIntent.setData(Uri.parse("market://details?id=com.facebook.katana"));
        }
        startActivity(sendIntent);
    }

    /**
     * Unlike the other share methods, this one builds the content URI only when Instagram has a
     * launch intent; in the Play Store branch no URI is built.
     */
    public void shareToInstagram(String path) {
        Intent instagramIntent;
        if (getApplicationContext().getPackageManager().getLaunchIntentForPackage("com.instagram.android") != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                this.shareUri = FileProvider.getUriForFile(this, "photo.editor.effect.naturephotoeditor.provider", new File(path));
            } else {
                this.shareUri = Uri.fromFile(new File(path));
            }
            instagramIntent = new Intent();
            instagramIntent.setAction(Intent.ACTION_SEND);
            instagramIntent.setType("image/*");
            instagramIntent.putExtra(Intent.EXTRA_TEXT, " \n Check Out *" + getResources().getString(R.string.app_name) + "*\n\nhttps://play.google.com/store/apps/details?id=" + getPackageName());
            instagramIntent.putExtra(Intent.EXTRA_STREAM, this.shareUri);
            // Pinning the package sends the intent straight to Instagram with no chooser.
            instagramIntent.setPackage("com.instagram.android");
            instagramIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        } else {
            instagramIntent = new Intent(Intent.ACTION_VIEW);
            instagramIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            instagramIntent.setData(Uri.parse("market://details?id=com.instagram.android"));
        }
        startActivity(instagramIntent);
    }

    /**
     * Prefers the regular WhatsApp package, falls back to WhatsApp Business, and opens the Play
     * Store page for regular WhatsApp only when neither has a launch intent. For example, a device
     * with only WhatsApp Business gets a send intent pinned to com.whatsapp.w4b.
     */
    public void shareToWhatsApp(String path) {
        Intent whatsappIntent;
        PackageManager pm = getApplicationContext().getPackageManager();
        Intent waIntent = pm.getLaunchIntentForPackage("com.whatsapp");
        Intent waBusinessIntent = pm.getLaunchIntentForPackage("com.whatsapp.w4b");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            this.shareUri = FileProvider.getUriForFile(this, "photo.editor.effect.naturephotoeditor.provider", new File(path));
        } else {
            this.shareUri = Uri.fromFile(new File(path));
        }
        if (waIntent != null) {
            whatsappIntent = new Intent();
            whatsappIntent.setAction(Intent.ACTION_SEND);
            whatsappIntent.setType("image/*");
            whatsappIntent.putExtra(Intent.EXTRA_TEXT, " \n Check Out *" + getResources().getString(R.string.app_name) + "*\n\nhttps://play.google.com/store/apps/details?id=" + getPackageName());
            whatsappIntent.putExtra(Intent.EXTRA_STREAM, this.shareUri);
            whatsappIntent.setPackage("com.whatsapp");
            whatsappIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        } else if (waBusinessIntent != null) {
            whatsappIntent = new Intent();
            whatsappIntent.setAction(Intent.ACTION_SEND);
            whatsappIntent.setType("image/*");
            whatsappIntent.putExtra(Intent.EXTRA_TEXT, " \n Check Out *" + getResources().getString(R.string.app_name) + "*\n\nhttps://play.google.com/store/apps/details?id=" + getPackageName());
            whatsappIntent.putExtra(Intent.EXTRA_STREAM, this.shareUri);
            whatsappIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            whatsappIntent.setPackage("com.whatsapp.w4b");
        } else {
            whatsappIntent = new Intent(Intent.ACTION_VIEW);
            whatsappIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            whatsappIntent.setData(Uri.parse("market://details?id=com.whatsapp"));
            // The store branch starts its own activity and returns, so the startActivity at the
            // end of the method runs only for the two send intents.
            startActivity(whatsappIntent);
            return;
        }
        startActivity(whatsappIntent);
    }
    /**
     * Generic share: the same image and promo text go to whichever app the user picks from a
     * chooser titled "Share with", so no package check is made.
     */
    public void shareToMore(String path) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            this.shareUri = FileProvider.getUriForFile(this, "photo.editor.effect.naturephotoeditor.provider", new File(path));
        } else {
            this.shareUri = Uri.fromFile(new File(path));
        }
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("image/*");
        shareIntent.putExtra(Intent.EXTRA_TEXT, " \n Check Out *" + getResources().getString(R.string.app_name) + "*\n\nhttps://play.google.com/store/apps/details?id=" + getPackageName());
        shareIntent.putExtra(Intent.EXTRA_STREAM, this.shareUri);
        shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(Intent.createChooser(shareIntent, "Share with"));
    }

    /**
     * Starts MainHome and finishes this activity, then shows the interstitial if it has finished
     * loading. The system back behaviour is not called; this activity handles navigation itself.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(this, MainHome.class);
        startActivity(intent);
        finish();
        showInterstitialAd();
    }

    /**
     * Dispatches by view id: back and ivHome both take the back-navigation path, each share button
     * passes the current imagePath to its method, and any other id does nothing.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
            case R.id.ivHome:
                onBackPressed();
                return;
            case R.id.fb:
                shareToFacebook(this.imagePath);
                return;
            case R.id.insta:
                shareToInstagram(this.imagePath);
                return;
            case R.id.more:
                shareToMore(this.imagePath);
                return;
            case R.id.twitter:
                shareToTwitter(this.imagePath);
                return;
            case R.id.wa:
                shareToWhatsApp(this.imagePath);
                return;
            default:
                return;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title feature must be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_share);

        // An empty VmPolicy replaces the current one, which clears any VM-level StrictMode checks
        // that policy had enabled.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
      // The container is looked up before the Facebook load so that the listener receives the real
      // view.
      adContainer=findViewById(R.id.ll_ad_container);
        loadFacebookNativeAd(this, adContainer);
        // Copied from MainHome's static field; initViews reads it to load the preview, so this
        // assignment has to stay before that call.
        this.imagePath = MainHome.sharedPath;
        initViews();
    }

    /**
     * A new interstitial is requested on every resume, replacing the previous one, so coming back
     * to this screen starts a new load before back navigation can show the ad.
     */
    @Override
    protected void onResume() {
        super.onResume();
        loadInterstitialAd();
    }

    /**
     * Creates a new interstitial for the AdMob interstitial unit and starts loading it; the
     * ShareAdListener is attached after loadAd has been called.
     */
    public void loadInterstitialAd() {
        this.interstitialAd = new InterstitialAd(this);
        this.interstitialAd.setAdUnitId(AdConstants.admobInterstitialId);
        AdRequest adRequest = new AdRequest.Builder().build();
        this.interstitialAd.loadAd(adRequest);
        this.interstitialAd.setAdListener(new ShareAdListener(this));
    }

    /**
     * When there is no interstitial or it has not finished loading, the method only logs and skips
     * the ad instead of calling show().
     */
    public void showInterstitialAd() {
        if (this.interstitialAd == null || !this.interstitialAd.isLoaded()) {
            Log.e("TAG Admob", "The interstitial wasn't loaded yet.");
        } else {
            this.interstitialAd.show();
        }
    }
}
