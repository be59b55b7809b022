/*
 * Runs the app's start screen. onCreate wires each button to a listener and starts loading a
 * Facebook native ad and a Facebook interstitial. A photo is picked through
 * startActivityForResult, and onActivityResult turns the camera or gallery answer into
 * EditDefaults.selectedBitmap before opening CropImageActivity. Every store button goes through
 * openStorePage, and showFacebookInterstitial uses whichever network has an interstitial loaded,
 * Facebook first.
 */
package photo.editor.effect.naturephotoeditor.Activities;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.facebook.ads.InterstitialAd;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import java.io.IOException;

import photo.editor.effect.naturephotoeditor.R;
import photo.editor.effect.naturephotoeditor.Utilities.AdConstants;
import photo.editor.effect.naturephotoeditor.Utilities.EditDefaults;

/**
 * Home screen: a photo from the gallery or the camera goes on to the crop screen. It also opens
 * the saved pictures, the privacy policy and the store pages, and shows a native ad.
 */
public class MainHome extends AppCompatActivity {
    /** The picture that ShareActivity shows and shares. */
    public static String sharedPath;

    /**
     * Set by requestStoragePermissions and refreshed by onRequestPermissionsResult; it is true
     * only when both storage permissions are held.
     */
    boolean permissionsGranted;
    NativeAd nativeAd;
    NativeAdLayout nativeAdLayout;
    LinearLayout adLayoutHolder;
    LinearLayout adContainer;
    /**
     * Created in onCreate through loadFacebookInterstitial and released in onDestroy.
     */
    private InterstitialAd facebookInterstitial;
    /**
     * Null until loadAdmobInterstitial runs, which is why showFacebookInterstitial checks it for
     * null.
     */
    private com.google.android.gms.ads.InterstitialAd admobInterstitial;

    // The request codes that onActivityResult and onRequestPermissionsResult check.
    private static final int GALLERY_REQUEST = 110;
    private static final int CAMERA_REQUEST = 112;
    private static final int PERMISSION_REQUEST = 111;
    /**
     * requestStoragePermissions checks both entries, and onRequestPermissionsResult expects an
     * answer for each of them.
     */
    private static final String[] STORAGE_PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Delegates to ShareActivity, so both screens fill their ad layout with the same code.
     */
    public static void loadAdmobNativeAd(Context context, LinearLayout linearLayout) {
        ShareActivity.loadAdmobNativeAd(context, linearLayout);
    }

