/*
 * Runs the first editing screen for the photo held in EditDefaults.selectedBitmap. The photo is
 * shown in a square container over a blurred copy of itself, and the user can add a frame, an
 * effect or an overlay, or tune brightness, contrast, saturation and hue with sliders. onCreate
 * calls initViews, which finds the views and builds the frame, effect and overlay lists and the
 * sliders. onClick opens and closes panels, and highlightTab then restyles the bottom bar. Slider
 * changes go through applyAdjustments, which sets a single ColorMatrix filter on the photo. On
 * save the container is drawn into the static savedBitmap and SecondEditActivity is started, with
 * a Facebook interstitial shown first when one is ready and an AdMob one tried otherwise.
 */
package photo.editor.effect.naturephotoeditor.Activities;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.InterstitialAd;
import com.zomato.photofilters.imageprocessors.Filter;

import java.io.IOException;
import java.util.ArrayList;

import photo.editor.effect.naturephotoeditor.R;
import photo.editor.effect.naturephotoeditor.Utilities.AdConstants;
import photo.editor.effect.naturephotoeditor.Utilities.AdManager;
import photo.editor.effect.naturephotoeditor.Utilities.BlurUtils;
import photo.editor.effect.naturephotoeditor.Utilities.ColorFilters;
import photo.editor.effect.naturephotoeditor.Utilities.EditDefaults;
import photo.editor.effect.naturephotoeditor.Utilities.HorizontalListView;

import unnamed.EditModeController;
import unnamed.EditStateCallback;
import unnamed.EffectListAdapter;
import unnamed.FilterAdapter;
import unnamed.FrameListAdapter;
import unnamed.ImageTouchListener;
import unnamed.ThumbnailItem;

public class ImageEditingActivity extends AppCompatActivity implements View.OnClickListener {
    ArrayList<View> viewStack = new ArrayList<>();
    private FrameLayout listPanel;
    ImageView backButton;
    private TextView titleText;
    /**
     * Set from the display metrics in initViews; the width is also used for both sides of the
     * square photo container.
     */
    private int screenWidth;
    private int screenHeight;
    LinearLayout mainOptionsPanel;
    private ImageView galleryButton;
    private ImageView frameButton;
    private ImageView adjustButton;
    private ImageView hueButton;
    private ImageView overlayButton;
    private ImageView resetButton;
    private ImageView saveButton;
    LinearLayout adjustOptionsPanel;
    ImageView effectButton;
    TextView galleryLabel;
    TextView overlayLabel;
    TextView adjustLabel;
    TextView effectLabel;
    TextView frameLabel;
    TextView hueLabel;
    public LinearLayout effectProgress;
    private ImageView brightnessButton;
    private ImageView blurBackground;

    LinearLayout adjustPanel;
    LinearLayout saturationPanel;
    private FrameLayout photoContainer;
    HorizontalListView effectList;
    HorizontalListView frameList;
    HorizontalListView overlayList;


    FrameListAdapter frameAdapter;
    EffectListAdapter effectAdapter;

    public static EditModeController imageState;
    /**
     * Filled only by saveBitmapFromContainer, just before SecondEditActivity is started. It is
     * static, so the image outlives this instance and other classes can reach it without an Intent
     * extra.
     */
    public static Bitmap savedBitmap;
    /**
     * Set to true after a gallery pick loads, before CropImageActivity is started; this class
     * never clears it.
     */
    public static boolean pickedNewImage;

    LinearLayout contrastPanel;
    LinearLayout brightnessPanel;
    LinearLayout huePanel;
    /**
     * Created once in the static initializer. onToolSelected is called when the overlay tab or any
     * of the four adjust tools is clicked.
     */
    public static EditStateCallback filterHandler;

    SeekBar brightnessSeek;
    SeekBar contrastSeek;
    SeekBar saturationSeek;
    SeekBar hueSeek;
    ImageView galleryImage;
    ImageView frameImage;
    SeekBar opacitySeek;
    FrameLayout stickerContainer;
    ImageView overlayImage;
    /**
     * Slider positions saved when the adjust panel is closed with save; restoreAdjustments puts
     * the sliders back to them when the panel is closed with back. Zero or less counts as never
     * saved.
     */
    public int savedBrightness;
    public int savedContrast;
    public int savedSaturation;
    public int savedHue;
    Filter photoFilter;

    int selectedEffect;
    boolean filterApplied = false;
    Bitmap processedBitmap;
    TextView contrastLabel;
    TextView saturationLabel;
    private ImageView contrastButton;
    private ImageView saturationButton;
    TextView brightnessLabel;

    ArrayList<ThumbnailItem> effectItems;
    ArrayList<ThumbnailItem> frameItems;

