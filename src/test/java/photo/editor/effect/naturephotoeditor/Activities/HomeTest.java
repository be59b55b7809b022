/*
 * Robolectric tests of the home screen and the screens it opens: the privacy policy and the
 * saved-pictures gallery. Photo picking is followed from the gallery and camera controls, through
 * the storage-permission check, to the crop screen by way of EditDefaults.selectedBitmap. The
 * store controls are checked both with and without an app that answers market links. The ad checks
 * cover the AdMob fallback used when Audience Network does not fill. Static fields and ad switches
 * are reset around each test.
 */
package photo.editor.effect.naturephotoeditor.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.ads.AdSettings;
import com.facebook.ads.NativeAdLayout;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import photo.editor.effect.naturephotoeditor.R;
import photo.editor.effect.naturephotoeditor.Utilities.AdConstants;
import photo.editor.effect.naturephotoeditor.Utilities.EditDefaults;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * The two storage permissions that, once granted, let the gallery and camera controls start
     * the picker and camera.
     */
    private static final String[] STORAGE = {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Cleared so a photo or shared path left by an earlier test can't satisfy this test's
        // checks.
        EditDefaults.selectedBitmap = null;
        MainHome.sharedPath = null;
    }

    @After
    public void tearDown() {
        // Static ad switches some tests turn on; resetting them returns the next test to the
        // default no-fill path.
        AdRequest.noFill = false;
        AdSettings.setTestMode(false);
    }

    private static <T extends Activity> T start(Class<T> screen, Intent intent) {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        // Runs the tasks the screen posts during startup before the test inspects it.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static <T extends Activity> T start(Class<T> screen) {
        return start(screen, null);
    }

    private static void save(File file, int color) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        // The parent folder is created first, since FileOutputStream does not create folders.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // JPEG at quality 100 still shifts colours slightly, so the gallery test checks colour
            // ranges rather than exact values.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
    }

    /** The AdMob native ad is the ad container's only view. */
    private static void assertAdmobAdIn(Activity activity) {
        ViewGroup container = activity.findViewById(R.id.ll_ad_container);
        // A single child rules out both ads being shown, or none.
        assertEquals(1, container.getChildCount());
        TextView headline = (TextView) ((UnifiedNativeAdView) container.getChildAt(0)).getHeadlineView();
        // The expected headline is built from AdConstants.admobNativeId, which ties the shown ad
        // to that unit.
        assertEquals("Ad " + AdConstants.admobNativeId, headline.getText().toString());
    }

    private static void assertOpened(Activity activity, Class<?> screen) {
        // getNextStartedActivity removes the intent it returns, so successive calls check the
        // screens in the order they were opened.
        assertEquals(screen.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void galleryAndCameraPhotosOpenTheCropScreen() {
        // With both permissions granted, the controls go straight to the picker and camera instead
        // of asking.
        shadowOf(app).grantPermissions(STORAGE);
        MainHome home = start(MainHome.class);

        home.findViewById(R.id.gallery).performClick();
        Intent picker = shadowOf(home).getNextStartedActivityForResult().intent;
        // The started intent wraps the actual pick in EXTRA_INTENT, as a chooser does, and that
        // inner intent asks for any image type.
        assertEquals("image/*", ((Intent) picker.getParcelableExtra(Intent.EXTRA_INTENT)).getType());
        // Robolectric's MediaStore shadow decodes any URI to a blank bitmap, so pixels can't be checked.
        Uri photo = Uri.parse("content://media/external/images/media/7");
        shadowOf(home).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(photo));
        assertNotNull(EditDefaults.selectedBitmap);
        assertOpened(home, CropImageActivity.class);

        home.findViewById(R.id.camera).performClick();
        Intent camera = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Bitmap shot = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        // The camera's thumbnail comes back in the data extra and is stored as the same object.
        shadowOf(home).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("data", shot));
        assertSame(shot, EditDefaults.selectedBitmap);
        assertOpened(home, CropImageActivity.class);

        // A cancelled pick keeps the photo and opens nothing.
        home.findViewById(R.id.camera).performClick();
        camera = shadowOf(home).getNextStartedActivityForResult().intent;
        // Clears intents still listed from earlier steps, so the null check below sees only what
        // the cancelled result starts.
        shadowOf(home).clearNextStartedActivities();
        shadowOf(home).receiveResult(camera, Activity.RESULT_CANCELED, null);
        assertSame(shot, EditDefaults.selectedBitmap);
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void withoutPermissionsBothControlsAskAgainWithAToast() {
        MainHome home = start(MainHome.class);
        for (int id : new int[]{R.id.gallery, R.id.camera}) {
            // Resetting the toasts ensures the checked text comes from this click.
            ShadowToast.reset();
            home.findViewById(id).performClick();
            assertEquals("Please Allow All The Permissions !!", ShadowToast.getTextOfLatestToast());
            // The permission request goes out with request code 111.
            assertEquals(111, shadowOf(home).getLastRequestedPermission().requestCode);
            // Only the system's permission dialog was started, never the picker or the camera.
            for (Intent next; (next = shadowOf(home).getNextStartedActivity()) != null; ) {
                assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, next.getAction());
            }
        }
    }

    @Test
    public void storeControlsOpenMarketLinksOrTheWebStoreWithoutAStoreApp() throws Exception {
        // id is this app's package name; dev is the developer name encoded with Uri.encode, so
        // each space becomes %20.
        String id = app.getPackageName(), dev = Uri.encode("Photo Editor Studio");
        int[] ids = {R.id.rate, R.id.store, R.id.more_apps, R.id.developer};
        // Market pages for the controls, in the order of ids: rate opens the app's details, store
        // a publisher search, and more apps and developer both open the developer page.
        String[] pages = {"details?id=" + id, "search?q=pub:" + dev, "dev?id=" + dev, "dev?id=" + dev};
        // Web pages for the same controls; the details and developer pages gain an apps/ prefix,
        // but the search does not.
        String[] web = {"apps/details?id=" + id, "search?q=pub:" + dev, "apps/dev?id=" + dev, "apps/dev?id=" + dev};
        // A browser answers https: links only; with checkActivities a market: link then fails.
        ComponentName browser = new ComponentName("browser", "browser.Browser");
        IntentFilter https = new IntentFilter(Intent.ACTION_VIEW);
        https.addCategory(Intent.CATEGORY_DEFAULT);
        https.addDataScheme("https");
        // The browser activity is registered with the package manager and given the https filter,
        // so only https links resolve.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(browser, https);
        MainHome home = start(MainHome.class);
        for (int i = 0; i < ids.length; i++) {
            // With checking off every intent starts, so the recorded intent is the market link the
            // control tries first.
            shadowOf(app).checkActivities(false);
            home.findViewById(ids[i]).performClick();
            Intent next = shadowOf(home).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, next.getAction());
            assertEquals("market://" + pages[i], next.getDataString());
            // With checking on, the market link has no activity to resolve it, and the control
            // falls back to the web store page, which the browser answers.
            shadowOf(app).checkActivities(true);
            home.findViewById(ids[i]).performClick();
            assertEquals("https://play.google.com/store/" + web[i], shadowOf(home).getNextStartedActivity().getDataString());
        }
    }

    @Test
    public void privacyOpensThePolicyAndExitFinishesTheApp() {
        MainHome home = start(MainHome.class);
        home.findViewById(R.id.privacy).performClick();
        assertOpened(home, PPolicy.class);
        home.findViewById(R.id.exit).performClick();
        assertTrue(home.isFinishing());
    }

    @Test
    public void policyShowsTheTextAndCloses() {
        PPolicy policy = start(PPolicy.class);
        // The text is found by position: the close button's parent is the page, and the page's
        // second child holds the text view as its first child.
        ViewGroup page = (ViewGroup) policy.findViewById(R.id.close).getParent();
        TextView text = (TextView) ((ViewGroup) page.getChildAt(1)).getChildAt(0);
        assertEquals(policy.getString(R.string.privacy_policy), text.getText().toString());
        // isShown is true only if the view and all of its ancestors are visible.
        assertTrue(text.isShown());
        policy.findViewById(R.id.close).performClick();
        assertTrue(policy.isFinishing());
    }

    @Test
    public void myCreationListsSavedPicturesNewestFirstAndSharesTheTappedOne() throws Exception {
        File folder = new File(Environment.getExternalStorageDirectory(), "Photo Editor");
        save(new File(folder, "20240101_120000.jpg"), Color.BLUE);
        File newest = new File(folder, "20240301_090000.jpg");
        save(newest, Color.RED);
        // A PNG is written as well, with the latest name of all three, to show that only JPEG
        // files are listed.
        save(new File(folder, "20250101_000000.png"), Color.GREEN);

        MainHome home = start(MainHome.class);
        home.findViewById(R.id.creation).performClick();
        MyCreationActivity creations = start(MyCreationActivity.class, shadowOf(home).getNextStartedActivity());
        GridView grid = creations.findViewById(R.id.creations);
        // Two of the three files are listed; the PNG is left out.
        assertEquals(2, grid.getAdapter().getCount());
        ImageView first = (ImageView) grid.getChildAt(0);
        int pixel = ((BitmapDrawable) first.getDrawable()).getBitmap().getPixel(4, 4);
        // The first cell holds the red picture, which has the later name of the two JPEGs and was
        // written after the blue one; because of JPEG loss, red is checked as above 200 and blue
        // as below 50.
        assertTrue(Color.red(pixel) > 200 && Color.blue(pixel) < 50);

        grid.performItemClick(first, 0, 0);
        // Tapping a picture puts its absolute path in the static MainHome.sharedPath before the
        // share screen opens.
        assertEquals(newest.getAbsolutePath(), MainHome.sharedPath);
        assertOpened(creations, ShareActivity.class);
    }

    @Test
    public void myCreationCloseFinishesAndHomeOpensANewHome() {
        MyCreationActivity creations = start(MyCreationActivity.class);
        creations.findViewById(R.id.home).performClick();
        // Home starts a new home screen and finishes this one.
        assertOpened(creations, MainHome.class);
        assertTrue(creations.isFinishing());

        creations = start(MyCreationActivity.class);
        creations.findViewById(R.id.close).performClick();
        // Close starts nothing and only finishes the screen.
        assertNull(shadowOf(creations).getNextStartedActivity());
        assertTrue(creations.isFinishing());
    }

    @Test
    public void homeAdFallsBackToAdmobUnlessAudienceNetworkFills() {
        // Without test mode Audience Network has no fill here, so the AdMob native ad fills the
        // container.
        assertAdmobAdIn(start(MainHome.class));

        // Test mode makes Audience Network fill, and its ad takes the place of the AdMob fallback.
        AdSettings.setTestMode(true);
        ViewGroup container = start(MainHome.class).findViewById(R.id.ll_ad_container);
        assertEquals(1, container.getChildCount());
        TextView title = ((NativeAdLayout) container.getChildAt(0)).findViewById(R.id.native_ad_title);
        // The expected title is built from AdConstants.fbNativeId, which ties the shown ad to that
        // unit.
        assertEquals("Advertiser " + AdConstants.fbNativeId, title.getText().toString());
    }

    @Test
    public void myCreationBannerFallsBackToTheSmallAdmobAd() {
        // The gallery screen also ends up showing the AdMob ad when Audience Network does not
        // fill.
        assertAdmobAdIn(start(MyCreationActivity.class));
    }
}
