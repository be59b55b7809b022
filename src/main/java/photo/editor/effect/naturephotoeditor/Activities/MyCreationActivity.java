/*
 * Builds the saved-pictures screen from the files in a folder named after the app on external
 * storage. onCreate reads that folder once into creations, a list of one-key maps that a
 * SimpleAdapter binds to the grid. A tap on the grid uses the same list to pass a path to
 * ShareActivity through MainHome.sharedPath. A Facebook native banner loads into the ad container,
 * and showFallbackAd can put an AdMob native ad there instead.
 */
package photo.editor.effect.naturephotoeditor.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.SimpleAdapter;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeBannerAd;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import photo.editor.effect.naturephotoeditor.R;
import photo.editor.effect.naturephotoeditor.Utilities.AdConstants;

/**
 * Lists the pictures that SecondEditActivity saved, newest first. A tap opens one on the share
 * screen.
 */
public class MyCreationActivity extends AppCompatActivity implements AdapterView.OnItemClickListener {
    NativeBannerAd nativeBannerAd;
    NativeAdLayout nativeAdLayout;
    LinearLayout bannerAdView;
    LinearLayout adContainer;
    /**
     * Filled once in onCreate; its order is the grid's order, which onItemClick relies on.
     */
    private final List<Map<String, String>> creations = new ArrayList<>();

    /**
     * Loads an AdMob native ad into the container, for when the Facebook banner fails.
     */
    static void showFallbackAd(MyCreationActivity activity, LinearLayout container) {
        // Each call builds a new loader and makes one request; the ad and any error go to the two
        // listeners set below.
        AdLoader.Builder builder = new AdLoader.Builder(activity, AdConstants.admobNativeId);
        builder.forUnifiedNativeAd(new AdMobUnifiedAdListener(activity, container));
        builder.withAdListener(new AdMobErrorListener());
        builder.build().loadAd(new AdRequest.Builder().build());
    }

    static void populateNativeAdView(UnifiedNativeAd ad, UnifiedNativeAdView adView) {
        ShareActivity.populateNativeAdView(ad, adView);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_my_creation);
        findViewById(R.id.close).setOnClickListener(new CloseCreationListener(this));
        findViewById(R.id.home).setOnClickListener(new MyCreationHomeListener(this));
        // The saved names are times, yyyyMMdd_HHmmss, so the reverse name order is newest first.
        File[] files = new File(Environment.getExternalStorageDirectory(), getString(R.string.app_name)).listFiles();
        // listFiles returns null when the folder is missing or can't be read, which leaves the
        // grid empty.
        if (files != null) {
            // File ordering compares path names, so the reversed order sorts names from last to
            // first.
            Arrays.sort(files, Collections.reverseOrder());
            for (File file : files) {
                // Only names ending in lowercase ".jpg" are kept; every other file in the folder
                // is skipped.
                if (file.getName().endsWith(".jpg")) {
                    Map<String, String> creation = new HashMap<>();
                    creation.put("path", file.getAbsolutePath());
                    creations.add(creation);
                }
            }
        }
        GridView grid = findViewById(R.id.creations);
        // SimpleAdapter puts each "path" string into the ImageView with id creation_image. A
        // string that isn't a resource id is loaded as a URI, so the absolute path shows the
        // picture.
        grid.setAdapter(new SimpleAdapter(this, creations, R.layout.item_creation, new String[]{"path"}, new int[]{R.id.creation_image}));
        grid.setOnItemClickListener(this);
        adContainer = findViewById(R.id.ll_ad_container);
        nativeBannerAd = new NativeBannerAd(this, AdConstants.fbNativeBannerId);
        nativeBannerAd.setAdListener(new FacebookNativeAdListener(this, this, adContainer));
        nativeBannerAd.loadAd();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position matches an index in creations because the adapter was built on that list.
        MainHome.sharedPath = creations.get(position).get("path");
        startActivity(new Intent(this, ShareActivity.class));
    }

    /** Goes to a new home screen, as the share screen's home control does. */
    void onOptionClicked() {
        startActivity(new Intent(this, MainHome.class));
        // finish removes this screen, so pressing back from the new home screen does not return
        // here.
        finish();
    }
}