    private com.google.android.gms.ads.InterstitialAd admobInterstitial;
    private InterstitialAd facebookInterstitial;

    static {
        // Runs once, when the class is first loaded; if the native library cannot be found, class
        // initialisation fails with UnsatisfiedLinkError.
        System.loadLibrary("NativeImageProcessor");
        ImageEditingActivity.filterHandler = new EditStateResetter();
    }

    /**
     * The dialog only asks the question; any revert is left to the listener attached to the YES
     * button.
     */
    private void showRevertDialog() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Are you sure you want to revert all changes?");
        builder.setPositiveButton("YES", new ResetEditorListener(this));
        builder.setNegativeButton("NO", new CancelDialogListener(this));
        builder.show();
    }

    private void pickImage() {
        final Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_PICK);
        // 110 is the request code that onActivityResult checks before handling the returned image.
        startActivityForResult(Intent.createChooser(intent, "Select Picture"), 110);
    }

    /**
     * Each slider starts at its neutral position, which applyAdjustments maps as follows:
     * brightness 100 of 200 gives an offset of 0, contrast 75 of 150 gives a factor of 1.0,
     * saturation 256 of 512 gives 1.0, and hue 0 of 360 gives no turn.
     */
    private void setupAdjustControls() {
        adjustPanel = (LinearLayout) findViewById(R.id.ll_adjust);
        contrastPanel = (LinearLayout) findViewById(R.id.ll_contrast);
        saturationPanel = (LinearLayout) findViewById(R.id.ll_saturation);
        brightnessPanel = (LinearLayout) findViewById(R.id.ll_brightness);
        huePanel = (LinearLayout) findViewById(R.id.ll_hue);
        brightnessSeek = (SeekBar) findViewById(R.id.seek_brightness);
        brightnessSeek.setProgress(100);
        brightnessSeek.setMax(200);
        brightnessSeek.setOnSeekBarChangeListener(new BrightnessSeekListener(this));
        contrastSeek = (SeekBar) findViewById(R.id.seek_contrast);
        contrastSeek.setProgress(75);
        contrastSeek.setMax(150);
        contrastSeek.setOnSeekBarChangeListener(new ContrastSeekListener(this));
        saturationSeek = (SeekBar) findViewById(R.id.seek_saturation);
        saturationSeek.setProgress(256);
        saturationSeek.setMax(512);
        saturationSeek.setOnSeekBarChangeListener(new SaturationSeekListener(this));
        hueSeek = (SeekBar) findViewById(R.id.seek_hue);
        hueSeek.setProgress(0);
        hueSeek.setMax(360);
        hueSeek.setOnSeekBarChangeListener(new ImageEditingColorListener(this));
    }

    /**
     * Seventeen entries that all use the same thumbnail. The list starts hidden and is shown by
     * the effect tab, or by closing the adjust panel.
     */
    private void setupEffectList() {
        effectList = (HorizontalListView) findViewById(R.id.hlv_effect);
        effectItems = new ArrayList<>();
        effectItems.add(new ThumbnailItem(R.mipmap.theme_thumb));
        effectItems.add(new ThumbnailItem(R.mipmap.theme_thumb));
        effectItems.add(new ThumbnailItem(R.mipmap.theme_thumb));
        effectItems.add(new ThumbnailItem(R.mipmap.theme_thumb));
        effectItems.add(new ThumbnailItem(R.mipmap.theme_thumb));
        effectItems.add(new ThumbnailItem(R.mipmap.theme_thumb));
        effectItems.add(new ThumbnailItem(R.mipmap.theme_thumb));
        effectItems.add(new ThumbnailItem(R.mipmap.theme_thumb));
        effectItems.add(new ThumbnailItem(R.mipmap.theme_thumb));
        effectItems.add(new ThumbnailItem(R.mipmap.theme_thumb));
        effectItems.add(new ThumbnailItem(R.mipmap.theme_thumb));
        effectItems.add(new ThumbnailItem(R.mipmap.theme_thumb));
        effectItems.add(new ThumbnailItem(R.mipmap.theme_thumb));
        effectItems.add(new ThumbnailItem(R.mipmap.theme_thumb));
        effectItems.add(new ThumbnailItem(R.mipmap.theme_thumb));
        effectItems.add(new ThumbnailItem(R.mipmap.theme_thumb));
        effectItems.add(new ThumbnailItem(R.mipmap.theme_thumb));
        effectAdapter = new EffectListAdapter(this, effectItems);
        effectList.setAdapter(effectAdapter);
        effectList.setVisibility(View.GONE);
        effectList.setOnItemClickListener(new EffectClickListener(this));
    }

    /**
     * Sixteen entries, with the empty frame first at position 0. The adapter is told which frame
     * EditDefaults.selectedFrame holds, so that entry is marked when the screen opens. The list
     * starts visible, which matches the frame tab that initViews highlights.
     */
    private void setupFrameList() {
        frameList = (HorizontalListView) findViewById(R.id.hlv_frame);
        frameItems = new ArrayList<>();
        frameItems.add(new ThumbnailItem(R.drawable.nofram, R.drawable.nofram));
        frameItems.add(new ThumbnailItem(R.drawable.frame_00001, R.drawable.frame_00001));
        frameItems.add(new ThumbnailItem(R.drawable.frame_00002, R.drawable.frame_00002));
        frameItems.add(new ThumbnailItem(R.drawable.frame_00003, R.drawable.frame_00003));
        frameItems.add(new ThumbnailItem(R.drawable.frame_00004, R.drawable.frame_00004));
        frameItems.add(new ThumbnailItem(R.drawable.frame_00005, R.drawable.frame_00005));
        frameItems.add(new ThumbnailItem(R.drawable.frame_00006, R.drawable.frame_00006));
        frameItems.add(new ThumbnailItem(R.drawable.frame_00007, R.drawable.frame_00007));
        frameItems.add(new ThumbnailItem(R.drawable.frame_00008, R.drawable.frame_00008));
        frameItems.add(new ThumbnailItem(R.drawable.frame_00009, R.drawable.frame_00009));
        frameItems.add(new ThumbnailItem(R.drawable.frame_00010, R.drawable.frame_00010));
        frameItems.add(new ThumbnailItem(R.drawable.frame_00011, R.drawable.frame_00011));
        frameItems.add(new ThumbnailItem(R.drawable.frame_00012, R.drawable.frame_00012));
        frameItems.add(new ThumbnailItem(R.drawable.frame_00013, R.drawable.frame_00013));
        frameItems.add(new ThumbnailItem(R.drawable.frame_00014, R.drawable.frame_00014));
        frameItems.add(new ThumbnailItem(R.drawable.frame_00015, R.drawable.frame_00015));
        frameAdapter = new FrameListAdapter(this, frameItems);
        frameList.setAdapter(frameAdapter);
        frameAdapter.setSelectedFrame(EditDefaults.selectedFrame);
        frameAdapter.notifyDataSetChanged();
        frameList.setOnItemClickListener(new FrameItemClickListener(this));
        frameList.setVisibility(View.VISIBLE);
    }

    private void setupOverlayList() {
        // Eighteen ids, with the empty overlay at position 0. There is no effect_00007 in the
        // array, so from position 7 on, the number in a name is one above its position; for
        // example, position 7 is effect_00008.
        int[] overlayIds = new int[]{R.drawable.noeefec, R.drawable.effect_00001, R.drawable.effect_00002,
                R.drawable.effect_00003, R.drawable.effect_00004, R.drawable.effect_00005, R.drawable.effect_00006,
                R.drawable.effect_00008, R.drawable.effect_00009, R.drawable.effect_00010, R.drawable.effect_00011,
                R.drawable.effect_00012, R.drawable.effect_00013, R.drawable.effect_00014, R.drawable.effect_00015,
                R.drawable.effect_00016, R.drawable.effect_00017, R.drawable.effect_00018,};
        overlayList = (HorizontalListView) findViewById(R.id.hlv_overlay);
        final FilterAdapter adapter = new FilterAdapter(this, overlayIds);
        overlayList.setAdapter(adapter);
        opacitySeek = (SeekBar) findViewById(R.id.seek_opacity);
        opacitySeek.setOnSeekBarChangeListener(new OverlayAlphaListener(this));
        // The click listener gets the same array and adapter, so a clicked position indexes
        // straight into overlayIds.
        overlayList.setOnItemClickListener(new FilterItemClickListener(this, overlayIds, adapter));
    }

    /**
     * Draws the container and all its children into a new ARGB_8888 bitmap at the container's
     * current size. This has to run after layout, because a width or height of 0 makes
     * createBitmap throw. Example: a 1080 px wide screen gives a 1080 x 1080 container, which
     * makes a 4,665,600 byte bitmap.
     */
    private Bitmap captureLayout(FrameLayout container) {
        Bitmap b = Bitmap.createBitmap(container.getWidth(), container.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        container.draw(c);
        return b;
    }

    /**
     * Only starts the fade-out. This method never puts newBitmap on the view; it hands the view,
     * the bitmap and the fade-in animation to the listener attached to the fade-out.
     */
    public static void crossFadeImage(Context context, final ImageView view, final Bitmap newBitmap) {
        final Animation animOut = AnimationUtils.loadAnimation(context, android.R.anim.fade_out);
        final Animation animIn = AnimationUtils.loadAnimation(context, android.R.anim.fade_in);
        animOut.setAnimationListener(new ImageSwapAnimationListener(view, newBitmap, animIn));
        view.startAnimation(animOut);
    }

    /**
     * The target API is needed because Context.getDrawable(int) is API 21. Every tool icon is
     * first reset to gray, 35 dp and a transparent background, and every label is hidden. Only
     * then is the chosen icon set to 40 dp, white, on create_new_bg, with its label shown, so the
     * reset cannot undo the highlight.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void highlightTab(ImageView iconImage, TextView iconLabel) {
        galleryButton.setColorFilter(getResources().getColor(R.color.gray));
        frameButton.setColorFilter(getResources().getColor(R.color.gray));
        effectButton.setColorFilter(getResources().getColor(R.color.gray));
        overlayButton.setColorFilter(getResources().getColor(R.color.gray));
        adjustButton.setColorFilter(getResources().getColor(R.color.gray));
        contrastButton.setColorFilter(getResources().getColor(R.color.gray));
        saturationButton.setColorFilter(getResources().getColor(R.color.gray));
        hueButton.setColorFilter(getResources().getColor(R.color.gray));
        brightnessButton.setColorFilter(getResources().getColor(R.color.gray));
        // Reset and save turn gray here, but unlike the other icons they keep their size and
        // background.
        resetButton.setColorFilter(getResources().getColor(R.color.gray));
        saveButton.setColorFilter(getResources().getColor(R.color.gray));
        overlayLabel.setVisibility(View.INVISIBLE);
        galleryLabel.setVisibility(View.INVISIBLE);
        adjustLabel.setVisibility(View.INVISIBLE);
        effectLabel.setVisibility(View.INVISIBLE);
        frameLabel.setVisibility(View.INVISIBLE);
        hueLabel.setVisibility(View.INVISIBLE);
        saturationLabel.setVisibility(View.INVISIBLE);
        contrastLabel.setVisibility(View.INVISIBLE);
        brightnessLabel.setVisibility(View.INVISIBLE);
        float scale = getResources().getDisplayMetrics().density;
        // The cast truncates: density 3.0 gives 105 px, and density 1.5 gives 52 px rather than
        // 52.5.
        int dpAsPixelSize = (int) (35 * scale);

        // A single LayoutParams instance is shared by all nine tool icons.
        LinearLayout.LayoutParams prms = new LinearLayout.LayoutParams(dpAsPixelSize, dpAsPixelSize);
        galleryButton.setBackgroundColor(getResources().getColor(R.color.trans));
        galleryButton.setLayoutParams(prms);
        frameButton.setBackgroundColor(getResources().getColor(R.color.trans));
        frameButton.setLayoutParams(prms);
        effectButton.setBackgroundColor(getResources().getColor(R.color.trans));
        effectButton.setLayoutParams(prms);
        overlayButton.setBackgroundColor(getResources().getColor(R.color.trans));
        overlayButton.setLayoutParams(prms);
        adjustButton.setBackgroundColor(getResources().getColor(R.color.trans));
        adjustButton.setLayoutParams(prms);
        contrastButton.setBackgroundColor(getResources().getColor(R.color.trans));
        contrastButton.setLayoutParams(prms);
        saturationButton.setBackgroundColor(getResources().getColor(R.color.trans));
        saturationButton.setLayoutParams(prms);
        hueButton.setBackgroundColor(getResources().getColor(R.color.trans));
        hueButton.setLayoutParams(prms);
        brightnessButton.setBackgroundColor(getResources().getColor(R.color.trans));
        brightnessButton.setLayoutParams(prms);
        dpAsPixelSize = (int) (40 * scale);
        LinearLayout.LayoutParams cprms = new LinearLayout.LayoutParams(dpAsPixelSize, dpAsPixelSize);
        // Both calls need API 21, which is what the TargetApi annotation on this method covers.
        iconImage.setBackground(getDrawable(R.drawable.create_new_bg));
        iconImage.setColorFilter(getResources().getColor(R.color.white));
        iconImage.setLayoutParams(cprms);
        iconLabel.setVisibility(View.VISIBLE);
        iconLabel.setTextColor(getResources().getColor(R.color.selecter_color));
        listPanel.setAnimation(AnimationUtils.loadAnimation(this, R.anim.bottom_up_slide));
    }


    private void saveBitmapFromContainer() {
        // Captures whatever photoContainer shows at this moment: the photo with its filter, the
        // frame and any overlay inside it.
        savedBitmap = captureLayout(photoContainer);
    }

    /**
     * Finds the views and wires their listeners before the list setups run. highlightTab comes
     * last because it touches every tool icon and label, and any that is still unassigned would
     * throw a NullPointerException.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void initViews() {
        overlayImage = (ImageView) findViewById(R.id.overlay_img);
        frameButton = (ImageView) findViewById(R.id.frame);
        frameButton.setOnClickListener(this);
        adjustButton = (ImageView) findViewById(R.id.adjust);
        adjustButton.setOnClickListener(this);
        mainOptionsPanel = (LinearLayout) findViewById(R.id.LL_mainOptions);
        adjustOptionsPanel = (LinearLayout) findViewById(R.id.ll_adjust_option);
        adjustOptionsPanel.setVisibility(View.GONE);
        saturationButton = (ImageView) findViewById(R.id.saturation);
        saturationButton.setOnClickListener(this);
        contrastButton = (ImageView) findViewById(R.id.contrast);
        contrastButton.setOnClickListener(this);
        hueButton = (ImageView) findViewById(R.id.hue);
        hueButton.setOnClickListener(this);
        overlayButton = (ImageView) findViewById(R.id.overlay);
        overlayButton.setOnClickListener(this);
        brightnessButton = (ImageView) findViewById(R.id.brightness);
        brightnessButton.setOnClickListener(this);
        effectButton = (ImageView) findViewById(R.id.effect);
        effectButton.setOnClickListener(this);
        effectProgress = (LinearLayout) findViewById(R.id.effectProgressLL);
        backButton = (ImageView) findViewById(R.id.iv_back);
        titleText = (TextView) findViewById(R.id.titleImageEditing);
        backButton.setOnClickListener(this);
        resetButton = (ImageView) findViewById(R.id.reset);
        resetButton.setOnClickListener(this);
        saveButton = (ImageView) findViewById(R.id.save);
        saveButton.setOnClickListener(this);
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        screenHeight = getResources().getDisplayMetrics().heightPixels;
        photoContainer = (FrameLayout) findViewById(R.id.fl_main);
        // A square the width of the screen, centred; for example, a 1080 x 2340 display gives a
        // 1080 x 1080 container.
        FrameLayout.LayoutParams photoContainerParams = new FrameLayout.LayoutParams(screenWidth, screenWidth, Gravity.CENTER);
        photoContainer.setLayoutParams(photoContainerParams);
        photoContainer.setOnTouchListener(new EditorTouchListener(this));
        galleryImage = (ImageView) findViewById(R.id.fl_gallery_img);
        // onResume sets this image and the blurred background again, so these first values only
        // last until the first resume.
        galleryImage.setImageBitmap(EditDefaults.selectedBitmap);
        galleryImage.setOnTouchListener(new ImageTouchListener());
        frameImage = (ImageView) findViewById(R.id.frame_img);
        blurBackground = (ImageView) findViewById(R.id.blurbg);
        blurBackground.setImageBitmap(BlurUtils.blur(this, EditDefaults.selectedBitmap));
        stickerContainer = (FrameLayout) findViewById(R.id.fl_sticker);
        stickerContainer.setOnTouchListener(new OverlayHideTouchListener(this));
        galleryButton = (ImageView) findViewById(R.id.gallery);
        galleryButton.setOnClickListener(this);
        galleryLabel = (TextView) findViewById(R.id.gallary_text);
        overlayLabel = (TextView) findViewById(R.id.overlay_text);
        adjustLabel = (TextView) findViewById(R.id.adjust_text);
        effectLabel = (TextView) findViewById(R.id.effect_text);
        frameLabel = (TextView) findViewById(R.id.frame_text);
        hueLabel = (TextView) findViewById(R.id.hue_text);
        saturationLabel = (TextView) findViewById(R.id.saturation_text);
        contrastLabel = (TextView) findViewById(R.id.contrast_text);
        brightnessLabel = (TextView) findViewById(R.id.brightness_text);
        galleryLabel.setVisibility(View.INVISIBLE);
        overlayLabel.setVisibility(View.INVISIBLE);
        adjustLabel.setVisibility(View.INVISIBLE);
        effectLabel.setVisibility(View.INVISIBLE);
        frameLabel.setVisibility(View.INVISIBLE);
        hueLabel.setVisibility(View.INVISIBLE);
        saturationLabel.setVisibility(View.INVISIBLE);
        contrastLabel.setVisibility(View.INVISIBLE);
        brightnessLabel.setVisibility(View.INVISIBLE);
        listPanel = (FrameLayout) findViewById(R.id.fl_list_panel);
        setupFrameList();
        setupAdjustControls();
        setupEffectList();
        setupOverlayList();
        // Starts on the frame tab, which matches setupFrameList leaving the frame list visible.
        highlightTab(frameButton, frameLabel);
    }


    /**
     * Builds one filter from the four sliders. The first matrix scales red, green and blue by
     * contrast and then adds brightness as a flat offset on the 0-255 channel scale; alpha passes
     * through unchanged. postConcat applies the saturation matrix after that, so saturation acts
     * on the contrast-adjusted colour, and the hue turn last. Example: contrast 1.0, brightness 0,
     * saturation 1.0 and hue 0 leave every colour as it is.
     */
    public ColorMatrixColorFilter buildColorFilter(float contrast, float brightness, float saturation, int hue) {
        final ColorMatrix matrix = new ColorMatrix();
        // setSaturation(0) gives grayscale, 1 leaves colours as they are, and values above 1
        // strengthen them.
        matrix.setSaturation(saturation);

        // A 4 x 5 ColorMatrix in row-major order: each row gives one output channel (R, G, B, A)
        // from the four inputs, plus the fifth column as an offset. Example: contrast 1.2 and
        // brightness -20 turn a red value of 100 into 1.2 * 100 - 20 = 100.
        float[] contrastMatrix = {
                contrast, 0, 0, 0, brightness,
                0, contrast, 0, 0, brightness,
                0, 0, contrast, 0, brightness,
                0, 0, 0, 1, 0};

        final ColorMatrix contrastMat = new ColorMatrix(contrastMatrix);

        contrastMat.postConcat(matrix);
        contrastMat.postConcat(ColorFilters.adjustHue(hue));
        return new ColorMatrixColorFilter(contrastMat);
    }


    @Override
    protected void onActivityResult(final int requestCode, int resultCode, final Intent imageBackIntent) {
        super.onActivityResult(requestCode, resultCode, imageBackIntent);
        // Only a successful result for request 110 that carries a URI is handled; a cancelled pick
        // does nothing.
        if (requestCode == 110 && resultCode == RESULT_OK && imageBackIntent != null && imageBackIntent.getData() != null) {
            Uri selectedImage = imageBackIntent.getData();
            try {
                // A successful load replaces the shared bitmap and then opens the crop screen.
                // onResume reads EditDefaults.selectedBitmap again, so the picture shows here once
                // this activity resumes.
                EditDefaults.selectedBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), selectedImage);
                pickedNewImage = true;
                startActivity(new Intent(this, CropImageActivity.class));

            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(this, "The picture could not be opened", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // While the adjust panel is open, back acts as cancel. It returns to the main tabs with
        // the effect list shown, resets the tools so brightness is the visible one, and
        // restoreAdjustments sets the sliders back to the last saved values. Anywhere else, back
        // closes the activity.
        if (adjustPanel.getVisibility() == View.VISIBLE) {
            adjustPanel.setVisibility(View.GONE);
            effectList.setVisibility(View.VISIBLE);
            mainOptionsPanel.setVisibility(View.VISIBLE);
            frameList.setVisibility(View.GONE);
            adjustOptionsPanel.setVisibility(View.GONE);
            overlayList.setVisibility(View.GONE);
            brightnessPanel.setVisibility(View.VISIBLE);
            contrastPanel.setVisibility(View.GONE);
            saturationPanel.setVisibility(View.GONE);
            huePanel.setVisibility(View.GONE);
            highlightTab(effectButton, effectLabel);
            backButton.setImageResource(R.drawable.ic_black);
            restoreAdjustments();
        } else {
            finish();
        }
    }

    /**
     * Each list tab opens or closes its own list and hides the other lists, and each adjust tool
     * does the same with the tool panels. The chosen icon is only highlighted after the switch;
     * gallery, back, reset and save leave iconImage null, so they skip that step.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onClick(View v) {
        ImageView iconImage = null;
        TextView iconLabel = null;
        switch (v.getId()) {
            case R.id.gallery:
                pickImage();
                break;
            case R.id.effect:
                if (effectList.getVisibility() == View.VISIBLE) {
                    effectList.setVisibility(View.GONE);
                } else {
                    effectList.setVisibility(View.VISIBLE);
                }
                frameList.setVisibility(View.GONE);
                overlayList.setVisibility(View.GONE);
                iconImage = effectButton;
                iconLabel = effectLabel;
                break;
            case R.id.frame:
                if (frameList.getVisibility() == View.VISIBLE) {
                    frameList.setVisibility(View.GONE);
                } else {
                    frameList.setVisibility(View.VISIBLE);
                }
                effectList.setVisibility(View.GONE);
                overlayList.setVisibility(View.GONE);
                iconImage = frameButton;
                iconLabel = frameLabel;
                break;
            case R.id.overlay:
                // Called before the overlay list is opened or closed, so it runs on both.
                ImageEditingActivity.filterHandler.onToolSelected();
                if (overlayList.getVisibility() == View.VISIBLE) {
                    overlayList.setVisibility(View.GONE);
                } else {
                    overlayList.setVisibility(View.VISIBLE);
                }
                frameList.setVisibility(View.GONE);
                effectList.setVisibility(View.GONE);
                iconImage = overlayButton;
                iconLabel = overlayLabel;
                break;
            case R.id.adjust:
                if (adjustPanel.getVisibility() == View.VISIBLE) {
                    adjustPanel.setVisibility(View.GONE);
                } else {
                    adjustPanel.setVisibility(View.VISIBLE);
                }
                // Swaps the back icon to a close icon while in adjust mode; both back and save set
                // it back to ic_black.
                backButton.setImageResource(R.drawable.ic_close);
                adjustOptionsPanel.setVisibility(View.VISIBLE);
                overlayList.setVisibility(View.GONE);
                mainOptionsPanel.setVisibility(View.GONE);
                frameList.setVisibility(View.GONE);
                effectList.setVisibility(View.GONE);
                // Opening the adjust panel highlights the brightness tool, not the adjust tab.
                iconImage = brightnessButton;
                iconLabel = brightnessLabel;
                break;
            case R.id.contrast:
                ImageEditingActivity.filterHandler.onToolSelected();
                if (contrastPanel.getVisibility() == View.VISIBLE) {
                    contrastPanel.setVisibility(View.GONE);
                } else {
                    contrastPanel.setVisibility(View.VISIBLE);
                }
                brightnessPanel.setVisibility(View.GONE);
                huePanel.setVisibility(View.GONE);
                saturationPanel.setVisibility(View.GONE);
                iconImage = contrastButton;
                iconLabel = contrastLabel;
                break;
            case R.id.saturation:
                ImageEditingActivity.filterHandler.onToolSelected();
                if (saturationPanel.getVisibility() == View.VISIBLE) {
                    saturationPanel.setVisibility(View.GONE);
                } else {
                    saturationPanel.setVisibility(View.VISIBLE);
                }
                brightnessPanel.setVisibility(View.GONE);
                contrastPanel.setVisibility(View.GONE);
                huePanel.setVisibility(View.GONE);
                iconImage = saturationButton;
                iconLabel = saturationLabel;
                break;
            case R.id.hue:
                ImageEditingActivity.filterHandler.onToolSelected();
                if (huePanel.getVisibility() == View.VISIBLE) {
                    huePanel.setVisibility(View.GONE);
                } else {
                    huePanel.setVisibility(View.VISIBLE);
                }
                brightnessPanel.setVisibility(View.GONE);
                contrastPanel.setVisibility(View.GONE);
                saturationPanel.setVisibility(View.GONE);
                iconImage = hueButton;
                iconLabel = hueLabel;
                break;
            case R.id.brightness:
                ImageEditingActivity.filterHandler.onToolSelected();
                if (brightnessPanel.getVisibility() == View.VISIBLE) {
                    brightnessPanel.setVisibility(View.GONE);
                } else {
                    brightnessPanel.setVisibility(View.VISIBLE);
                }
                contrastPanel.setVisibility(View.GONE);
                huePanel.setVisibility(View.GONE);
                saturationPanel.setVisibility(View.GONE);
                iconImage = brightnessButton;
                iconLabel = brightnessLabel;
                break;
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.reset:
                showRevertDialog();
                break;
            case R.id.save:
                // In adjust mode, save confirms the slider values. The four progresses are copied
                // into the saved fields, so a later back restores these values and not older ones.
                if (adjustPanel.getVisibility() == View.VISIBLE) {
                    adjustPanel.setVisibility(View.GONE);
                    adjustOptionsPanel.setVisibility(View.GONE);
                    mainOptionsPanel.setVisibility(View.VISIBLE);
                    effectList.setVisibility(View.VISIBLE);
                    highlightTab(effectButton, effectLabel);
                    backButton.setImageResource(R.drawable.ic_black);
                    savedBrightness = brightnessSeek.getProgress();
                    savedContrast = contrastSeek.getProgress();
                    savedSaturation = saturationSeek.getProgress();
                    savedHue = hueSeek.getProgress();
                } else {
                    // Outside adjust mode, save collapses the editor to the main tabs and draws
                    // photoContainer into savedBitmap. That capture finishes before startActivity
                    // is called, and the ad is shown after it.
                    mainOptionsPanel.setVisibility(View.VISIBLE);
                    frameList.setVisibility(View.GONE);
                    adjustPanel.setVisibility(View.GONE);
                    effectList.setVisibility(View.GONE);
                    overlayList.setVisibility(View.GONE);
                    opacitySeek.setVisibility(View.GONE);
                    adjustOptionsPanel.setVisibility(View.GONE);
                    saveBitmapFromContainer();
                    startActivity(new Intent(this, SecondEditActivity.class));
                    showFacebookInterstitial();
                }
                break;
        }
        if (iconImage != null) {
            highlightTab(iconImage, iconLabel);
        }
    }


    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_FULLSCREEN is added here and set again two lines below.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // requestWindowFeature has to run before setContentView, or the platform throws an
        // AndroidRuntimeException.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.setContentView(R.layout.activity_image_editing);
        // Runs after setContentView, because every findViewById inside it needs the inflated
        // layout.
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ad manager for the whole application context, then destroys this activity's
        // Facebook interstitial if one exists.
        AdManager.release(getApplicationContext());
        if (facebookInterstitial != null) {
            facebookInterstitial.destroy();
        }

    }

    /**
     * The photo and its blurred background are rebuilt on every resume, so an image picked or
     * cropped on another screen appears here. A new Facebook interstitial is also requested each
     * time, and the one before it is destroyed.
     */
    @Override
    protected void onResume() {
        super.onResume();
        loadFacebookInterstitial();
        galleryImage.setImageBitmap(EditDefaults.selectedBitmap);
        blurBackground.setImageBitmap(BlurUtils.blur(this, EditDefaults.selectedBitmap));
    }

    public void loadAdmobInterstitial() {
        // Each call creates a new ad and replaces the earlier reference. The listener is attached
        // after loadAd has been called.
        admobInterstitial = new com.google.android.gms.ads.InterstitialAd(this);
        admobInterstitial.setAdUnitId(AdConstants.admobInterstitialId);
        com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder().build();
        admobInterstitial.loadAd(adRequest);
        admobInterstitial.setAdListener(new EditorAdmobListener(this));
    }

    public void loadFacebookInterstitial() {
        // The previous ad is destroyed before it is replaced, so the repeated calls from onResume
        // keep at most one live Facebook interstitial for this activity.
        if (facebookInterstitial != null) {
            facebookInterstitial.destroy();
        }
        facebookInterstitial = new InterstitialAd(this, AdConstants.facebookInterstitialId);
        facebookInterstitial.setAdListener(new EditorInterstitialListener(this));
        facebookInterstitial.loadAd();
    }

    public void restoreAdjustments() {
        // A value of zero or less counts as never saved and is replaced by the neutral position.
        // For example, savedBrightness 0 becomes 100, which is an offset of 0. As a result, a
        // slider saved at its minimum comes back at neutral.
        if (savedBrightness <= 0) {
            savedBrightness = 100;
        }
        if (savedContrast <= 0) {
            savedContrast = 75;
        }
        if (savedSaturation <= 0) {
            savedSaturation = 256;
        }
        if (savedHue <= 0) {
            savedHue = 0;
        }
        brightnessSeek.setProgress(savedBrightness);
        contrastSeek.setProgress(savedContrast);
        saturationSeek.setProgress(savedSaturation);
        hueSeek.setProgress(savedHue);
        // Runs after the four setProgress calls, so the filter matches all four values even when a
        // setProgress leaves a value unchanged and no listener fires.
        applyAdjustments();
    }

    /**
     * Recolours the photo from the four sliders at once. Contrast is progress / 75 (75 gives 1.0),
     * brightness is progress - 100 (100 gives 0, 150 gives +50, 0 gives -100), saturation is
     * progress / 256 (256 gives 1.0, 0 gives grayscale, 512 gives 2.0) and hue is in degrees.
     */
    void applyAdjustments() {
        // Brightness is an int difference that gets widened to float. Example: contrast 150,
        // brightness 200, saturation 512 and hue 90 give the factors 2.0, +100 and 2.0, with a 90
        // degree hue turn.
        galleryImage.setColorFilter(buildColorFilter(contrastSeek.getProgress() / 75F, brightnessSeek.getProgress() - 100,
                saturationSeek.getProgress() / 256F, hueSeek.getProgress()));
    }

    public void showAdmobInterstitial() {
        // isLoaded guards show, so nothing is shown while a request is still loading or has
        // failed.
        if (admobInterstitial != null && admobInterstitial.isLoaded()) {
            admobInterstitial.show();
        } else {
            Log.e("TAG Admob", "The interstitial wasn't loaded yet.");
        }
    }


    public void showFacebookInterstitial() {
        // Falls back to AdMob whenever the Facebook ad is missing or not loaded yet.
        if (facebookInterstitial != null && facebookInterstitial.isAdLoaded()) {
            facebookInterstitial.show();
        } else {
            Log.d("Tag FB", "Interstitial ad is not loaded or not ready to be displayed!");
            showAdmobInterstitial();
        }
    }


}
