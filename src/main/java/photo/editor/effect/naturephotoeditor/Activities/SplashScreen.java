/*
 * Splash screen that starts loading an AdMob interstitial and then handles storage permissions. On
 * API 23 and above it asks for storage read and write and posts SplashRunnable after 3000 ms once
 * both are held; if either is refused it shows a toast and finishes. Below API 23 the runnable is
 * posted directly. openMainHome starts MainHome, shows the interstitial if it has loaded and
 * finishes the splash.
 */
package photo.editor.effect.naturephotoeditor.Activities;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import photo.editor.effect.naturephotoeditor.R;
import photo.editor.effect.naturephotoeditor.Utilities.AdConstants;

public class SplashScreen extends AppCompatActivity {
    private InterstitialAd interstitialAd;

    /**
     * Returns true when no request is needed, either below API 23 or because the permission is
     * already granted. Otherwise it adds the permission to the list and returns
     * shouldShowRequestPermissionRationale, so false means the permission is still needed and no
     * rationale is due.
     */
    private boolean addPermissionIfNeeded(List<String> permissionsList, String permission) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        permissionsList.add(permission);
        return shouldShowRequestPermissionRationale(permission);
    }

    /**
     * Order of steps: start MainHome, show the interstitial if it has loaded, then finish this
     * activity.
     */
    final void openMainHome() {
        Intent intent = new Intent(this, MainHome.class);
        startActivity(intent);
        showInterstitialAd();
        finish();
    }

    /**
     * Collects whichever of the read and write storage permissions are not yet granted and asks
     * for them in one request with code 111, which leaves the splash waiting for
     * onRequestPermissionsResult. If both are already held, it posts SplashRunnable after 3000 ms
     * instead.
     */
    private void requestStoragePermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> permissionsNeeded = new ArrayList<>();
            List<String> permissionsList = new ArrayList<>();
            if (!addPermissionIfNeeded(permissionsList, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                permissionsNeeded.add("Read Storage");
            }
            if (!addPermissionIfNeeded(permissionsList, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                permissionsNeeded.add("Write Storage");
            }
            // Example: with read granted and write not granted, permissionsList is
            // [WRITE_EXTERNAL_STORAGE], and only that permission is requested.
            if (permissionsList.size() > 0) {
                requestPermissions(permissionsList.toArray(new String[permissionsList.size()]), 111);
                return;
            } else {
                // When both permissions are already held, Handler posts to the looper of the
                // calling thread, here the main thread in onCreate, and SplashRunnable runs after
                // 3000 ms.
                new Handler().postDelayed(new SplashRunnable(this), 3000);
                return;
            }
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash_screen);
        // The ad load starts before the permission flow, which gives it the splash delay or the
        // permission dialog to finish loading before openMainHome checks isLoaded.
        loadInterstitialAd();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestStoragePermissions();
        } else {
            new Handler().postDelayed(new SplashRunnable(this), 3000);
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 111, the one requestStoragePermissions uses, is handled here; any
        // other code goes to the superclass.
        if (requestCode != 111) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            return;
        }
        Map<String, Integer> perms = new HashMap<>();
        // Both entries start as PERMISSION_GRANTED. A permission missing from the
        // result arrays therefore counts as granted, and an empty result lets the splash continue.
        perms.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
        perms.put(Manifest.permission.READ_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
        // Results arrive as parallel arrays, so permissions[i] pairs with grantResults[i]. For
        // example, [READ, WRITE] with [GRANTED, DENIED] leaves WRITE denied, and the splash shows
        // the toast and finishes.
        for (int i = 0; i < permissions.length; i++) {
            perms.put(permissions[i], grantResults[i]);
        }
        if (perms.get(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && perms.get(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            new Handler().postDelayed(new SplashRunnable(this), 3000);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Toast.makeText(getApplicationContext(), "My App cannot run without Storage Permissions.\nRelaunch My App or allow permissions in Applications Settings", Toast.LENGTH_LONG).show();
            finish();
        }
    }

    /**
     * Creates a new interstitial for the AdMob interstitial unit and starts loading it; the
     * SplashAdmobListener is attached after loadAd has been called.
     */
    public void loadInterstitialAd() {
        this.interstitialAd = new InterstitialAd(this);
        this.interstitialAd.setAdUnitId(AdConstants.admobInterstitialId);
        AdRequest adRequest = new AdRequest.Builder().build();
        this.interstitialAd.loadAd(adRequest);
        this.interstitialAd.setAdListener(new SplashAdmobListener(this));
    }

    /**
     * When there is no interstitial or it has not finished loading, the method only logs, so
     * openMainHome moves on to MainHome without an ad.
     */
    public void showInterstitialAd() {
        if (this.interstitialAd == null || !this.interstitialAd.isLoaded()) {
            Log.e("TAG Admob", "The interstitial wasn't loaded yet.");
        } else {
            this.interstitialAd.show();
        }
    }
}
