package com.obvenex.edgelightpro.activity;

import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obvenex.edgelightpro.R;
import com.obvenex.edgelightpro.edgelight.BorderAnimationService;
import com.obvenex.edgelightpro.edgelight.BorderAnimationView;
import com.obvenex.edgelightpro.edgelight.EdgeBackgroundImage;

import java.io.File;
import java.util.ArrayList;

import app.home.listeners.NotchToggleListener;
import app.home.listeners.NotchTopSeekListener;
import app.home.listeners.NotchBottomSeekListener;
import app.home.listeners.NotchHeightSeekListener;
import app.home.listeners.NotchRadiusTopSeekListener;
import app.home.listeners.NotchRadiusBottomSeekListener;
import app.home.listeners.HoleSharpCheckListener;
import app.home.listeners.CircleHoleClickListener;
import app.home.listeners.RoundShapeClickListener;
import app.home.listeners.HoleXSeekBarListener;
import app.home.listeners.HoleYSeekBarListener;
import app.home.listeners.HoleRadiusSeekBarListener;
import app.home.listeners.HoleRadiusYSeekBarListener;
import app.home.listeners.HoleCornerSeekBarListener;
import app.home.listeners.InfilityCheckListener;
import app.home.listeners.InfilityUClickListener;
import app.home.listeners.InfilityVClickListener;
import app.home.listeners.InfilityWidthSeekBarListener;
import app.home.listeners.InfilityHeightSeekBarListener;
import app.home.listeners.InfilityRadiusSeekBarListener;
import app.home.listeners.InfilityRadiusBSeekBarListener;
import app.home.listeners.SpeedSeekListener;
import app.home.listeners.SizeSeekListener;
import app.home.listeners.TopSeekListener;
import app.home.listeners.BottomSeekListener;
import app.home.listeners.VisibilityCheckListener;
import app.home.listeners.ClassicModeCheckListener;
import app.home.listeners.FullModeCheckListener;
import app.home.listeners.ColorPickerClickListener;
import app.home.listeners.LanguageConfirmClickListener;
import app.home.listeners.HomeCallbackHolder;

import app.adapter.BorderColorAdapter;
import app.adapter.BorderTypeAdapter;
import app.adapter.CategoryNameAdapter;
import app.adapter.CategoryTabAdapter;
import adapter.CustomColorPicker;
import app.adapter.LanguageAdapter;
import app.adapter.MagicalBorderAdapter;
import app.adapter.MagicalBorderWallpaperAdapter;
import app.adapter.PresetAdapter;
import app.adapter.RailAdapter;
import adapter.StaticWallpaperAdapter;
import app.adapter.WaterTouchAdapter;

import border.BorderTypeItem;
import border.BorderTypeItem2;
import model.EdgeColorItem;
import model.ImagePresetItem;
import model.LanguageItem;
import model.ShapeItem;
import preset.ImageRail;
import app.prefs.PathProgressView;
import app.prefs.Prefs;
import util.AppConstants;
import util.AppPreferences;
import wallpaper.BackgroundCategory;
import wallpaper.WallpaperItem;

/**
 * Home screen. onCreate restores every edge-light setting from Prefs, writes the resolved values
 * back, fills the controls, and only then attaches listeners, so restoring the controls never
 * triggers a listener.
 */
public class HomeActivity extends AppCompatActivity {

    public static int lastSelection;
    public SeekBar bottomSeekBar;
    public PresetAdapter wallpaperAdapter;
    public RelativeLayout callEdgeLayout;
    public SeekBar sizeSeekBar;
    public RadioButton imagePresetOptionButton;
    public RecyclerView colorListView;
    public RelativeLayout callToggleRow;
    public SeekBar notchBottomSeekBar;
    public RadioButton colorOptionButton;
    public RecyclerView gridListView;
    public LinearLayout edgeNotificationStatusRoot;
    public SeekBar notchHeightSeekBar;
    public RadioButton optionTwoRadio;
    public MagicalBorderAdapter collectionAdapter;
    public LinearLayout previewTabLayout;
    public SeekBar notchRadiusTopSeekBar;
    public WaterTouchAdapter backgroundAdapter;
    public LinearLayout bottomTabLayout;
    public SeekBar notchRadiusBottomSeekBar;
    public MagicalBorderWallpaperAdapter thumbnailAdapter;
    public LinearLayout cropPanel;
    public TextView backgroundColorLabel;
    public BorderTypeAdapter borderTypeDataAdapter;
    public LinearLayout previewPanel;
    public AppPreferences appPrefs;
    public CategoryTabAdapter borderTypeAdapter;
    public LinearLayout bottomPanel;
    public ImageView bottomTopBorderStyleImage;
    public ImageView reverseBorderStyleImage;
    public int screenHeight;
    public ImageView bottomTabIndicator;
    public int backgroundType;
    public int screenWidth;
    public LinearLayout rateUsLayout;
    public LinearLayout getHelpLayout;
    public CategoryNameAdapter backgroundWallpaperAdapter;
    public LinearLayout policyLayout;
    public RailAdapter colorAdapterOne;
    public TextView infilityRadiusBLabel;
    public String backgroundColor;
    public LinearLayout exportButton;
    public RailAdapter colorAdapterTwo;
    public RadioButton holeNoneRadio;
    public String backgroundLink;
    public RailAdapter colorAdapterThree;
    public RadioButton holeRoundRadio;
    public String holeSharpMode;
    public RadioButton infilityNoneRadio;
    public String currentThumbUrl;
    public ImageView autoToggleImage;
    public RadioButton infilityVRadio;
    public int[] borderColors;
    public ImageView displayOverStatusImage;
    public SwitchCompat notchHoleSwitch;
    public int selectedIndex;
    public SwitchCompat infilitySwitch;
    public int sizeValue;
    public WallpaperItem currentRailItem;
    public TextView colorPresetOneText;
    public SeekBar holeXSeekBar;
    public int borderSize;
    public StaticWallpaperAdapter staticWallpaperAdapter;
    public TextView colorPresetTwoText;
    public SeekBar holeYSeekBar;
    public int heightValue;
    public TextView colorPresetThreeText;
    public SeekBar holeRadiusSeekBar;
    public int notchRadiusBottom;
    public TextView customColorButton;
    public SeekBar holeRadiusYSeekBar;
    public int borderWidth;
    public SwitchCompat checkNotchSwitch;
    public SeekBar holeCornerSeekBar;
    public int borderWidth2;
    public SeekBar infilityWidthSeekBar;
    public int borderAlpha;
    public SeekBar infilityHeightSeekBar;
    public int glowLevel;
    public SeekBar infilityRadiusSeekBar;
    public int depthValue;
    public ImageView selectedSectionImage;
    public SeekBar infilityRadiusBSeekBar;
    public int borderDuration;
    public TextView statusText;
    public int holeRadiusY;
    public int gradientIndex;
    public LinearLayout edgeLightLayout;
    public int gradientCount;
    public LinearLayout edgeLiveLayout;
    public int gradientOffset;
    public EdgeColorItem predefinedColor;
    public LinearLayout staticWallpaperLayout;
    public int colorStep;
    public RadioButton borderOneRadio;
    public LinearLayout waterTouchLayout;
    public RelativeLayout defaultBorderStyleLayout;
    public int colorCount;
    public RadioButton borderTwoRadio;
    public RelativeLayout reverseBorderStyleLayout;
    public int applyFlag;
    public RadioButton borderThreeRadio;
    public RelativeLayout thirdBorderStyleLayout;
    public RadioButton borderFourRadio;
    public RelativeLayout fourthLinkRow;
    public RadioButton customColorButton2;
    public RelativeLayout fifthLinkRow;
    public EdgeBackgroundImage edgeBackgroundImage;
    public BorderColorAdapter borderColorAdapter;
    public RelativeLayout bottomLeftBorderStyleLayout;
    public RelativeLayout imageRail;
    public RelativeLayout controlLayout;
    public CardView edgeLightCard;
    public RelativeLayout languageLayout;
    public CardView waterTouchCard;
    public ImageView previewImage;
    public LinearLayout contentLayout;
    public CardView optionCard;
    public ImageView backgroundImageStatusImage;
    public CardView borderTypeCard;
    public ImageRail selectedPreset;
    public ImageView edgeLightIcon;
    public TextView titleText;
    public ImageView edgeLiveIcon;
    public BorderAnimationView borderView;
    public ImageView staticLiveWallpaperImage;
    public SeekBar speedSeekBar;
    public ImageView waterTouchIcon;
    public SeekBar sizeSeekBar2;
    public TextView listTabText;
    public ImageView edgeBatteryStatusImage;
    public SeekBar alphaSeekBar;
    public CustomColorPicker customColorPicker;
    public TextView gridTabText;
    public ImageView callIcon;
    public boolean firstRun = true;
    public String borderImageUrl = "";
    public String pendingAction;
    public String downloadUrl;
    public String wallpaperName;
    public String borderColor1;
    public String borderColor2;
    public String borderColor3;
    public String borderColor4;
    public String borderColor5;
    public String borderColor6;
    public ArrayList<EdgeColorItem> borderColorList;
    public ArrayList<EdgeColorItem> borders;
    public ArrayList<EdgeColorItem> freeTypes;
    public ArrayList<EdgeColorItem> categories;
    public ArrayList<ImageRail> presetWallpaperList;
    public ArrayList<BackgroundCategory> backgroundCategories;
    public final ArrayList<WallpaperItem> featuredItems = new ArrayList<>();
    public final ArrayList<WallpaperItem> railTwoList = new ArrayList<>();
    public final ArrayList<WallpaperItem> popularItems = new ArrayList<>();
    public int cropAspectX;
    public int cropAspectY;
    public long lastTimestamp;
    public ArrayList<BorderTypeItem2> borderTypeList;
    public final ArrayList<BorderTypeItem> borderTypeDataList = new ArrayList<>();
    public ArrayList<WallpaperItem> colorItems;
    public ArrayList<WallpaperItem> liveWallpaperList;
    public ArrayList<ShapeItem> tagItems;
    public ArrayList<WallpaperItem> borderWallpapers;
    public String selectedBorderStyle;
    public String colorSelectionType;
    public final ArrayList<LanguageItem> adListeners = new ArrayList<>();
    public ArrayList<ImagePresetItem> imagePresetList;
    public boolean wallpaperReset;
    public boolean wallpaperApplied;