    static void populateNativeAdView(UnifiedNativeAd unifiedNativeAd, UnifiedNativeAdView adView) {
        ShareActivity.populateNativeAdView(unifiedNativeAd, adView);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_main_home);
        findViewById(R.id.gallery).setOnClickListener(new PermissionCheckListener(this));
        findViewById(R.id.camera).setOnClickListener(new PermissionCheckClickListener(this));
        findViewById(R.id.creation).setOnClickListener(new OpenCreationsListener(this));
        findViewById(R.id.privacy).setOnClickListener(new OpenPrivacyPolicyListener(this));
        findViewById(R.id.rate).setOnClickListener(new RateAppListener(this));
        findViewById(R.id.store).setOnClickListener(new OpenPlayStoreListener(this));
        findViewById(R.id.more_apps).setOnClickListener(new OpenMoreAppsListener(this));
        findViewById(R.id.developer).setOnClickListener(new OpenDeveloperPageListener(this));
        findViewById(R.id.exit).setOnClickListener(new ExitAppListener(this));
        adContainer = findViewById(R.id.ll_ad_container);
        nativeAd = new NativeAd(this, AdConstants.fbNativeId);
        nativeAd.setAdListener(new FbNativeAdListener(this, this, adContainer));
        nativeAd.loadAd();
        // Loading starts at once, so an interstitial may already be ready when
        // showFacebookInterstitial is called later.
        loadFacebookInterstitial();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the Facebook interstitial is released here; the AdMob one gets no cleanup call.
        if (facebookInterstitial != null) {
            facebookInterstitial.destroy();
        }
    }

    /**
     * Sets permissionsGranted from what the user has allowed, and asks for what is missing.
     */
    void requestStoragePermissions() {
        // Both permissions must be granted. If either is missing the flag is false and the pair is
        // requested again.
        permissionsGranted = ContextCompat.checkSelfPermission(this, STORAGE_PERMISSIONS[0]) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, STORAGE_PERMISSIONS[1]) == PackageManager.PERMISSION_GRANTED;
        if (!permissionsGranted) {
            // The answer arrives later in onRequestPermissionsResult under PERMISSION_REQUEST, and
            // permissionsGranted stays false until then.
            ActivityCompat.requestPermissions(this, STORAGE_PERMISSIONS, PERMISSION_REQUEST);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PERMISSION_REQUEST) {
            // This starts as true only when the answer covers both permissions, and then each
            // result is ANDed in. An empty array, which is what a cancelled request returns, gives
            // false; for [GRANTED, DENIED] the flag goes true, true, false.
            permissionsGranted = grantResults.length == STORAGE_PERMISSIONS.length;
            for (int result : grantResults) {
                permissionsGranted &= result == PackageManager.PERMISSION_GRANTED;
            }
        }
    }

    void captureFromCamera() {
        // With no EXTRA_OUTPUT, the camera app returns a small bitmap in the "data" extra instead
        // of writing a file.
        startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), CAMERA_REQUEST);
    }

    void pickImageFromGallery() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_PICK);
        // The chooser lets the user pick which app supplies the image; the result comes back under
        // GALLERY_REQUEST.
        startActivityForResult(Intent.createChooser(intent, "Select Picture"), GALLERY_REQUEST);
    }

    /**
     * The camera hands back its picture in the "data" extra, the gallery a content URI. Either
     * becomes the photo to crop.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or a missing result intent ends here, so the crop screen opens only
        // after a new photo arrives.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        try {
            if (requestCode == CAMERA_REQUEST) {
                EditDefaults.selectedBitmap = (Bitmap) data.getParcelableExtra("data");
            } else if (requestCode == GALLERY_REQUEST && data.getData() != null) {
                // This reads the full image through the content resolver. An IOException skips the
                // crop screen and only prints the stack trace.
                EditDefaults.selectedBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), data.getData());
            } else {
                return;
            }
            // Reached only after one of the two branches above has set the bitmap.
            startActivity(new Intent(this, CropImageActivity.class));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens a page in the store app, or on the store's web site when no store app answers.
     */
    private void openStorePage(String marketUri, String webUri) {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(marketUri)));
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(webUri)));
        }
    }

    void rateApp() {
        // Both URIs end with this app's own package name, so either one opens this app's listing.
        openStorePage("market://details?id=" + getPackageName(), "https://play.google.com/store/apps/details?id=" + getPackageName());
    }

    /** The developer's other apps in the store. */
    void openPlayStore() {
        // Uri.encode escapes the string resource, so a name with a space such as "Some Dev" goes
        // into the query as "Some%20Dev".
        String developer = Uri.encode(getString(R.string.developer_name));
        openStorePage("market://search?q=pub:" + developer, "https://play.google.com/store/search?q=pub:" + developer);
    }

    void openDeveloperPage() {
        String developer = Uri.encode(getString(R.string.developer_name));
        openStorePage("market://dev?id=" + developer, "https://play.google.com/store/apps/dev?id=" + developer);
    }

    public void loadAdmobInterstitial() {
        // Each call creates a new AdMob interstitial and replaces the earlier reference.
        admobInterstitial = new com.google.android.gms.ads.InterstitialAd(this);
        admobInterstitial.setAdUnitId(AdConstants.admobInterstitialId);
        admobInterstitial.loadAd(new AdRequest.Builder().build());
        admobInterstitial.setAdListener(new AdmobInterstitialListener(this));
    }

    public void loadFacebookInterstitial() {
        facebookInterstitial = new InterstitialAd(this, AdConstants.facebookInterstitialId);
        facebookInterstitial.setAdListener(new FbInterstitialAdListener(this));
        facebookInterstitial.loadAd();
    }

    /**
     * Shows the Facebook interstitial when one is ready and otherwise the AdMob one, if loaded.
     */
    public void showFacebookInterstitial() {
        if (facebookInterstitial != null && facebookInterstitial.isAdLoaded()) {
            facebookInterstitial.show();
        } else if (admobInterstitial != null && admobInterstitial.isLoaded()) {
            admobInterstitial.show();
        } else {
            Log.e("TAG Admob", "The interstitial wasn't loaded yet.");
        }
    }
}
