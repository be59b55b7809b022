/*
 * Text-editing screen: onCreate inflates the layout, then initViews binds the views, loads the
 * color arrays, fills the font, color, background and texture lists, and attaches a separate
 * listener class to each tab, seek bar and button. Each listener is built with this activity and
 * acts on its package-visible fields, such as editText, resultText and the panel layouts.
 * selectTab gives the tabs a shared highlighted look. Static helpers build a solid-color bitmap,
 * render a view into a bitmap and hide the soft keyboard, and onDestroy hands the application
 * context to AdManager.release.
 */
package photo.editor.effect.naturephotoeditor.Activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.io.IOException;

import photo.editor.effect.naturephotoeditor.R;
import photo.editor.effect.naturephotoeditor.Utilities.AdManager;
import photo.editor.effect.naturephotoeditor.Utilities.EditDefaults;
import photo.editor.effect.naturephotoeditor.Utilities.HorizontalListView;

import unnamed.BackgroundColorAdapter;
import unnamed.ColorAdapter;
import unnamed.FontAdapter;
import unnamed.TextureAdapter;

@SuppressLint("Range")
public class AddTextActivity extends AppCompatActivity {

    /**
     * Asset paths of the fonts, each prefixed with "font/" by initFontPanel; being static, the
     * array outlives any one instance of this activity and is null until the font folder has been
     * listed.
     */
    public static String[] fontFiles = null;
    public static boolean fontsReady = false;
    /**
     * Both arrays are filled by loadColorArrays from resource arrays; textColors feeds the color
     * and background adapters, so it must be loaded before those panels are built.
     */
    public int[] textColors, rainbowColors;
    boolean changed;
    EditText editText;
    LinearLayout bgLayout, opacityLayout, textureLayout, textSizeLayout, editorLayout;
    HorizontalListView fontList, colorList, bgList, textureList;
    SeekBar opacitySeekBar;
    ImageView fontIcon, colorIcon, bgIcon, opacityIcon, textureIcon, sizeIcon, editorIcon;
    Button bgToggleButton;
    int selectedIndex;
    LinearLayout fontLayout;
    LinearLayout colorLayout;
    LinearLayout shadowLayout;
    boolean shadowOff = true;
    LinearLayout listPanel;
    Button editDoneButton;
    ImageView shadowIcon;
    float textScale = 1.0f;
    LinearLayout editTextLayout;
    ImageView normalTextIcon, boldIcon, italicIcon, underlineIcon, strikeIcon;
    TextView fontLabel, colorLabel, shadowLabel, bgLabel, opacityLabel, sizeLabel, textureLabel, editorLabel;
    TextView resultText;
    private TextView titleText;
    private ImageView closeButton, doneButton;
    private SeekBar sizeSeekBar;