    /**
     * Order matters: the intent lists and initViews come first, then saved settings are read and
     * written back, then controls are set (max before progress), and listeners are attached last.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        new Handler();
        appPrefs = new AppPreferences(this);
        // Both launch counters are reset to 0 every time this activity is created.
        appPrefs.putInt(AppConstants.LAUNCH_COUNT_KEY, 0);
        appPrefs.putInt(AppConstants.LAUNCH_STATE_KEY, 0);
        loadInterstitialAd();
        Bundle bundle = getIntent().getExtras();
        // Without extras, every list below stays null; only a non-null bundle fills them.
        if (bundle != null) {
            // Unchecked casts: an extra of another type fails here with ClassCastException, and a
            // missing key gives null.
            imagePresetList = (ArrayList<ImagePresetItem>) getIntent().getSerializableExtra("imagePresetModelArrayList");
            backgroundCategories = (ArrayList<BackgroundCategory>) getIntent().getSerializableExtra("backgroundCategoryModelArrayList");
            borderColorList = (ArrayList<EdgeColorItem>) getIntent().getSerializableExtra("borderColorModelOneColor");
            borders = (ArrayList<EdgeColorItem>) getIntent().getSerializableExtra("borderColorModelTwoColor");
            freeTypes = (ArrayList<EdgeColorItem>) getIntent().getSerializableExtra("borderColorModelThreeColor");
            categories = (ArrayList<EdgeColorItem>) getIntent().getSerializableExtra("borderColorModelFourColor");
            borderTypeList = (ArrayList<BorderTypeItem2>) getIntent().getSerializableExtra("borderTypeModelArrayList");
            presetWallpaperList = (ArrayList<ImageRail>) getIntent().getSerializableExtra("presetWallpaperModelArrayList");
            borderWallpapers = (ArrayList<WallpaperItem>) getIntent().getSerializableExtra("borderWallpaperList");
            colorItems = (ArrayList<WallpaperItem>) getIntent().getSerializableExtra("staticWallpaperList");
            liveWallpaperList = (ArrayList<WallpaperItem>) getIntent().getSerializableExtra("liveWallpaperList");
            tagItems = (ArrayList<ShapeItem>) getIntent().getSerializableExtra("waterTouchModelArrayList");
            bundle.getString(AppConstants.EXTRA_SOURCE_KEY);
        }

        try {
            WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
            Display display = wm.getDefaultDisplay();
            DisplayMetrics outMetrics = new DisplayMetrics();
            display.getMetrics(outMetrics);

            screenWidth = outMetrics.widthPixels;
            // The height is stored 220 px larger than the display reports, e.g. 2340 becomes 2560.
            screenHeight = outMetrics.heightPixels + 220;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Each entry holds a display name, a native name and a language code. List order is the
        // order shown in the three-column language dialog.
        adListeners.add(new LanguageItem(getString(R.string.english), getString(R.string.english_original), "en"));
        adListeners.add(new LanguageItem(getString(R.string.indonesian), getString(R.string.indonesian_original), "in"));
        adListeners.add(new LanguageItem(getString(R.string.spanish), getString(R.string.spanish_original), "es"));
        adListeners.add(new LanguageItem(getString(R.string.russian), getString(R.string.russian_original), "ru"));
        adListeners.add(new LanguageItem(getString(R.string.japanese), getString(R.string.japanese_original), "ja"));
        adListeners.add(new LanguageItem(getString(R.string.malay), getString(R.string.malay_original), "ms"));
        adListeners.add(new LanguageItem(getString(R.string.persian), getString(R.string.persian_original), "fa"));
        adListeners.add(new LanguageItem(getString(R.string.portuguese), getString(R.string.portuguese_original), "pt"));
        adListeners.add(new LanguageItem(getString(R.string.romanian), getString(R.string.romanian_original), "ro"));
        adListeners.add(new LanguageItem(getString(R.string.thai), getString(R.string.thai_original), "th"));
        adListeners.add(new LanguageItem(getString(R.string.turkish), getString(R.string.turkish_original), "tr"));
        adListeners.add(new LanguageItem(getString(R.string.arabic), getString(R.string.arabic_original), "ar"));

        // initViews must run before anything below touches a view field. Color.parseColor also
        // needs borderColor1 to borderColor6 to hold parseable color strings by this point, or it
        // throws and onCreate stops.
        initViews();
        // Seven entries from six colors: borderColor1 is both first and last, so the sequence
        // starts and ends on the same color. This array is kept as the fallback palette.
        int[] defaultColors = borderColors = new int[]{
                Color.parseColor(borderColor1),
                Color.parseColor(borderColor2),
                Color.parseColor(borderColor3),
                Color.parseColor(borderColor4),
                Color.parseColor(borderColor5),
                Color.parseColor(borderColor6),
                Color.parseColor(borderColor1)};


        // Every integer setting below uses the same rule: a stored value below 1, including 0, is
        // replaced by the default. A setting can therefore never be kept at 0.
        if (Prefs.getInt2(this, "background") < 1) {
            backgroundType = 0;
        } else {
            backgroundType = Prefs.getInt2(this, "background");
        }

        // For string settings, null falls back to a default, but an empty stored string is kept.
        backgroundColor = (Prefs.getString2(this, "backgroundcolor") == null) ? "#000000" : Prefs.getString2(this, "backgroundcolor");
        backgroundLink = (Prefs.getString2(this, "backgroundlink") == null) ? "" : Prefs.getString2(this, "backgroundlink");
        // The default shape literal is the same one passed to runCommand further down.
        borderImageUrl = (Prefs.getString2(this, "shape") == null) ? "20031" : Prefs.getString2(this, "shape");

        if (Prefs.getInt2(this, "speed") < 1) {
            glowLevel = 5;
        } else {
            glowLevel = Prefs.getInt2(this, "speed");
        }

        // The "size" key feeds borderAlpha (default 22), and the "speed" key feeds glowLevel
        // (default 5). The edge light tab resets both keys to these same values.
        borderAlpha = (Prefs.getInt2(this, "size") < 1) ? 22 : Prefs.getInt2(this, "size");
        // The "bottom" key goes to selectedIndex and the "top" key to sizeValue. Each defaults to
        // 50, and both become the preview path's bottom and top offsets.
        if (Prefs.getInt2(this, "bottom") < 1) {
            selectedIndex = 50;
        } else {
            selectedIndex = Prefs.getInt2(this, "bottom");
        }
        if (Prefs.getInt2(this, "top") < 1) {
            sizeValue = 50;
        } else {
            sizeValue = Prefs.getInt2(this, "top");
        }

        // Field names differ from their keys. borderWidth2 holds "notchtop" (165), heightValue
        // "notchheight" (90), borderWidth "notchradiustop" (20), notchRadiusBottom
        // "notchradiusbottom" (80), and borderSize "notchbottom" (145).
        borderWidth2 = (Prefs.getInt2(this, "notchtop") < 1) ? 165 : Prefs.getInt2(this, "notchtop");
        heightValue = (Prefs.getInt2(this, "notchheight") < 1) ? 90 : Prefs.getInt2(this, "notchheight");
        borderWidth = (Prefs.getInt2(this, "notchradiustop") < 1) ? 20 : Prefs.getInt2(this, "notchradiustop");
        notchRadiusBottom = (Prefs.getInt2(this, "notchradiusbottom") < 1) ? 80 : Prefs.getInt2(this, "notchradiusbottom");
        borderSize = (Prefs.getInt2(this, "notchbottom") < 1) ? 145 : Prefs.getInt2(this, "notchbottom");
        // Both branches give the stored "checknotch" value, so firstRun is simply that boolean. It
        // drives checkNotchSwitch and the first argument of setNotchParams.
        firstRun = (!Prefs.getBoolean2(this, "checknotch")) ? false : Prefs.getBoolean2(this, "checknotch");
        // Hole settings: depthValue is "holecorner" (50), borderDuration "holeradius" (60),
        // holeRadiusY "holeradiusy" (60), gradientIndex "holex" (200) and gradientCount "holey"
        // (200). holeSharpMode is "No", "circle" or "round".
        depthValue = (Prefs.getInt2(this, "holecorner") < 1) ? 50 : Prefs.getInt2(this, "holecorner");
        borderDuration = (Prefs.getInt2(this, "holeradius") < 1) ? 60 : Prefs.getInt2(this, "holeradius");
        holeRadiusY = (Prefs.getInt2(this, "holeradiusy") < 1) ? 60 : Prefs.getInt2(this, "holeradiusy");
        holeSharpMode = (Prefs.getString2(this, "holesharp") == null) ? "No" : Prefs.getString2(this, "holesharp");
        gradientIndex = (Prefs.getInt2(this, "holex") < 1) ? 200 : Prefs.getInt2(this, "holex");
        gradientCount = (Prefs.getInt2(this, "holey") < 1) ? 200 : Prefs.getInt2(this, "holey");
        // Infility settings: applyFlag is "infilitywidth" (75), colorStep "infilityheight" (50),
        // colorCount "infilityradius" (50) and gradientOffset "infilityradiusb" (50).
        // currentThumbUrl holds the shape: "No", "infilityU" or "infilityV".
        applyFlag = (Prefs.getInt2(this, "infilitywidth") < 1) ? 75 : Prefs.getInt2(this, "infilitywidth");
        colorStep = (Prefs.getInt2(this, "infilityheight") < 1) ? 50 : Prefs.getInt2(this, "infilityheight");
        colorCount = (Prefs.getInt2(this, "infilityradius") < 1) ? 50 : Prefs.getInt2(this, "infilityradius");
        gradientOffset = (Prefs.getInt2(this, "infilityradiusb") < 1) ? 50 : Prefs.getInt2(this, "infilityradiusb");
        currentThumbUrl = (Prefs.getString2(this, "infilitysharp") == null) ? "No" : Prefs.getString2(this, "infilitysharp");

        // The resolved values are written back, so after the first launch every key holds a real
        // value instead of an unset one. If any put throws, the puts after it and the broadcast
        // are skipped.
        try {
            Prefs.putInt(borderAlpha, this, "size");
            Prefs.putInt(sizeValue, this, "top");
            Prefs.putInt(selectedIndex, this, "bottom");
            Prefs.putInt(borderWidth2, this, "notchtop");
            Prefs.putInt(borderWidth, this, "notchradiustop");
            Prefs.putInt(notchRadiusBottom, this, "notchradiusbottom");
            Prefs.putInt(borderSize, this, "notchbottom");
            Prefs.putInt(heightValue, this, "notchheight");
            Prefs.putInt(gradientIndex, this, "holex");
            Prefs.putInt(gradientCount, this, "holey");
            Prefs.putInt(borderDuration, this, "holeradius");
            Prefs.putInt(holeRadiusY, this, "holeradiusy");
            Prefs.putInt(depthValue, this, "holecorner");
            Prefs.putString(this, "holesharp", holeSharpMode);
            Prefs.putInt(applyFlag, this, "infilitywidth");
            Prefs.putInt(colorStep, this, "infilityheight");
            Prefs.putInt(colorCount, this, "infilityradius");
            Prefs.putInt(gradientOffset, this, "infilityradiusb");
            Prefs.putString(this, "infilitysharp", currentThumbUrl);
            Prefs.putInt(glowLevel, this, "speed");
            Prefs.putBoolean(this, "checknotch", firstRun);
            Prefs.putString(this, "shape", borderImageUrl);
            Prefs.putInt(backgroundType, this, "background");
            Prefs.putString(this, "backgroundcolor", backgroundColor);
            Prefs.putString(this, "backgroundlink", backgroundLink);
            clearEdgeBackground();
            // The broadcast is sent only when the service is running, so no redraw request goes
            // out while nothing is showing.
            if (isBorderServiceRunning()) {
                // Tells the running border service to redraw all of its windows
                Intent intent = new Intent("actionChangeWindowManager");
                intent.putExtra("ControlWindow", "All");
                sendBroadcast(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        // Only "color1" is checked. Once it exists, "color2" to "color6" must also be stored and
        // parseable, or parseColor throws here.
        if (Prefs.getString2(this, "color1") == null) {
            borderColors = defaultColors;
        } else {

            // The stored palette starts and ends with "color4", followed by color1, color2,
            // color3, color5 and color6. This is seven entries, like the fallback palette.
            borderColors = new int[]{
                    Color.parseColor(Prefs.getString2(this, "color4")),
                    Color.parseColor(Prefs.getString2(this, "color1")),
                    Color.parseColor(Prefs.getString2(this, "color2")),
                    Color.parseColor(Prefs.getString2(this, "color3")),
                    Color.parseColor(Prefs.getString2(this, "color5")),
                    Color.parseColor(Prefs.getString2(this, "color6")),
                    Color.parseColor(Prefs.getString2(this, "color4"))};
        }
        // If setting the colors fails, the preview keeps whatever colors it had.
        try {
            borderView.pathView.setColors(borderColors);
        } catch (Exception e) {
            e.printStackTrace();
        }

        runCommand("20031");
        checkNotchSwitch.setChecked(firstRun);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // The notch top and bottom bars share a maximum of half the screen width minus 200. For
        // example, 1080 px gives 540 - 200 = 340.
        int value = displayMetrics.widthPixels / 2 - 200;
        // Max is set before progress because SeekBar clamps progress to the current max. The
        // default 165 fits only when that max is at least 165, which means a width of at least 730
        // px.
        sizeSeekBar.setMax(value);
        notchBottomSeekBar.setMax(value);
        notchHeightSeekBar.setMax(150);

        sizeSeekBar.setProgress(borderWidth2);
        notchHeightSeekBar.setProgress(heightValue);
        notchRadiusTopSeekBar.setProgress(borderWidth);
        notchRadiusBottomSeekBar.setProgress(notchRadiusBottom);
        notchBottomSeekBar.setProgress(borderSize);
        borderView.setNotchParams(firstRun, borderWidth2, borderSize, heightValue, borderWidth, notchRadiusBottom);


        // A "circle" mode checks holeNoneRadio, so that radio stands for the circle hole;
        // holeRoundRadio stands for "round". Any other non-"No" value turns the switch on and
        // leaves both radios as they were.
        if (holeSharpMode == null) {
            holeSharpMode = "No";
        } else if (holeSharpMode.equals("No")) {
            notchHoleSwitch.setChecked(false);
            if (holeRoundRadio.isChecked())
                holeRoundRadio.setChecked(false);

            holeNoneRadio.setChecked(true);
        } else {
            notchHoleSwitch.setChecked(true);
            if (holeSharpMode.equals("circle")) {
                holeNoneRadio.setChecked(true);
                holeRoundRadio.setChecked(false);
            } else if (holeSharpMode.equals("round")) {
                holeNoneRadio.setChecked(false);
                holeRoundRadio.setChecked(true);
            }
        }


        DisplayMetrics displayMetrics2 = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics2);
        int widthPixels = displayMetrics2.widthPixels;
        int displayHeight = displayMetrics2.heightPixels;

        // The hole centre can range over the whole display: X from 0 to the width and Y from 0 to
        // the height in pixels.
        holeXSeekBar.setMax(widthPixels);
        holeXSeekBar.setProgress(gradientIndex);

        holeYSeekBar.setMax(displayHeight);
        holeYSeekBar.setProgress(gradientCount);

        // The radius, radius-Y and corner bars all span 0 to 200 pixels, and each has its max set
        // before its progress.
        holeRadiusSeekBar.setMax(200);
        holeRadiusYSeekBar.setMax(200);
        holeRadiusYSeekBar.setProgress(holeRadiusY);
        holeRadiusSeekBar.setProgress(borderDuration);


        holeCornerSeekBar.setMax(200);
        holeCornerSeekBar.setProgress(depthValue);
        borderView.setBorderParams(holeSharpMode, gradientIndex, gradientCount, borderDuration, holeRadiusY, depthValue);


        // "infilityU" checks infilityNoneRadio, so that radio stands for the U shape; "infilityV"
        // checks infilityVRadio. Other non-"No" values turn the switch on and leave the radios
        // untouched.
        if (currentThumbUrl == null) {
            currentThumbUrl = "No";
        } else if (currentThumbUrl.equals("No")) {

            infilitySwitch.setChecked(false);
            if (infilitySwitch.isChecked())
                infilitySwitch.setChecked(false);

            infilityNoneRadio.setChecked(true);
        } else {

            infilitySwitch.setChecked(true);
            if (currentThumbUrl.equals("infilityU")) {
                infilityNoneRadio.setChecked(true);
                infilityVRadio.setChecked(false);
            } else if (currentThumbUrl.equals("infilityV")) {
                infilityNoneRadio.setChecked(false);
                infilityVRadio.setChecked(true);
            }
        }
        // Infility width ranges from 0 to 150, and height, radius and radius B each range from 0
        // to 100. The defaults (75, 50, 50, 50) all fit.
        infilityWidthSeekBar.setMax(150);
        infilityHeightSeekBar.setMax(100);
        infilityRadiusSeekBar.setMax(100);
        infilityRadiusBSeekBar.setMax(100);

        infilityWidthSeekBar.setProgress(applyFlag);
        infilityHeightSeekBar.setProgress(colorStep);
        infilityRadiusSeekBar.setProgress(colorCount);
        infilityRadiusBSeekBar.setProgress(gradientOffset);
        borderView.setColorParams(currentThumbUrl, applyFlag, colorStep, colorCount, gradientOffset);


        sizeSeekBar2.setProgress(borderAlpha);
        // The speed bar shows twice the stored speed, so the default 5 appears as 10.
        speedSeekBar.setProgress(glowLevel * 2);
        // alphaSeekBar shows the "top" offset and bottomSeekBar the "bottom" offset, matching the
        // TopSeekListener and BottomSeekListener attached to them below.
        alphaSeekBar.setProgress(sizeValue);
        bottomSeekBar.setProgress(selectedIndex);

        borderView.pathView.setStrokeWidth(borderAlpha);
        borderView.pathView.advance(glowLevel);
        PathProgressView pathView = borderView.pathView;
        try {
            // The offsets must be set before rebuildPath, which reuses the view's own shape,
            // width, height, radius and mode parameters. refreshPath then redraws.
            pathView.topOffset = sizeValue;
            pathView.bottomOffset = selectedIndex;
            pathView.rebuildPath(pathView.shapeParam, pathView.widthParam, pathView.heightParam, pathView.radiusParam, pathView.modeParam);
            pathView.refreshPath();
        } catch (Exception e) {
            e.printStackTrace();
        }


        DisplayMetrics displayMetrics3 = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics3);
        // cropAspectX and cropAspectY hold the raw display width and height in pixels, not a
        // reduced ratio.
        cropAspectX = displayMetrics3.widthPixels;
        cropAspectY = displayMetrics3.heightPixels;
        getResources().getIdentifier("status_bar_height", "dimen", "android");
        getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        // "time_counter_rate" counts activity creations; an unset value starts the count from
        // whatever getInt2 returns.
        Prefs.putInt(Prefs.getInt2(this, "time_counter_rate") + 1, this, "time_counter_rate");


        // Listeners are attached only after every control above has been restored, so setChecked
        // and setProgress during restore do not fire them.
        checkNotchSwitch.setOnCheckedChangeListener(new NotchToggleListener(this));
        sizeSeekBar.setOnSeekBarChangeListener(new NotchTopSeekListener(this));
        notchBottomSeekBar.setOnSeekBarChangeListener(new NotchBottomSeekListener(this));
        notchHeightSeekBar.setOnSeekBarChangeListener(new NotchHeightSeekListener(this));
        notchRadiusTopSeekBar.setOnSeekBarChangeListener(new NotchRadiusTopSeekListener(this));
        notchRadiusBottomSeekBar.setOnSeekBarChangeListener(new NotchRadiusBottomSeekListener(this));
        notchHoleSwitch.setOnCheckedChangeListener(new HoleSharpCheckListener(this));
        holeNoneRadio.setOnClickListener(new CircleHoleClickListener(this));
        holeRoundRadio.setOnClickListener(new RoundShapeClickListener(this));
        holeXSeekBar.setOnSeekBarChangeListener(new HoleXSeekBarListener(this));
        holeYSeekBar.setOnSeekBarChangeListener(new HoleYSeekBarListener(this));
        holeRadiusSeekBar.setOnSeekBarChangeListener(new HoleRadiusSeekBarListener(this));
        holeRadiusYSeekBar.setOnSeekBarChangeListener(new HoleRadiusYSeekBarListener(this));
        holeCornerSeekBar.setOnSeekBarChangeListener(new HoleCornerSeekBarListener(this));
        infilitySwitch.setOnCheckedChangeListener(new InfilityCheckListener(this));
        infilityNoneRadio.setOnClickListener(new InfilityUClickListener(this));
        infilityVRadio.setOnClickListener(new InfilityVClickListener(this));
        infilityWidthSeekBar.setOnSeekBarChangeListener(new InfilityWidthSeekBarListener(this));
        infilityHeightSeekBar.setOnSeekBarChangeListener(new InfilityHeightSeekBarListener(this));
        infilityRadiusSeekBar.setOnSeekBarChangeListener(new InfilityRadiusSeekBarListener(this));
        infilityRadiusBSeekBar.setOnSeekBarChangeListener(new InfilityRadiusBSeekBarListener(this));
        speedSeekBar.setOnSeekBarChangeListener(new SpeedSeekListener(this));
        sizeSeekBar2.setOnSeekBarChangeListener(new SizeSeekListener(this));
        alphaSeekBar.setOnSeekBarChangeListener(new TopSeekListener(this));
        bottomSeekBar.setOnSeekBarChangeListener(new BottomSeekListener(this));

        // The reload task starts only when appPrefs.hasInternet() is true; otherwise only the
        // no-internet dialog is shown.
        if (appPrefs.hasInternet()) {
            new ReloadTask().execute(new String[0]);
        } else {
            showNoInternetDialog();
        }
        // Each rail indexes its own list: featuredItems, railTwoList or popularItems. An
        // out-of-range position throws inside the try, so nothing is dispatched.
        colorAdapterOne.listener = new RailAdapter.OnRailListener() {
            @Override
            public final void onRailListener(final int position) {
                try {

                    // prepareSelection runs before currentRailItem is set, and the apply action is
                    // dispatched only after it is set.
                    HomeActivity.prepareSelection(HomeActivity.this);
                    HomeActivity.this.currentRailItem = (WallpaperItem) featuredItems.get(position);
                    HomeActivity.dispatchAction(HomeActivity.this, AppConstants.ACTION_APPLY_WALLPAPER);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

            }
        };


        colorAdapterTwo.listener = new RailAdapter.OnRailListener() {
            @Override
            public final void onRailListener(final int position) {
                try {
                    HomeActivity.prepareSelection(HomeActivity.this);
                    HomeActivity.this.currentRailItem = (WallpaperItem) railTwoList.get(position);
                    HomeActivity.dispatchAction(HomeActivity.this, AppConstants.ACTION_APPLY_WALLPAPER);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

            }
        };

        colorAdapterThree.listener = new RailAdapter.OnRailListener() {
            @Override
            public final void onRailListener(final int position) {
                try {

                    HomeActivity.prepareSelection(HomeActivity.this);
                    HomeActivity.this.currentRailItem = (WallpaperItem) popularItems.get(position);
                    HomeActivity.dispatchAction(HomeActivity.this, AppConstants.ACTION_APPLY_WALLPAPER);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        };


        // Each of the three buttons below ignores taps that come within one second of the last one
        exportButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // lastTimestamp is shared by the export, policy and rate-us buttons. A tap on any
                // of them starts the same 1000 ms window for all three.
                if (SystemClock.elapsedRealtime() - lastTimestamp < 1000L)
                    return;
                lastTimestamp = SystemClock.elapsedRealtime();
                HomeActivity.dispatchAction(HomeActivity.this, AppConstants.ACTION_APPLY_BORDER);
            }
        });
        policyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (SystemClock.elapsedRealtime() - lastTimestamp < 1000L)
                    return;
                lastTimestamp = SystemClock.elapsedRealtime();

                startActivity(new Intent(HomeActivity.this, PrivacyPolicyActivity.class));
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }
        });


        rateUsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (SystemClock.elapsedRealtime() - lastTimestamp < 1000L)
                    return;
                lastTimestamp = SystemClock.elapsedRealtime();
                HomeActivity.openRateUs(HomeActivity.this);

            }
        });

        // These listeners override nothing, so these adapters only get their interfaces' default
        // behaviour.
        customColorPicker.listener = new CustomColorPicker.CustomColorListener() {};
        backgroundWallpaperAdapter.listener = new CategoryNameAdapter.CategoryNameListener() {};
        collectionAdapter.listener = new MagicalBorderAdapter.MagicalBorderListener() {};
        backgroundAdapter.listener = new WaterTouchAdapter.WaterTouchListener() {};

        wallpaperAdapter.listener = new PresetAdapter.PresetListener() {

            // Taps are ignored until appPrefs.isReady() and while imageRail is visible. A type
            // other than 1 or 2 only records the selected preset.
            public final void onPresetSelected(int position, int typeFromAdapter) {
                if (HomeActivity.this.appPrefs.isReady()) {
                    if (HomeActivity.this.imageRail.getVisibility() != View.VISIBLE) {
                        try {
                            HomeActivity.this.selectedPreset = (ImageRail) HomeActivity.this.presetWallpaperList.get(position);
                            HomeActivity.this.downloadUrl = HomeActivity.this.selectedPreset.downloadUrl;
                            HomeActivity.this.pendingAction = AppConstants.ACTION_PRESET_WALLPAPER;
                            HomeActivity.this.wallpaperName = HomeActivity.this.selectedPreset.wallpaperName;
                            // The preset gives three colors; borderColor4 to borderColor6 repeat
                            // them, so the six-color palette is two copies of the same three.
                            HomeActivity.this.borderColor1 = HomeActivity.this.selectedPreset.borderColor1;
                            HomeActivity.this.borderColor2 = HomeActivity.this.selectedPreset.borderColor2;
                            HomeActivity.this.borderColor3 = HomeActivity.this.selectedPreset.borderColor3;
                            HomeActivity.this.borderColor4 = HomeActivity.this.borderColor1;
                            HomeActivity.this.borderColor5 = HomeActivity.this.borderColor2;
                            HomeActivity.this.borderColor6 = HomeActivity.this.borderColor3;
                            if (typeFromAdapter == 1) {
                                try {
                                    // Type 1 applies the preset only with internet. It processes
                                    // the pending action directly if an edge wallpaper or magic
                                    // border is already active; otherwise it goes through the
                                    // overlay permission check.
                                    if (HomeActivity.this.appPrefs.hasInternet()) {
                                        HomeActivity.this.disableCallEdge();
                                        HomeActivity.this.applyStoredSettings();
                                        if (HomeActivity.this.isEdgeWallpaperActive()) {
                                            HomeActivity.this.processPendingAction();
                                        } else if (HomeActivity.this.isMagicBorderActive()) {
                                            HomeActivity.this.processPendingAction();
                                        } else {
                                            HomeActivity.this.checkOverlayPermission();
                                        }
                                    } else {
                                        HomeActivity.this.appPrefs.showMessage(HomeActivity.this.getString(R.string.internet_error));
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else if (typeFromAdapter == 2) {
                                // Type 2 clears the "ChangeWindowManager" flag and stops a running
                                // border service before resetting the wallpaper.
                                Prefs.putBoolean(HomeActivity.this, "ChangeWindowManager", false);
                                if (HomeActivity.this.isBorderServiceRunning()) {
                                    Intent intent = new Intent(HomeActivity.this, BorderAnimationService.class);
                                    intent.setAction("test.action.stop");
                                    HomeActivity.this.stopService(intent);
                                }
                                HomeActivity.this.wallpaperReset = true;
                                WallpaperManager wallpaperManager = WallpaperManager.getInstance(HomeActivity.this);
                                // clearWallpaper is called only on API 28 and above. On older
                                // versions, only the flag and the adapter are updated.
                                if (Build.VERSION.SDK_INT >= 28) {
                                    wallpaperManager.clearWallpaper();
                                }
                                HomeActivity.this.wallpaperAdapter.refresh();
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                }
            }
        };

        borderOneRadio.setOnCheckedChangeListener(new HomeActivity.PaletteOneToggleListener(this));
        borderTwoRadio.setOnCheckedChangeListener(new HomeActivity.PaletteTwoToggleListener(this));
        borderThreeRadio.setOnCheckedChangeListener(new HomeActivity.PaletteThreeToggleListener(this));
        borderFourRadio.setOnCheckedChangeListener(new HomeActivity.PaletteFourToggleListener(this));
        customColorButton2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(CompoundButton paramCompoundButton, boolean isChecked) {
                if (isChecked) {
                    try {
                        HomeActivity.this.updateModeSelection(AppConstants.MODE_CUSTOM);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        borderTypeAdapter.listener = new CategoryTabAdapter.CategoryTabListener() {};
        borderColorAdapter.listener = new BorderColorAdapter.BorderColorListener() {
            @Override
            public final void onItemClick(int position) {
                try {
                    // Any previous selection is cleared and the new one prepared before the
                    // predefined color is picked from borderColorList and applied.
                    HomeActivity.clearSelection(HomeActivity.this);

                    HomeActivity.prepareSelection(HomeActivity.this);
                    HomeActivity.this.colorSelectionType = "SELECTED_PREDEFINE_COLOR";
                    predefinedColor = HomeActivity.this.borderColorList.get(position);
                    HomeActivity.dispatchAction(HomeActivity.this, AppConstants.ACTION_APPLY_COLOR);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };

        getHelpLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HomeActivity.this.startActivity(new Intent(HomeActivity.this, BorderProInstructionActivity.class));
                HomeActivity.this.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }
        });

        waterTouchLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HomeActivity.this.statusText.setText(HomeActivity.this.getString(R.string.water_touch));
                HomeActivity.this.selectedSectionImage.setImageDrawable(HomeActivity.this.getResources().getDrawable(R.drawable.ic_watertouch_selected));

                try {
                    HomeActivity.this.controlLayout.setVisibility(View.GONE);
                    HomeActivity.this.edgeLightCard.setVisibility(View.GONE);
                    HomeActivity.this.optionCard.setVisibility(View.GONE);
                    HomeActivity.this.waterTouchCard.setVisibility(View.VISIBLE);
                    HomeActivity.this.borderView.setVisibility(View.GONE);
                    HomeActivity.this.edgeLightIcon.setImageDrawable(HomeActivity.this.getResources().getDrawable(R.drawable.ic_edgelight_unselected));
                    HomeActivity.this.edgeLiveIcon.setImageDrawable(HomeActivity.this.getResources().getDrawable(R.drawable.ic_edgelive_unselected));
                    HomeActivity.this.staticLiveWallpaperImage.setImageDrawable(HomeActivity.this.getResources().getDrawable(R.drawable.ic_staticwallpaper_unselected));
                    HomeActivity.this.waterTouchIcon.setImageDrawable(HomeActivity.this.getResources().getDrawable(R.drawable.ic_watertouch_selected));
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                }
            }
        });

        // Opening the edge light tab always resets "speed" to 5 and "size" to 22, and applies them
        // to the preview. These are the same defaults onCreate uses.
        edgeLightLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HomeActivity.this.statusText.setText(HomeActivity.this.getString(R.string.tab_one));
                HomeActivity.this.selectedSectionImage.setImageDrawable(HomeActivity.this.getResources().getDrawable(R.drawable.ic_edgelight_selected));
                try {
                    HomeActivity.this.waterTouchCard.setVisibility(View.GONE);
                    HomeActivity.this.edgeLightCard.setVisibility(View.GONE);
                    HomeActivity.this.optionCard.setVisibility(View.GONE);
                    HomeActivity.this.controlLayout.setVisibility(View.VISIBLE);
                    // The border type card is hidden only when the applied type equals
                    // DEFAULT_TYPE; a missing value shows it.
                    if (HomeActivity.this.appPrefs.getString(AppConstants.APPLIED_TYPE_KEY) != null && HomeActivity.this.appPrefs.getString(AppConstants.APPLIED_TYPE_KEY).equals(AppConstants.DEFAULT_TYPE)) {
                        HomeActivity.this.borderTypeCard.setVisibility(View.GONE);
                    } else {
                        HomeActivity.this.borderTypeCard.setVisibility(View.VISIBLE);
                    }

                    Prefs.putInt(5, HomeActivity.this, "speed");
                    Prefs.putInt(22, HomeActivity.this, "size");
                    HomeActivity.this.borderView.pathView.setStrokeWidth(Prefs.getInt2(HomeActivity.this, "size"));
                    HomeActivity.this.borderView.pathView.advance(Prefs.getInt2(HomeActivity.this, "speed"));
                    HomeActivity.this.borderView.setVisibility(View.VISIBLE);
                    HomeActivity.this.edgeLightIcon.setImageDrawable(HomeActivity.this.getResources().getDrawable(R.drawable.ic_edgelight_selected));
                    HomeActivity.this.edgeLiveIcon.setImageDrawable(HomeActivity.this.getResources().getDrawable(R.drawable.ic_edgelive_unselected));
                    HomeActivity.this.staticLiveWallpaperImage.setImageDrawable(HomeActivity.this.getResources().getDrawable(R.drawable.ic_staticwallpaper_unselected));
                    HomeActivity.this.waterTouchIcon.setImageDrawable(HomeActivity.this.getResources().getDrawable(R.drawable.ic_watertouch_unselected));
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                }

            }
        });

        edgeLiveLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HomeActivity.this.statusText.setText(HomeActivity.this.getString(R.string.tab_two));
                HomeActivity.this.selectedSectionImage.setImageDrawable(HomeActivity.this.getResources().getDrawable(R.drawable.ic_edgelive_selected));

                try {
                    HomeActivity.this.waterTouchCard.setVisibility(View.GONE);
                    HomeActivity.this.controlLayout.setVisibility(View.GONE);
                    HomeActivity.this.optionCard.setVisibility(View.GONE);
                    HomeActivity.this.edgeLightCard.setVisibility(View.VISIBLE);
                    HomeActivity.this.borderView.setVisibility(View.GONE);
                    HomeActivity.this.edgeLightIcon.setImageDrawable(HomeActivity.this.getResources().getDrawable(R.drawable.ic_edgelight_unselected));
                    HomeActivity.this.edgeLiveIcon.setImageDrawable(HomeActivity.this.getResources().getDrawable(R.drawable.ic_edgelive_selected));
                    HomeActivity.this.staticLiveWallpaperImage.setImageDrawable(HomeActivity.this.getResources().getDrawable(R.drawable.ic_staticwallpaper_unselected));
                    HomeActivity.this.waterTouchIcon.setImageDrawable(HomeActivity.this.getResources().getDrawable(R.drawable.ic_watertouch_unselected));
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                }

            }
        });
        this.staticWallpaperLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HomeActivity.this.statusText.setText(HomeActivity.this.getString(R.string.tab_three));
                HomeActivity.this.selectedSectionImage.setImageDrawable(HomeActivity.this.getResources().getDrawable(R.drawable.ic_staticwallpaper_selected));
                HomeActivity.this.waterTouchCard.setVisibility(View.GONE);
                HomeActivity.this.controlLayout.setVisibility(View.GONE);
                HomeActivity.this.edgeLightCard.setVisibility(View.GONE);
                HomeActivity.this.optionCard.setVisibility(View.VISIBLE);
                HomeActivity.this.borderView.setVisibility(View.GONE);
                HomeActivity.this.edgeLightIcon.setImageDrawable(HomeActivity.this.getResources().getDrawable(R.drawable.ic_edgelight_unselected));
                HomeActivity.this.edgeLiveIcon.setImageDrawable(HomeActivity.this.getResources().getDrawable(R.drawable.ic_edgelive_unselected));
                HomeActivity.this.staticLiveWallpaperImage.setImageDrawable(HomeActivity.this.getResources().getDrawable(R.drawable.ic_staticwallpaper_selected));
                HomeActivity.this.waterTouchIcon.setImageDrawable(HomeActivity.this.getResources().getDrawable(R.drawable.ic_watertouch_unselected));
            }
        });

        this.listTabText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HomeActivity.this.listTabText.setBackground(HomeActivity.this.getResources().getDrawable(R.drawable.bg_fill_white_round));
                HomeActivity.this.listTabText.setTextColor(HomeActivity.this.getResources().getColor(R.color.black));
                HomeActivity.this.gridTabText.setBackgroundColor(HomeActivity.this.getResources().getColor(android.R.color.transparent));
                HomeActivity.this.gridTabText.setTextColor(HomeActivity.this.getResources().getColor(R.color.colorWhite));
                HomeActivity.this.colorListView.setVisibility(View.VISIBLE);
                HomeActivity.this.gridListView.setVisibility(View.GONE);
            }
        });
        this.gridTabText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HomeActivity.this.gridTabText.setBackground(HomeActivity.this.getResources().getDrawable(R.drawable.bg_fill_white_round));
                HomeActivity.this.gridTabText.setTextColor(HomeActivity.this.getResources().getColor(R.color.black));
                HomeActivity.this.listTabText.setBackgroundColor(HomeActivity.this.getResources().getColor(android.R.color.transparent));
                HomeActivity.this.listTabText.setTextColor(HomeActivity.this.getResources().getColor(R.color.colorWhite));
                HomeActivity.this.colorListView.setVisibility(View.GONE);
                HomeActivity.this.gridListView.setVisibility(View.VISIBLE);
            }
        });

        thumbnailAdapter.listener = new MagicalBorderWallpaperAdapter.MagicalWallpaperListener() {};
        borderTypeDataAdapter.listener = new BorderTypeAdapter.BorderTypeListener() {};

        this.autoToggleImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggle state is kept only in the drawable shown. It is read by comparing
                // ConstantState with a freshly loaded resource, so a drawable matching neither
                // resource makes the tap do nothing.
                if (HomeActivity.this.autoToggleImage.getDrawable().getConstantState() == HomeActivity.this.getResources().getDrawable(R.drawable.toggle_black).getConstantState()) {
                    HomeActivity.this.pendingAction = AppConstants.ACTION_EDGE_TOGGLE;
                    HomeActivity.this.disableCallEdge();
                    // Without an active magic border or preset wallpaper, the wallpaper settings
                    // path is taken. Otherwise the edge style is reset and the pending action
                    // processed at once.
                    if (!HomeActivity.this.isMagicBorderActive() && !HomeActivity.this.isPresetsWallpaperActive()) {
                        HomeActivity.this.applyWallpaperSettings();
                    } else {
                        HomeActivity.this.resetEdgeStyle();
                        HomeActivity.this.processPendingAction();
                    }
                } else if (HomeActivity.this.autoToggleImage.getDrawable().getConstantState() == HomeActivity.this.getResources().getDrawable(R.drawable.toggle_white).getConstantState()) {
                    try {
                        HomeActivity.this.appPrefs.putInt(AppConstants.EDGE_STATE_KEY, 0);
                        HomeActivity.this.disableEdgeLight();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }
        });
        this.backgroundImageStatusImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (HomeActivity.this.backgroundImageStatusImage.getDrawable().getConstantState() == HomeActivity.this.getResources().getDrawable(R.drawable.toggle_disable_image).getConstantState()) {
                    // isEmpty is called directly on the result, so this relies on getString
                    // returning non-null for this key. With no saved rail image, the toggle stays
                    // disabled.
                    if (!HomeActivity.this.appPrefs.getString("SELECTED_IMAGE_FROM_RAIL_URL").isEmpty()) {
                        File imageFile = new File(AppConstants.IMAGE_DIRECTORY + "/" + HomeActivity.this.appPrefs.getString("SELECTED_IMAGE_FROM_RAIL_URL"));
                        if (imageFile.exists()) {
                            imageFile.getAbsolutePath();
                        }
                        HomeActivity.this.applyBackgroundImage();
                    } else {
                        HomeActivity.this.backgroundImageStatusImage.setImageDrawable(HomeActivity.this.getResources().getDrawable(R.drawable.toggle_disable_image));
                    }
                } else if (HomeActivity.this.backgroundImageStatusImage.getDrawable().getConstantState() == HomeActivity.this.getResources().getDrawable(R.drawable.toggle_enable_image).getConstantState()) {
                    HomeActivity.this.backgroundImageStatusImage.setImageDrawable(HomeActivity.this.getResources().getDrawable(R.drawable.toggle_disable_image));
                    HomeActivity.this.appPrefs.putString("SELECTED_IMAGE_FROM_RAIL_URL", HomeActivity.this.appPrefs.getString("SELECTED_IMAGE_FROM_RAIL_URL"));
                    HomeActivity.this.appPrefs.putString("last_selected_wallpaper", "");
                    // Disabling the background image falls back to type 0 with color "#de000000":
                    // black at alpha 0xDE (222 of 255). Prefs and fields are both updated so they
                    // agree.
                    Prefs.putString(HomeActivity.this, "backgroundcolor", "#de000000");
                    Prefs.putInt(0, HomeActivity.this, "background");
                    HomeActivity.this.backgroundType = 0;
                    HomeActivity.this.backgroundColor = "#de000000";
                    // The background is cleared before the adapters refresh, so the previews
                    // redraw without the image.
                    HomeActivity.this.clearEdgeBackground();
                    HomeActivity.this.refreshPreviewAdapters();
                    HomeActivity.this.colorAdapterOne.refresh();
                    HomeActivity.this.colorAdapterTwo.refresh();
                    HomeActivity.this.colorAdapterThree.refresh();
                }

            }
        });
        this.displayOverStatusImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // The overlay toggle uses the same drawable comparison. Turning it on disables
                    // call edge first, then starts with DEFAULT_TYPE after the overlay check.
                    if (HomeActivity.this.displayOverStatusImage.getDrawable().getConstantState() == HomeActivity.this.getResources().getDrawable(R.drawable.toggle_black).getConstantState()) {
                        HomeActivity.this.disableCallEdge();
                        HomeActivity.this.checkOverlayAndStart(AppConstants.DEFAULT_TYPE);
                    } else if (HomeActivity.this.displayOverStatusImage.getDrawable().getConstantState() == HomeActivity.this.getResources().getDrawable(R.drawable.toggle_white).getConstantState()) {
                        HomeActivity.this.stopAndRestoreDisplay();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
        this.colorPresetOneText.setOnClickListener(new ColorPresetOneClickListener(this));
        this.colorPresetTwoText.setOnClickListener(new ColorPresetTwoClickListener(this));
        this.colorPresetThreeText.setOnClickListener(new ColorPresetThreeClickListener(this));
        this.customColorButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HomeActivity.this.colorSelectionType = "SELECTED_CUSTOM_COLOR";
                HomeActivity.dispatchAction(HomeActivity.this, AppConstants.ACTION_APPLY_COLOR);
            }
        });
        this.languageLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // The language dialog cannot be closed by the back key or an outside touch.
                    // Its confirm listener receives the dialog so it can close it.
                    AlertDialog.Builder builder = new AlertDialog.Builder(HomeActivity.this);
                    View dialogView = HomeActivity.this.getLayoutInflater().inflate(R.layout.dialog_language_selection, null);
                    builder.setView(dialogView);
                    AlertDialog dialog = builder.show();
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.setCancelable(false);
                    RecyclerView languageListView = (RecyclerView) dialogView.findViewById(R.id.rvLanguageList);
                    // Three languages per row, in the order of the list built above.
                    languageListView.setLayoutManager(new GridLayoutManager(HomeActivity.this, 3));
                    LanguageAdapter languageAdapter = new LanguageAdapter(HomeActivity.this, HomeActivity.this.adListeners);
                    languageListView.setAdapter(languageAdapter);
                    languageAdapter.listener = new HomeCallbackHolder(HomeActivity.this, languageAdapter);
                    ((TextView) dialogView.findViewById(R.id.txtSelectLang))
                            .setOnClickListener(new LanguageConfirmClickListener(HomeActivity.this, dialog));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Each of the six style rows passes its own BORDER_STYLE constant, FIRST through SIXTH, to
        // the same update method.
        this.defaultBorderStyleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String style = AppConstants.BORDER_STYLE_FIRST;
                HomeActivity.this.updateBorderStyleSelection(style);
            }
        });
        this.reverseBorderStyleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String style = AppConstants.BORDER_STYLE_SECOND;
                HomeActivity.this.updateBorderStyleSelection(style);
            }
        });
        this.thirdBorderStyleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String style = AppConstants.BORDER_STYLE_THIRD;
                HomeActivity.this.updateBorderStyleSelection(style);
            }
        });
        this.fourthLinkRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String style = AppConstants.BORDER_STYLE_FOURTH;
                HomeActivity.this.updateBorderStyleSelection(style);
            }
        });
        this.fifthLinkRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String style = AppConstants.BORDER_STYLE_FIFTH;
                HomeActivity.this.updateBorderStyleSelection(style);
            }
        });
        this.bottomLeftBorderStyleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String style = AppConstants.BORDER_STYLE_SIXTH;
                HomeActivity.this.updateBorderStyleSelection(style);
            }
        });


        // The three bottom tabs each show exactly one of cropPanel, previewPanel or bottomPanel,
        // together with the matching indicator image.
        edgeNotificationStatusRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HomeActivity.this.cropPanel.setVisibility(View.VISIBLE);
                HomeActivity.this.previewPanel.setVisibility(View.GONE);
                HomeActivity.this.bottomPanel.setVisibility(View.GONE);
                HomeActivity.this.bottomTopBorderStyleImage.setVisibility(View.VISIBLE);
                HomeActivity.this.reverseBorderStyleImage.setVisibility(View.GONE);
                HomeActivity.this.bottomTabIndicator.setVisibility(View.GONE);
            }
        });

        previewTabLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HomeActivity.this.cropPanel.setVisibility(View.GONE);
                HomeActivity.this.previewPanel.setVisibility(View.VISIBLE);
                HomeActivity.this.bottomPanel.setVisibility(View.GONE);
                HomeActivity.this.bottomTopBorderStyleImage.setVisibility(View.GONE);
                HomeActivity.this.reverseBorderStyleImage.setVisibility(View.VISIBLE);
                HomeActivity.this.bottomTabIndicator.setVisibility(View.GONE);
            }
        });
        bottomTabLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HomeActivity.this.cropPanel.setVisibility(View.GONE);
                HomeActivity.this.previewPanel.setVisibility(View.GONE);
                HomeActivity.this.bottomPanel.setVisibility(View.VISIBLE);
                HomeActivity.this.bottomTopBorderStyleImage.setVisibility(View.GONE);
                HomeActivity.this.reverseBorderStyleImage.setVisibility(View.GONE);
                HomeActivity.this.bottomTabIndicator.setVisibility(View.VISIBLE);
            }
        });

        // Only checking a radio acts; unchecking does nothing. The old choice is replaced when the
        // other radio is checked.
        holeNoneRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton view, boolean isChecked) {
                if (isChecked) {
                    HomeActivity.applyHoleNone(HomeActivity.this);
                }

            }
        });
        holeRoundRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton view, boolean isChecked) {
                if (isChecked) {
                    HomeActivity.applyHoleRound(HomeActivity.this);
                }

            }
        });

        // The radius B label and bar are shown only for the V shape and hidden for U.
        infilityNoneRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton view, boolean isChecked) {
                if (isChecked) {
                    HomeActivity.this.infilityRadiusBLabel.setVisibility(View.GONE);
                    HomeActivity.this.infilityRadiusBSeekBar.setVisibility(View.GONE);
                }

            }
        });
        infilityVRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton view, boolean isChecked) {
                if (isChecked) {
                    HomeActivity.this.infilityRadiusBLabel.setVisibility(View.VISIBLE);
                    HomeActivity.this.infilityRadiusBSeekBar.setVisibility(View.VISIBLE);
                }

            }
        });
        this.edgeBatteryStatusImage.setOnClickListener(new NoOpClickListener());
        this.callEdgeLayout.setOnClickListener(new NoOpClickListenerB());
        this.callToggleRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // The call icon's drawable is the only record of the call-edge state. The
                    // disabled icon enables it, and the enabled icon disables it.
                    if (HomeActivity.this.callIcon.getDrawable().getConstantState() == HomeActivity.this.getResources().getDrawable(R.drawable.ic_call_disable).getConstantState()) {
                        HomeActivity.this.pendingAction = AppConstants.ACTION_CALL_EDGE;
                        HomeActivity.enableCallEdgeMode(HomeActivity.this);
                    } else if (HomeActivity.this.callIcon.getDrawable().getConstantState() == HomeActivity.this.getResources().getDrawable(R.drawable.ic_call_enable).getConstantState()) {
                        HomeActivity.this.disableCallEdge();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
        this.imagePresetOptionButton.setOnCheckedChangeListener(new VisibilityCheckListener(this));
        this.colorOptionButton.setOnCheckedChangeListener(new ClassicModeCheckListener(this));
        this.optionTwoRadio.setOnCheckedChangeListener(new FullModeCheckListener(this));
        this.staticWallpaperAdapter.listener = new StaticWallpaperAdapter.StaticWallpaperListener() {};
        this.backgroundColorLabel.setOnClickListener(new ColorPickerClickListener(this));
        // 512 is WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, which lets this window extend
        // beyond the screen's decor bounds.
        this.getWindow().setFlags(512, 512);
    }
}
