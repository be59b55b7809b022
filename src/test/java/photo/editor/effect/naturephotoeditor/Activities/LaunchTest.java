/*
 * Runs the app's entry screen under Robolectric. It resolves the launcher activity from the
 * package's launch intent, builds it with setup() and then follows the storage-permission flow.
 * One test grants both permissions and uses the main looper's fake clock to show that the next
 * screen starts only between 2.9 and 3.1 seconds later. The other test refuses one permission and
 * expects a toast and the activity finishing.
 */
package photo.editor.effect.naturephotoeditor.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    /**
     * The permissions the splash must request: the array length is compared with the last request,
     * and the same array is granted and reported back.
     */
    private static final String[] STORAGE = {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

    /** Starts the launcher activity the way Android does: from the package's launch intent. */
    static Activity launch() throws ClassNotFoundException {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // asSubclass throws if the manifest's launcher class is not an Activity, so the test fails
        // here rather than building the wrong type.
        Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() runs create, start and resume, so the permission request the splash makes at
        // startup has already happened when the activity is returned.
        return Robolectric.buildActivity(launcher, intent).setup().get();
    }

    /** The README's start command: launch, allow storage as the user would, then wait. */
    @Test
    public void grantedPermissionsOpenMainHomeAfterTheDelay() throws Exception {
        Activity splash = launch();
        assertTrue(splash instanceof SplashScreen);
        assertEquals(STORAGE.length, shadowOf(splash).getLastRequestedPermission().requestedPermissions.length);
        // The system's permission dialog is the first screen the splash starts.
        shadowOf(splash).getNextStartedActivity();
        shadowOf(splash.getApplication()).grantPermissions(STORAGE);
        // 0 is PackageManager.PERMISSION_GRANTED, so both entries report a grant.
        splash.onRequestPermissionsResult(111, STORAGE, new int[]{0, 0});
        // Nothing has started after 2900 ms of fake time but something has after 200 ms more,
        // which pins the delayed start to the window from 2900 to 3100 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainHome.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // Building MainHome from the captured intent checks that the next screen can itself be
        // created.
        Activity home = Robolectric.buildActivity(MainHome.class, next).setup().get();
        System.out.println("Reached screen: " + home.getClass().getSimpleName());
    }

    @Test
    public void deniedPermissionShowsTheToastAndCloses() throws Exception {
        Activity splash = launch();
        // -1 is PERMISSION_DENIED, so refusing only the second permission is enough for the toast
        // and the finish.
        splash.onRequestPermissionsResult(111, STORAGE, new int[]{0, -1});
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("My App cannot run without Storage Permissions."));
        assertTrue(splash.isFinishing());
    }
}
