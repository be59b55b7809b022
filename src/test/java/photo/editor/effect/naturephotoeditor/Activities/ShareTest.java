/*
 * Tests the share screen under Robolectric against a small JPEG, written before each test into a
 * folder on emulated external storage and handed over through the static MainHome.sharedPath. Each
 * share button is clicked and the next started intent is inspected. Until the target package is
 * installed a market link is expected; after install() a send intent must carry a FileProvider URI
 * whose bytes equal the file. Other tests read the screen's private interstitial by reflection and
 * check that Home and Back both restart MainHome. The rest check that the native-ad container gets
 * an AdMob or an Audience Network view depending on static flags, which @After resets.
 */
package photo.editor.effect.naturephotoeditor.Activities;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.facebook.ads.AdSettings;
import com.facebook.ads.NativeAdLayout;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Map;

import photo.editor.effect.naturephotoeditor.R;
import photo.editor.effect.naturephotoeditor.Utilities.AdConstants;

@RunWith(RobolectricTestRunner.class)
public class ShareTest {
    /**
     * Written fresh in savePicture for each test and compared byte for byte with what each share
     * URI reads back.
     */
    private File picture;

    @Before
    public void savePicture() throws Exception {
        File dir = new File(Environment.getExternalStorageDirectory(), "Photo Editor");
        dir.mkdirs();
        picture = new File(dir, "shared.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // A 64 by 48 bitmap, so showsTheSavedPicture can recognise it by its intrinsic size.
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Static hand-off read by the share screen; it must be set before open() builds the
        // activity.
        MainHome.sharedPath = picture.getAbsolutePath();
        // FileProvider keeps its roots statically, but every test has its own external storage.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    @After
    public void resetAds() {
        // Both flags are static, so without this reset one test's ad setting would carry over into
        // later tests.
        AdRequest.noFill = false;
        AdSettings.setTestMode(false);
    }

    private ShareActivity open() {
        ShareActivity activity = Robolectric.buildActivity(ShareActivity.class).setup().get();
        // Ad loads are answered through the main looper, so idling delivers them before the test
        // inspects any views.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Installs pkg with a launcher activity, so getLaunchIntentForPackage finds it. */
    private static void install(String pkg) {
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        ComponentName main = new ComponentName(pkg, pkg + ".Main");
        pm.addActivityIfNotPresent(main);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(main, launcher);
    }

    private Intent click(ShareActivity activity, int id) {
        activity.findViewById(id).performClick();
        // Gives null when the click started nothing; callers dereference the result, so a missing
        // start shows up as a NullPointerException.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The intent hands over the picture as a FileProvider URI that reads back the file. */
    private void assertSharesPicture(Intent send) throws Exception {
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // Pins the provider authority; opening the URI then goes through FileProvider with the
        // roots cleared in savePicture.
        assertEquals("photo.editor.effect.naturephotoeditor.provider", uri.getAuthority());
        try (InputStream in = RuntimeEnvironment.getApplication().getContentResolver().openInputStream(uri)) {
            // InputStream.readAllBytes needs Java 9 or later.
            assertArrayEquals(Files.readAllBytes(picture.toPath()), in.readAllBytes());
        }
    }

    @Test
    public void showsTheSavedPicture() {
        Drawable shown = ((ImageView) open().findViewById(R.id.iv_image)).getDrawable();
        // The intrinsic size of 64 by 48 matches the bitmap from savePicture, which shows the file
        // at sharedPath was decoded and displayed.
        assertEquals(64, shown.getIntrinsicWidth());
        assertEquals(48, shown.getIntrinsicHeight());
    }

    @Test
    public void whatsAppOpensTheStoreUntilInstalledThenPrefersTheStandardApp() throws Exception {
        ShareActivity activity = open();
        // No WhatsApp package is installed yet, so the button falls back to a Play Store view
        // intent.
        Intent store = click(activity, R.id.wa);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.whatsapp", store.getDataString());

        // With only the business package present, the share goes to it.
        install("com.whatsapp.w4b");
        Intent business = click(activity, R.id.wa);
        assertEquals("com.whatsapp.w4b", business.getPackage());
        assertSharesPicture(business);

        // Once both packages are installed the standard one wins, so it is installed last to show
        // that preference.
        install("com.whatsapp");
        Intent standard = click(activity, R.id.wa);
        assertEquals(Intent.ACTION_SEND, standard.getAction());
        assertEquals("com.whatsapp", standard.getPackage());
        assertSharesPicture(standard);
    }

    @Test
    public void facebookInstagramTwitterAndMoreHandOverThePicture() throws Exception {
        ShareActivity activity = open();
        // Before any install, Twitter falls back to its store page just as WhatsApp does.
        assertEquals("market://details?id=com.twitter.android", click(activity, R.id.twitter).getDataString());

        install("com.facebook.katana");
        install("com.instagram.android");
        install("com.twitter.android");
        // Twitter is sent to its activity that takes images.
        ComponentName composer = new ComponentName("com.twitter.android", "com.twitter.composer.ComposerActivity");
        IntentFilter send = new IntentFilter(Intent.ACTION_SEND, "image/*");
        send.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(composer);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(composer, send);

        // The Facebook click starts an intent that wraps the send intent in EXTRA_INTENT, so the
        // package is checked on the inner intent.
        Intent facebook = click(activity, R.id.fb).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("com.facebook.katana", facebook.getPackage());
        assertSharesPicture(facebook);
        Intent instagram = click(activity, R.id.insta);
        assertEquals("com.instagram.android", instagram.getPackage());
        assertSharesPicture(instagram);
        Intent twitter = click(activity, R.id.twitter);
        // The Twitter intent names the composer component explicitly, not just the package.
        assertEquals(composer, twitter.getComponent());
        assertSharesPicture(twitter);

        Intent chooser = click(activity, R.id.more);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertSharesPicture(chooser.getParcelableExtra(Intent.EXTRA_INTENT));
    }

    @Test
    public void homeAndBackGoToANewMainHomeWithTheInterstitial() throws Exception {
        Field field = ShareActivity.class.getDeclaredField("interstitialAd");
        field.setAccessible(true);
        // Pass 0 clicks the home icon and pass 1 sends a Back key down and up; each pass opens a
        // fresh activity, so both start with a loaded interstitial.
        for (int pass = 0; pass < 2; pass++) {
            ShareActivity activity = open();
            InterstitialAd interstitial = (InterstitialAd) field.get(activity);
            // The load finished during open()'s idle, before any button or key is used.
            assertTrue(interstitial.isLoaded());
            if (pass == 0) {
                activity.findViewById(R.id.ivHome).performClick();
            } else {
                // Both down and up are sent because Android handles Back on key up.
                activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            }
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(MainHome.class.getName(), next.getComponent().getClassName());
            assertTrue(activity.isFinishing());
            // The stand-in is no longer loaded once shown.
            assertFalse(interstitial.isLoaded());
        }
    }

    @Test
    public void withoutAnAudienceNetworkAdTheAdMobAdFillsTheContainer() {
        // AdSettings test mode and AdRequest.noFill are both off, so the Audience Network load
        // reports no fill and the AdMob loader delivers its native ad.
        ViewGroup container = open().findViewById(R.id.ll_ad_container);
        assertEquals(1, container.getChildCount());
        UnifiedNativeAdView ad = (UnifiedNativeAdView) container.getChildAt(0);
        // The headline is expected to be "Ad " plus the unit id given to the loader, which proves
        // which unit filled the container.
        assertEquals("Ad " + AdConstants.admobNativeId, ((TextView) ad.findViewById(R.id.ad_headline)).getText().toString());
        // A text-only ad leaves the icon GONE and the price, store, stars and advertiser views
        // INVISIBLE.
        assertEquals(View.GONE, ad.findViewById(R.id.ad_app_icon).getVisibility());
        for (int id : new int[]{R.id.ad_price, R.id.ad_store, R.id.ad_stars, R.id.ad_advertiser}) {
            assertEquals(View.INVISIBLE, ad.findViewById(id).getVisibility());
        }
    }

    @Test
    public void aFilledAudienceNetworkAdFillsTheContainer() {
        // Test mode makes the Audience Network load succeed, and that ad then takes the container
        // instead of the AdMob one.
        AdSettings.setTestMode(true);
        ViewGroup container = open().findViewById(R.id.ll_ad_container);
        assertEquals(1, container.getChildCount());
        NativeAdLayout layout = (NativeAdLayout) container.getChildAt(0);
        // The ad's own view is the layout's first child; its title should be "Advertiser " plus
        // the placement id.
        TextView title = layout.getChildAt(0).findViewById(R.id.native_ad_title);
        assertEquals("Advertiser " + AdConstants.fbNativeId, title.getText().toString());
    }
}