    /**
     * Returns a new ARGB_8888 bitmap of width by height pixels, painted in color by one drawRect
     * covering the whole bitmap. For example, (2, 3, Color.RED) gives a 2x3 all-red bitmap. Width
     * and height must be positive, since Bitmap.createBitmap throws for zero or negative sizes.
     */
    public static Bitmap createSolidBitmap(int width,
                                           int height,
                                           int color) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        paint.setColor(color);
        canvas.drawRect(0.0f, 0.0f, width, height, paint);
        return bitmap;
    }

    /**
     * Renders a view at its current laid-out size into a new ARGB_8888 bitmap: its background
     * drawable first, or a transparent fill when it has none, then the view itself on top. Before
     * layout, getWidth and getHeight are 0 and createBitmap throws, so the view must already be
     * measured.
     */
    public static Bitmap captureViewBitmap(View view) {
        Bitmap viewBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(viewBitmap);
        Drawable drawable = view.getBackground();
        if (drawable != null) {
            drawable.draw(canvas);
        } else {
            canvas.drawColor(Color.TRANSPARENT);
        }
        view.draw(canvas);
        return viewBitmap;
    }

    /**
     * Asks the input method service to hide the soft keyboard, using the window token of the
     * focused view and flags 0.
     */
    public static void hideKeyboard(Activity activity) {
        InputMethodManager imm =
                (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        //Find the currently focused view, so we can grab the correct window token from it.
        View view = activity.getCurrentFocus();
        //If no view currently has focus, create a new one, just so we can grab a window token from it
        if (view == null) {
            view = new View(activity);
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    // Resets every tab to its idle look, then highlights the given icon and label.
    void selectTab(ImageView icon, TextView textView) {
        // All eight tab icons are tinted gray before the passed icon is tinted white, so the
        // passed icon ends up the only white one among them.
        fontIcon.setColorFilter(this.getResources().getColor(R.color.gray));
        colorIcon.setColorFilter(this.getResources().getColor(R.color.gray));
        bgIcon.setColorFilter(this.getResources().getColor(R.color.gray));
        opacityIcon.setColorFilter(this.getResources().getColor(R.color.gray));
        textureIcon.setColorFilter(this.getResources().getColor(R.color.gray));
        sizeIcon.setColorFilter(this.getResources().getColor(R.color.gray));
        editorIcon.setColorFilter(this.getResources().getColor(R.color.gray));
        shadowIcon.setColorFilter(this.getResources().getColor(R.color.gray));

        // All eight labels are hidden here; only the passed textView is made visible again further
        // down.
        fontLabel.setVisibility(View.INVISIBLE);
        colorLabel.setVisibility(View.INVISIBLE);
        shadowLabel.setVisibility(View.INVISIBLE);
        bgLabel.setVisibility(View.INVISIBLE);
        opacityLabel.setVisibility(View.INVISIBLE);
        sizeLabel.setVisibility(View.INVISIBLE);
        textureLabel.setVisibility(View.INVISIBLE);
        editorLabel.setVisibility(View.INVISIBLE);

        // 35 dp converted to pixels and truncated by the int cast. For example, density 2.0 gives
        // 70 px, and density 1.5 gives 52 px (52.5 truncated). One LayoutParams instance is shared
        // by every idle icon.
        int px35 = (int) (35 * this.getResources().getDisplayMetrics().density);
        LinearLayout.LayoutParams iconParams35 = new LinearLayout.LayoutParams(px35, px35);

        fontIcon.setBackgroundColor(this.getResources().getColor(R.color.trans));
        fontIcon.setLayoutParams(iconParams35);
        colorIcon.setBackgroundColor(this.getResources().getColor(R.color.trans));
        colorIcon.setLayoutParams(iconParams35);
        bgIcon.setBackgroundColor(this.getResources().getColor(R.color.trans));
        bgIcon.setLayoutParams(iconParams35);
        opacityIcon.setBackgroundColor(this.getResources().getColor(R.color.trans));
        opacityIcon.setLayoutParams(iconParams35);
        textureIcon.setBackgroundColor(this.getResources().getColor(R.color.trans));
        textureIcon.setLayoutParams(iconParams35);
        sizeIcon.setBackgroundColor(this.getResources().getColor(R.color.trans));
        sizeIcon.setLayoutParams(iconParams35);
        editorIcon.setBackgroundColor(this.getResources().getColor(R.color.trans));
        editorIcon.setLayoutParams(iconParams35);

        shadowIcon.setBackgroundColor(this.getResources().getColor(R.color.trans));
        shadowIcon.setLayoutParams(iconParams35);


        // The selected icon grows to 40 dp, which is 80 px at density 2.0 or 60 px at 1.5. It also
        // gets the create_new_bg background in place of the transparent one.
        int px40 = (int) (40 * this.getResources().getDisplayMetrics().density);
        LinearLayout.LayoutParams iconParams40 = new LinearLayout.LayoutParams(px40, px40);

        icon.setBackground(getDrawable(R.drawable.create_new_bg));
        icon.setColorFilter(this.getResources().getColor(R.color.white));
        icon.setLayoutParams(iconParams40);
        textView.setVisibility(View.VISIBLE);
        textView.setTextColor(this.getResources().getColor(R.color.selecter_color));

        // The bottom_up_slide animation is attached to the list panel each time a tab is chosen.
        listPanel.setAnimation(AnimationUtils.loadAnimation(this, R.anim.bottom_up_slide));
    }

    /**
     * Binds the five text-style icons and gives each its own listener object holding this
     * activity; what each click does to the text is in those listener classes.
     */
    private void bindStyleIcons() {
        normalTextIcon = findViewById(R.id.normaltext);
        boldIcon = findViewById(R.id.boldtext);
        italicIcon = findViewById(R.id.italictext);
        underlineIcon = findViewById(R.id.underlinetext);
        strikeIcon = findViewById(R.id.striketext);

        normalTextIcon.setOnClickListener(new ClearDecorationsListener(this));

        boldIcon.setOnClickListener(new BoldTextListener(this));

        italicIcon.setOnClickListener(new ItalicTextListener(this));

        underlineIcon.setOnClickListener(new UnderlineOnListener(this));

        strikeIcon.setOnClickListener(new StrikeThroughOnListener(this));
    }

    /**
     * Must run after setContentView, because every view lookup here and in the panel builders it
     * calls searches the inflated textdemolayout.
     */
    private void initViews() {
        closeButton = findViewById(R.id.close);
        closeButton.setOnClickListener(new ClearTextListener(this));

        titleText = findViewById(R.id.titleAddText);
        titleText.setTypeface(EditDefaults.getTypeface(this));
        editDoneButton = findViewById(R.id.editDone);
        editDoneButton.setOnClickListener(new ApplyTextListener(this));

        doneButton = findViewById(R.id.done);
        doneButton.setOnClickListener(new ConfirmTextListener(this));

        editTextLayout = findViewById(R.id.edittextLL);
        editTextLayout.setOnClickListener(new ToggleKeyboardListener(this));

        resultText = findViewById(R.id.resultTextview);
        editText = findViewById(R.id.edittext);

        fontIcon = findViewById(R.id.text_font);
        colorIcon = findViewById(R.id.text_color);
        shadowLayout = findViewById(R.id.text_shadow);
        listPanel = findViewById(R.id.LL_list_panel);
        shadowIcon = findViewById(R.id.ic_shadow);
        bgIcon = findViewById(R.id.text_bg);
        sizeIcon = findViewById(R.id.text_size);
        opacityIcon = findViewById(R.id.text_opacity);
        textureIcon = findViewById(R.id.text_bg_texture);
        editorIcon = findViewById(R.id.text_editor);

        fontLayout = findViewById(R.id.textfontLL);
        colorLayout = findViewById(R.id.textcolorLL);
        bgLayout = findViewById(R.id.textbgLL);
        textureLayout = findViewById(R.id.textureLL);
        opacityLayout = findViewById(R.id.textopacityLL);
        textSizeLayout = findViewById(R.id.textsizeLL);
        editorLayout = findViewById(R.id.editorLL);

        fontLabel = findViewById(R.id.font_text);
        colorLabel = findViewById(R.id.color_text);
        shadowLabel = findViewById(R.id.shadow_text);
        bgLabel = findViewById(R.id.bg_text);
        opacityLabel = findViewById(R.id.opacity_text);
        sizeLabel = findViewById(R.id.size_text);
        textureLabel = findViewById(R.id.texture_text);
        editorLabel = findViewById(R.id.editor_text);

        // Every label starts hidden, the same state that selectTab gives to tabs that are not
        // selected.
        fontLabel.setVisibility(View.INVISIBLE);
        colorLabel.setVisibility(View.INVISIBLE);
        shadowLabel.setVisibility(View.INVISIBLE);
        bgLabel.setVisibility(View.INVISIBLE);
        opacityLabel.setVisibility(View.INVISIBLE);
        sizeLabel.setVisibility(View.INVISIBLE);
        textureLabel.setVisibility(View.INVISIBLE);
        editorLabel.setVisibility(View.INVISIBLE);


        fontList = findViewById(R.id.fontGV);
        colorList = findViewById(R.id.colorGV);
        bgList = findViewById(R.id.bgGV);
        textureList = findViewById(R.id.textureGv);
        opacitySeekBar = findViewById(R.id.seek_opacity);
        opacitySeekBar.setOnSeekBarChangeListener(new AddTextAlphaListener(this));
        sizeSeekBar = findViewById(R.id.seek_size);
        sizeSeekBar.setOnSeekBarChangeListener(new AddTextSizeListener(this));
        // loadColorArrays must run before initColorPanel and initBgPanel, which pass textColors to
        // their adapters; in the other order, they would receive null.
        loadColorArrays();
        initColorPanel();
        initFontPanel();
        initBgPanel();
        initTexturePanel();

        // All option panels except fontLayout start GONE, so the font list is the panel shown at
        // start.
        colorLayout.setVisibility(View.GONE);
        bgLayout.setVisibility(View.GONE);
        opacityLayout.setVisibility(View.GONE);
        textSizeLayout.setVisibility(View.GONE);
        editorLayout.setVisibility(View.GONE);

        textureLayout.setVisibility(View.GONE);
        editorLayout.setVisibility(View.GONE);

        bindStyleIcons();

        // Each tab gets its own listener class holding this activity; the shadow tab's listener is
        // set on its layout rather than on its icon.
        fontIcon.setOnClickListener(new AddTextStyleTabListener(this));

        colorIcon.setOnClickListener(new AddTextColorTabListener(this));

        bgIcon.setOnClickListener(new AddTextBgTabListener(this));

        shadowLayout.setOnClickListener(new ShadowToggleListener(this));

        opacityIcon.setOnClickListener(new ShowOpacityPanelListener(this));

        sizeIcon.setOnClickListener(new ShowSizePanelListener(this));

        editorIcon.setOnClickListener(new ShowEditorPanelListener(this));

        textureIcon.setOnClickListener(new ShowTexturePanelListener(this));

    }

    /**
     * The background list reuses textColors, the same palette as the text color list, through
     * BackgroundColorAdapter; bgToggleButton gets its own listener.
     */
    private void initBgPanel() {
        bgToggleButton = (Button) findViewById(R.id.bgonoff);
        bgToggleButton.setOnClickListener(new ToggleLabelListener(this));

        BackgroundColorAdapter bgColorAdapter = new BackgroundColorAdapter(this, textColors);
        bgList.setAdapter(bgColorAdapter);
        bgList.setOnItemClickListener(new BackgroundColorItemClickListener(this));
    }

    /**
     * Lists the files in the assets font folder and prefixes each one, so "a.ttf" becomes
     * "font/a.ttf", a path relative to the assets root. If listing throws, the stack trace is
     * printed, and the font list is left unbuilt when fontFiles is still null.
     */
    private void initFontPanel() {
        try {
            fontFiles = getAssets().list("font");
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (fontFiles != null) {
            for (int i = 0; i < fontFiles.length; i++)
                fontFiles[i] = "font/" + fontFiles[i];

            FontAdapter fontAdapter = new FontAdapter(this, fontFiles);
            fontList.setAdapter(fontAdapter);
            fontList.setOnItemClickListener(new FontItemClickListener(this));
        }
    }

    /**
     * The text color list shows textColors, and its item clicks go to PatternItemClickListener.
     */
    private void initColorPanel() {
        ColorAdapter colorAdapter = new ColorAdapter(this, textColors);
        colorList.setAdapter(colorAdapter);
        colorList.setOnItemClickListener(new PatternItemClickListener(this));
    }

    /**
     * Ten pattern drawables. The same array goes to both the adapter and the click listener, so a
     * tapped position maps to the drawable that the adapter shows there.
     */
    private void initTexturePanel() {
        int bgImages[] = {R.drawable.pattern_01, R.drawable.pattern_02, R.drawable.pattern_03,
                R.drawable.pattern_04, R.drawable.pattern_05, R.drawable.pattern_06,
                R.drawable.pattern_07, R.drawable.pattern_08, R.drawable.pattern_09,
                R.drawable.pattern_10,};
        TextureAdapter textureAdapter = new TextureAdapter(this, bgImages);
        textureList.setAdapter(textureAdapter);
        textureList.setOnItemClickListener(new TextureItemClickListener(this, bgImages));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title feature must be requested before setContentView, or the call throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The fullscreen flag hides the status bar. initViews follows setContentView so that its
        // lookups find the inflated views.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.textdemolayout);
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passes the application context, not the activity, to AdManager.release as this screen is
        // destroyed.
        AdManager.release(getApplicationContext());
    }

    /**
     * Copies two color resource arrays into int arrays; any entry that is not a color reads as 0
     * through the getColor default. Each TypedArray is recycled once it has been read, and ta is
     * reassigned before its second use, since a recycled TypedArray must not be read again.
     */
    public void loadColorArrays() {
        TypedArray ta = this.getApplication().getResources().obtainTypedArray(R.array.rainbow);
        rainbowColors = new int[ta.length()];
        for (int i = 0; i < ta.length(); i++)
            rainbowColors[i] = ta.getColor(i, 0);
        ta.recycle();

        ta = this.getApplication().getResources().obtainTypedArray(R.array.textcolorarr);
        textColors = new int[ta.length()];
        for (int i = 0; i < ta.length(); i++)
            textColors[i] = ta.getColor(i, 0);
        ta.recycle();
    }
}
