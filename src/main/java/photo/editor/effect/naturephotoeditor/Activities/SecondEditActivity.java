/*
 * Activity that layers picture stickers over a square editing frame showing
 * ImageEditingActivity.savedBitmap, then flattens that frame into a JPEG file. Four tabs switch
 * which of four horizontal drawable lists is visible, and the fifth opens AddTextActivity. A
 * bitmap another screen puts in the static pendingBitmap becomes a sticker on the next resume.
 * Save deselects the active sticker, draws the frame into a bitmap, stores it back into
 * savedBitmap, writes it to external storage and records the path in MainHome.sharedPath before
 * opening ShareActivity. An interstitial follows, Facebook first and AdMob as the fallback.
 */
package photo.editor.effect.naturephotoeditor.Activities;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdRequest;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import photo.editor.effect.naturephotoeditor.R;
import photo.editor.effect.naturephotoeditor.Utilities.AdConstants;
import photo.editor.effect.naturephotoeditor.Utilities.AdManager;
import photo.editor.effect.naturephotoeditor.Utilities.EditDefaults;
import photo.editor.effect.naturephotoeditor.Utilities.HorizontalListView;
import photo.editor.effect.naturephotoeditor.Utilities.StickerView;

import unnamed.DrawableAdapter;

public class SecondEditActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Resource ids backing strOneList; the same array goes to the list's adapter and its click
     * listener, so both see the same order.
     */
    int[] strOne = new int[]{R.drawable.str1_001, R.drawable.str1_002, R.drawable.str1_003, R.drawable.str1_004, R.drawable.str1_005,
            R.drawable.str1_006, R.drawable.str1_007, R.drawable.str1_008, R.drawable.str1_009, R.drawable.str1_010,
            R.drawable.str1_011, R.drawable.str1_012, R.drawable.str1_013, R.drawable.str1_014, R.drawable.str1_015,
            R.drawable.str1_016, R.drawable.str1_017, R.drawable.str1_018, R.drawable.str1_019, R.drawable.str1_020,
            R.drawable.str1_021, R.drawable.str1_022, R.drawable.str1_023, R.drawable.str1_024, R.drawable.str1_025,
            R.drawable.str1_026, R.drawable.str1_027, R.drawable.str1_028, R.drawable.str1_029, R.drawable.str1_030,
            R.drawable.str1_031, R.drawable.str1_032, R.drawable.str1_033, R.drawable.str1_034, R.drawable.str1_035,
            R.drawable.str1_036, R.drawable.str1_037, R.drawable.str1_038, R.drawable.str1_039, R.drawable.str1_040,
            R.drawable.str1_041, R.drawable.str1_042, R.drawable.str1_043, R.drawable.str1_044, R.drawable.str1_045,
            R.drawable.str1_046, R.drawable.str1_047, R.drawable.str1_048, R.drawable.str1_049, R.drawable.str1_050,
            R.drawable.str1_051, R.drawable.str1_052};

    /**
     * Ten ids for stickerList, the list the str2 tab reveals.
     */
    int[] stickers = new int[]{R.drawable.sticker_00001, R.drawable.sticker_00002, R.drawable.sticker_00003, R.drawable.sticker_00004, R.drawable.sticker_00005, R.drawable.sticker_00006, R.drawable.sticker_00007, R.drawable.sticker_00008, R.drawable.sticker_00009, R.drawable.sticker_00010};
    /**
     * Thirty ids for textList, shown by the str3 tab, not by the text tab, which starts
     * AddTextActivity instead.
     */
    int[] text = new int[]{R.drawable.text_00001, R.drawable.text_00002, R.drawable.text_00003, R.drawable.text_00004, R.drawable.text_00005, R.drawable.text_00006, R.drawable.text_00007, R.drawable.text_00008, R.drawable.text_00009, R.drawable.text_00010, R.drawable.text_00011, R.drawable.text_00012, R.drawable.text_00013, R.drawable.text_00014, R.drawable.text_00015, R.drawable.text_00016, R.drawable.text_00017, R.drawable.text_00018, R.drawable.text_00019, R.drawable.text_00020, R.drawable.text_00021, R.drawable.text_00022, R.drawable.text_00023, R.drawable.text_00024, R.drawable.text_00025, R.drawable.text_00026, R.drawable.text_00027, R.drawable.text_00028, R.drawable.text_00029, R.drawable.text_00030};
    /**
     * Ten ids for strFourList, revealed by the str4 tab.
     */
    int[] strFour = new int[]{R.drawable.str4_001, R.drawable.str4_002, R.drawable.str4_003, R.drawable.str4_004, R.drawable.str4_005, R.drawable.str4_006, R.drawable.str4_007, R.drawable.str4_008, R.drawable.str4_009, R.drawable.str4_010};
    /**
     * Square frame every sticker view is added to; save draws exactly this view, children
     * included.
     */
    FrameLayout editorLayout;
    /**
     * Static hand-off from another screen, read and cleared in onResume so each bitmap becomes a
     * sticker once.
     */
    @SuppressLint("StaticFieldLeak")
    public static Bitmap pendingBitmap;
    ImageView backButton, mainImageView;
    ImageView saveButton, str1Tab, str2Tab, str3Tab, str4Tab, textTab;
    LinearLayout listPanel;
    /**
     * Gets each new sticker view, in the order added.
     */
    ArrayList<StickerView> stickerViews = new ArrayList<>();
    /**
     * Sticker last put into edit mode; clearEditSelection turns edit mode off but keeps the
     * reference.
     */
    StickerView currentSticker;
    private com.google.android.gms.ads.InterstitialAd admobAd;
    private InterstitialAd facebookAd;
    /**
     * After any tab click that changes the list, exactly one of these four is VISIBLE and the
     * other three are GONE.
     */
    HorizontalListView strOneList, stickerList, textList, strFourList;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                onBackPressed();
                return;
            case R.id.save:
                // Turns off edit mode on the active sticker so the captured image draws it as it
                // is drawn when not being edited.
                clearEditSelection();
                // Capturing and writing the file both run on the main thread, so the file is
                // written before ShareActivity starts. Share opens only when the write succeeded.
                if (captureAndSave()) {
                    startActivity(new Intent(this, ShareActivity.class));
                }
                // Runs whether or not the save worked, right after ShareActivity is requested.
                showFacebookInterstitial();
                return;
            case R.id.text:
                startActivity(new Intent(this, AddTextActivity.class));
                return;
            // Example: str1 tapped while stickerList is visible shows strOneList, hides the other
            // three and highlights str1Tab; tapping str1 again changes nothing.
            case R.id.str1:
                if (strOneList.getVisibility() != View.VISIBLE) {
                    strOneList.setVisibility(View.VISIBLE);
                    stickerList.setVisibility(View.GONE);
                    textList.setVisibility(View.GONE);
                    strFourList.setVisibility(View.GONE);
                    styleTabs(str1Tab);
                    return;
                }
                return;
            case R.id.str2:
                if (stickerList.getVisibility() != View.VISIBLE) {
                    stickerList.setVisibility(View.VISIBLE);
                    strOneList.setVisibility(View.GONE);
                    textList.setVisibility(View.GONE);
                    strFourList.setVisibility(View.GONE);
                    styleTabs(str2Tab);
                    return;
                }
                return;
            case R.id.str3:
                if (textList.getVisibility() != View.VISIBLE) {
                    textList.setVisibility(View.VISIBLE);
                    stickerList.setVisibility(View.GONE);
                    strOneList.setVisibility(View.GONE);
                    strFourList.setVisibility(View.GONE);
                    styleTabs(str3Tab);
                    return;
                }
                return;
            case R.id.str4:
                if (strFourList.getVisibility() != View.VISIBLE) {
                    strFourList.setVisibility(View.VISIBLE);
                    textList.setVisibility(View.GONE);
                    stickerList.setVisibility(View.GONE);
                    strOneList.setVisibility(View.GONE);
                    styleTabs(str4Tab);
                    return;
                }
                return;
            // Tapping the base image drops edit mode from the active sticker.
            case R.id.mainimg:
                clearEditSelection();
                return;
            default:
                return;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView adds content, so this order is
        // required.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_second_edit);

        initViews();
        // Must follow initViews, since styleTabs touches all five tab fields and listPanel; str1
        // starts highlighted.
        styleTabs(this.str1Tab);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new Facebook interstitial is created on every resume, and the one before it is
        // destroyed. The field holds the newest one, and that is the one onDestroy destroys.
        loadFacebookInterstitial();

        // A bitmap handed over by another screen is added once as a sticker
        if (pendingBitmap != null) {
            addBitmapSticker(pendingBitmap);
            pendingBitmap = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ad cleanup; the Facebook interstitial from the latest resume is destroyed next.
        AdManager.release(getApplicationContext());
        if (facebookAd != null) {
            facebookAd.destroy();
        }
    }

    private void initViews() {
        this.listPanel = (LinearLayout) findViewById(R.id.LL_list_panel);
        this.backButton = (ImageView) findViewById(R.id.iv_back);
        this.backButton.setOnClickListener(this);

        this.saveButton = (ImageView) findViewById(R.id.save);
        this.saveButton.setOnClickListener(this);

        this.mainImageView = (ImageView) findViewById(R.id.mainimg);
        // With no saved bitmap the image view keeps whatever the layout gives it.
        if (ImageEditingActivity.savedBitmap != null) {
            mainImageView.setImageBitmap(ImageEditingActivity.savedBitmap);
        }
        this.mainImageView.setOnClickListener(this);
        this.str1Tab = (ImageView) findViewById(R.id.str1);
        this.str1Tab.setOnClickListener(this);
        this.str2Tab = (ImageView) findViewById(R.id.str2);
        this.str2Tab.setOnClickListener(this);
        this.str3Tab = (ImageView) findViewById(R.id.str3);
        this.str3Tab.setOnClickListener(this);
        this.str4Tab = (ImageView) findViewById(R.id.str4);
        this.str4Tab.setOnClickListener(this);
        this.textTab = (ImageView) findViewById(R.id.text);
        this.textTab.setOnClickListener(this);
        int w = getResources().getDisplayMetrics().widthPixels;
        int h = getResources().getDisplayMetrics().heightPixels;
        this.editorLayout = (FrameLayout) findViewById(R.id.strRL);
        // Square editing area as wide as the screen
        this.editorLayout.setLayoutParams(new FrameLayout.LayoutParams(w, w, Gravity.CENTER));
        this.strOneList = (HorizontalListView) findViewById(R.id.strHLV11);
        this.stickerList = (HorizontalListView) findViewById(R.id.strHLV22);
        this.textList = (HorizontalListView) findViewById(R.id.strHLV33);
        this.strFourList = (HorizontalListView) findViewById(R.id.strHLV44);
        // Each list is bound once here; tab clicks only change visibility.
        setupStrOneList();
        setupStickerList();
        setupTextList();
        setupStrFourList();
    }

    private void setupStrOneList() {
        DrawableAdapter adapter = new DrawableAdapter(this, this.strOne);
        this.strOneList.setAdapter(adapter);
        this.strOneList.setOnItemClickListener(new SecondEditItemClickListener(this, this.strOne));
    }

    /**
     * Fills stickerList, shown by the str2 tab, with stickers.
     */
    private void setupStickerList() {
        DrawableAdapter adapter = new DrawableAdapter(this, this.stickers);
        this.stickerList.setAdapter(adapter);
        this.stickerList.setOnItemClickListener(new SecondEditItemClickListener(this, this.stickers));
    }

    private void setupTextList() {
        DrawableAdapter adapter = new DrawableAdapter(this, this.text);
        this.textList.setAdapter(adapter);
        this.textList.setOnItemClickListener(new SecondEditItemClickListener(this, this.text));
    }

    /**
     * Fills strFourList, shown by the str4 tab, with strFour.
     */
    private void setupStrFourList() {
        DrawableAdapter adapter = new DrawableAdapter(this, this.strFour);
        this.strFourList.setAdapter(adapter);
        this.strFourList.setOnItemClickListener(new SecondEditItemClickListener(this, this.strFour));
    }

    /**
     * The argument must not be null, since setInEdit is called on it; the previous sticker loses
     * edit mode first, so at most one is in edit mode.
     */
    private void setCurrentSticker(StickerView stickerView) {
        if (this.currentSticker != null) {
            this.currentSticker.setInEdit(false);
        }
        this.currentSticker = stickerView;
        this.currentSticker.setInEdit(true);
    }

    /**
     * Deselects without clearing currentSticker, so a later setCurrentSticker calls
     * setInEdit(false) on that view again.
     */
    private void clearEditSelection() {
        if (this.currentSticker != null) {
            this.currentSticker.setInEdit(false);
        }
    }

    @SuppressLint("WrongConstant")
    void addResourceSticker(int resId) {
        clearEditSelection();
        final StickerView stickerView = new StickerView(this);
        stickerView.setImageResource(resId);
        stickerView.setOperationListener(new SecondEditStickerListener(this, stickerView));
        // Every sticker view covers the whole editing square. Stickers added later are drawn above
        // earlier ones.
        this.editorLayout.addView(stickerView, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        this.stickerViews.add(stickerView);
        setCurrentSticker(stickerView);
    }

    /**
     * Works only after layout: a frame of width or height zero makes createBitmap throw.
     */
    private Bitmap captureLayout(FrameLayout fl) {
        // ARGB_8888 takes four bytes per pixel, so a 1080 by 1080 frame needs 4,665,600 bytes.
        Bitmap save = Bitmap.createBitmap(fl.getWidth(), fl.getHeight(), Bitmap.Config.ARGB_8888);
        // draw renders the frame and its children in child order, so later stickers cover earlier
        // ones in the saved image.
        fl.draw(new Canvas(save));
        return save;
    }

    @SuppressLint("WrongConstant")
    private void addBitmapSticker(Bitmap bm) {
        clearEditSelection();
        final StickerView stickerView = new StickerView(this);
        stickerView.setBitmap(bm);
        // Unlike resource stickers, bitmap stickers get the alpha from EditDefaults.textAlpha.
        stickerView.setAlpha(EditDefaults.textAlpha);
        stickerView.setOperationListener(new SecondEditStickerListener(this, stickerView));
        this.editorLayout.addView(stickerView, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        this.stickerViews.add(stickerView);
        setCurrentSticker(stickerView);
    }

    @TargetApi(21)
    private void styleTabs(ImageView selected) {
        // Unselected tabs are 35 dp square; at density 3.0 that is 105 pixels, and the selected
        // tab's 40 dp is 120.
        int widthHeight = (int) (35.0f * getResources().getDisplayMetrics().density);
        this.str1Tab.setColorFilter(getResources().getColor(R.color.gray));
        this.str2Tab.setColorFilter(getResources().getColor(R.color.gray));
        this.str3Tab.setColorFilter(getResources().getColor(R.color.gray));
        this.str4Tab.setColorFilter(getResources().getColor(R.color.gray));
        this.textTab.setColorFilter(getResources().getColor(R.color.gray));
        // One params object is shared by all five tabs, which is fine while they all take the same
        // size.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(widthHeight, widthHeight);
        this.str1Tab.setBackgroundColor(getResources().getColor(R.color.trans));
        this.str1Tab.setLayoutParams(params);
        this.str2Tab.setBackgroundColor(getResources().getColor(R.color.trans));
        this.str2Tab.setLayoutParams(params);
        this.str3Tab.setBackgroundColor(getResources().getColor(R.color.trans));
        this.str3Tab.setLayoutParams(params);
        this.str4Tab.setBackgroundColor(getResources().getColor(R.color.trans));
        this.str4Tab.setLayoutParams(params);
        this.textTab.setBackgroundColor(getResources().getColor(R.color.trans));
        this.textTab.setLayoutParams(params);
        int widthHeight2 = (int) (40.0f * getResources().getDisplayMetrics().density);
        // Only the chosen tab gets the highlight background, a white tint and the larger size,
        // after all five were reset to grey.
        selected.setBackground(getDrawable(R.drawable.create_new_bg));
        selected.setColorFilter(getResources().getColor(R.color.white));
        selected.setLayoutParams(new LinearLayout.LayoutParams(widthHeight2, widthHeight2));
        // Each tab switch sets the bottom-up slide animation on the panel holding the lists.
        this.listPanel.setAnimation(AnimationUtils.loadAnimation(this, R.anim.bottom_up_slide));
    }

    private boolean saveBitmap(Bitmap bm) {
        // Folder named after the app in the external storage root; mkdirs' result is ignored, so a
        // folder that can't be made shows up as an exception when the stream opens.
        File f = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + getResources().getString(R.string.app_name));
        f.mkdirs();
        // Names resolve to the second, so two saves within one second target the same file and the
        // later write replaces the earlier.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = timeStamp + ".jpg";
        File mypath = new File(f, imageFileName);
        // The shared path is set before the write, so it stays set even when writing fails;
        // Save then tells the user and does not open Share.
        MainHome.sharedPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + getResources().getString(R.string.app_name) + "/" + imageFileName;
        try {
            // try-with-resources closes the stream whether compress succeeds or throws.
            try (FileOutputStream fos = new FileOutputStream(mypath)) {
                // Quality 100 is the highest JPEG setting; the alpha channel is dropped by the
                // JPEG format.
                bm.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.flush();
            }
            // Make the saved image visible in the gallery
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(mypath)));
            // The scanner is also asked directly, with a listener told when the scan finishes.
            MediaScannerConnection.scanFile(this, new String[]{mypath.toString()}, null, new SaveScanCompletedListener(this));
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "The picture could not be saved", Toast.LENGTH_SHORT).show();
            return false;
        }
    }

    private boolean captureAndSave() {
        // savedBitmap is replaced by the new composite even when the write then fails.
        ImageEditingActivity.savedBitmap = captureLayout(this.editorLayout);
        return saveBitmap(ImageEditingActivity.savedBitmap);
    }

    public void loadAdmobInterstitial() {
        // A fresh AdMob interstitial replaces any earlier one in the field each time this runs.
        this.admobAd = new com.google.android.gms.ads.InterstitialAd(this);
        this.admobAd.setAdUnitId(AdConstants.admobInterstitialId);
        AdRequest adRequest = new AdRequest.Builder().build();
        this.admobAd.loadAd(adRequest);
        // The listener is attached after the load request has been made.
        this.admobAd.setAdListener(new SecondEditAdListener(this));
    }

    public void loadFacebookInterstitial() {
        // Destroying the previous ad first means only the newest one stays live.
        if (this.facebookAd != null) {
            this.facebookAd.destroy();
        }
        this.facebookAd = new InterstitialAd(this, AdConstants.facebookInterstitialId);
        InterstitialAdListener adListener = new SecondEditInterstitialListener(this);
        this.facebookAd.setAdListener(adListener);
        this.facebookAd.loadAd();
    }

    public void showAdmobInterstitial() {
        // Also covers the field still being null, in which case the attempt is only logged.
        if (this.admobAd == null || !this.admobAd.isLoaded()) {
            Log.e("TAG Admob", "The interstitial wasn't loaded yet.");
        } else {
            this.admobAd.show();
        }
    }

    // Falls back to the AdMob interstitial when the Facebook one is not ready
    public void showFacebookInterstitial() {
        // Null happens before the first resume has created the ad; not yet loaded also leads to
        // the AdMob attempt.
        if (this.facebookAd == null || !this.facebookAd.isAdLoaded()) {
            Log.d("Tag FB", "Interstitial ad is not loaded or not ready to be displayed!");
            showAdmobInterstitial();
            return;
        }
        this.facebookAd.show();
    }

}
