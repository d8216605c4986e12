/*
 * Runs the main settings screen for an animated screen-edge border. Values restored from Prefs
 * fill the fields and controls, borderView previews them, and a running BorderAnimationService
 * hears of changes through the broadcast "actionChangeWindowManager". Taps pass through
 * dispatchAction or the toggle handlers into apply methods. These write Prefs, redraw the preview
 * and may open Android's wallpaper chooser or the overlay settings, and onActivityResult sorts the
 * results by request code. Fields such as pendingAction, wallpaperName and contentLength carry a
 * selection into the AsyncTask classes that fetch JSON, images and videos. Each toggle's state is
 * read from the drawable it shows.
 */
package com.obvenex.edgelightpro.activity;

import android.Manifest;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import antonkozyriatskyi.circularprogressindicator.CircularProgressIndicator;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.obvenex.edgelightpro.R;
import com.obvenex.edgelightpro.edgelight.BorderAnimationService;
import com.obvenex.edgelightpro.edgelight.BorderAnimationView;
import com.obvenex.edgelightpro.edgelight.EdgeBackgroundImage;
import com.obvenex.edgelightpro.utils.EdgeLiveService;
import com.obvenex.edgelightpro.utils.LiveWallpaperService;
import com.obvenex.edgelightpro.utils.WallpaperService;
import com.theartofdev.edmodo.cropper.CropImageView;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;
import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Locale;

import app.home.listeners.ActionClickListener;
import app.home.listeners.AppOpenStatusListener;
import app.home.listeners.DialogBackKeyListener;
import app.home.listeners.BottomSeekListener;
import app.home.listeners.CircleHoleClickListener;
import app.home.listeners.ClassicModeCheckListener;
import app.home.listeners.ColorPickerClickListener;
import app.home.listeners.DismissAndResetClickListener;
import app.home.listeners.DismissDialogListener;
import app.home.listeners.FeedbackStarsClickListener;
import app.home.listeners.FullModeCheckListener;
import app.home.listeners.HoleCornerSeekBarListener;
import app.home.listeners.HoleRadiusSeekBarListener;
import app.home.listeners.HoleRadiusYSeekBarListener;
import app.home.listeners.HoleSharpCheckListener;
import app.home.listeners.HoleXSeekBarListener;
import app.home.listeners.HoleYSeekBarListener;
import app.home.listeners.HomeCallbackHolder;
import app.home.listeners.InfilityCheckListener;
import app.home.listeners.InfilityHeightSeekBarListener;
import app.home.listeners.InfilityRadiusBSeekBarListener;
import app.home.listeners.InfilityRadiusSeekBarListener;
import app.home.listeners.InfilityUClickListener;
import app.home.listeners.InfilityVClickListener;
import app.home.listeners.InfilityWidthSeekBarListener;
import app.home.listeners.LanguageConfirmClickListener;
import app.home.listeners.NotchBottomSeekListener;
import app.home.listeners.NotchHeightSeekListener;
import app.home.listeners.NotchRadiusBottomSeekListener;
import app.home.listeners.NotchRadiusTopSeekListener;
import app.home.listeners.NotchToggleListener;
import app.home.listeners.NotchTopSeekListener;
import listeners.PhoneStatePermissionCallback;
import app.home.listeners.RateDialogSubmitListener;
import app.home.listeners.RoundShapeClickListener;
import app.home.listeners.ShowDialogClickListener;
import app.home.listeners.SizeSeekListener;
import app.home.listeners.SpeedSeekListener;
import app.home.listeners.StarRatingFiveListener;
import app.home.listeners.StarRatingFourListener;
import app.home.listeners.StarRatingThreeListener;
import app.home.listeners.StarRatingTwoListener;
import app.home.listeners.SyncConfirmClickListener;
import app.home.listeners.TaskRunnable;
import app.home.listeners.TopSeekListener;
import app.home.listeners.ViewSizeLogRunnable;
import app.home.listeners.VisibilityCheckListener;
import app.home.listeners.WallpaperClickListener;

import app.adapter.BorderColorAdapter;
import app.adapter.BorderTypeAdapter;
import app.adapter.CategoryFilterAdapter;
import app.adapter.CategoryNameAdapter;
import app.adapter.CategoryTabAdapter;
import app.adapter.LanguageAdapter;
import app.adapter.MagicalBorderAdapter;
import app.adapter.MagicalBorderWallpaperAdapter;
import app.adapter.PresetAdapter;
import app.adapter.RailAdapter;
import app.adapter.StaticImagePresetAdapter;
import app.adapter.WaterTouchAdapter;

import border.BorderTypeItem;
import border.BorderTypeItem2;
import filters.FilterItem;
import model.EdgeColorItem;
import model.ImagePresetItem;
import model.LanguageItem;
import model.ShapeItem;
import model.WallpaperItem;
import preset.ImageRail;
import app.prefs.PathProgressView;
import app.prefs.Prefs;
import config.AppConstants;
import config.AppPreferences;
import permissions.PermissionRequest;
import target.HomeScreenTarget;
import target.LockScreenTarget;
import wallpaper.BackgroundCategory;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeActivity extends AppCompatActivity {
    public static int lastSelection;
    public static int instanceCount;
    public static int lastSelectedCategory;
    public static int selectedTabIndex;
    public SeekBar bottomSeekBar;
    public PresetAdapter wallpaperAdapter;
    public RecyclerView waterTouchWallpapersView;
    public RelativeLayout callEdgeLayout;
    public SeekBar notchTopSeekBar;
    public RadioButton imagePresetOptionButton;
    public RecyclerView liveWallpaperView;
    public RelativeLayout callToggleRow;
    public SeekBar notchBottomSeekBar;
    public RadioButton staticOptionButton;
    public RecyclerView staticWallpaperView;
    public LinearLayout notchTabLayout;
    public SeekBar notchHeightSeekBar;
    public RadioButton colorOptionButton;
    public MagicalBorderAdapter liveWallpaperAdapter;
    public LinearLayout holeTabLayout;
    public SeekBar notchRadiusTopSeekBar;
    public LinearLayout imagePresetLayout;
    public WaterTouchAdapter staticWallpaperAdapter;
    public LinearLayout infinityTabLayout;
    public SeekBar notchRadiusBottomSeekBar;
    public LinearLayout backgroundImageLayout;
    public MagicalBorderWallpaperAdapter waterTouchAdapter;
    public LinearLayout defaultNotchSettingLayout;
    /**
     * Spinner that each AsyncTask shows in onPreExecute and hides in onPostExecute; resetProgress
     * also hides it.
     */
    public CircularProgressBar progressBar;
    public TextView backgroundColorLabel;
    public BorderTypeAdapter borderTypeDataAdapter;
    public LinearLayout holeNotchSettingLayout;
    /**
     * Prefs helper created first in onCreate. It holds selection keys, counters and the ad unit
     * id, while the static Prefs class holds the drawing values such as size, speed, colors and
     * notch sizes.
     */
    public AppPreferences appPrefs;
    public RelativeLayout backgroundColorLayout;
    public CategoryTabAdapter borderTypeAdapter;
    public LinearLayout infinityNotchSettingLayout;
    public RecyclerView backgroundWallpaperCategoryView;
    public RecyclerView borderTypeCategoryView;
    public ImageView selectedNotchImage;
    public RecyclerView railWallpaperOneView;
    public RecyclerView borderTypeDataView;
    public ImageView selectedNotchHoleImage;
    public RecyclerView railWallpaperTwoView;
    /**
     * Display height plus 220 pixels, set in onCreate. MainAsyncTask passes it with screenWidth to
     * createWallpaperBitmap as the size a static wallpaper is cropped to.
     */
    public int screenHeight;
    public ImageView selectedNotchInfinityImage;
    /**
     * Background mode mirrored from the Prefs key "background". onCreate turns stored values below
     * 1 into 0, applying an image sets 2, and switching the image toggle off sets 0 again.
     */
    public int backgroundType;
    /**
     * Bitmap applied as the image background. BitmapDownloadTask fills it, or decoding the cached
     * file does; applyBackgroundImage or saveBackgroundImage then writes it to the cache.
     */
    public Bitmap backgroundBitmap;
    public RecyclerView railWallpaperThreeView;
    public int screenWidth;
    public TextView singleValueLabel;
    public LinearLayout rateUsLayout;
    public RecyclerView imagePresetView;
    /**
     * Image chosen for a static wallpaper, set by DownloadBitmapTask. createWallpaperBitmap scales
     * and crops it, so it must hold a bitmap before MainAsyncTask runs.
     */
    public Bitmap sourceBitmap;
    public TextView firstValueLabel;
    public LinearLayout getHelpLayout;
    public CategoryNameAdapter backgroundWallpaperAdapter;
    public TextView secondValueLabel;
    public LinearLayout policyLayout;
    public RailAdapter railAdapterOne;
    public TextView edgeLightTextView;
    public TextView infilityRadiusBLabel;
    /**
     * Background color string: "#000000" when Prefs holds none, and "#de000000" once the image
     * toggle is switched off.
     */
    public String backgroundColor;
    public LinearLayout selectFromGalleryLayout;
    public RailAdapter railAdapterTwo;
    public TextView displayOverTextView;
    public RadioButton holeNoneRadio;
    /**
     * Path of the cached background image as returned by saveBitmapToCache and stored under
     * "backgroundlink"; empty when Prefs holds none.
     */
    public String backgroundLink;
    public RailAdapter railAdapterThree;
    public LinearLayout edgeLightStatusLayout;
    public RadioButton holeRoundRadio;
    /**
     * Hole shape handed to borderView.updateHole; onCreate reads it from "holesharp", with "No"
     * when the key is absent.
     */
    public String holeShape;
    public LinearLayout displayOverStatusLayout;
    public RadioButton infilityNoneRadio;
    /**
     * Infility shape handed to borderView.updateInfinity, read from "infilitysharp" with "No" when
     * the key is absent.
     */
    public String infilityShape;
    /**
     * Edge light toggle image. Its current drawable is the toggle's state: toggle_white means on
     * and toggle_black means off.
     */
    public ImageView edgeStatusImage;
    public RadioButton infilityVRadio;
    /**
     * Seven color slots handed to the preview's drawer. onCreate creates the array, and the apply
     * methods overwrite its slots in place, so they rely on onCreate having run first.
     */
    public int[] borderColors;
    /**
     * Display-over toggle image; like edgeStatusImage, toggle_white reads as on and toggle_black
     * as off.
     */
    public ImageView displayOverStatusImage;
    public SwitchCompat notchHoleSwitch;
    /**
     * Bottom offset from the "bottom" key, shown on bottomSeekBar and written into the preview
     * path's cornerSize.
     */
    public int radiusBottom;
    public LinearLayout customColorLayout;
    public SwitchCompat infilitySwitch;
    /**
     * Top offset from the "top" key, shown on topSeekBar and written into the preview path's
     * strokeInset.
     */
    public int radiusTop;
    /**
     * Circular indicator for video download progress. DownloadVideoTask feeds it values from 0 to
     * 100, and it goes back to 0 when the wallpaper chooser returns.
     */
    public CircularProgressIndicator loadingIndicator;
    /**
     * Rail entry last tapped in one of the three rails. applyImageWallpaper reads its image URL
     * and id, and the live wallpaper result stores its image URL.
     */
    public WallpaperItem currentRailItem;
    public TextView customColorOneText;
    public SeekBar holeXSeekBar;
    public int notchBottom;
    /**
     * WallpaperManager taken in initViews; onResume, processPendingAction and the chooser checks
     * read the current wallpaper through it.
     */
    public WallpaperManager wallpaperManager;
    public StaticImagePresetAdapter imagePresetAdapter;
    public TextView customColorTwoText;
    public SeekBar holeYSeekBar;
    public int notchHeight;
    public TextView customColorThreeText;
    public SeekBar holeRadiusSeekBar;
    public int notchRadiusBottom;
    public TextView enableEdgeLightText;
    public SeekBar holeRadiusYSeekBar;
    public int notchRadiusTop;
    public SwitchCompat checkNotchSwitch;
    public SeekBar holeCornerSeekBar;
    public int notchTop;
    public SeekBar infilityWidthSeekBar;
    public int edgeSize;
    public SeekBar infilityHeightSeekBar;
    public int edgeSpeed;
    public SeekBar infilityRadiusSeekBar;
    public int holeCorner;
    /**
     * Latest success popup built by showSuccessPopup; each call replaces it.
     */
    public AlertDialog confirmDialog;
    public ImageView selectedSectionImage;
    public SeekBar infilityRadiusBSeekBar;
    public int holeRadius;
    public TextView selectedFeatureText;
    public int holeRadiusY;
    public TextView selectedLanguageText;
    public int holeX;
    public LinearLayout edgeLightLayout;
    public int holeY;
    public RecyclerView borderColorView;
    public LinearLayout edgeLiveLayout;
    public Locale selectedLocale;
    public int infilityRadiusB;
    /**
     * Predefined color set picked from paletteOneColors. applyColorWallpaper reads its four colors
     * and stores its id as the selected border color; a custom apply replaces it with a new empty
     * item.
     */
    public EdgeColorItem predefinedColor;
    public LinearLayout wallpapersLayout;
    public LanguageItem selectedLanguage;
    public int infilityHeight;
    public RadioButton radioOne;
    public LinearLayout waterTouchLayout;
    public RelativeLayout defaultBorderStyleLayout;
    public int infilityRadius;
    public RadioButton radioTwo;
    public RelativeLayout reverseBorderStyleLayout;
    public int infilityWidth;
    public RadioButton radioThree;
    public RelativeLayout bottomTopBorderStyleLayout;
    public RadioButton radioFour;
    public RelativeLayout topBottomBorderStyleLayout;
    public RadioButton customColorRadio;
    public RelativeLayout topRightBorderStyleLayout;
    /**
     * Preview background. clearEdgeBackground fills it with a black bitmap sized to its own
     * screenWidth and screenHeight.
     */
    public EdgeBackgroundImage backgroundImage;
    public BorderColorAdapter borderColorAdapter;
    public RelativeLayout bottomLeftBorderStyleLayout;
    /**
     * Panel shown while a video downloads. Preset taps are ignored while it is visible, and
     * onActivityResult hides it.
     */
    public RelativeLayout downloadPanel;
    public ImageView defaultBorderStyleImage;
    public RelativeLayout controlLayout;
    public CardView edgeLightCard;
    public ImageView reverseBorderStyleImage;
    public RelativeLayout languageListLayout;
    public CardView waterTouchCard;
    public ImageView bottomTopBorderStyleImage;
    public LinearLayout cropPanel;
    public CardView optionCard;
    public ImageView styleTopBottomImage;
    public CropImageView cropView;
    /**
     * Image background toggle; toggle_enable_image marks it on and toggle_disable_image marks it
     * off.
     */
    public ImageView backgroundImageStatusImage;
    public CardView borderTypeCard;
    public ImageView styleTopRightImage;
    public TextView cropImageText;
    /**
     * Static image preset whose four colors applyColorScheme copies and whose image
     * applyPresetWallpaper downloads.
     */
    public ImagePresetItem selectedPreset;
    public ImageView edgeLightIcon;
    public ImageView bottomLeftBorderStyleImage;
    /**
     * Label whose visibility makes onBackPressed ignore the back key; resetProgress hides it.
     */
    public TextView adsShowingText;
    public ImageView edgeLiveIcon;
    /**
     * Interstitial ad loaded by loadInterstitialAd; it becomes null when a load fails.
     */
    public InterstitialAd interstitialAd;
    /**
     * Preview view. Its drawer receives colors, stroke width, speed and the border stamp, and its
     * laid-out size is sent to the border service.
     */
    public BorderAnimationView borderView;
    public ImageView staticLiveWallpaperImage;
    /**
     * Permission dialog shown while the overlay settings screen is open; onActivityResult
     * dismisses it when the user comes back.
     */
    public AlertDialog overlayDialog;
    public SeekBar speedSeekBar;
    public RecyclerView presetWallpaperView;
    public ImageView waterTouchIcon;
    /**
     * Dialog that onActivityResult and updateWallpaperToggle close when it is showing.
     */
    public AlertDialog activeDialog;
    /**
     * Waiting dialog built by showWaitingDialog, which touch and the cancel action cannot dismiss.
     */
    public AlertDialog waitingDialog;
    public SeekBar sizeSeekBar;
    public RecyclerView presetWallpaperCategoryView;
    public TextView liveTabText;
    public ImageView edgeBatteryStatusImage;
    public SeekBar topSeekBar;
    public CategoryFilterAdapter presetCategoryAdapter;
    public TextView staticTabText;
    /**
     * Call edge icon; ic_call_enable and ic_call_disable act as its on and off states.
     */
    public ImageView callIcon;
    /**
     * Whether the notch cut-out is drawn, from the "checknotch" key; it is passed first to
     * setNotchStyle.
     */
    public boolean notchEnabled = true;
    /**
     * Border shape id or URL saved under "shape". The value "20031" takes the built-in path
     * through applyBorderShape; any other value is loaded as an image by LoadBorderImageTask.
     */
    public String borderImageUrl = "";
    public String backgroundColorHex = "";
    /**
     * Video cache state: "1" once the video file is found complete or finishes downloading, "0"
     * otherwise.
     */
    public String videoState = "";
    /**
     * Image URL of the wallpaper being applied; applyImageWallpaper and applyPresetWallpaper set
     * it before a download starts.
     */
    public String pendingImageUrl = "";
    /**
     * Image id of the wallpaper being applied. It names the cached file, and applyBackgroundImage
     * stores it as the last selected wallpaper.
     */
    public String pendingWallpaperPath = "";
    public String videoPath = "";
    /**
     * Request code for the live wallpaper chooser that setLiveWallpaper and setEdgeLiveWallpaper
     * open; onActivityResult matches it.
     */
    public final int liveWallpaperRequestCode;
    /**
     * Request code for the chooser that sets WallpaperService, opened by updateWallpaperToggle and
     * applyWallpaperSettings.
     */
    public final int edgeRequestCode;
    /**
     * Request code for the chooser that sets MagicTouchService, opened by WallpaperTask.
     */
    public final int magicTouchRequestCode;
    /**
     * Action waiting to run after a permission screen, chooser or download returns.
     * processPendingAction and DownloadVideoTask compare it, and resetProgress empties it.
     */
    public String pendingAction;
    /**
     * When true, applying a background image also refreshes the wallpaper toggle.
     * updateWallpaperToggle clears it, and several result paths set it again.
     */
    public boolean toggleUpdatePending;
    /**
     * Video URL for the next download; ContentLengthTask asks for its size and DownloadVideoTask
     * fetches it.
     */
    public String downloadUrl;
    /**
     * Current video download; onBackPressed refuses to finish while it is pending or running.
     */
    public DownloadVideoTask downloadTask;
    /**
     * Expected byte size of the latest download, written from worker threads by ContentLengthTask
     * and DownloadBitmapTask. applyVideoWallpaper treats a cached video at least this long as
     * complete; the value is -1 when the server sends no length.
     */
    public int contentLength;
    /**
     * Image id of the selected video wallpaper; the video file is named wallpaperName plus
     * VIDEO_EXTENSION.
     */
    public String wallpaperName;
    /**
     * Six border colors for the preset path. applyBorderColors fills slots 0 to 6 of borderColors
     * with colors 1, 2, 3, 5, 6, 4 and 1 again, and stores each one under the key with its own
     * number.
     */
    public String borderColor1;
    public String borderColor2;
    public String borderColor3;
    public String borderColor4;
    public String borderColor5;
    public String borderColor6;
    /**
     * Four palettes from the launching intent. The color grid adapter is built on
     * paletteOneColors, and a tap on a predefined color indexes that list.
     */
    public ArrayList<EdgeColorItem> paletteOneColors;
    public ArrayList<EdgeColorItem> paletteTwoColors;
    public ArrayList<EdgeColorItem> paletteThreeColors;
    public ArrayList<EdgeColorItem> paletteFourColors;
    public final ArrayList<FilterItem> presetCategoryList;
    public ArrayList<ImageRail> presetWallpaperList;
    public ArrayList<BackgroundCategory> backgroundCategories;
    /**
     * Items of the three horizontal rails. JsonLoadTask fills them, and the rail tap listeners
     * read them by position.
     */
    public final ArrayList<WallpaperItem> featuredItems = new ArrayList<>();
    public final ArrayList<WallpaperItem> railTwoList = new ArrayList<>();
    public final ArrayList<WallpaperItem> popularItems = new ArrayList<>();
    /**
     * This is kept as the inverse of downloadPanel's visibility: false when the panel is shown,
     * true when it is hidden in onActivityResult.
     */
    public boolean presetVisible;
    /**
     * Crop aspect ratio, set to the screen's width and height in pixels and applied to the crop
     * view after a gallery pick.
     */
    public int cropAspectX;
    public int cropAspectY;
    public String downloadType;
    public String lastQuery;
    /**
     * Time of the last accepted tap on the gallery, policy or rate-us button, in elapsedRealtime
     * milliseconds.
     */
    public long lastTimestamp;
    /**
     * Marker compared with ACTION_TOGGLE_DISABLE or offMode after a wallpaper or service is
     * applied. When it differs, the result path sets it, shows a toast and resets progress. When
     * it already matches, the path shows the success popup instead.
     */
    public String currentWallpaper;
    public ArrayList<BorderTypeItem2> borderTypeList;
    /**
     * Border images of the selected border type, cleared and refilled by ImageListTask.
     */
    public final ArrayList<BorderTypeItem> borderTypeDataList = new ArrayList<>();
    /**
     * Wallpaper lists from the intent; ReloadTask shuffles them and the wallpaper grids show them.
     */
    public ArrayList<WallpaperItem> staticWallpapers;
    public ArrayList<WallpaperItem> liveWallpaperList;
    public ArrayList<ShapeItem> waterTouchItems;
    public ArrayList<WallpaperItem> borderWallpapers;
    /**
     * When true, a finished border image load also refreshes the wallpaper toggle; the constructor
     * sets it false.
     */
    public boolean isBorderPending;
    /**
     * Three custom colors used by the custom color path; the constructor gives their starting
     * values.
     */
    public String customColor1;
    public String customColor2;
    public String customColor3;
    /**
     * Chooses the color set applyColorWallpaper uses: "SELECTED_CUSTOM_COLOR" or
     * "SELECTED_PREDEFINE_COLOR". Any other value applies no new colors.
     */
    public String colorSelectionKey;
    public final ArrayList<LanguageItem> languages = new ArrayList<>();
    /**
     * Static image presets from the intent, shown in the image preset row.
     */
    public ArrayList<ImagePresetItem> imagePresetList;
    /**
     * Preset last tapped in the preset grid; its video URL is stored when the preset video service
     * becomes the wallpaper.
     */
    public ImageRail imageRail;
    /**
     * True when the edge light wallpaper should be requested again. applyWallpaperSettings opens
     * the chooser only while it is true and clears it afterwards.
     */
    public boolean wallpaperReset;
    /**
     * Set true by the constructor; onStop broadcasts "run" while it stays true.
     */
    public boolean isFirstLaunch;
    public boolean firstLoad;
    public int selectedPosition;
    public int selectedTab;

    /**
     * Brings the toggles in line with the system each time the screen returns. With no live
     * wallpaper, or another app's, the edge light toggle shows off. When this app's edge light
     * service is the wallpaper, speed and size return to 5 and 22 and "stop" is broadcast, the
     * counterpart of the "run" that onStop sends.
     */
    @Override
    public final void onResume() {
        super.onResume();
        try {
            if (wallpaperManager.getWallpaperInfo() == null || !wallpaperManager.getWallpaperInfo().getPackageName().equals(getPackageName())) {
                // Setting wallpaperReset lets applyWallpaperSettings offer the wallpaper chooser
                // again.
                wallpaperReset = true;
                resetEdgeStyle();
            } else if (wallpaperManager.getWallpaperInfo().getPackageName().equals(getPackageName()) && wallpaperManager.getWallpaperInfo().getServiceName().equalsIgnoreCase(getResources().getString(R.string.edge_light_service))) {
                // The app's own edge light service is the current live wallpaper
                try {
                    wallpaperReset = false;
                    resetBorderDefaults();
                    Intent broadcastIntent = new Intent("actionsetlivewallpaper");
                    broadcastIntent.putExtra("actionStoplivewallpaper", "stop");
                    sendBroadcast(broadcastIntent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // The display-over row shows whether the border service is running.
            if (isBorderServiceRunning()) selectDisplayOverlay();
            else resetDisplayOverlay();
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
        // Posted to the view's message queue, so the runnable runs after the current layout pass
        // and not inside onResume.
        borderView.post(new ViewSizeLogRunnable(this));
    }

    /**
     * Copies the four colors of selectedPreset into borderColors in the order 1, 2, 3, 4, 1, 2, 3.
     * It saves color1, color2, color3, color5, color6 and color4 as colors 1, 2, 3, 4, 1, 2. With
     * colors A, B, C and D, color4 holds B, so the next onCreate, which reads color4, color1,
     * color2, color3, color5, color6 and color4, rebuilds A, B, C, D as B, A, B, C, D, A, B. A
     * null preset or a bad hex string ends the method in the outer catch.
     */
    public final void applyColorScheme() {
        try {
            this.borderColors[0] = Color.parseColor(this.selectedPreset.color1);
            this.borderColors[1] = Color.parseColor(this.selectedPreset.color2);
            this.borderColors[2] = Color.parseColor(this.selectedPreset.color3);
            this.borderColors[3] = Color.parseColor(this.selectedPreset.color4);
            this.borderColors[4] = Color.parseColor(this.selectedPreset.color1);
            this.borderColors[5] = Color.parseColor(this.selectedPreset.color2);
            this.borderColors[6] = Color.parseColor(this.selectedPreset.color3);
            Prefs.putString(this, "color1", this.selectedPreset.color1);
            Prefs.putString(this, "color2", this.selectedPreset.color2);
            Prefs.putString(this, "color3", this.selectedPreset.color3);
            Prefs.putString(this, "color5", this.selectedPreset.color4);
            Prefs.putString(this, "color6", this.selectedPreset.color1);
            Prefs.putString(this, "color4", this.selectedPreset.color2);
            try {
                // Drawer errors are caught on their own, so the broadcast below still goes out.
                this.borderView.drawer.setColors(this.borderColors);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // ChangeWindowManager is set true when this activity starts the border service and
            // false when it stops it; while it is true, the service is told to reload its colors.
            if (Prefs.getBoolean(this, "ChangeWindowManager")) {
                Intent changeIntent = new Intent("actionChangeWindowManager");
                changeIntent.putExtra("ControlWindow", "Color");
                sendBroadcast(changeIntent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A stored custom border is loaded through runCommand. Otherwise the drawer gets
     * borderImageUrl with no bitmap, and the id is saved as "shape" and broadcast to the service.
     * Either way the success popup appears only when shouldShowAds is true.
     */
    public final void applyBorderShape() {
        if (!appPrefs.getString(AppConstants.KEY_CUSTOM_BORDER).isEmpty()) {
            runCommand(appPrefs.getString(AppConstants.KEY_CUSTOM_BORDER));
        } else {
            borderView.drawer.setStampBitmap(borderImageUrl, null);
            Prefs.putString(this, "shape", borderImageUrl);

            if (Prefs.getBoolean(this, "ChangeWindowManager")) {
                Intent changeIntent = new Intent("actionChangeWindowManager");
                changeIntent.putExtra("ControlWindow", "Border");
                sendBroadcast(changeIntent);
            }
        }

        if (shouldShowAds()) this.showSuccessPopup("");
    }

    /**
     * Looks for a cached copy first, at <id><IMAGE_EXTENSION> in the private directory where
     * saveBitmap keeps it. It downloads only when that file is absent and the device is online.
     */
    public final void applyImageWallpaper() {
        // The type travels with the download to saveBitmap, which picks applyBackgroundImage or
        // saveBackgroundImage by comparing it with TYPE_IMAGE.
        this.downloadType = AppConstants.TYPE_RAIL_IMAGE;
        this.pendingImageUrl = this.currentRailItem.imageUrl;
        this.pendingWallpaperPath = this.currentRailItem.imageId;
        File cachedImage = new File(getDir(getString(R.string.app_name), Context.MODE_PRIVATE), this.pendingWallpaperPath + AppConstants.IMAGE_EXTENSION);
        if (cachedImage.exists()) {
            // A cached file is decoded straight into backgroundBitmap and applied with no network
            // request.
            this.backgroundBitmap = BitmapFactory.decodeFile(cachedImage.getPath());
            applyBackgroundImage();
        } else if (appPrefs.isNetworkAvailable()) {
            new BitmapDownloadTask(this.pendingWallpaperPath, this.pendingImageUrl, this.downloadType).execute(new String[0]);
        } else {
            appPrefs.showToast(getString(R.string.internet_error));
        }
    }

    /**
     * Applies the color set named by colorSelectionKey to the preview and Prefs, tells a running
     * service, and then refreshes the wallpaper toggle.
     */
    public final void applyColorWallpaper() {
        try {
            if (this.colorSelectionKey.equalsIgnoreCase("SELECTED_CUSTOM_COLOR")) {
                // A custom set is no predefined one: the selection stored below becomes empty.
                this.predefinedColor = new EdgeColorItem();
                // Custom colors fill the seven slots as 1, 2, 3, 1, 2, 3, 1, and the saves below
                // make color5, color6 and color4 repeat colors 1, 2 and 3.
                this.borderColors[0] = Color.parseColor(this.customColor1);
                this.borderColors[1] = Color.parseColor(this.customColor2);
                this.borderColors[2] = Color.parseColor(this.customColor3);
                this.borderColors[3] = Color.parseColor(this.customColor1);
                this.borderColors[4] = Color.parseColor(this.customColor2);
                this.borderColors[5] = Color.parseColor(this.customColor3);
                this.borderColors[6] = Color.parseColor(this.customColor1);
                Prefs.putString(this, "color1", this.customColor1);
                Prefs.putString(this, "color2", this.customColor2);
                Prefs.putString(this, "color3", this.customColor3);
                Prefs.putString(this, "color5", this.customColor1);
                Prefs.putString(this, "color6", this.customColor2);
                Prefs.putString(this, "color4", this.customColor3);
            } else if (this.colorSelectionKey.equalsIgnoreCase("SELECTED_PREDEFINE_COLOR")) {
                // A predefined set fills slots 0 to 3 with its four colors, slots 4 and 5 with
                // colors 1 and 2, and slot 6 with color 3. The set whose id is 11039 takes two
                // fixed colors in slots 4 and 5 instead, and saves them as color6 and color4.
                this.borderColors[0] = Color.parseColor(this.predefinedColor.color1);
                this.borderColors[1] = Color.parseColor(this.predefinedColor.color2);
                this.borderColors[2] = Color.parseColor(this.predefinedColor.color3);
                this.borderColors[3] = Color.parseColor(this.predefinedColor.color4);
                if (this.predefinedColor.id.equalsIgnoreCase("11039")) {
                    this.borderColors[4] = Color.parseColor("#EB1111");
                    this.borderColors[5] = Color.parseColor("#11EB37");
                } else {
                    this.borderColors[4] = Color.parseColor(this.predefinedColor.color1);
                    this.borderColors[5] = Color.parseColor(this.predefinedColor.color2);
                }
                this.borderColors[6] = Color.parseColor(this.predefinedColor.color3);
                Prefs.putString(this, "color1", this.predefinedColor.color1);
                Prefs.putString(this, "color2", this.predefinedColor.color2);
                Prefs.putString(this, "color3", this.predefinedColor.color3);
                Prefs.putString(this, "color5", this.predefinedColor.color4);
                if (this.predefinedColor.id.equalsIgnoreCase("11039")) {
                    Prefs.putString(this, "color6", "#EB1111");
                    Prefs.putString(this, "color4", "#11EB37");
                } else {
                    Prefs.putString(this, "color6", this.predefinedColor.color1);
                    Prefs.putString(this, "color4", this.predefinedColor.color2);
                }
            }
            try {
                this.borderView.drawer.setColors(this.borderColors);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The stored id is that of the chosen set, or that of the empty item made above for a
            // custom set.
            this.appPrefs.putString("SELECTED_BORDER_COLOR_FROM_URL", this.predefinedColor.id);
            this.borderColorAdapter.notifyDataSetChanged();

            if (Prefs.getBoolean(this, "ChangeWindowManager")) {
                Intent changeIntent = new Intent("actionChangeWindowManager");
                changeIntent.putExtra("ControlWindow", "Color");
                sendBroadcast(changeIntent);
            }

            if (shouldShowAds()) this.showSuccessPopup("");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Runs after the try, so the toggle is refreshed even when parsing a color failed.
        updateWallpaperToggle();
    }

    /**
     * Always downloads and never checks the local cache first, unlike applyImageWallpaper.
     */
    public final void applyPresetWallpaper() {
        // Takes the preset's image id and URL; the download type TYPE_PRESET_IMAGE goes on to
        // saveBitmap.
        this.pendingImageUrl = this.selectedPreset.imageUrl;
        this.pendingWallpaperPath = this.selectedPreset.imageId;
        if (this.appPrefs.isNetworkAvailable()) {
            new BitmapDownloadTask(this.pendingWallpaperPath, this.pendingImageUrl, AppConstants.TYPE_PRESET_IMAGE).execute(new String[0]);
        } else {
            this.appPrefs.showToast(getString(R.string.internet_error));
        }
    }

    /**
     * Sets starting values only; views, Prefs and borderColors are set up later in onCreate.
     * onActivityResult matches the three request codes alongside the literal codes 5469, 6469 and
     * 8469, used for overlay permission and gallery results.
     */
    public HomeActivity() {
        this.liveWallpaperRequestCode = 1001;
        this.edgeRequestCode = 2002;
        this.magicTouchRequestCode = 3003;
        pendingAction = "";
        this.toggleUpdatePending = true;
        wallpaperName = "";
        videoPath = "";
        borderColor1 = "#EB1111";
        borderColor2 = "#1A11EB";
        borderColor3 = "#EB11DA";
        borderColor5 = "#11D6EB";
        borderColor6 = "#EB1111";
        borderColor4 = "#11EB37";
        paletteOneColors = new ArrayList<>();
        paletteTwoColors = new ArrayList<>();
        paletteThreeColors = new ArrayList<>();
        paletteFourColors = new ArrayList<>();
        this.presetCategoryList = new ArrayList<>();
        this.presetWallpaperList = new ArrayList<>();
        this.backgroundCategories = new ArrayList<>();
        this.firstLoad = true;
        this.selectedPosition = 0;
        this.selectedTab = 0;
        this.downloadType = "";
        this.lastTimestamp = 0L;
        this.currentWallpaper = AppConstants.DEFAULT_CATEGORY;
        this.borderTypeList = new ArrayList<>();
        this.staticWallpapers = new ArrayList<>();
        this.liveWallpaperList = new ArrayList<>();
        this.waterTouchItems = new ArrayList<>();
        this.borderWallpapers = new ArrayList<>();
        this.isBorderPending = false;
        this.customColor1 = "#ff0000";
        this.customColor2 = "#3957e7";
        this.customColor3 = "#fdba09";
        this.colorSelectionKey = "";
        this.imagePresetList = new ArrayList<>();
        this.wallpaperReset = true;
        this.isFirstLaunch = true;
    }

    /**
     * Looks for filePath plus fileType inside WALLPAPER_DIR; any exception counts as the file
     * being absent.
     */
    public static boolean fileExists(String filePath, String fileType) {
        try {
            File file = new File(AppConstants.WALLPAPER_DIR, filePath + fileType);
            if (file.exists()) {
                return true;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return false;
    }

    /**
     * Writes the bitmap as a quality-100 JPEG to a new cache file named after the current time in
     * milliseconds and returns its absolute path, so each call makes a fresh file and earlier ones
     * stay in the cache.
     */
    public static String saveBitmapToCache(Bitmap bitmap, Context context) {
        try {
            File file = new File(context.getCacheDir(), Calendar.getInstance().getTimeInMillis() + ".jpg");
            if (!file.exists()) {
                file.createNewFile();
            }
            try (FileOutputStream fos = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.flush();
            }
            return file.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Null tells callers the write failed. A null bitmap ends here too, because compress then
        // throws.
        return null;
    }

    /**
     * Records the chosen id under LAST_SELECTED_WALLPAPER and SELECTED_IMAGE_FROM_RAIL_URL, clears
     * the preset video, flags a new image in the app's private preferences and sets background
     * type 2. The bitmap is then saved again as a cache JPEG, whose path becomes "backgroundlink".
     */
    public final void applyBackgroundImage() {
        try {
            appPrefs.putString(AppConstants.LAST_SELECTED_WALLPAPER, pendingWallpaperPath);
            appPrefs.putString(AppConstants.SELECTED_IMAGE_FROM_RAIL_URL, pendingWallpaperPath + AppConstants.IMAGE_EXTENSION);
            appPrefs.putString("SELECTED_VIDEO_FROM_PRESET_URL", "");
            getSharedPreferences("com.obvenex.edgelightpro", Context.MODE_PRIVATE).edit().putBoolean("com.obvenex.edgelightpro.hasnewimage", true).apply();
            Prefs.putInt(2, this, "background");
            this.backgroundType = 2;
            String cacheImagePath = saveBitmapToCache(this.backgroundBitmap, this);
            Prefs.putString(this, "backgroundlink", cacheImagePath);
            this.backgroundLink = cacheImagePath;
            if (shouldShowAds()) this.showSuccessPopup("");
            // The preview background goes black, the rails and presets redraw, and the image
            // toggle shows enabled.
            this.clearEdgeBackground();
            this.refreshAdapters();
            backgroundImageStatusImage.setImageDrawable(getResources().getDrawable(R.drawable.toggle_enable_image));
            this.resetDisplayOverlay();

            // toggleUpdatePending lets a caller apply the image without refreshing the wallpaper
            // toggle.
            if (toggleUpdatePending) updateWallpaperToggle();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clearing pendingAction means a later processPendingAction matches no branch and does
     * nothing.
     */
    public final void resetProgress() {
        this.pendingAction = "";
        // Hides the spinner and the ads label; onBackPressed ignores the back key while that label
        // is visible.
        this.progressBar.setVisibility(View.GONE);
        this.adsShowingText.setVisibility(View.GONE);
    }

    /**
     * Acts on the action held in pendingAction. The video and edge branches hide the edge
     * background and reset the style before applying, so the old style does not stay visible
     * during the switch.
     */
    public final void processPendingAction() {
        try {
            // Clearing drops the preset video selection and clears the wallpaper.
            // applyWallpaperSettings then stops the border service and may open the
            // WallpaperService chooser.
            if (this.pendingAction.equalsIgnoreCase(AppConstants.ACTION_CLEAR_WALLPAPER)) {
                try {
                    this.appPrefs.putString("SELECTED_VIDEO_FROM_PRESET_URL", "");
                    this.wallpaperAdapter.notifyDataSetChanged();
                    this.wallpaperManager.clear();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                applyWallpaperSettings();
            } else if (this.pendingAction.equalsIgnoreCase(AppConstants.ACTION_VIDEO_WALLPAPER)) {
                this.clearEdgeBackground();
                this.wallpaperReset = true;
                this.resetEdgeStyle();
                // The pending action doubles as the type, and applyVideoWallpaper compares it with
                // ACTION_TO_WALLPAPER to choose which live wallpaper service to request.
                this.applyVideoWallpaper(this.pendingAction, this.wallpaperName);
            } else if (this.pendingAction.equalsIgnoreCase(AppConstants.ACTION_EDGE_WALLPAPER)) {
                this.clearEdgeBackground();
                this.wallpaperReset = true;
                this.resetEdgeStyle();
                // Speed and size are applied again before checkOverlayPermission starts the border
                // animation or asks for the overlay permission.
                this.applyStoredSettings();
                this.checkOverlayPermission();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets all six style images to unselected, then marks the one matching the style, so at most
     * one shows as selected. A style that matches none leaves all six unselected but still goes to
     * borderView and is saved under KEY_BORDER_STYLE.
     */
    public final void updateBorderStyleSelection(String style) {
        this.defaultBorderStyleImage.setImageDrawable(getResources().getDrawable(R.drawable.border_style_default_unselected));
        this.reverseBorderStyleImage.setImageDrawable(getResources().getDrawable(R.drawable.border_style_reverse_unselected));
        this.styleTopBottomImage.setImageDrawable(getResources().getDrawable(R.drawable.border_style_topbottom_unselected));
        this.bottomTopBorderStyleImage.setImageDrawable(getResources().getDrawable(R.drawable.border_style_bottomtop_unselected));
        this.styleTopRightImage.setImageDrawable(getResources().getDrawable(R.drawable.border_style_topright_unselected));
        this.bottomLeftBorderStyleImage.setImageDrawable(getResources().getDrawable(R.drawable.border_style_bottomleft_unselected));
        if (style.equalsIgnoreCase(AppConstants.STYLE_DEFAULT)) {
            this.defaultBorderStyleImage.setImageDrawable(getResources().getDrawable(R.drawable.border_style_default_selected));
        } else if (style.equalsIgnoreCase(AppConstants.STYLE_REVERSE)) {
            this.reverseBorderStyleImage.setImageDrawable(getResources().getDrawable(R.drawable.border_style_reverse_selected));
        } else if (style.equalsIgnoreCase(AppConstants.STYLE_TOP_BOTTOM)) {
            this.styleTopBottomImage.setImageDrawable(getResources().getDrawable(R.drawable.border_style_topbottom_selected));
        } else if (style.equalsIgnoreCase(AppConstants.STYLE_BOTTOM_TOP)) {
            this.bottomTopBorderStyleImage.setImageDrawable(getResources().getDrawable(R.drawable.border_style_bottomtop_selected));
        } else if (style.equalsIgnoreCase(AppConstants.STYLE_TOP_RIGHT)) {
            this.styleTopRightImage.setImageDrawable(getResources().getDrawable(R.drawable.border_style_topright_selected));
        } else if (style.equalsIgnoreCase(AppConstants.STYLE_BOTTOM_LEFT)) {
            this.bottomLeftBorderStyleImage.setImageDrawable(getResources().getDrawable(R.drawable.border_style_bottomleft_selected));
        }
        this.borderView.setBorderStyle(style);
        this.appPrefs.putString(AppConstants.KEY_BORDER_STYLE, style);
    }

    /**
     * Copies the current shape, background type, background color and background link into
     * "finish_" keys. applyWallpaperSettings calls it together with saveFinishSettings before
     * opening the wallpaper chooser.
     */
    public final void saveFinishState() {
        int bgType = Prefs.getInt(this, "background");
        String bgColor = Prefs.getString(this, "backgroundcolor");
        String link = Prefs.getString(this, "backgroundlink");
        Prefs.putString(this, "finish_shape", Prefs.getString(this, "shape"));
        Prefs.putInt(bgType, this, "finish_background");
        Prefs.putString(this, "finish_backgroundcolor", bgColor);
        Prefs.putString(this, "finish_backgroundlink", link);
    }

    /**
     * Builds the screen in a fixed order: Prefs helper, ad load, intent lists, screen size,
     * language list, views, stored values, control limits and positions, then listeners and the
     * reload task. Listeners are attached after the first setProgress and setChecked calls, so
     * restoring values does not trigger them.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        // appPrefs must exist before loadInterstitialAd, which reads the ad unit id from it, and
        // before initViews, which reads stored strings.
        appPrefs = new AppPreferences(this);
        // Both counters go back to 0 each time this activity is created.
        appPrefs.putInt(AppConstants.LAUNCH_COUNT_KEY, 0);
        appPrefs.putInt(AppConstants.LAUNCH_STATE_KEY, 0);
        loadInterstitialAd();
        // Without extras the lists keep the empty instances made by the constructor. With extras,
        // each list field is replaced by the one in the intent.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            imagePresetList = (ArrayList<ImagePresetItem>) getIntent().getSerializableExtra("imagePresetModelArrayList");
            backgroundCategories = (ArrayList<BackgroundCategory>) getIntent().getSerializableExtra("backgroundCategoryModelArrayList");
            paletteOneColors = (ArrayList<EdgeColorItem>) getIntent().getSerializableExtra("borderColorModelOneColor");
            paletteTwoColors = (ArrayList<EdgeColorItem>) getIntent().getSerializableExtra("borderColorModelTwoColor");
            paletteThreeColors = (ArrayList<EdgeColorItem>) getIntent().getSerializableExtra("borderColorModelThreeColor");
            paletteFourColors = (ArrayList<EdgeColorItem>) getIntent().getSerializableExtra("borderColorModelFourColor");
            borderTypeList = (ArrayList<BorderTypeItem2>) getIntent().getSerializableExtra("borderTypeModelArrayList");
            presetWallpaperList = (ArrayList<ImageRail>) getIntent().getSerializableExtra("presetWallpaperModelArrayList");
            borderWallpapers = (ArrayList<WallpaperItem>) getIntent().getSerializableExtra("borderWallpaperList");
            staticWallpapers = (ArrayList<WallpaperItem>) getIntent().getSerializableExtra("staticWallpaperList");
            liveWallpaperList = (ArrayList<WallpaperItem>) getIntent().getSerializableExtra("liveWallpaperList");
            waterTouchItems = (ArrayList<ShapeItem>) getIntent().getSerializableExtra("waterTouchModelArrayList");
        }

        try {
            WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
            Display display = wm.getDefaultDisplay();
            DisplayMetrics outMetrics = new DisplayMetrics();
            display.getMetrics(outMetrics);

            screenWidth = outMetrics.widthPixels;
            // The height gets 220 extra pixels, and MainAsyncTask crops wallpapers to this size.
            screenHeight = outMetrics.heightPixels + 220;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Twelve languages, each with a translated name, its own-language name and a language
        // code; the language dialog shows them in a three-column grid.
        languages.add(new LanguageItem(getString(R.string.english), getString(R.string.english_original), "en"));
        languages.add(new LanguageItem(getString(R.string.indonesian), getString(R.string.indonesian_original), "in"));
        languages.add(new LanguageItem(getString(R.string.spanish), getString(R.string.spanish_original), "es"));
        languages.add(new LanguageItem(getString(R.string.russian), getString(R.string.russian_original), "ru"));
        languages.add(new LanguageItem(getString(R.string.japanese), getString(R.string.japanese_original), "ja"));
        languages.add(new LanguageItem(getString(R.string.malay), getString(R.string.malay_original), "ms"));
        languages.add(new LanguageItem(getString(R.string.persian), getString(R.string.persian_original), "fa"));
        languages.add(new LanguageItem(getString(R.string.portuguese), getString(R.string.portuguese_original), "pt"));
        languages.add(new LanguageItem(getString(R.string.romanian), getString(R.string.romanian_original), "ro"));
        languages.add(new LanguageItem(getString(R.string.thai), getString(R.string.thai_original), "th"));
        languages.add(new LanguageItem(getString(R.string.turkish), getString(R.string.turkish_original), "tr"));
        languages.add(new LanguageItem(getString(R.string.arabic), getString(R.string.arabic_original), "ar"));

        // initViews builds the adapters around the list fields, so it must come after the intent
        // reads above.
        initViews();
        // The default set uses colors 1, 2, 3, 4, 5, 6 and then 1 again; it is used below when no
        // color has been saved yet.
        int[] defaultColors = borderColors = new int[]{
                Color.parseColor(borderColor1),
                Color.parseColor(borderColor2),
                Color.parseColor(borderColor3),
                Color.parseColor(borderColor4),
                Color.parseColor(borderColor5),
                Color.parseColor(borderColor6),
                Color.parseColor(borderColor1)};


        // Values below 1 count as unset throughout, so a stored 0 behaves like a missing key and
        // takes the default.
        if (Prefs.getInt(this, "background") < 1) {
            backgroundType = 0;
        } else {
            backgroundType = Prefs.getInt(this, "background");
        }

        // Missing strings default to a black background, an empty background link and the shape
        // "20031".
        backgroundColor = (Prefs.getString(this, "backgroundcolor") == null) ? "#000000" : Prefs.getString(this, "backgroundcolor");
        backgroundLink = (Prefs.getString(this, "backgroundlink") == null) ? "" : Prefs.getString(this, "backgroundlink");
        borderImageUrl = (Prefs.getString(this, "shape") == null) ? "20031" : Prefs.getString(this, "shape");

        if (Prefs.getInt(this, "speed") < 1) {
            edgeSpeed = 5;
        } else {
            edgeSpeed = Prefs.getInt(this, "speed");
        }

        // The "size" key feeds edgeSize (default 22), and the "speed" key feeds edgeSpeed
        // (default 5).
        edgeSize = (Prefs.getInt(this, "size") < 1) ? 22 : Prefs.getInt(this, "size");
        // The "bottom" key goes to radiusBottom and the "top" key to radiusTop. Each defaults to
        // 50, and both become the preview path's bottom and top offsets.
        if (Prefs.getInt(this, "bottom") < 1) {
            radiusBottom = 50;
        } else {
            radiusBottom = Prefs.getInt(this, "bottom");
        }
        if (Prefs.getInt(this, "top") < 1) {
            radiusTop = 50;
        } else {
            radiusTop = Prefs.getInt(this, "top");
        }

        // Notch defaults: notchTop 165, notchHeight 90, notchRadiusTop 20, notchRadiusBottom 80
        // and notchBottom 145.
        notchTop = (Prefs.getInt(this, "notchtop") < 1) ? 165 : Prefs.getInt(this, "notchtop");
        notchHeight = (Prefs.getInt(this, "notchheight") < 1) ? 90 : Prefs.getInt(this, "notchheight");
        notchRadiusTop = (Prefs.getInt(this, "notchradiustop") < 1) ? 20 : Prefs.getInt(this, "notchradiustop");
        notchRadiusBottom = (Prefs.getInt(this, "notchradiusbottom") < 1) ? 80 : Prefs.getInt(this, "notchradiusbottom");
        notchBottom = (Prefs.getInt(this, "notchbottom") < 1) ? 145 : Prefs.getInt(this, "notchbottom");
        // Both branches give the stored "checknotch" value, so notchEnabled is simply that boolean.
        // It drives checkNotchSwitch and the first argument of setNotchStyle.
        notchEnabled = (!Prefs.getBoolean(this, "checknotch")) ? false : Prefs.getBoolean(this, "checknotch");
        // Hole defaults: holeCorner 50, holeRadius 60, holeRadiusY 60, holeX 200 and holeY 200.
        // holeShape is "No", "circle" or "round".
        holeCorner = (Prefs.getInt(this, "holecorner") < 1) ? 50 : Prefs.getInt(this, "holecorner");
        holeRadius = (Prefs.getInt(this, "holeradius") < 1) ? 60 : Prefs.getInt(this, "holeradius");
        holeRadiusY = (Prefs.getInt(this, "holeradiusy") < 1) ? 60 : Prefs.getInt(this, "holeradiusy");
        holeShape = (Prefs.getString(this, "holesharp") == null) ? "No" : Prefs.getString(this, "holesharp");
        holeX = (Prefs.getInt(this, "holex") < 1) ? 200 : Prefs.getInt(this, "holex");
        holeY = (Prefs.getInt(this, "holey") < 1) ? 200 : Prefs.getInt(this, "holey");
        // Infility defaults: infilityWidth 75, infilityHeight 50, infilityRadius 50 and
        // infilityRadiusB 50. infilityShape is "No", "infilityU" or "infilityV".
        infilityWidth = (Prefs.getInt(this, "infilitywidth") < 1) ? 75 : Prefs.getInt(this, "infilitywidth");
        infilityHeight = (Prefs.getInt(this, "infilityheight") < 1) ? 50 : Prefs.getInt(this, "infilityheight");
        infilityRadius = (Prefs.getInt(this, "infilityradius") < 1) ? 50 : Prefs.getInt(this, "infilityradius");
        infilityRadiusB = (Prefs.getInt(this, "infilityradiusb") < 1) ? 50 : Prefs.getInt(this, "infilityradiusb");
        infilityShape = (Prefs.getString(this, "infilitysharp") == null) ? "No" : Prefs.getString(this, "infilitysharp");

        // Every value, default or stored, is written back, so later direct Prefs reads, such as
        // applyStoredSettings and the edge light tab's click, see the same values as these fields.
        try {
            Prefs.putInt(edgeSize, this, "size");
            Prefs.putInt(radiusTop, this, "top");
            Prefs.putInt(radiusBottom, this, "bottom");
            Prefs.putInt(notchTop, this, "notchtop");
            Prefs.putInt(notchRadiusTop, this, "notchradiustop");
            Prefs.putInt(notchRadiusBottom, this, "notchradiusbottom");
            Prefs.putInt(notchBottom, this, "notchbottom");
            Prefs.putInt(notchHeight, this, "notchheight");
            Prefs.putInt(holeX, this, "holex");
            Prefs.putInt(holeY, this, "holey");
            Prefs.putInt(holeRadius, this, "holeradius");
            Prefs.putInt(holeRadiusY, this, "holeradiusy");
            Prefs.putInt(holeCorner, this, "holecorner");
            Prefs.putString(this, "holesharp", holeShape);
            Prefs.putInt(infilityWidth, this, "infilitywidth");
            Prefs.putInt(infilityHeight, this, "infilityheight");
            Prefs.putInt(infilityRadius, this, "infilityradius");
            Prefs.putInt(infilityRadiusB, this, "infilityradiusb");
            Prefs.putString(this, "infilitysharp", infilityShape);
            Prefs.putInt(edgeSpeed, this, "speed");
            Prefs.putBoolean(this, "checknotch", notchEnabled);
            Prefs.putString(this, "shape", borderImageUrl);
            Prefs.putInt(backgroundType, this, "background");
            Prefs.putString(this, "backgroundcolor", backgroundColor);
            Prefs.putString(this, "backgroundlink", backgroundLink);
            clearEdgeBackground();
            // A service already running from an earlier session is told to redraw everything with
            // the values just written.
            if (isBorderServiceRunning()) {
                // Tells the running border service to redraw all of its windows
                Intent intent = new Intent("actionChangeWindowManager");
                intent.putExtra("ControlWindow", "All");
                sendBroadcast(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        // A missing color1 means no colors were ever saved, so the defaults stay. Otherwise slots
        // 0 to 6 come from color4, color1, color2, color3, color5, color6 and color4 again.
        if (Prefs.getString(this, "color1") == null) {
            borderColors = defaultColors;
        } else {

            borderColors = new int[]{
                    Color.parseColor(Prefs.getString(this, "color4")),
                    Color.parseColor(Prefs.getString(this, "color1")),
                    Color.parseColor(Prefs.getString(this, "color2")),
                    Color.parseColor(Prefs.getString(this, "color3")),
                    Color.parseColor(Prefs.getString(this, "color5")),
                    Color.parseColor(Prefs.getString(this, "color6")),
                    Color.parseColor(Prefs.getString(this, "color4"))};
        }
        try {
            borderView.drawer.setColors(borderColors);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Takes the path for "20031": applyBorderShape loads a stored custom border instead if
        // there is one, and may show the success popup.
        runCommand("20031");
        checkNotchSwitch.setChecked(notchEnabled);
        DisplayMetrics notchMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(notchMetrics);
        // Both notch width bars are capped at half the screen width minus 200 pixels; a
        // 1080-pixel-wide screen gives 540 - 200 = 340. The height bar is capped at 150.
        int notchMax = notchMetrics.widthPixels / 2 - 200;
        notchTopSeekBar.setMax(notchMax);
        notchBottomSeekBar.setMax(notchMax);
        notchHeightSeekBar.setMax(150);

        notchTopSeekBar.setProgress(notchTop);
        notchHeightSeekBar.setProgress(notchHeight);
        notchRadiusTopSeekBar.setProgress(notchRadiusTop);
        notchRadiusBottomSeekBar.setProgress(notchRadiusBottom);
        notchBottomSeekBar.setProgress(notchBottom);
        // The preview receives all notch values in one call after the bars are set.
        borderView.setNotchStyle(notchEnabled, notchTop, notchBottom, notchHeight, notchRadiusTop, notchRadiusBottom);


        // Restores the hole switch and radios. "No" turns the switch off and checks the circle
        // radio, while "circle" and "round" turn it on and check their own radio.
        if (holeShape == null) {
            holeShape = "No";
        } else if (holeShape.equals("No")) {
            notchHoleSwitch.setChecked(false);
            if (holeRoundRadio.isChecked())
                holeRoundRadio.setChecked(false);

            holeNoneRadio.setChecked(true);
        } else {
            notchHoleSwitch.setChecked(true);
            if (holeShape.equals("circle")) {
                holeNoneRadio.setChecked(true);
                holeRoundRadio.setChecked(false);
            } else if (holeShape.equals("round")) {
                holeNoneRadio.setChecked(false);
                holeRoundRadio.setChecked(true);
            }
        }


        DisplayMetrics holeMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(holeMetrics);
        int widthPixels = holeMetrics.widthPixels;
        int displayHeight = holeMetrics.heightPixels;

        // The hole position bars span the whole screen; on a 1080 by 2400 screen they run from 0
        // to 1080 across and from 0 to 2400 down.
        holeXSeekBar.setMax(widthPixels);
        holeXSeekBar.setProgress(holeX);

        holeYSeekBar.setMax(displayHeight);
        holeYSeekBar.setProgress(holeY);

        // Both hole radius bars and the corner bar run from 0 to 200.
        holeRadiusSeekBar.setMax(200);
        holeRadiusYSeekBar.setMax(200);
        holeRadiusYSeekBar.setProgress(holeRadiusY);
        holeRadiusSeekBar.setProgress(holeRadius);


        holeCornerSeekBar.setMax(200);
        holeCornerSeekBar.setProgress(holeCorner);
        borderView.updateHole(holeShape, holeX, holeY, holeRadius, holeRadiusY, holeCorner);


        // Restores the infility controls. "No" turns the switch off and checks the U radio, while
        // "infilityU" and "infilityV" turn it on and check their own radio.
        if (infilityShape == null) {
            infilityShape = "No";
        } else if (infilityShape.equals("No")) {

            infilitySwitch.setChecked(false);
            if (infilitySwitch.isChecked())
                infilitySwitch.setChecked(false);

            infilityNoneRadio.setChecked(true);
        } else {

            infilitySwitch.setChecked(true);
            if (infilityShape.equals("infilityU")) {
                infilityNoneRadio.setChecked(true);
                infilityVRadio.setChecked(false);
            } else if (infilityShape.equals("infilityV")) {
                infilityNoneRadio.setChecked(false);
                infilityVRadio.setChecked(true);
            }
        }
        // Infility limits: width up to 150, and height and both radii up to 100.
        infilityWidthSeekBar.setMax(150);
        infilityHeightSeekBar.setMax(100);
        infilityRadiusSeekBar.setMax(100);
        infilityRadiusBSeekBar.setMax(100);

        infilityWidthSeekBar.setProgress(infilityWidth);
        infilityHeightSeekBar.setProgress(infilityHeight);
        infilityRadiusSeekBar.setProgress(infilityRadius);
        infilityRadiusBSeekBar.setProgress(infilityRadiusB);
        borderView.updateInfinity(infilityShape, infilityWidth, infilityHeight, infilityRadius, infilityRadiusB);


        sizeSeekBar.setProgress(edgeSize);
        // Speed is shown doubled, so the default 5 puts the speed bar at 10.
        speedSeekBar.setProgress(edgeSpeed * 2);
        // topSeekBar shows the "top" offset and bottomSeekBar the "bottom" offset, matching the
        // TopSeekListener and BottomSeekListener attached to them below.
        topSeekBar.setProgress(radiusTop);
        bottomSeekBar.setProgress(radiusBottom);

        // The drawer gets the stroke width and speed directly, with no seek event needed.
        borderView.drawer.setStrokeWidth(edgeSize);
        borderView.drawer.advance(edgeSpeed);
        PathProgressView pathView = borderView.drawer;
        try {
            // The offsets must be set before rebuildPath, which reuses the view's own shape,
            // width, height, radius and mode parameters. renderTrail then redraws.
            pathView.strokeInset = radiusTop;
            pathView.cornerSize = radiusBottom;
            pathView.rebuildPath(pathView.width, pathView.height, pathView.mirrored, pathView.shape, pathView.pattern);
            pathView.renderTrail();
        } catch (Exception e) {
            e.printStackTrace();
        }


        // The crop frame takes the screen's width-to-height ratio, such as 1080 by 2400, so a
        // cropped image matches the display's shape.
        DisplayMetrics cropMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(cropMetrics);
        cropAspectX = cropMetrics.widthPixels;
        cropAspectY = cropMetrics.heightPixels;
        // "time_counter_rate" counts activity creations; an unset value starts the count from
        // whatever getInt returns.
        Prefs.putInt(Prefs.getInt(this, "time_counter_rate") + 1, this, "time_counter_rate");


        // Listeners are attached only now, after the restore above; attached earlier, each
        // setProgress and setChecked call would have reached them.
        checkNotchSwitch.setOnCheckedChangeListener(new NotchToggleListener(this));
        notchTopSeekBar.setOnSeekBarChangeListener(new NotchTopSeekListener(this));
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
        sizeSeekBar.setOnSeekBarChangeListener(new SizeSeekListener(this));
        topSeekBar.setOnSeekBarChangeListener(new TopSeekListener(this));
        bottomSeekBar.setOnSeekBarChangeListener(new BottomSeekListener(this));

        // The reload task starts only when appPrefs.isNetworkAvailable() is true; otherwise only the
        // no-internet dialog is shown.
        if (appPrefs.isNetworkAvailable()) {
            // ReloadTask shuffles the intent lists and starts the JSON parsing tasks.
            new ReloadTask().execute(new String[0]);
        } else {
            showNoInternetDialog();
        }
        // Each rail listener indexes the list its adapter was built on, records the item as
        // currentRailItem and dispatches ACTION_APPLY_WALLPAPER; a bad position ends in the catch.
        railAdapterOne.listener = new RailAdapter.OnRailListener() {
            @Override
            public final void onRailListener(final int position) {
                try {

                    HomeActivity.prepareSelection(HomeActivity.this);
                    HomeActivity.this.currentRailItem = featuredItems.get(position);
                    HomeActivity.dispatchAction(HomeActivity.this, AppConstants.ACTION_APPLY_WALLPAPER);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

            }
        };


        // Same flow for the second rail, which indexes railTwoList.
        railAdapterTwo.listener = new RailAdapter.OnRailListener() {
            @Override
            public final void onRailListener(final int position) {
                try {
                    HomeActivity.prepareSelection(HomeActivity.this);
                    HomeActivity.this.currentRailItem = railTwoList.get(position);
                    HomeActivity.dispatchAction(HomeActivity.this, AppConstants.ACTION_APPLY_WALLPAPER);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

            }
        };

        // Same flow for the third rail, which indexes popularItems.
        railAdapterThree.listener = new RailAdapter.OnRailListener() {
            @Override
            public final void onRailListener(final int position) {
                try {

                    HomeActivity.prepareSelection(HomeActivity.this);
                    HomeActivity.this.currentRailItem = popularItems.get(position);
                    HomeActivity.dispatchAction(HomeActivity.this, AppConstants.ACTION_APPLY_WALLPAPER);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        };


        // Each of the three buttons below ignores taps that come within one second of the last one
        selectFromGalleryLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // lastTimestamp is shared by the gallery, policy and rate-us buttons. A tap on any
                // of them starts the same 1000 ms window for all three.
                if (SystemClock.elapsedRealtime() - lastTimestamp < 1000L)
                    return;
                lastTimestamp = SystemClock.elapsedRealtime();
                // The gallery button dispatches ACTION_APPLY_BORDER through dispatchAction.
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
                HomeActivity.showRatingDialog(HomeActivity.this);

            }
        });

        presetCategoryAdapter.listener = new CategoryFilterCallback(this);
        backgroundWallpaperAdapter.listener = new CategoryNameCallback(this);
        liveWallpaperAdapter.listener = new MagicalBorderListenerImpl(this);
        staticWallpaperAdapter.listener = new WaterTouchListenerImpl(this);

        wallpaperAdapter.listener = new PresetListenerImpl() {

            // Taps are ignored while offline and while downloadPanel is visible. A type
            // other than 1 or 2 only records the selected preset.
            public final void onPresetSelected(int position, int typeFromAdapter) {
                if (HomeActivity.this.appPrefs.isNetworkAvailable()) {
                    if (HomeActivity.this.downloadPanel.getVisibility() != View.VISIBLE) {
                        try {
                            // The tapped preset's video, id and three edge colors become the
                            // pending selection, and colors 4 to 6 repeat colors 1 to 3. For edge
                            // colors A, B and C, applyBorderColors later fills the slots with A,
                            // B, C, B, C, A, A.
                            HomeActivity.this.imageRail = HomeActivity.this.presetWallpaperList.get(position);
                            HomeActivity.this.downloadUrl = HomeActivity.this.imageRail.videoUrl;
                            HomeActivity.this.pendingAction = AppConstants.ACTION_PRESET_WALLPAPER;
                            HomeActivity.this.wallpaperName = HomeActivity.this.imageRail.imageId;
                            HomeActivity.this.borderColor1 = HomeActivity.this.imageRail.edgeColor1;
                            HomeActivity.this.borderColor2 = HomeActivity.this.imageRail.edgeColor2;
                            HomeActivity.this.borderColor3 = HomeActivity.this.imageRail.edgeColor3;
                            HomeActivity.this.borderColor4 = HomeActivity.this.borderColor1;
                            HomeActivity.this.borderColor5 = HomeActivity.this.borderColor2;
                            HomeActivity.this.borderColor6 = HomeActivity.this.borderColor3;
                            // Type 1 applies the preset. Call edge goes off and speed and size are
                            // applied again. If the edge light or magical border wallpaper is
                            // current, the pending action runs at once; otherwise
                            // checkOverlayPermission starts the border animation, which ends in
                            // the video flow.
                            if (typeFromAdapter == 1) {
                                try {
                                    if (HomeActivity.this.appPrefs.isNetworkAvailable()) {
                                        HomeActivity.this.disableCallEdge();
                                        HomeActivity.this.applyStoredSettings();
                                        if (HomeActivity.this.isEdgeLightRunning()) {
                                            HomeActivity.this.processPendingAction();
                                        } else if (HomeActivity.this.isLiveWallpaperRunning()) {
                                            HomeActivity.this.processPendingAction();
                                        } else {
                                            HomeActivity.this.checkOverlayPermission();
                                        }
                                    } else {
                                        HomeActivity.this.appPrefs.showToast(HomeActivity.this.getString(R.string.internet_error));
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else if (typeFromAdapter == 2) {
                                // Type 2 removes the preset. The border service stops, the
                                // wallpaper is cleared on Android 9 and later, and the grid
                                // redraws.
                                Prefs.putBoolean(HomeActivity.this, "ChangeWindowManager", false);
                                if (HomeActivity.this.isBorderServiceRunning()) {
                                    Intent intent = new Intent(HomeActivity.this, BorderAnimationService.class);
                                    intent.setAction("test.action.stop");
                                    HomeActivity.this.stopService(intent);
                                }
                                HomeActivity.this.wallpaperReset = true;
                                WallpaperManager wallpaperManager = WallpaperManager.getInstance(HomeActivity.this);
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                                    wallpaperManager.clearWallpaper();
                                }
                                HomeActivity.this.wallpaperAdapter.notifyDataSetChanged();
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                }
            }
        };

        // The four palette radios get their own listeners. The custom radio's listener below acts
        // only when the radio becomes checked.
        radioOne.setOnCheckedChangeListener(new PaletteOneToggleListener(this));
        radioTwo.setOnCheckedChangeListener(new PaletteTwoToggleListener(this));
        radioThree.setOnCheckedChangeListener(new PaletteThreeToggleListener(this));
        radioFour.setOnCheckedChangeListener(new PaletteFourToggleListener(this));
        customColorRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    try {
                        HomeActivity.this.updateModeSelection(AppConstants.MODE_CUSTOM);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        borderTypeAdapter.listener = new CategoryTabCallback(this);
        borderColorAdapter.listener = new BorderColorAdapter.BorderColorListener() {
            @Override
            public final void onItemClick(int position) {
                try {
                    // Any previous selection is cleared and the new one prepared before the
                    // predefined color is picked from paletteOneColors and applied.

                    HomeActivity.prepareSelection(HomeActivity.this);
                    HomeActivity.this.colorSelectionKey = "SELECTED_PREDEFINE_COLOR";
                    predefinedColor = HomeActivity.this.paletteOneColors.get(position);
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

        // Each of the four feature tabs shows its own card, hides the others, sets the header text
        // and image and marks its own icon. Only the edge light tab keeps borderView visible.
        waterTouchLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HomeActivity.this.selectedFeatureText.setText(HomeActivity.this.getString(R.string.water_touch));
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

        // Opening the edge light tab applies the stored "speed" and "size" to the preview.
        edgeLightLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HomeActivity.this.selectedFeatureText.setText(HomeActivity.this.getString(R.string.tab_one));
                HomeActivity.this.selectedSectionImage.setImageDrawable(HomeActivity.this.getResources().getDrawable(R.drawable.ic_edgelight_selected));
                try {
                    HomeActivity.this.waterTouchCard.setVisibility(View.GONE);
                    HomeActivity.this.edgeLightCard.setVisibility(View.GONE);
                    HomeActivity.this.optionCard.setVisibility(View.GONE);
                    HomeActivity.this.controlLayout.setVisibility(View.VISIBLE);
                    // The border type card is hidden when APPLIED_TYPE_KEY holds DEFAULT_TYPE.
                    if (HomeActivity.this.appPrefs.getString(AppConstants.APPLIED_TYPE_KEY) != null && HomeActivity.this.appPrefs.getString(AppConstants.APPLIED_TYPE_KEY).equals(AppConstants.DEFAULT_TYPE)) {
                        HomeActivity.this.borderTypeCard.setVisibility(View.GONE);
                    } else {
                        HomeActivity.this.borderTypeCard.setVisibility(View.VISIBLE);
                    }

                    HomeActivity.this.borderView.drawer.setStrokeWidth(Prefs.getInt(HomeActivity.this, "size"));
                    HomeActivity.this.borderView.drawer.advance(Prefs.getInt(HomeActivity.this, "speed"));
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
                HomeActivity.this.selectedFeatureText.setText(HomeActivity.this.getString(R.string.tab_two));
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
        this.wallpapersLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HomeActivity.this.selectedFeatureText.setText(HomeActivity.this.getString(R.string.tab_three));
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

        // The live and static tabs swap which grid is shown and which label gets the white rounded
        // background.
        this.liveTabText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HomeActivity.this.liveTabText.setBackground(HomeActivity.this.getResources().getDrawable(R.drawable.bg_fill_white_round));
                HomeActivity.this.liveTabText.setTextColor(HomeActivity.this.getResources().getColor(R.color.black));
                HomeActivity.this.staticTabText.setBackgroundColor(HomeActivity.this.getResources().getColor(android.R.color.transparent));
                HomeActivity.this.staticTabText.setTextColor(HomeActivity.this.getResources().getColor(R.color.colorWhite));
                HomeActivity.this.liveWallpaperView.setVisibility(View.VISIBLE);
                HomeActivity.this.staticWallpaperView.setVisibility(View.GONE);
            }
        });
        this.staticTabText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HomeActivity.this.staticTabText.setBackground(HomeActivity.this.getResources().getDrawable(R.drawable.bg_fill_white_round));
                HomeActivity.this.staticTabText.setTextColor(HomeActivity.this.getResources().getColor(R.color.black));
                HomeActivity.this.liveTabText.setBackgroundColor(HomeActivity.this.getResources().getColor(android.R.color.transparent));
                HomeActivity.this.liveTabText.setTextColor(HomeActivity.this.getResources().getColor(R.color.colorWhite));
                HomeActivity.this.liveWallpaperView.setVisibility(View.GONE);
                HomeActivity.this.staticWallpaperView.setVisibility(View.VISIBLE);
            }
        });

        waterTouchAdapter.listener = new MagicalWallpaperCallback(this);
        borderTypeDataAdapter.borderTypeListener = new BorderTypeCallback(this);

        this.edgeStatusImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (HomeActivity.this.edgeStatusImage.getDrawable().getConstantState() == HomeActivity.this.getResources().getDrawable(R.drawable.toggle_black).getConstantState()) {
                    // Turning the edge light on: if neither the magical border nor the preset
                    // video wallpaper is current, applyWallpaperSettings may open the
                    // WallpaperService chooser. Otherwise the toggle is reset and the pending
                    // action runs.
                    HomeActivity.this.pendingAction = AppConstants.ACTION_EDGE_TOGGLE;
                    HomeActivity.this.disableCallEdge();
                    if (!HomeActivity.this.isLiveWallpaperRunning() && !HomeActivity.this.isVideoWallpaperRunning()) {
                        HomeActivity.this.applyWallpaperSettings();
                    } else {
                        HomeActivity.this.resetEdgeStyle();
                        HomeActivity.this.processPendingAction();
                    }
                } else if (HomeActivity.this.edgeStatusImage.getDrawable().getConstantState() == HomeActivity.this.getResources().getDrawable(R.drawable.toggle_white).getConstantState()) {
                    try {
                        // Turning it off stores state 0 and clears the edge light wallpaper and
                        // its background image.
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
                // With the image toggle off, it turns on again only when an image was applied
                // before, reusing backgroundBitmap through applyBackgroundImage; otherwise it
                // stays off.
                if (HomeActivity.this.backgroundImageStatusImage.getDrawable().getConstantState() == HomeActivity.this.getResources().getDrawable(R.drawable.toggle_disable_image).getConstantState()) {
                    if (!HomeActivity.this.appPrefs.getString(AppConstants.SELECTED_IMAGE_FROM_RAIL_URL).isEmpty()) {
                        HomeActivity.this.applyBackgroundImage();
                    } else {
                        HomeActivity.this.backgroundImageStatusImage.setImageDrawable(HomeActivity.this.getResources().getDrawable(R.drawable.toggle_disable_image));
                    }
                } else if (HomeActivity.this.backgroundImageStatusImage.getDrawable().getConstantState() == HomeActivity.this.getResources().getDrawable(R.drawable.toggle_enable_image).getConstantState()) {
                    // With the image toggle on, a tap turns it off: the background falls back to
                    // the color "#de000000" with type 0, the last selection is cleared, and the
                    // preview and rails redraw.
                    HomeActivity.this.backgroundImageStatusImage.setImageDrawable(HomeActivity.this.getResources().getDrawable(R.drawable.toggle_disable_image));
                    HomeActivity.this.appPrefs.putString(AppConstants.SELECTED_IMAGE_FROM_RAIL_URL, HomeActivity.this.appPrefs.getString(AppConstants.SELECTED_IMAGE_FROM_RAIL_URL));
                    HomeActivity.this.appPrefs.putString(AppConstants.LAST_SELECTED_WALLPAPER, "");
                    Prefs.putString(HomeActivity.this, "backgroundcolor", "#de000000");
                    Prefs.putInt(0, HomeActivity.this, "background");
                    HomeActivity.this.backgroundType = 0;
                    HomeActivity.this.backgroundColor = "#de000000";
                    HomeActivity.this.clearEdgeBackground();
                    HomeActivity.this.refreshPreviewAdapters();
                    HomeActivity.this.railAdapterOne.notifyDataSetChanged();
                    HomeActivity.this.railAdapterTwo.notifyDataSetChanged();
                    HomeActivity.this.railAdapterThree.notifyDataSetChanged();
                }

            }
        });
        this.displayOverStatusImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // The display-over toggle, when off, starts the border service with
                    // DEFAULT_TYPE after the overlay check; when on, a tap stops the service and
                    // marks the row off.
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
        this.customColorOneText.setOnClickListener(new ColorPickerOneClickListener(this));
        this.customColorTwoText.setOnClickListener(new ColorPickerTwoClickListener(this));
        this.customColorThreeText.setOnClickListener(new ColorPickerThreeClickListener(this));
        this.enableEdgeLightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Applies the three custom colors through dispatchAction.
                HomeActivity.this.colorSelectionKey = "SELECTED_CUSTOM_COLOR";
                HomeActivity.dispatchAction(HomeActivity.this, AppConstants.ACTION_APPLY_COLOR);
            }
        });
        this.languageListLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // The language dialog cannot be cancelled by touch or the cancel action; only
                    // the confirm button's listener receives the dialog.
                    AlertDialog.Builder builder = new AlertDialog.Builder(HomeActivity.this);
                    View dialogView = HomeActivity.this.getLayoutInflater().inflate(R.layout.dialog_language_selection, null);
                    builder.setView(dialogView);
                    AlertDialog dialog = builder.show();
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.setCancelable(false);
                    RecyclerView languageListView = dialogView.findViewById(R.id.rvLanguageList);
                    languageListView.setLayoutManager(new GridLayoutManager(HomeActivity.this, 3));
                    LanguageAdapter languageAdapter = new LanguageAdapter(HomeActivity.this, HomeActivity.this.languages);
                    languageListView.setAdapter(languageAdapter);
                    languageAdapter.listener = new HomeCallbackHolder(HomeActivity.this, languageAdapter);
                    dialogView.findViewById(R.id.txtSelectLang)
                            .setOnClickListener(new LanguageConfirmClickListener(HomeActivity.this, dialog));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        this.defaultBorderStyleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each style row passes its own style constant to updateBorderStyleSelection.
                HomeActivity.this.updateBorderStyleSelection(AppConstants.BORDER_STYLE_FIRST);
            }
        });
        this.reverseBorderStyleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HomeActivity.this.updateBorderStyleSelection(AppConstants.BORDER_STYLE_SECOND);
            }
        });
        this.bottomTopBorderStyleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HomeActivity.this.updateBorderStyleSelection(AppConstants.BORDER_STYLE_THIRD);
            }
        });
        this.topBottomBorderStyleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HomeActivity.this.updateBorderStyleSelection(AppConstants.BORDER_STYLE_FOURTH);
            }
        });
        this.topRightBorderStyleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HomeActivity.this.updateBorderStyleSelection(AppConstants.BORDER_STYLE_FIFTH);
            }
        });
        this.bottomLeftBorderStyleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HomeActivity.this.updateBorderStyleSelection(AppConstants.BORDER_STYLE_SIXTH);
            }
        });


        // The three notch tabs each show exactly one of the default, hole or infinity notch settings,
        // together with the matching indicator image.
        notchTabLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HomeActivity.this.defaultNotchSettingLayout.setVisibility(View.VISIBLE);
                HomeActivity.this.holeNotchSettingLayout.setVisibility(View.GONE);
                HomeActivity.this.infinityNotchSettingLayout.setVisibility(View.GONE);
                HomeActivity.this.selectedNotchImage.setVisibility(View.VISIBLE);
                HomeActivity.this.selectedNotchHoleImage.setVisibility(View.GONE);
                HomeActivity.this.selectedNotchInfinityImage.setVisibility(View.GONE);
            }
        });

        holeTabLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HomeActivity.this.defaultNotchSettingLayout.setVisibility(View.GONE);
                HomeActivity.this.holeNotchSettingLayout.setVisibility(View.VISIBLE);
                HomeActivity.this.infinityNotchSettingLayout.setVisibility(View.GONE);
                HomeActivity.this.selectedNotchImage.setVisibility(View.GONE);
                HomeActivity.this.selectedNotchHoleImage.setVisibility(View.VISIBLE);
                HomeActivity.this.selectedNotchInfinityImage.setVisibility(View.GONE);
            }
        });
        infinityTabLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HomeActivity.this.defaultNotchSettingLayout.setVisibility(View.GONE);
                HomeActivity.this.holeNotchSettingLayout.setVisibility(View.GONE);
                HomeActivity.this.infinityNotchSettingLayout.setVisibility(View.VISIBLE);
                HomeActivity.this.selectedNotchImage.setVisibility(View.GONE);
                HomeActivity.this.selectedNotchHoleImage.setVisibility(View.GONE);
                HomeActivity.this.selectedNotchInfinityImage.setVisibility(View.VISIBLE);
            }
        });

        // The circle radio shows only the single radius bar. The round radio shows the width and
        // height bars in its place.
        holeNoneRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton view, boolean isChecked) {
                if (isChecked) {
                    HomeActivity.showSingleSeekBar(HomeActivity.this);
                }

            }
        });
        holeRoundRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton view, boolean isChecked) {
                if (isChecked) {
                    HomeActivity.showDoubleSeekBars(HomeActivity.this);
                }

            }
        });

        // The bottom radius bar is shown when the V radio is checked and hidden when the U radio
        // is checked.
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
        // Listeners with no action make these rows clickable without doing anything.
        this.edgeBatteryStatusImage.setOnClickListener(new NoOpClickListener());
        this.callEdgeLayout.setOnClickListener(new NoOpClickListenerB());
        this.callToggleRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // On the call edge toggle, the disabled icon asks for the phone-state
                    // permission with ACTION_CALL_EDGE pending; the enabled icon turns call edge
                    // off.
                    if (HomeActivity.this.callIcon.getDrawable().getConstantState() == HomeActivity.this.getResources().getDrawable(R.drawable.ic_call_disable).getConstantState()) {
                        HomeActivity.this.pendingAction = AppConstants.ACTION_CALL_EDGE;
                        HomeActivity.requestPhoneStatePermission(HomeActivity.this);
                    } else if (HomeActivity.this.callIcon.getDrawable().getConstantState() == HomeActivity.this.getResources().getDrawable(R.drawable.ic_call_enable).getConstantState()) {
                        HomeActivity.this.disableCallEdge();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
        this.imagePresetOptionButton.setOnCheckedChangeListener(new VisibilityCheckListener(this));
        this.staticOptionButton.setOnCheckedChangeListener(new ClassicModeCheckListener(this));
        this.colorOptionButton.setOnCheckedChangeListener(new FullModeCheckListener(this));
        this.imagePresetAdapter.listener = new StaticImageListenerImpl(this);
        this.backgroundColorLabel.setOnClickListener(new ColorPickerClickListener(this));
        // FLAG_LAYOUT_NO_LIMITS lets this window extend beyond the screen's decor bounds.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
    }

    /**
     * Finds every view, builds each list's adapter and restores the language label, color mode,
     * border type card, border style and call edge state. Any exception, such as a missing view,
     * stops setup at that point through the catch.
     */
    public final void initViews() {
        try {
            wallpaperManager = WallpaperManager.getInstance(this);
            languageListLayout = findViewById(R.id.relLanguangeList);
            this.selectedLanguageText = findViewById(R.id.txtSelectedLanguage);
            // An empty value or "Default" shows the English name; any other stored name is shown
            // as it is.
            if (appPrefs.getString("SELECTED_LANGUAGE").isEmpty()) {
                this.selectedLanguageText.setText(getString(R.string.english));
            } else if (!appPrefs.getString("SELECTED_LANGUAGE").equals("Default")) {
                this.selectedLanguageText.setText(appPrefs.getString("SELECTED_LANGUAGE"));
            } else {
                this.selectedLanguageText.setText(getString(R.string.english));
            }
            selectedSectionImage = findViewById(R.id.imgSelectedSection);
            selectedFeatureText = findViewById(R.id.txtSelectedFeatureName);
            customColorLayout = findViewById(R.id.lvCustomColorRoot);
            customColorOneText = findViewById(R.id.txtCustomColorOne);
            customColorTwoText = findViewById(R.id.txtCustomColorTwo);
            customColorThreeText = findViewById(R.id.txtCustomColorThree);
            enableEdgeLightText = findViewById(R.id.txtEnableEdgeLight);
            downloadPanel = findViewById(R.id.relDownloadView);
            loadingIndicator = findViewById(R.id.video_download_progress);
            adsShowingText = findViewById(R.id.txtAdsShowingText);
            rateUsLayout = findViewById(R.id.lvRateUs);
            getHelpLayout = findViewById(R.id.lvGetHelp);
            policyLayout = findViewById(R.id.lvPolicy);
            edgeLightTextView = findViewById(R.id.txtEdgeLightText);
            displayOverTextView = findViewById(R.id.txtDisplayOverTextText);
            edgeLightStatusLayout = findViewById(R.id.lvEdgeLightStatusRoot);
            displayOverStatusLayout = findViewById(R.id.lvDisplayOverStatusRoot);
            selectFromGalleryLayout = findViewById(R.id.lvSelectFromGallery);
            progressBar = findViewById(R.id.circularProgressBar);
            backgroundImage = findViewById(R.id.imgBackground);
            borderView = findViewById(R.id.elvColorLight);
            speedSeekBar = findViewById(R.id.sbSpeed);
            sizeSeekBar = findViewById(R.id.sbSize);
            topSeekBar = findViewById(R.id.sbRadiusTop);
            bottomSeekBar = findViewById(R.id.sbRadiusBottom);
            checkNotchSwitch = findViewById(R.id.swNotch);
            notchTopSeekBar = findViewById(R.id.sbWidthTop);
            notchBottomSeekBar = findViewById(R.id.sbWidthBottom);
            notchHeightSeekBar = findViewById(R.id.sbHeightNotch);
            notchRadiusTopSeekBar = findViewById(R.id.sbNotchRadiusTop);
            notchRadiusBottomSeekBar = findViewById(R.id.sbNotchRadiusBottom);
            (borderColorView = findViewById(R.id.rvBorderColor))
                    .setLayoutManager(new GridLayoutManager(this, 4));
            borderColorAdapter = new BorderColorAdapter(this, paletteOneColors);
            borderColorView.setAdapter(borderColorAdapter);
            radioOne = findViewById(R.id.rbSelectColorOne);
            radioTwo = findViewById(R.id.rbSelectColorTwo);
            radioThree = findViewById(R.id.rbSelectColorThree);
            radioFour = findViewById(R.id.rbSelectColorFour);
            customColorRadio = findViewById(R.id.rbSelectColorCustom);
            // Runs after all five radios, borderColorView and customColorLayout are found, since
            // it checks and shows them.
            updateModeSelection(AppConstants.DEFAULT_COLOR_MODE);
            (presetWallpaperView = findViewById(R.id.rvPresetWallpaper))
                    .setLayoutManager(new GridLayoutManager(this, 2));
            presetWallpaperView.setNestedScrollingEnabled(false);
            wallpaperAdapter = new PresetAdapter(this, presetWallpaperList);
            presetWallpaperView.setAdapter(wallpaperAdapter);
            (presetWallpaperCategoryView = findViewById(R.id.rvPresetWallpaperCategory))
                    .setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            presetCategoryAdapter = new CategoryFilterAdapter(this, presetCategoryList);
            presetWallpaperCategoryView.setAdapter(presetCategoryAdapter);
            cropPanel = findViewById(R.id.lvCropRoot);
            cropView = findViewById(R.id.cromImageView);
            cropImageText = findViewById(R.id.txtCropImage);
            (backgroundWallpaperCategoryView = findViewById(R.id.rvBackgroundWallpaperCategory))
                    .setNestedScrollingEnabled(false);
            backgroundWallpaperCategoryView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            railWallpaperOneView = findViewById(R.id.rvRailWallpaperOne);
            railWallpaperTwoView = findViewById(R.id.rvRailWallpaperTwo);
            railWallpaperThreeView = findViewById(R.id.rvRailWallpaperThree);
            backgroundImageStatusImage = findViewById(R.id.imgBackgroundImageStatus);
            railWallpaperOneView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            railWallpaperTwoView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            railWallpaperThreeView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            backgroundWallpaperAdapter = new CategoryNameAdapter(this, backgroundCategories);
            backgroundWallpaperCategoryView.setAdapter(backgroundWallpaperAdapter);
            railAdapterOne = new RailAdapter(this, featuredItems);
            railWallpaperOneView.setAdapter(railAdapterOne);
            railAdapterTwo = new RailAdapter(this, railTwoList);
            railWallpaperTwoView.setAdapter(railAdapterTwo);
            railAdapterThree = new RailAdapter(this, popularItems);
            railWallpaperThreeView.setAdapter(railAdapterThree);
            edgeLightLayout = findViewById(R.id.lvEdgeLightRoot);
            edgeLiveLayout = findViewById(R.id.lvEdgeLiveRoot);
            wallpapersLayout = findViewById(R.id.lvWallpapersRoot);
            waterTouchLayout = findViewById(R.id.lvWaterTouchRoot);
            (waterTouchWallpapersView = findViewById(R.id.rvWaterTouchWallpapers))
                    .setLayoutManager(new GridLayoutManager(this, 2));
            ArrayList waterTouchList = this.waterTouchItems;
            waterTouchAdapter = new MagicalBorderWallpaperAdapter(this, waterTouchList);
            waterTouchWallpapersView.setAdapter(waterTouchAdapter);
            controlLayout = findViewById(R.id.relEdgeLightRoot);
            borderTypeCard = findViewById(R.id.cardBorderType);
            waterTouchCard = findViewById(R.id.cardWaterTouch);
            edgeLightCard = findViewById(R.id.cardEdgeLightRoot);
            this.optionCard = findViewById(R.id.cardStaticLiveRoot);
            // The null check below covers the first read, and the equals call runs on a second read
            // of the same key. The border type card is hidden when the stored value matches the
            // hide value.
            if (appPrefs.getString(AppConstants.BORDER_TYPE_KEY) != null && appPrefs.getString(AppConstants.BORDER_TYPE_KEY).equals(AppConstants.HIDE_BORDER_TYPE_VALUE)) {
                borderTypeCard.setVisibility(View.GONE);
            } else {
                borderTypeCard.setVisibility(View.VISIBLE);
            }
            edgeLightIcon = findViewById(R.id.imgEdgeLight);
            edgeLiveIcon = findViewById(R.id.imgEdgeLive);
            staticLiveWallpaperImage = findViewById(R.id.imgStaticLiveWallpaper);
            waterTouchIcon = findViewById(R.id.imgWaterTouch);
            liveTabText = findViewById(R.id.txtLiveWallpaperCategory);
            staticTabText = findViewById(R.id.txtStaticWallpaperCategory);
            liveWallpaperView = findViewById(R.id.rvLiveWallpapers);
            staticWallpaperView = findViewById(R.id.rvStaticWallpapers);
            liveWallpaperView.setLayoutManager(new GridLayoutManager(this, 2));
            staticWallpaperView.setLayoutManager(new GridLayoutManager(this, 2));
            liveWallpaperView.setNestedScrollingEnabled(false);
            staticWallpaperView.setNestedScrollingEnabled(false);
            liveWallpaperAdapter = new MagicalBorderAdapter(this, liveWallpaperList);
            liveWallpaperView.setAdapter(liveWallpaperAdapter);
            staticWallpaperAdapter = new WaterTouchAdapter(this, staticWallpapers);
            staticWallpaperView.setAdapter(staticWallpaperAdapter);
            (borderTypeCategoryView = findViewById(R.id.rvBorderTypeCategory))
                    .setNestedScrollingEnabled(false);
            borderTypeCategoryView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            (borderTypeDataView = findViewById(R.id.rvBorderTypeCategoryData))
                    .setNestedScrollingEnabled(false);
            borderTypeDataView.setLayoutManager(new GridLayoutManager(this, 4));
            borderTypeAdapter = new CategoryTabAdapter(this, borderTypeList);
            borderTypeCategoryView.setAdapter(borderTypeAdapter);
            borderTypeDataAdapter = new BorderTypeAdapter(this, borderTypeDataList);
            borderTypeDataView.setAdapter(borderTypeDataAdapter);
            edgeStatusImage = findViewById(R.id.imgStatusEdge);
            displayOverStatusImage = findViewById(R.id.imgStatusDisplayOverOtherApp);
            defaultBorderStyleLayout = findViewById(R.id.relBorderStyleDefault);
            this.reverseBorderStyleLayout = findViewById(R.id.relBorderStyleReverse);
            bottomTopBorderStyleLayout = findViewById(R.id.relBorderStyleBottomTop);
            topBottomBorderStyleLayout = findViewById(R.id.relBorderStyleTopBottom);
            topRightBorderStyleLayout = findViewById(R.id.relBorderStyleTopRight);
            bottomLeftBorderStyleLayout = findViewById(R.id.relBorderStyleBottomLeft);
            defaultBorderStyleImage = findViewById(R.id.imgDefaultBorderStyle);
            reverseBorderStyleImage = findViewById(R.id.imgReverseBorderStyle);
            bottomTopBorderStyleImage = findViewById(R.id.imgBorderStyleBottomTop);
            styleTopBottomImage = findViewById(R.id.imgBorderStyleTopBottom);
            styleTopRightImage = findViewById(R.id.imgBorderStyleTopRight);
            bottomLeftBorderStyleImage = findViewById(R.id.imgBorderStyleBottomLeft);
            // The stored style is read twice, like the border type key above, but here it has no
            // null check, so a null would end setup through the catch. Any non-empty value is
            // passed on unchanged.
            // Fall back to the default border style when none is stored
            updateBorderStyleSelection(appPrefs.getString(AppConstants.BORDER_STYLE_KEY).isEmpty() ? AppConstants.DEFAULT_BORDER_STYLE : appPrefs.getString(AppConstants.BORDER_STYLE_KEY));
            notchTabLayout = findViewById(R.id.lvSelectedNotch);
            holeTabLayout = findViewById(R.id.lvSelectedNotchHole);
            infinityTabLayout = findViewById(R.id.lvSelectedNotchInfinity);
            defaultNotchSettingLayout = findViewById(R.id.lvDefaultNotchSetting);
            holeNotchSettingLayout = findViewById(R.id.lvHoleNotchSetting);
            infinityNotchSettingLayout = findViewById(R.id.lvInfinityNotchSetting);
            selectedNotchImage = findViewById(R.id.imgSelectedNotch);
            selectedNotchHoleImage = findViewById(R.id.imgSelectedNotchHole);
            selectedNotchInfinityImage = findViewById(R.id.imgSelectedNotchInfinity);
            holeNoneRadio = findViewById(R.id.rbNotchCircle);
            holeRoundRadio = findViewById(R.id.rbNotchRound);
            infilityNoneRadio = findViewById(R.id.rbInfinityU);
            infilityVRadio = findViewById(R.id.rbInfinityV);
            singleValueLabel = findViewById(R.id.txtHoleRadius);
            firstValueLabel = findViewById(R.id.txtHoleWidth);
            secondValueLabel = findViewById(R.id.txtHoleHeight);
            infilityRadiusBLabel = findViewById(R.id.txtInfinityRadiusBottom);
            notchHoleSwitch = findViewById(R.id.swNotchHole);
            infilitySwitch = findViewById(R.id.swNotchInfinity);
            holeXSeekBar = findViewById(R.id.sbPositionLeftRight);
            holeYSeekBar = findViewById(R.id.sbPositionTopBottom);
            holeRadiusSeekBar = findViewById(R.id.sbHoleRadius);
            holeRadiusYSeekBar = findViewById(R.id.sbHoleWidth);
            holeCornerSeekBar = findViewById(R.id.sbHoleHeight);
            infilityWidthSeekBar = findViewById(R.id.sbInfinityWith);
            infilityHeightSeekBar = findViewById(R.id.sbInfinityHeight);
            infilityRadiusSeekBar = findViewById(R.id.sbInfinityRadiusTop);
            infilityRadiusBSeekBar = findViewById(R.id.sbInfinityRadiusBottom);
            edgeBatteryStatusImage = findViewById(R.id.imgEdgeBatteryStatus);
            callIcon = findViewById(R.id.imgEdgeCallerStatus);
            callEdgeLayout = findViewById(R.id.relEdgeNotificationStatusRoot);
            callToggleRow = findViewById(R.id.relEdgeCallerStatusRoot);
            (imagePresetOptionButton = findViewById(R.id.rbSelectOptionImagePreset))
                    .setChecked(true);
            staticOptionButton = findViewById(R.id.rbSelectOptionStatic);
            colorOptionButton = findViewById(R.id.rbSelectOptionColor);
            imagePresetLayout = findViewById(R.id.lvImagePresetRoot);
            backgroundImageLayout = findViewById(R.id.lvBackgroundImageRoot);
            backgroundColorLayout = findViewById(R.id.relBackgroundColorRoot);
            backgroundColorLabel = findViewById(R.id.txtChooseBackgroundColor);
            (imagePresetView = findViewById(R.id.rvImagePreset))
                    .setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            imagePresetAdapter = new StaticImagePresetAdapter(this, imagePresetList);
            imagePresetView.setAdapter(imagePresetAdapter);
            // This is the last step of setup. An empty stored status, or one equal to the default
            // (off) ignoring case, falls through to disableCallEdge. Any other stored value keeps
            // call edge on through enableCallEdge, which shows no popup for the default value.
            if (!appPrefs.getString("CALL_EDGE_STATUS").isEmpty()) {
                String callEdgeStatus = appPrefs.getString("CALL_EDGE_STATUS");
                if (!callEdgeStatus.equalsIgnoreCase(AppConstants.CALL_EDGE_DEFAULT_VALUE)) {
                    enableCallEdge(AppConstants.CALL_EDGE_DEFAULT_VALUE);
                    return;
                }
            }
            disableCallEdge();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Scales the source bitmap to cover the given size and crops the centre.
    public static Bitmap createWallpaperBitmap(HomeActivity activity, int targetWidth, int targetHeight) {
        // For example, a 1000 by 2000 source and a 1080 by 2560 target give scaledHeight 1080 *
        // 2000 / 1000 = 2160. That is short of 2560, so the image scales to 1280 by 2560 and (1280
        // - 1080) / 2 = 100 pixels are cut from each side. Integer division rounds down.
        int width = activity.sourceBitmap.getWidth();
        int height = activity.sourceBitmap.getHeight();
        int scaledHeight = targetWidth * height / width;
        Bitmap result;
        if (scaledHeight >= targetHeight) {
            result = Bitmap.createBitmap(
                    Bitmap.createScaledBitmap(activity.sourceBitmap, targetWidth, scaledHeight, false),
                    0, (scaledHeight - targetHeight) / 2, targetWidth, targetHeight);
        } else {
            int scaledWidth = width * targetHeight / height;
            result = Bitmap.createBitmap(
                    Bitmap.createScaledBitmap(activity.sourceBitmap, scaledWidth, targetHeight, false),
                    (scaledWidth - targetWidth) / 2, 0, targetWidth, targetHeight);
        }
        return result;
    }

    /**
     * Shows the new-edge dialog, which back-key presses and outside touches cannot dismiss; its
     * status image gets DismissAndResetClickListener along with the dialog.
     */
    public static void showNewEdgeDialog(HomeActivity activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View view = activity.getLayoutInflater().inflate(R.layout.dialog_new_intads, null);
        builder.setView(view);
        AlertDialog dialog = builder.show();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.setOnKeyListener(new BackKeyListener());
        view.findViewById(R.id.imgStatusNewEdge)
                .setOnClickListener(new DismissAndResetClickListener(activity, dialog));
    }

    // Saves the bitmap as PNG in the app's private directory.
    public static void saveBitmap(HomeActivity activity, Bitmap bitmap, String fileName, String type) {
        // getDir creates the directory, named after the app_name string, if it does not exist
        // yet.
        File dir = new ContextWrapper(activity.getApplicationContext())
                .getDir(activity.getString(R.string.app_name), Context.MODE_PRIVATE);
        // fileName arrives from BitmapDownloadTask as the image id plus IMAGE_SUFFIX.
        File file = new File(dir, fileName);
        FileOutputStream stream = null;
        try {
            stream = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            // The type is compared without regard to case. Anything other than TYPE_IMAGE leads to
            // saveBackgroundImage. A null type throws inside the try, so it is only logged, and
            // neither callback runs.
            if (type.equalsIgnoreCase(AppConstants.TYPE_IMAGE)) {
                // The callbacks use backgroundBitmap and not the file, so they can run before the
                // stream closes in finally.
                activity.applyBackgroundImage();
            } else {
                activity.saveBackgroundImage();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Keeps the dialog in waitingDialog; errors while building it are only logged.
     */
    public static void showWaitingDialog(HomeActivity activity) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setView(activity.getLayoutInflater().inflate(R.layout.dialog_waiting, null));
            activity.waitingDialog = builder.show();
            activity.waitingDialog.setCanceledOnTouchOutside(false);
            activity.waitingDialog.setCancelable(false);
            activity.waitingDialog.setOnKeyListener(new BackKeyListener());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void prepareSelection(HomeActivity activity) {
        // Because isUnlocked returns false, the use count never changes. The inner test accepts
        // any count of 0 or above.
        if (activity.isUnlocked()) {
            AppPreferences prefs = activity.appPrefs;
            String key = AppConstants.KEY_USE_COUNT;
            if (prefs.getInt(key).intValue() == 0 || activity.appPrefs.getInt(key).intValue() > 0) {
                AppPreferences countPrefs = activity.appPrefs;
                countPrefs.putInt(key, countPrefs.getInt(key).intValue() + 1);
            }
        }
    }

    // Applies the chosen source directly, or stops the running wallpapers first and resets.
    public static void dispatchAction(HomeActivity activity, String type) {
        // Every dispatch first sets pendingAction to CATEGORY_BACKGROUND. A type is applied
        // directly when none of this app's edge light, magical border or preset video wallpapers
        // is current; for images only edge light is checked. Otherwise resetWallpaperAndApply
        // clears the wallpaper first, and the color, preset, image and other types also stop the
        // border service on that path.
        activity.pendingAction = AppConstants.CATEGORY_BACKGROUND;
        if (type.equalsIgnoreCase(AppConstants.TYPE_COLOR)) {
            if (!activity.isEdgeLightRunning() && !activity.isVideoWallpaperRunning()
                    && !activity.isLiveWallpaperRunning()) {
                activity.applyColorWallpaper();
                return;
            }
            activity.stopEdgeLightService();
        } else if (type.equalsIgnoreCase(AppConstants.TYPE_VIDEO)) {
            if (!activity.isEdgeLightRunning() && !activity.isVideoWallpaperRunning()
                    && !activity.isLiveWallpaperRunning()) {
                activity.videoPath = "";
                activity.setLiveWallpaper();
                return;
            }
        } else {
            if (type.equalsIgnoreCase(AppConstants.TYPE_PRESET)) {
                if (!activity.isEdgeLightRunning() && !activity.isVideoWallpaperRunning()
                        && !activity.isLiveWallpaperRunning()) {
                    activity.applyPresetWallpaper();
                    return;
                }
            } else if (type.equalsIgnoreCase(AppConstants.TYPE_IMAGE)) {
                if (!activity.isEdgeLightRunning()) {
                    activity.applyImageWallpaper();
                    return;
                }
            } else if (!activity.isEdgeLightRunning() && !activity.isVideoWallpaperRunning()
                    && !activity.isLiveWallpaperRunning()) {
                try {
                    // Any other type opens the gallery, and the pick comes back under code 8469.
                    activity.startActivityForResult(new Intent(Intent.ACTION_PICK,
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 8469);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            }
            activity.stopEdgeLightService();
        }
        activity.resetWallpaperAndApply(type);
    }

    /**
     * Each star listener receives all five star images and the submit text, and the don't-show box
     * gets AppOpenStatusListener. Errors while building the dialog are only logged.
     */
    public static void showRatingDialog(HomeActivity activity) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            View view = activity.getLayoutInflater().inflate(R.layout.rating_popup, null);
            builder.setView(view);
            AlertDialog dialog = builder.show();
            ImageView starOne = view.findViewById(R.id.imgStarOne);
            ImageView starTwo = view.findViewById(R.id.imgStarTwo);
            ImageView starThree = view.findViewById(R.id.imgStarThree);
            ImageView starFour = view.findViewById(R.id.imgStarFour);
            ImageView starFive = view.findViewById(R.id.imgStarFive);
            TextView yesText = view.findViewById(R.id.txtExitYes);
            TextView noText = view.findViewById(R.id.txtExitNo);
            ((CheckBox) view.findViewById(R.id.cbDontShow))
                    .setOnCheckedChangeListener(new AppOpenStatusListener(activity));
            starOne.setOnClickListener(
                    new FeedbackStarsClickListener(activity, yesText, starOne, starTwo, starThree, starFour, starFive));
            starTwo.setOnClickListener(
                    new StarRatingTwoListener(activity, yesText, starOne, starTwo, starThree, starFour, starFive));
            starThree.setOnClickListener(
                    new StarRatingThreeListener(activity, yesText, starOne, starTwo, starThree, starFour, starFive));
            starFour.setOnClickListener(
                    new StarRatingFourListener(activity, yesText, starOne, starTwo, starThree, starFour, starFive));
            starFive.setOnClickListener(
                    new StarRatingFiveListener(activity, yesText, starOne, starTwo, starThree, starFour, starFive));
            yesText.setOnClickListener(new RateDialogSubmitListener(activity, dialog));
            noText.setOnClickListener(new DismissDialogListener(dialog));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Circle hole mode: only the single radius label and bar stay visible.
     */
    public static void showSingleSeekBar(HomeActivity activity) {
        activity.singleValueLabel.setVisibility(View.VISIBLE);
        activity.holeRadiusSeekBar.setVisibility(View.VISIBLE);
        activity.firstValueLabel.setVisibility(View.GONE);
        activity.holeRadiusYSeekBar.setVisibility(View.GONE);
        activity.secondValueLabel.setVisibility(View.GONE);
        activity.holeCornerSeekBar.setVisibility(View.GONE);
    }

    /**
     * Round hole mode: the width and height labels and bars show in place of the radius.
     */
    public static void showDoubleSeekBars(HomeActivity activity) {
        activity.singleValueLabel.setVisibility(View.GONE);
        activity.holeRadiusSeekBar.setVisibility(View.GONE);
        activity.firstValueLabel.setVisibility(View.VISIBLE);
        activity.holeRadiusYSeekBar.setVisibility(View.VISIBLE);
        activity.secondValueLabel.setVisibility(View.VISIBLE);
        activity.holeCornerSeekBar.setVisibility(View.VISIBLE);
    }

    public static void requestPhoneStatePermission(HomeActivity activity) {
        try {
            // Builds a required request for READ_PHONE_STATE with no rationale;
            // PhoneStatePermissionCallback receives the outcome.
            PermissionRequest request = new PermissionRequest();
            request.activity = activity;
            request.permissions = new String[]{Manifest.permission.READ_PHONE_STATE};
            request.title = "Permission";
            request.required = true;
            request.rationale = null;
            request.callback = new PhoneStatePermissionCallback(activity);
            request.request();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Android's answer to the phone-state request: once granted, the request runs again and tells its callback. */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked, whatever the request code.
        if (grantResults.length > 0 && grantResults[0] == android.content.pm.PackageManager.PERMISSION_GRANTED) {
            requestPhoneStatePermission(this);
        }
    }

    public static void onWallpaperSelected(HomeActivity activity, WallpaperItem item) {
        // The id and name are stored before branching. applyVideoWallpaper and the download it
        // starts read them from the activity.
        activity.downloadUrl = item.videoUrl;
        activity.pendingAction = AppConstants.CATEGORY_WALLPAPER;
        activity.wallpaperName = item.imageId;
        // isUnlocked is false, so the chooser opens at once only while the preset video wallpaper
        // is current; otherwise the video is checked or downloaded first.
        if (activity.isUnlocked() || activity.isVideoWallpaperRunning()) {
            activity.setEdgeLiveWallpaper();
        } else {
            activity.applyVideoWallpaper(activity.pendingAction,
                    activity.wallpaperName);
        }
    }

    public static void showWallpaperOptions(HomeActivity activity) {
        View view = activity.getLayoutInflater().inflate(R.layout.dialog_wallpaper_options, null);
        // The three options cover the home screen, the lock screen and both; each listener holds
        // the activity and the sheet.
        BottomSheetDialog bottomSheet = new BottomSheetDialog(activity);
        TextView homeScreenText = view.findViewById(R.id.txtSetHomeScreen);
        TextView lockScreenText = view.findViewById(R.id.txtSetLockScreen);
        TextView bothText = view.findViewById(R.id.txtSetBoth);
        homeScreenText.setOnClickListener(new HomeSheetClickListener(activity, bottomSheet));
        lockScreenText.setOnClickListener(new LockSheetClickListener(activity, bottomSheet));
        bothText.setOnClickListener(new AllSheetClickListener(activity, bottomSheet));
        bottomSheet.setContentView(view);
        bottomSheet.show();
    }

    // Clears the current wallpaper, then applies the chosen source.
    public final void resetWallpaperAndApply(String type) {
        try {
            // The preset video key is emptied and the preset grid redrawn first. A failed clear is
            // only logged, and the apply still runs.
            try {
                appPrefs.putString("SELECTED_VIDEO_FROM_PRESET_URL", "");
                wallpaperAdapter.notifyDataSetChanged();
                wallpaperManager.clear();
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (type.equalsIgnoreCase(AppConstants.TYPE_COLOR)) {
                applyColorWallpaper();
            } else if (type.equalsIgnoreCase(AppConstants.TYPE_VIDEO)) {
                // As on the direct path in dispatchAction, the video goes through
                // setLiveWallpaper.
                videoPath = "";
                setLiveWallpaper();
            } else if (type.equalsIgnoreCase(AppConstants.TYPE_PRESET)) {
                applyPresetWallpaper();
            } else if (type.equalsIgnoreCase(AppConstants.TYPE_IMAGE)) {
                applyImageWallpaper();
            } else {
                try {
                    startActivityForResult(new Intent(Intent.ACTION_PICK,
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 8469);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts the border overlay with the preview's current size unless it is already running, then
     * applies colors and the border shape again. It always goes on into the video flow for the
     * pending action, even after an error.
     */
    public final void startBorderAnimation() {
        try {
            Intent serviceIntent = new Intent(this, BorderAnimationService.class);
            serviceIntent.setAction("test.action.start");
            // The size is borderView's laid-out size, which is 0 before layout.
            serviceIntent.putExtra("width", borderView.getWidth());
            serviceIntent.putExtra("height", borderView.getHeight());
            if (!isBorderServiceRunning()) {
                startService(serviceIntent);
                Prefs.putBoolean(this, "ChangeWindowManager", true);
            }

            applyBorderColors();
            if (borderImageUrl.equals("20031")) {
                runCommand("20031");
            } else {
                runCommand(appPrefs.getString(AppConstants.SELECTED_BORDER_URL));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        applyVideoWallpaper(pendingAction, wallpaperName);
    }

    public final void applyBorderColors() {
        try {
            // For preset edge colors A, B and C, the fields hold 1 = A, 2 = B, 3 = C, 4 = A, 5 = B
            // and 6 = C, so the slots become A, B, C, B, C, A, A.
            borderColors[0] = Color.parseColor(borderColor1);
            borderColors[1] = Color.parseColor(borderColor2);
            borderColors[2] = Color.parseColor(borderColor3);
            borderColors[3] = Color.parseColor(borderColor5);
            borderColors[4] = Color.parseColor(borderColor6);
            borderColors[5] = Color.parseColor(borderColor4);
            // The last slot repeats the first color, so a gradient drawn across all seven entries
            // starts and ends on the same color. borderColors must hold at least seven entries.
            borderColors[6] = Color.parseColor(borderColor1);

            // Save color values to preferences
            Prefs.putString(this, "color1", borderColor1);
            Prefs.putString(this, "color2", borderColor2);
            Prefs.putString(this, "color3", borderColor3);
            Prefs.putString(this, "color5", borderColor5);
            Prefs.putString(this, "color6", borderColor6);
            Prefs.putString(this, "color4", borderColor4);

            // Update the border view's colors
            try {
                borderView.drawer.setColors(borderColors);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Update animation service if needed
            if (Prefs.getBoolean(this, "ChangeWindowManager")) {
                Intent intent = new Intent("actionChangeWindowManager");
                intent.putExtra("ControlWindow", "Color");
                sendBroadcast(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Applies the stored edge light speed and size to the edge light view.
     */
    public final void applyStoredSettings() {
        try {
            // Apply settings to the edge light view
            borderView.drawer.setStrokeWidth(Prefs.getInt(this, "size"));
            borderView.drawer.advance(Prefs.getInt(this, "speed"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Resets edge light settings (speed and size) to their default values and triggers an update to the edge light configuration.
     */
    public final void resetBorderDefaults() {
        try {
            // Save default values to preferences
            Prefs.putInt(5, this, "speed");
            Prefs.putInt(22, this, "size");

            // Apply default settings to the edge light view
            borderView.drawer.setStrokeWidth(Prefs.getInt(this, "size"));
            borderView.drawer.advance(Prefs.getInt(this, "speed"));

            // Update edge light service if needed
            if (Prefs.getBoolean(this, "ChangeWindowManager")) {
                Intent intent = new Intent("actionChangeWindowManager");
                intent.putExtra("ControlWindow", "Border");
                sendBroadcast(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public final void applyVideoWallpaper(String type, String wallpaperName) {
        // A network connection is required even when the video is already cached.
        if (appPrefs.isNetworkAvailable()) {
            try {
                // The video counts as downloaded only if the file is at least the expected size
                if (fileExists(wallpaperName, AppConstants.VIDEO_EXTENSION) && (int) new File(AppConstants.DEFAULT_DIR_PATH + "/" + wallpaperName + AppConstants.VIDEO_EXTENSION).length() >= contentLength) {
                    // With contentLength 5000000, a 5000000-byte file counts as complete, while a
                    // 4000000-byte partial file leads to a new download. A length of 0 or -1 lets
                    // any existing file count.
                    videoState = "1";
                } else {
                    videoState = "0";
                }
                if (videoState.equalsIgnoreCase("1")) {
                    String videoPath = AppConstants.DEFAULT_DIR_PATH + "/" + wallpaperName + AppConstants.VIDEO_EXTENSION;
                    // The path is stored under KEY_VIDEO_PATH in the default preferences before
                    // the chooser opens.
                    SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getApplicationContext())
                            .edit();
                    editor.putString(AppConstants.KEY_VIDEO_PATH, videoPath);
                    editor.apply();
                    // ACTION_TO_WALLPAPER picks LiveWallpaperService; any other type picks
                    // EdgeLiveService.
                    if (type.equalsIgnoreCase(AppConstants.ACTION_TO_WALLPAPER)) {
                        setLiveWallpaper();
                    } else {
                        setEdgeLiveWallpaper();
                    }
                } else {
                    // Otherwise the download panel opens, ContentLengthTask asks for the file
                    // size, and its onPostExecute starts DownloadVideoTask.
                    downloadPanel.setVisibility(View.VISIBLE);
                    presetVisible = false;
                    new ContentLengthTask().execute(new String[0]);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            appPrefs.showToast(getResources().getString(R.string.internet_error));
        }
    }

    /**
     * Requests an interstitial with the unit id from KEY_INTERSTITIAL_AD_ID; the load finishes
     * later, on the callback.
     */
    public final void loadInterstitialAd() {
        try {
            AdRequest request = new AdRequest.Builder().build();
            InterstitialAd.load(this, appPrefs.getString(AppConstants.KEY_INTERSTITIAL_AD_ID), request, new InterstitialLoadCallback(this) {
                @Override
                public final void onAdLoaded(InterstitialAd loadedAd) {
                    // The loaded ad replaces any earlier one and gets its full-screen content
                    // callback.
                    HomeActivity.this.interstitialAd = loadedAd;
                    loadedAd.setFullScreenContentCallback(new InterstitialContentCallback(this));
                }

                @Override
                public final void onAdFailedToLoad(LoadAdError error) {
                    // A failed load leaves no ad to show.
                    HomeActivity.this.interstitialAd = null;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The log runs right after the request, so it shows the ad from an earlier load, not this
        // one.
        Log.e("Ad_Status...", interstitialAd != null ? interstitialAd.toString() + "_" : "interstitialAd null");
    }

    public final void clearEdgeBackground() {
        // Builds an ARGB_8888 bitmap the size of the background view and fills it black. At 4
        // bytes per pixel, a 1080 by 2400 screen takes 10,368,000 bytes on each call.
        Bitmap blankBitmap = Bitmap.createBitmap(backgroundImage.screenWidth, backgroundImage.screenHeight, Bitmap.Config.ARGB_8888);
        new Canvas(blankBitmap).drawColor(Color.BLACK);
        backgroundImage.setImageBitmap(blankBitmap);
    }

    /**
     * Handles every returned request. It first hides the download panel, shows both status rows
     * and dismisses the permission and active dialogs. It then branches on the code: 5469 and 6469
     * are overlay permission returns, 8469 is a gallery pick, 1001, 2002 and 3003 are wallpaper
     * choosers, and 3469 is an overlay return for call edge.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            if (downloadPanel.getVisibility() == View.VISIBLE) {
                downloadPanel.setVisibility(View.GONE);
                presetVisible = true;
            }
            if (edgeLightStatusLayout.getVisibility() == View.GONE) {
                edgeLightStatusLayout.setVisibility(View.VISIBLE);
            }
            if (displayOverStatusLayout.getVisibility() == View.GONE) {
                displayOverStatusLayout.setVisibility(View.VISIBLE);
            }
            if (overlayDialog != null && overlayDialog.isShowing()) {
                overlayDialog.dismiss();
            }
            if (activeDialog != null && activeDialog.isShowing()) {
                activeDialog.dismiss();
            }
            if (requestCode == 5469) {
                // The overlay permission may still be denied when the user returns. In that case
                // this branch does nothing and control reaches updateWallpaperToggle at the end.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Settings.canDrawOverlays(this)) {
                    // With the permission granted, a shown edge light wallpaper is cleared, speed
                    // and size are applied again, and the edge service starts as enabled.
                    if (edgeStatusImage.getDrawable().getConstantState() == getResources().getDrawable(R.drawable.toggle_white).getConstantState())
                        resetWallpaper();
                    applyStoredSettings();
                    startEdgeService(AppConstants.enabledValue);
                    return;
                }
            } else if (requestCode == 6469) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (Settings.canDrawOverlays(this)) {
                        if (edgeStatusImage.getDrawable().getConstantState() == getResources().getDrawable(R.drawable.toggle_white).getConstantState())
                            resetWallpaper();
                        // With the permission granted, the border animation starts, which ends in
                        // the video flow.
                        startBorderAnimation();
                        return;
                    }
                    // A denied overlay permission marks the toggle disabled and restores the speed
                    // 5, size 22 defaults before falling through to updateWallpaperToggle.
                    currentWallpaper = AppConstants.ACTION_TOGGLE_DISABLE;
                    resetBorderDefaults();
                }
            } else {
                // A cancelled pick with this code matches none of the later branches and returns
                // without further action.
                if (requestCode == 8469 && resultCode == RESULT_OK) {
                    // The crop panel opens with the screen's aspect ratio, Glide loads the picked
                    // image into it, and the crop text then passes the Uri to
                    // WallpaperClickListener.
                    final String imageUrl = data.getData().toString();
                    final Uri imageUri = data.getData();
                    cropPanel.setVisibility(View.VISIBLE);
                    cropView.setShowCropOverlay(true);
                    cropView.setAspectRatio(cropAspectX, cropAspectY);
                    RequestBuilder<Bitmap> bitmapRequest = Glide.with(this).asBitmap().load(imageUrl);
                    bitmapRequest.into(new CustomTarget<Bitmap>() {
                        @Override
                        public final void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            cropView.setImageBitmap(resource);
                            try {
                                cropPanel.setVisibility(View.VISIBLE);
                                cropImageText.setOnClickListener(new WallpaperClickListener(HomeActivity.this, imageUri));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            toggleUpdatePending = true;
                        }

                        @Override
                        public final void onLoadCleared(Drawable placeholder) {
                        }
                    });
                    return;
                }
                if (requestCode == liveWallpaperRequestCode) {
                    // The chooser returned: the download indicator resets. If no live wallpaper is
                    // set, nothing was applied, so the defaults return and the marker reads
                    // disabled.
                    if (loadingIndicator != null) {
                        loadingIndicator.setProgress(0.0, 100.0);
                    }
                    if (wallpaperManager.getWallpaperInfo() == null) {
                        resetBorderDefaults();
                        currentWallpaper = AppConstants.ACTION_TOGGLE_DISABLE;
                        return;
                    }
                    resetEdgeStyle();
                    toggleUpdatePending = true;
                    // With the magical border service current, its rail image URL is stored, the
                    // preset video is cleared and the border service stops. The first time a toast
                    // shows; if the marker already reads disabled, control falls through to the
                    // success popup below.
                    if (wallpaperManager.getWallpaperInfo().getPackageName().equals(getPackageName()) && wallpaperManager.getWallpaperInfo().getServiceName().equalsIgnoreCase(getResources().getString(R.string.magical_border_service))) {
                        appPrefs.putString("SELECTED_VIDEO_FROM_MAGICAL_URL", currentRailItem.imageUrl);
                        appPrefs.putString("SELECTED_VIDEO_FROM_PRESET_URL", "");
                        stopEdgeLightService();
                        updateWallpaperToggle();
                        refreshPreviewAdapters();
                        wallpaperAdapter.notifyDataSetChanged();
                        if (!currentWallpaper.equalsIgnoreCase(AppConstants.ACTION_TOGGLE_DISABLE)) {
                            currentWallpaper = AppConstants.ACTION_TOGGLE_DISABLE;
                            appPrefs.showToast(getString(R.string.wallpaper_success));
                            resetProgress();
                            return;
                        }
                    } else if (wallpaperManager.getWallpaperInfo().getPackageName().equals(getPackageName()) && wallpaperManager.getWallpaperInfo().getServiceName().equalsIgnoreCase(getResources().getString(R.string.presets_service))) {
                        // With the preset video service current, its video URL is stored and the
                        // display-over row is marked on.
                        appPrefs.putString("SELECTED_VIDEO_FROM_PRESET_URL", imageRail.videoUrl);
                        appPrefs.putString("SELECTED_VIDEO_FROM_MAGICAL_URL", "");
                        wallpaperAdapter.notifyDataSetChanged();
                        refreshPreviewAdapters();
                        selectDisplayOverlay();
                        if (!currentWallpaper.equalsIgnoreCase(AppConstants.ACTION_TOGGLE_DISABLE)) {
                            currentWallpaper = AppConstants.ACTION_TOGGLE_DISABLE;
                            appPrefs.showToast(getString(R.string.wallpaper_success));
                            resetProgress();
                            return;
                        }
                    } else {
                        // Any other wallpaper ends here with no popup.
                        return;
                    }
                } else if (requestCode == edgeRequestCode) {
                    if (wallpaperManager.getWallpaperInfo() != null) {
                        // With the edge light service current, the border service stops, the image
                        // toggle turns on, and colors and the border shape are applied again
                        // before the edge light toggle is marked on.
                        if (wallpaperManager.getWallpaperInfo().getPackageName().equals(getPackageName()) && wallpaperManager.getWallpaperInfo().getServiceName().equalsIgnoreCase(getResources().getString(R.string.edge_light_service))) {
                            resetEdgeStyle();
                            stopEdgeLightService();
                            backgroundImageStatusImage.setImageDrawable(getResources().getDrawable(R.drawable.toggle_enable_image));
                            appPrefs.putString("SELECTED_VIDEO_FROM_PRESET_URL", "");
                            // predefinedColor stays null until a color set has been chosen, so the
                            // stored id changes only after that.
                            if (predefinedColor != null) {
                                appPrefs.putString("SELECTED_BORDER_COLOR_FROM_URL", predefinedColor.id);
                                borderColorAdapter.notifyDataSetChanged();
                            }
                            // An empty borderImageUrl skips applying the shape again. "20031" uses
                            // the built-in path, and anything else uses the saved
                            // SELECTED_BORDER_URL.
                            if (!borderImageUrl.isEmpty()) {
                                if (borderImageUrl.equals("20031")) {
                                    runCommand("20031");
                                } else {
                                    runCommand(appPrefs.getString(AppConstants.SELECTED_BORDER_URL));
                                }
                            }
                            if (!appPrefs.getString(AppConstants.SELECTED_IMAGE_FROM_RAIL_URL).isEmpty()) {
                                imagePresetAdapter.notifyDataSetChanged();
                            }
                            toggleUpdatePending = true;
                            if (currentWallpaper.equalsIgnoreCase(AppConstants.ACTION_TOGGLE_DISABLE)) {
                                showSuccessPopup("");
                            } else {
                                currentWallpaper = AppConstants.ACTION_TOGGLE_DISABLE;
                                appPrefs.showToast(getString(R.string.wallpaper_success));
                                resetProgress();
                            }
                            handleToggle("TOGGLE_EDGE_LIGHT", AppConstants.ACTION_TOGGLE_ENABLE);
                            return;
                        }
                        // With some other wallpaper current, the rail image selection is cleared,
                        // the image toggle turns off and the edge light toggle is marked disabled.
                        appPrefs.putString(AppConstants.LAST_SELECTED_WALLPAPER, "");
                        appPrefs.putString(AppConstants.SELECTED_IMAGE_FROM_RAIL_URL, "");
                        if (!appPrefs.getString(AppConstants.SELECTED_IMAGE_FROM_RAIL_URL).isEmpty()) {
                            appPrefs.putString(AppConstants.SELECTED_IMAGE_FROM_RAIL_URL, "");
                            imagePresetAdapter.notifyDataSetChanged();
                        }
                        resetEdgeStyle();
                        backgroundImageStatusImage.setImageDrawable(getResources().getDrawable(R.drawable.toggle_disable_image));
                        toggleUpdatePending = true;
                        handleToggle("TOGGLE_EDGE_LIGHT", AppConstants.ACTION_TOGGLE_DISABLE);
                    } else {
                        // With no live wallpaper set, the same clearing happens and the marker
                        // reads disabled.
                        appPrefs.putString(AppConstants.LAST_SELECTED_WALLPAPER, "");
                        appPrefs.putString(AppConstants.SELECTED_IMAGE_FROM_RAIL_URL, "");
                        if (!appPrefs.getString(AppConstants.SELECTED_IMAGE_FROM_RAIL_URL).isEmpty()) {
                            appPrefs.putString(AppConstants.SELECTED_IMAGE_FROM_RAIL_URL, "");
                            imagePresetAdapter.notifyDataSetChanged();
                        }
                        resetEdgeStyle();
                        backgroundImageStatusImage.setImageDrawable(getResources().getDrawable(R.drawable.toggle_disable_image));
                        toggleUpdatePending = true;
                        currentWallpaper = AppConstants.ACTION_TOGGLE_DISABLE;
                    }
                    // The other-wallpaper and no-wallpaper outcomes both end here, redrawing the
                    // rails and presets.
                    refreshAdapters();
                    return;
                } else if (requestCode == magicTouchRequestCode) {
                    // The magic touch result shows the success popup only when MagicTouchService
                    // is the current wallpaper.
                    if (wallpaperManager.getWallpaperInfo() == null
                            || !wallpaperManager.getWallpaperInfo().getPackageName().equals(getPackageName())
                            || !wallpaperManager.getWallpaperInfo().getServiceName().equalsIgnoreCase(getResources().getString(R.string.magic_touch_service))) {
                        return;
                    }
                } else {
                    // Code 3469 turns call edge on when the overlay permission has been granted;
                    // every other code ends here.
                    if (requestCode == 3469 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Settings.canDrawOverlays(this)) {
                        enableCallEdge(AppConstants.enabledValue);
                    }
                    return;
                }
                showSuccessPopup("");
                return;
            }
            // Reached only after codes 5469 and 6469 when the overlay permission is missing or the
            // device runs a version below Android 6.
            updateWallpaperToggle();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts the border service if it is not running and marks the display-over row on. For an
     * enabled status, the first time it shows a toast and sets the marker to offMode; later it
     * applies speed and size again and shows the success popup.
     */
    public final void startEdgeService(String status) {
        try {
            Intent serviceIntent = new Intent(this, BorderAnimationService.class);
            serviceIntent.setAction("test.action.start");
            serviceIntent.putExtra("width", borderView.getWidth());
            serviceIntent.putExtra("height", borderView.getHeight());
            if (!isBorderServiceRunning()) {
                startService(serviceIntent);
                Prefs.putBoolean(HomeActivity.this, "ChangeWindowManager", true);
            }
            handleToggle("TOGGLE_DISPLAY_OVER", AppConstants.TOGGLE_ON);
            if (status.equalsIgnoreCase(AppConstants.enabledValue)) {
                if (!currentWallpaper.equalsIgnoreCase(AppConstants.offMode)) {
                    currentWallpaper = AppConstants.offMode;
                    appPrefs.showToast(getString(R.string.wallpaper_success));
                    resetProgress();
                } else {
                    applyStoredSettings();

                    showSuccessPopup("");
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Snapshots every stored border, notch, hole, infility, color and speed value under its
     * "finish_" key. Missing strings get fallbacks: "No" for the shapes and default hex colors for
     * the colors, where color6 falls back to #EBDA11.
     */
    public final void saveFinishSettings() {
        String hexColor1 = Prefs.getString(HomeActivity.this, "color1");
        String hexColor2 = Prefs.getString(HomeActivity.this, "color2");
        String hexColor3 = Prefs.getString(HomeActivity.this, "color3");
        String hexColor5 = Prefs.getString(HomeActivity.this, "color5");
        String hexColor6 = Prefs.getString(HomeActivity.this, "color6");
        String hexColor4 = Prefs.getString(HomeActivity.this, "color4");
        int speed = Prefs.getInt(HomeActivity.this, "speed");
        int size = Prefs.getInt(HomeActivity.this, "size");
        int top = Prefs.getInt(HomeActivity.this, "top");
        int bottom = Prefs.getInt(HomeActivity.this, "bottom");
        boolean checknotch = Prefs.getBoolean(HomeActivity.this, "checknotch");
        int notchtop = Prefs.getInt(HomeActivity.this, "notchtop");
        int notchradiustop = Prefs.getInt(HomeActivity.this, "notchradiustop");
        int notchradiusbottom = Prefs.getInt(HomeActivity.this, "notchradiusbottom");
        int notchbottom = Prefs.getInt(HomeActivity.this, "notchbottom");
        int notchheight = Prefs.getInt(HomeActivity.this, "notchheight");
        String holesharp = Prefs.getString(HomeActivity.this, "holesharp");
        int holex = Prefs.getInt(HomeActivity.this, "holex");
        int holey = Prefs.getInt(HomeActivity.this, "holey");
        int holeradius = Prefs.getInt(HomeActivity.this, "holeradius");
        int holeradiusy = Prefs.getInt(HomeActivity.this, "holeradiusy");
        int holecorner = Prefs.getInt(HomeActivity.this, "holecorner");
        String infilitysharp = Prefs.getString(HomeActivity.this, "infilitysharp");
        int infilitywidth = Prefs.getInt(HomeActivity.this, "infilitywidth");
        int infilityheight = Prefs.getInt(HomeActivity.this, "infilityheight");
        int infilityradius = Prefs.getInt(HomeActivity.this, "infilityradius");
        int infilityradiusb = Prefs.getInt(HomeActivity.this, "infilityradiusb");
        Prefs.putInt(size, HomeActivity.this, "finish_size");
        Prefs.putInt(top, HomeActivity.this, "finish_top");
        Prefs.putInt(bottom, HomeActivity.this, "finish_bottom");
        Prefs.putInt(notchtop, HomeActivity.this, "finish_notchtop");
        Prefs.putInt(notchradiustop, HomeActivity.this, "finish_notchradiustop");
        Prefs.putInt(notchradiusbottom, HomeActivity.this, "finish_notchradiusbottom");
        Prefs.putInt(notchbottom, HomeActivity.this, "finish_notchbottom");
        Prefs.putInt(notchheight, HomeActivity.this, "finish_notchheight");
        Prefs.putInt(holex, HomeActivity.this, "finish_holex");
        Prefs.putInt(holey, HomeActivity.this, "finish_holey");
        Prefs.putInt(holeradius, HomeActivity.this, "finish_holeradius");
        Prefs.putInt(holeradiusy, HomeActivity.this, "finish_holeradiusy");
        Prefs.putInt(holecorner, HomeActivity.this, "finish_holecorner");
        Prefs.putString(HomeActivity.this, "finish_holesharp", holesharp != null ? holesharp : "No");
        Prefs.putInt(infilitywidth, HomeActivity.this, "finish_infilitywidth");
        Prefs.putInt(infilityheight, HomeActivity.this, "finish_infilityheight");
        Prefs.putInt(infilityradius, HomeActivity.this, "finish_infilityradius");
        Prefs.putInt(infilityradiusb, HomeActivity.this, "finish_infilityradiusb");
        Prefs.putString(HomeActivity.this, "finish_infilitysharp", infilitysharp != null ? infilitysharp : "No");
        Prefs.putString(HomeActivity.this, "finish_color1", hexColor1 != null ? hexColor1 : "#EB1111");
        Prefs.putString(HomeActivity.this, "finish_color2", hexColor2 != null ? hexColor2 : "#1A11EB");
        Prefs.putString(HomeActivity.this, "finish_color3", hexColor3 != null ? hexColor3 : "#EB11DA");
        Prefs.putString(HomeActivity.this, "finish_color5", hexColor5 != null ? hexColor5 : "#11D6EB");
        Prefs.putString(HomeActivity.this, "finish_color6", hexColor6 != null ? hexColor6 : "#EBDA11");
        Prefs.putString(HomeActivity.this, "finish_color4", hexColor4 != null ? hexColor4 : "#11EB37");
        Prefs.putInt(speed, HomeActivity.this, "finish_speed");
        Prefs.putBoolean(HomeActivity.this, "finish_checknotch", checknotch);
    }

    /**
     * Marks the edge light toggle off and sets wallpaperReset; the system wallpaper is cleared
     * only on Android 9 and later.
     */
    public final void resetWallpaper() {
        wallpaperReset = true;
        resetEdgeStyle();
        WallpaperManager manager = WallpaperManager.getInstance(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            manager.clearWallpaper();
        }
    }

    /**
     * Unchecks all five radios and hides both panels, then checks the radio matching the mode and
     * shows its panel: the four palettes show the color grid and custom shows the custom panel. An
     * unknown mode leaves everything unchecked and hidden.
     */
    public final void updateModeSelection(String currentMode) {
        radioOne.setChecked(false);
        radioTwo.setChecked(false);
        radioThree.setChecked(false);
        radioFour.setChecked(false);
        customColorRadio.setChecked(false);

        borderColorView.setVisibility(View.GONE);
        customColorLayout.setVisibility(View.GONE);

        if (currentMode.equalsIgnoreCase(AppConstants.borderOneMode)) {
            radioOne.setChecked(true);
            borderColorView.setVisibility(View.VISIBLE);
        } else if (currentMode.equalsIgnoreCase(AppConstants.borderTwoMode)) {
            radioTwo.setChecked(true);
            borderColorView.setVisibility(View.VISIBLE);
        } else if (currentMode.equalsIgnoreCase(AppConstants.borderThreeMode)) {
            radioThree.setChecked(true);
            borderColorView.setVisibility(View.VISIBLE);
        } else if (currentMode.equalsIgnoreCase(AppConstants.borderFourMode)) {
            radioFour.setChecked(true);
            borderColorView.setVisibility(View.VISIBLE);
        } else if (currentMode.equalsIgnoreCase(AppConstants.customMode)) {
            customColorRadio.setChecked(true);
            customColorLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * True only when this app's edge light service is the current wallpaper; any exception counts
     * as false.
     */
    public final boolean isEdgeLightRunning() {
        boolean isActive = false;
        try {
            WallpaperManager manager = WallpaperManager.getInstance(this);
            if (manager.getWallpaperInfo() != null) {
                if (manager.getWallpaperInfo().getPackageName().equals(getPackageName())) {
                    if (manager.getWallpaperInfo().getServiceName().equalsIgnoreCase(this.getResources().getString(R.string.edge_light_service))) {
                        isActive = true;
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return isActive;
    }

    /**
     * Unlike isEdgeLightRunning, only a missing string resource is caught. Any other exception
     * from WallpaperManager reaches the caller.
     */
    public final boolean isLiveWallpaperRunning() {
        boolean isActive = false;
        try {
            WallpaperManager manager = WallpaperManager.getInstance(this);
            if (manager.getWallpaperInfo() != null) {
                if (manager.getWallpaperInfo().getPackageName().equals(getPackageName())) {
                    if (manager.getWallpaperInfo().getServiceName().equalsIgnoreCase(this.getResources().getString(R.string.magical_border_service))) {
                        isActive = true;
                    }
                }
            }
        } catch (Resources.NotFoundException ex) {
            ex.printStackTrace();
        }
        return isActive;
    }

    /**
     * Needs Android 6 or later; older versions return without starting anything. Without the
     * overlay permission, the grant dialog shows and the settings screen opens under code 5469.
     * With it, a shown edge light wallpaper is cleared before the edge service starts.
     */
    public final void checkOverlayAndStart(String status) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        if (!Settings.canDrawOverlays(this)) {
            showGrantPermissionDialog();
            startActivityForResult(
                    new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                            Uri.parse("package:" + getPackageName())

                    ),
                    5469
            );
            return;
        }
        // A white toggle means the edge light wallpaper is on; it is cleared before the overlay starts.
        if (edgeStatusImage.getDrawable().getConstantState() == (getResources().getDrawable(R.drawable.toggle_white).getConstantState())) {
            resetWallpaper();
        }
        Prefs.putBoolean(HomeActivity.this, "ChangeWindowManager", true);
        startEdgeService(status);
    }

    /**
     * Same permission check as checkOverlayAndStart, but it returns under code 6469 and, when
     * permission is held, starts the border animation instead.
     */
    public final void checkOverlayPermission() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Log.e("11_11", "11_11_" + Settings.canDrawOverlays(this));
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        if (!Settings.canDrawOverlays(this)) {
            showGrantPermissionDialog();
            startActivityForResult(
                    new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                            Uri.parse("package:" + getPackageName())

                    ),
                    6469
            );
            return;
        }
        // A white toggle means the edge light wallpaper is on; it is cleared before the overlay starts.
        if (edgeStatusImage.getDrawable().getConstantState() == (getResources().getDrawable(R.drawable.toggle_white).getConstantState())) {
            resetWallpaper();
        }
        Prefs.putBoolean(HomeActivity.this, "ChangeWindowManager", true);
        startBorderAnimation();
    }


    /**
     * Same check as isLiveWallpaperRunning, against presets_service.
     */
    public final boolean isVideoWallpaperRunning() {
        boolean isActive = false;
        try {
            WallpaperManager manager = WallpaperManager.getInstance(this);
            if (manager.getWallpaperInfo() != null) {
                if (manager.getWallpaperInfo().getPackageName().equals(getPackageName())) {
                    if (manager.getWallpaperInfo().getServiceName().equalsIgnoreCase(this.getResources().getString(R.string.presets_service))) {
                        isActive = true;
                    }
                }
            }
        } catch (Resources.NotFoundException ex) {
            ex.printStackTrace();
        }
        return isActive;
    }

    /**
     * Same check as isLiveWallpaperRunning, against magic_touch_service.
     */
    public final boolean isMagicTouchActive() {
        boolean isActive = false;
        try {
            WallpaperManager manager = WallpaperManager.getInstance(this);
            if (manager.getWallpaperInfo() != null) {
                if (manager.getWallpaperInfo().getPackageName().equals(getPackageName())) {
                    if (manager.getWallpaperInfo().getServiceName().equalsIgnoreCase(this.getResources().getString(R.string.magic_touch_service))) {
                        isActive = true;
                    }
                }
            }
        } catch (Resources.NotFoundException ex) {
            ex.printStackTrace();
        }
        return isActive;
    }

    /**
     * Reuses the ads waiting layout with the grant permission text as its title, and keeps the
     * dialog in overlayDialog so onActivityResult can dismiss it.
     */
    public final void showGrantPermissionDialog() {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(HomeActivity.this);
            View view = HomeActivity.this.getLayoutInflater().inflate(R.layout.dialog_ads_waiting, null);
            builder.setView(view);
            overlayDialog = builder.show();
            overlayDialog.setCanceledOnTouchOutside(false);
            overlayDialog.setCancelable(false);
            TextView txtMessage = overlayDialog.findViewById(R.id.txtWarningTitle);
            txtMessage.setText(getString(R.string.grant_permission));
            overlayDialog.setOnKeyListener(new app.home.listeners.BackKeyListener());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The dialog cannot be cancelled by touch or the cancel action; the try-again text gets
     * SyncConfirmClickListener along with the dialog.
     */
    public final void showNoInternetDialog() {
        try {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(HomeActivity.this);
            View view = getLayoutInflater().inflate(R.layout.dialog_no_internet, null);
            alertDialogBuilder.setView(view);
            AlertDialog alertDialog = alertDialogBuilder.show();
            alertDialog.setCanceledOnTouchOutside(false);
            alertDialog.setCancelable(false);
            TextView tryAgain = view.findViewById(R.id.txtTryAgain);
            tryAgain.setOnClickListener(new SyncConfirmClickListener(HomeActivity.this, alertDialog));

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Marks the display-over row off in Prefs and on screen; the row's click handler reads the
     * toggle_black image as off.
     */
    public final void resetDisplayOverlay() {
        appPrefs.putString(AppConstants.stateKey, AppConstants.disabledValue);
        displayOverTextView.setTextColor(getResources().getColor(R.color.black));
        displayOverStatusImage.setImageDrawable(getResources().getDrawable(R.drawable.toggle_black));
        displayOverStatusLayout.setBackground(getResources().getDrawable(R.drawable.bg_fill_white_round));
    }

    /**
     * Stops the border service if it is running and always marks the display-over row off.
     * Clearing ChangeWindowManager first stops the apply methods from broadcasting to the service
     * afterwards.
     */
    public final void stopEdgeLightService() {
        Prefs.putBoolean(HomeActivity.this, "ChangeWindowManager", false);
        if (isBorderServiceRunning()) {
            Intent edgeLightServiceIntent = new Intent(HomeActivity.this, BorderAnimationService.class);
            edgeLightServiceIntent.setAction("test.action.stop");
            stopService(edgeLightServiceIntent);
        }
        resetDisplayOverlay();
    }

    /**
     * Like stopEdgeLightService, except the row is marked off only when a running service was
     * stopped.
     */
    public final void stopAndRestoreDisplay() {
        Prefs.putBoolean(HomeActivity.this, "ChangeWindowManager", false);
        if (isBorderServiceRunning()) {
            Intent edgeLightServiceIntent = new Intent(HomeActivity.this, BorderAnimationService.class);
            edgeLightServiceIntent.setAction("test.action.stop");
            stopService(edgeLightServiceIntent);
            handleToggle("TOGGLE_DISPLAY_OVER", AppConstants.offMode);
        }
    }

    /**
     * Shows the edge light row as off; the edge toggle's click handler and updateWallpaperToggle
     * read toggle_black as off.
     */
    public final void resetEdgeStyle() {
        edgeLightTextView.setTextColor(getResources().getColor(R.color.black));
        edgeStatusImage.setImageDrawable(getResources().getDrawable(R.drawable.toggle_black));
        edgeLightStatusLayout.setBackground(getResources().getDrawable(R.drawable.bg_fill_white_round));
    }

    /**
     * Turns the edge light wallpaper off. It clears the wallpaper, marks its toggle and the image
     * toggle off, drops the rail image selection and sends the off state through handleToggle.
     */
    public final void disableEdgeLight() {
        try {
            resetWallpaper();
            wallpaperReset=true;
            resetEdgeStyle();
            backgroundImageStatusImage.setImageDrawable(getResources().getDrawable(R.drawable.toggle_disable_image));
            toggleUpdatePending = true;
            appPrefs.putString(AppConstants.SELECTED_IMAGE_FROM_RAIL_URL, "");
            if (!appPrefs.getString(AppConstants.railKey).isEmpty()) {
                appPrefs.putString(AppConstants.railKey, "");
                imagePresetAdapter.notifyDataSetChanged();
            }
            handleToggle("TOGGLE_EDGE_LIGHT", AppConstants.offMode);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Stores the disabled status and shows the disabled call icon, which the call row's click
     * handler reads as off.
     */
    public final void disableCallEdge() {
        appPrefs.putString("CALL_EDGE_STATUS", AppConstants.disabledValue);
        callIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_call_disable));
    }

    /**
     * After 2000 ms, TaskRunnable runs on the main thread with code 0 and this dialog. pendingAction
     * is reset to empty before the dialog opens. The dialog cannot be cancelled by touch or the
     * standard cancel. Back-key presses go to DialogBackKeyListener.
     */
    public final void showDelayedWaitingDialog() {
        try {
            pendingAction = "";
            AlertDialog.Builder builder = new AlertDialog.Builder(HomeActivity.this);
            View view = HomeActivity.this.getLayoutInflater().inflate(R.layout.dialog_ads_waiting, null);
            builder.setView(view);
            Dialog dialog = builder.show();
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            dialog.setOnKeyListener(new DialogBackKeyListener());
            new Handler(Looper.getMainLooper()).postDelayed(new TaskRunnable(HomeActivity.this, 0, dialog), 2000L);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /** With no interstitial held yet, one is requested and the waiting dialog gives it the 2 s before TaskRunnable. */
    public final void startAdFlow() {
        loadInterstitialAd();
        showDelayedWaitingDialog();
    }

    /**
     * Shows a success dialog that cannot be cancelled by touch or the cancel action; an empty
     * value uses the default message. Cancel gets ActionClickListener with code 0, and continue
     * gets ShowDialogClickListener.
     */
    public final void showSuccessPopup(String value) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(HomeActivity.this);
            View view = HomeActivity.this.getLayoutInflater().inflate(R.layout.dialog_success_popup, null);
            builder.setView(view);
            confirmDialog = builder.show();
            confirmDialog.setCanceledOnTouchOutside(false);
            confirmDialog.setCancelable(false);
            confirmDialog.setOnKeyListener(new DialogBackKeyListener());
            TextView txtCancel = view.findViewById(R.id.txtCancel);
            TextView txtExit = view.findViewById(R.id.txtContinue);
            TextView txtMessage = view.findViewById(R.id.txtWarningMessage);
            txtMessage.setText(value.isEmpty() ? getString(R.string.success_message) : value);
            txtCancel.setOnClickListener(new ActionClickListener(0, HomeActivity.this));
            txtExit.setOnClickListener(new ShowDialogClickListener(HomeActivity.this));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Marks the display-over row on in Prefs and on screen with toggle_white, which the row's
     * click handler and enableCallEdge read as on.
     */
    public final void selectDisplayOverlay() {
        appPrefs.putString(AppConstants.stateKey, AppConstants.enabledValue);
        displayOverTextView.setTextColor(getResources().getColor(R.color.colorWhite));
        displayOverStatusImage.setImageDrawable(getResources().getDrawable(R.drawable.toggle_white));
        displayOverStatusLayout.setBackground(getResources().getDrawable(R.drawable.bg_selected_green));
    }

    /**
     * Shows the edge light row as on, with the toggle_white image that the click handlers read as
     * on.
     */
    public final void selectEdgeStyle() {
        edgeLightTextView.setTextColor(getResources().getColor(R.color.colorWhite));
        edgeStatusImage.setImageDrawable(getResources().getDrawable(R.drawable.toggle_white));
        edgeLightStatusLayout.setBackground(getResources().getDrawable(R.drawable.bg_selected_green));
    }

    /**
     * Stores the enabled status and icon, then turns off an edge light wallpaper. If the preset
     * video wallpaper is current or the display-over row is on, it also stops the border service.
     * Only an enabledValue argument shows the caller success message; initViews passes the default
     * value and gets no popup.
     */
    public final void enableCallEdge(String value) {
        appPrefs.putString("CALL_EDGE_STATUS", AppConstants.enabledValue);
        callIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_call_enable));
        if (isEdgeLightRunning()) {
            disableEdgeLight();
        }
        // The display-over state is read from the toggle image: it is on when the image shares
        // toggle_white's constant state. selectDisplayOverlay and resetDisplayOverlay set that image,
        // so changing either drawable changes this test.
        if (isVideoWallpaperRunning() || displayOverStatusImage.getDrawable().getConstantState() == (getResources().getDrawable(R.drawable.toggle_white).getConstantState())) {
            stopAndRestoreDisplay();
        }
        if (value.equalsIgnoreCase(AppConstants.enabledValue)) {
            showSuccessPopup(getString(R.string.success_caller));
        }
    }

    /**
     * Scans the running services for BorderAnimationService by class name.
     */
    public final boolean isBorderServiceRunning() {
        for (ActivityManager.RunningServiceInfo service : ((ActivityManager) getSystemService(Context.ACTIVITY_SERVICE)).getRunningServices(Integer.MAX_VALUE)) {
            if (BorderAnimationService.class.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * True only when the count is above the limit: with a limit of 3, a count of 3 gives false and
     * 4 gives true.
     */
    public final boolean shouldShowAds() {
        return this.appPrefs.getInt(AppConstants.KEY_COUNT).intValue() > this.appPrefs.getInt(AppConstants.KEY_COUNT_LIMIT).intValue();
    }

    /**
     * The id "20031" goes to applyBorderShape; any other string is fetched as an image URL.
     */
    public final void runCommand(String action) {
        try {
            if (action.equals("20031")) {
                this.applyBorderShape();
            } else {
                new LoadBorderImageTask(action).execute(new String[0]);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets both rows to off first, so at most one toggle is on afterwards. For example,
     * TOGGLE_DISPLAY_OVER with TOGGLE_ON leaves edge light off and display-over on, and a state
     * matching neither constant leaves both off.
     */
    public final void handleToggle(String toggleType, String state) {
        resetEdgeStyle();
        resetDisplayOverlay();
        if (toggleType.equalsIgnoreCase("TOGGLE_EDGE_LIGHT")) {
            if (state.equalsIgnoreCase(AppConstants.TOGGLE_OFF)) {
                this.resetEdgeStyle();
            } else if (state.equalsIgnoreCase(AppConstants.TOGGLE_ON)) {
                this.selectEdgeStyle();
            }
        } else if (toggleType.equalsIgnoreCase("TOGGLE_DISPLAY_OVER")) {
            if (state.equalsIgnoreCase(AppConstants.TOGGLE_OFF)) {
                this.resetDisplayOverlay();
            } else if (state.equalsIgnoreCase(AppConstants.TOGGLE_ON)) {
                this.selectDisplayOverlay();
            }
        }
    }

    /**
     * Redraws the three rails and the preset grid.
     */
    public final void refreshAdapters() {
        this.railAdapterOne.notifyDataSetChanged();
        this.railAdapterTwo.notifyDataSetChanged();
        this.railAdapterThree.notifyDataSetChanged();
        this.wallpaperAdapter.notifyDataSetChanged();
    }

    /**
     * Redraws the live wallpaper and water touch grids.
     */
    public final void refreshPreviewAdapters() {
        this.liveWallpaperAdapter.notifyDataSetChanged();
        this.waterTouchAdapter.notifyDataSetChanged();
    }



    /**
     * The toggle state is read from the image on screen rather than from a stored flag.
     * ConstantState matches when both drawables come from the same resource. toggleUpdatePending is
     * cleared first, so a call from saveBackgroundImage runs once per pending request.
     */
    public final void updateWallpaperToggle() {
        try {
            this.toggleUpdatePending = false;
            Drawable currentToggle = this.edgeStatusImage.getDrawable();
            Drawable resetToggle = getResources().getDrawable(R.drawable.toggle_black);
            // The toggle shows the "off" image: ask the user to set the live wallpaper
            if (currentToggle.getConstantState() == resetToggle.getConstantState()) {
                // The chooser opens when no live wallpaper is set, another app's is set, or this
                // app's magical border is current. When another of this app's services is current,
                // the method only clears wallpaperReset.
                if (this.wallpaperManager.getWallpaperInfo() == null || !this.wallpaperManager.getWallpaperInfo().getPackageName().equals(getPackageName()) || this.wallpaperManager.getWallpaperInfo().getServiceName().equalsIgnoreCase(getResources().getString(R.string.magical_border_service))) {
                    Intent liveWallpaperIntent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
                    liveWallpaperIntent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, new ComponentName(this, WallpaperService.class));
                    startActivityForResult(liveWallpaperIntent, this.edgeRequestCode);
                }
                this.wallpaperReset = false;
            } else {
                if (this.activeDialog != null && this.activeDialog.isShowing()) {
                    this.activeDialog.dismiss();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Works like applyBackgroundImage for image presets. It stores the path under
     * KEY_BACKGROUND_PATH and, through applyColorScheme, takes selectedPreset's colors, so
     * selectedPreset must be set first.
     */
    public final void saveBackgroundImage() {
        try {
            this.appPrefs.putString(AppConstants.KEY_BACKGROUND_PATH, this.pendingWallpaperPath);
            getSharedPreferences("com.obvenex.edgelightpro", Context.MODE_PRIVATE).edit().putBoolean("com.obvenex.edgelightpro.hasnewimage", true).apply();
            Prefs.putInt(2, this, "background");
            this.backgroundType = 2;
            String cachePath = HomeActivity.saveBitmapToCache(this.backgroundBitmap, this);
            Prefs.putString(this, "backgroundlink", cachePath);
            this.backgroundLink = cachePath;
            if (shouldShowAds()) {
                showSuccessPopup("");
            }
            clearEdgeBackground();
            this.imagePresetAdapter.notifyDataSetChanged();
            applyColorScheme();
            resetDisplayOverlay();
            if (this.toggleUpdatePending) {
                updateWallpaperToggle();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
    }

    /**
     * While isFirstLaunch is true, leaving the screen broadcasts "run" on
     * "actionsetlivewallpaper"; onResume sends "stop" when the edge light service is the
     * wallpaper.
     */
    @Override
    public final void onStop() {
        super.onStop();
        try {
            if (this.isFirstLaunch) {
                Intent broadcastIntent = new Intent("actionsetlivewallpaper");
                broadcastIntent.putExtra("actionStoplivewallpaper", "run");
                sendBroadcast(broadcastIntent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears the wallpaper and stops the border service, then opens the chooser for
     * LiveWallpaperService under code 1001.
     */
    public final void setLiveWallpaper() {
        try {
            try {
                this.wallpaperManager.clear();
            } catch (IOException e) {
                e.printStackTrace();
            }
            stopEdgeLightService();
            Intent changeIntent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
            changeIntent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, new ComponentName(getPackageName(), LiveWallpaperService.class.getCanonicalName()));
            startActivityForResult(changeIntent, this.liveWallpaperRequestCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears the wallpaper and opens the chooser for EdgeLiveService under code 1001; unlike
     * setLiveWallpaper, it leaves the border service running.
     */
    public final void setEdgeLiveWallpaper() {
        try {
            try {
                this.wallpaperManager.clear();
            } catch (IOException e) {
                e.printStackTrace();
            }
            Intent changeIntent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
            changeIntent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, new ComponentName(getPackageName(), EdgeLiveService.class.getCanonicalName()));
            startActivityForResult(changeIntent, this.liveWallpaperRequestCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Back is ignored while a download is pending or running, with a message shown, and while the
     * ads label is visible. Only otherwise does the activity finish. super is
     * never called.
     */
    @Override
    public final void onBackPressed() {
        try {
            if (this.downloadTask != null && (this.downloadTask.getStatus() == AsyncTask.Status.RUNNING || this.downloadTask.getStatus() == AsyncTask.Status.PENDING)) {
                this.appPrefs.showToast(getString(R.string.please_wait_download));
            } else if (this.adsShowingText.getVisibility() == View.VISIBLE) {
                Log.e("txtAdsShowingText", "txtAdsShowingText");
            } else {
                finish();
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stops a running border service and marks its row off, then snapshots the settings into
     * "finish_" keys. It opens the WallpaperService chooser under code 2002 only when
     * wallpaperReset is set and no live wallpaper, another app's, or this app's magical border is
     * current. wallpaperReset is cleared either way.
     */
    public final void applyWallpaperSettings() {
        try {
            if (isBorderServiceRunning()) {
                this.resetDisplayOverlay();
                Intent stopIntent = new Intent(this, BorderAnimationService.class);
                stopIntent.setAction("test.action.stop");
                stopService(stopIntent);
                Prefs.putBoolean(this, "ChangeWindowManager", false);
            }
            saveFinishState();
            saveFinishSettings();
            if (this.wallpaperReset && (this.wallpaperManager.getWallpaperInfo() == null || !this.wallpaperManager.getWallpaperInfo().getPackageName().equals(getPackageName()) || this.wallpaperManager.getWallpaperInfo().getServiceName().equalsIgnoreCase(getResources().getString(R.string.magical_border_service)))) {
                Intent liveWallpaperIntent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
                liveWallpaperIntent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, new ComponentName(this, WallpaperService.class));
                startActivityForResult(liveWallpaperIntent, this.edgeRequestCode);
            }
            this.wallpaperReset = false;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** The preset toggle's listener: the adapter calls onPresetAction, which the home screen handles as onPresetSelected. */
    public abstract static class PresetListenerImpl implements PresetAdapter.PresetListener {
        public abstract void onPresetSelected(int position, int typeFromAdapter);

        public final void onPresetAction(int position, int typeFromAdapter) {
            onPresetSelected(position, typeFromAdapter);
        }
    }

    /** The adapters' listeners: each hands a tap on to the activity it holds. */
    public static class AdapterCallback {
        public final HomeActivity activity;

        public AdapterCallback(HomeActivity activity) {
            this.activity = activity;
        }
    }

    public static final class CategoryNameCallback extends AdapterCallback implements CategoryNameAdapter.CategoryNameListener {
        public CategoryNameCallback(HomeActivity activity) {
            super(activity);
        }
    }

    public static final class CategoryTabCallback extends AdapterCallback implements CategoryTabAdapter.CategoryTabListener {
        public CategoryTabCallback(HomeActivity activity) {
            super(activity);
        }
    }

    public static final class CategoryFilterCallback extends AdapterCallback implements CategoryFilterAdapter.CategoryFilterListener {
        public CategoryFilterCallback(HomeActivity activity) {
            super(activity);
        }
    }

    public static final class WaterTouchListenerImpl extends AdapterCallback implements WaterTouchAdapter.WaterTouchListener {
        public WaterTouchListenerImpl(HomeActivity activity) {
            super(activity);
        }
    }

    public static final class StaticImageListenerImpl extends AdapterCallback implements StaticImagePresetAdapter.StaticImagePresetListener {
        public StaticImageListenerImpl(HomeActivity activity) {
            super(activity);
        }
    }

    public static final class MagicalBorderListenerImpl extends AdapterCallback implements MagicalBorderAdapter.MagicalBorderListener {
        public MagicalBorderListenerImpl(HomeActivity activity) {
            super(activity);
        }
    }

    public static final class MagicalWallpaperCallback extends AdapterCallback implements MagicalBorderWallpaperAdapter.MagicalWallpaperListener {
        public MagicalWallpaperCallback(HomeActivity activity) {
            super(activity);
        }
    }

    public static final class BorderTypeCallback extends AdapterCallback implements BorderTypeAdapter.BorderTypeListener {
        public BorderTypeCallback(HomeActivity activity) {
            super(activity);
        }
    }

    public final class JsonLoadTask extends AsyncTask<String, Void, String> {
        public String featuredJson;
        public String railJson;
        public String popularJson;
        public String action;
        /**
         * Worker-side lists, filled off the UI thread and copied into the shared rails only in
         * onPostExecute.
         */
        public final ArrayList<WallpaperItem> featured = new ArrayList<>();
        public final ArrayList<WallpaperItem> rail = new ArrayList<>();
        public final ArrayList<WallpaperItem> popular = new ArrayList<>();

        /**
         * The three strings are JSON arrays for the rails; action decides whether the dialog
         * checks in onPostExecute run.
         */
        public JsonLoadTask(String featuredJson, String railJson, String popularJson, int backgroundType, String action) {
            this.featuredJson = featuredJson;
            this.railJson = railJson;
            this.popularJson = popularJson;
            this.action = action;
        }

        /**
         * Clears the three lists on the UI thread. The worker parses into its own lists, which
         * join them in onPostExecute, on the UI thread.
         */
        @Override
        public void onPreExecute() {
            super.onPreExecute();
            featuredItems.clear();
            railTwoList.clear();
            popularItems.clear();
        }

        @Override
        public String doInBackground(String... params) {
            try {
                JSONArray featuredJsonData = new JSONArray(this.featuredJson);
                for (int i = 0; i < featuredJsonData.length(); i++) {
                    JSONObject featuredJsonItem = featuredJsonData.optJSONObject(i);
                    WallpaperItem featuredItem = new WallpaperItem();
                    if (featuredJsonItem.has("image_id"))
                        featuredItem.imageId = featuredJsonItem.getString("image_id");
                    if (featuredJsonItem.has("type")) featuredJsonItem.getString("type");
                    if (featuredJsonItem.has("image_title")) featuredJsonItem.getString("image_title");
                    if (featuredJsonItem.has("image_small"))
                        featuredItem.imageSmall = featuredJsonItem.getString("image_small");
                    if (featuredJsonItem.has("image_url"))
                        featuredItem.imageUrl = featuredJsonItem.getString("image_url");
                    if (featuredJsonItem.has("video_url"))
                        featuredItem.videoUrl = featuredJsonItem.getString("video_url");
                    featured.add(featuredItem);
                }
                JSONArray railJsonData = new JSONArray(this.railJson);
                for (int i = 0; i < railJsonData.length(); i++) {
                    JSONObject railJsonItem = railJsonData.optJSONObject(i);
                    WallpaperItem railItem = new WallpaperItem();
                    if (railJsonItem.has("image_id")) {
                        railItem.imageId = railJsonItem.getString("image_id");
                    }
                    if (railJsonItem.has("type")) {
                        railJsonItem.getString("type");
                    }
                    if (railJsonItem.has("image_title")) {
                        railJsonItem.getString("image_title");
                    }
                    if (railJsonItem.has("image_small")) {
                        railItem.imageSmall = railJsonItem.getString("image_small");
                    }
                    if (railJsonItem.has("image_url")) {
                        railItem.imageUrl = railJsonItem.getString("image_url");
                    }
                    if (railJsonItem.has("video_url")) {
                        railItem.videoUrl = railJsonItem.getString("video_url");
                    }
                    rail.add(railItem);
                }
                JSONArray popularJsonData = new JSONArray(this.popularJson);
                for (int i = 0; i < popularJsonData.length(); i++) {
                    JSONObject popularJsonItem = popularJsonData.optJSONObject(i);
                    WallpaperItem popularItem = new WallpaperItem();
                    if (popularJsonItem.has("image_id")) {
                        popularItem.imageId = popularJsonItem.getString("image_id");
                    }
                    if (popularJsonItem.has("type")) {
                        popularJsonItem.getString("type");
                    }
                    if (popularJsonItem.has("image_title")) {
                        popularJsonItem.getString("image_title");
                    }
                    if (popularJsonItem.has("image_small")) {
                        popularItem.imageSmall = popularJsonItem.getString("image_small");
                    }
                    if (popularJsonItem.has("image_url")) {
                        popularItem.imageUrl = popularJsonItem.getString("image_url");
                    }
                    if (popularJsonItem.has("video_url")) {
                        popularItem.videoUrl = popularJsonItem.getString("video_url");
                    }
                    popular.add(popularItem);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void onPostExecute(String result) {
            super.onPostExecute(result);
            try {
                // Runs on the UI thread, so the shared rail lists are refilled and redrawn on the
                // thread the adapters use.
                featuredItems.addAll(featured);
                railTwoList.addAll(rail);
                popularItems.addAll(popular);
                HomeActivity.this.railWallpaperOneView.scrollToPosition(0);
                HomeActivity.this.railWallpaperTwoView.scrollToPosition(0);
                HomeActivity.this.railWallpaperThreeView.scrollToPosition(0);
                HomeActivity.this.railAdapterOne.notifyDataSetChanged();
                HomeActivity.this.railAdapterTwo.notifyDataSetChanged();
                HomeActivity.this.railAdapterThree.notifyDataSetChanged();
                // The dialog checks run only when action equals STATUS_YES, ignoring case;
                // ReloadTask passes EMPTY_VALUE.
                if (this.action.equalsIgnoreCase(AppConstants.STATUS_YES)) {

                    // showRatingDialog runs only when the apply count has reached
                    // APPLY_COUNT_LIMIT and the app-open status is anything other than STATUS_NO,
                    // compared without case.
                    if (appPrefs.getInt("actionApplylivewallpaper") >= AppConstants.APPLY_COUNT_LIMIT && !appPrefs.getString("action_app_open_status").equalsIgnoreCase(AppConstants.STATUS_NO)) {
                        showRatingDialog(HomeActivity.this);
                    }
                    // When KEY_APPLY_STATUS equals APPLY_COUNT_LIMIT and the apply count equals
                    // APPLY_COUNT_FIRST, the new-edge dialog shows; every other case shows both
                    // status rows.
                    if (appPrefs.getInt(AppConstants.KEY_APPLY_STATUS) != null && appPrefs.getInt(AppConstants.KEY_APPLY_STATUS).intValue() == AppConstants.APPLY_COUNT_LIMIT) {
                        if (appPrefs.getInt("actionApplylivewallpaper").intValue() == AppConstants.APPLY_COUNT_FIRST) {
                            showNewEdgeDialog(HomeActivity.this);
                        } else {

                            edgeLightStatusLayout.setVisibility(View.VISIBLE);
                            displayOverStatusLayout.setVisibility(View.VISIBLE);
                        }
                    } else {

                        edgeLightStatusLayout.setVisibility(View.VISIBLE);
                        displayOverStatusLayout.setVisibility(View.VISIBLE);
                    }
                    // Any non-empty pending value starts the edge service with STATUS_NO, and the
                    // key is then emptied so it runs only once.
                    if (appPrefs.getString(AppConstants.KEY_PENDING_ACTION).equalsIgnoreCase(AppConstants.STATUS_YES) || !appPrefs.getString(AppConstants.KEY_PENDING_ACTION).isEmpty()) {
                        checkOverlayAndStart(AppConstants.STATUS_NO);
                        appPrefs.putString(AppConstants.KEY_PENDING_ACTION, "");
                    }
                }


            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Decodes the image at imageUrl. On failure the result is null, and that null is still stored
     * as backgroundBitmap and passed on. The saved name is imageId followed by
     * AppConstants.IMAGE_SUFFIX.
     */
    public final class BitmapDownloadTask extends AsyncTask<String, Object, Bitmap> {
        public String imageId;
        public String imageUrl;
        public String type;

        public void onPreExecute() {
            super.onPreExecute();
            HomeActivity.this.progressBar.setVisibility(View.VISIBLE);
        }

        public BitmapDownloadTask(String imageId, String imageUrl, String type) {
            this.imageId = imageId;
            this.imageUrl = imageUrl;
            this.type = type;
        }

        /**
         * decodeStream returns null for data it cannot decode, and network errors are logged and
         * also give null.
         */
        public Bitmap doInBackground(String... params) {
            Bitmap loadedBitmap = null;
            try {
                URL url = new URL(this.imageUrl);
                try (InputStream in = FirebasePerfUrlConnection.openStream(url)) {
                    loadedBitmap = BitmapFactory.decodeStream(in);
                }
                HttpURLConnection connection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
                connection.setRequestProperty("Accept-Encoding", "identity");
            } catch (Exception e) {
                e.printStackTrace();
            }
            return loadedBitmap;
        }

        public void onPostExecute(Bitmap result) {
            try {
                HomeActivity.this.progressBar.setVisibility(View.GONE);

                HomeActivity.this.backgroundBitmap = result;
                // A null bitmap makes compress throw inside saveBitmap, which logs the error, so
                // neither apply method runs.
                HomeActivity.saveBitmap(HomeActivity.this, result, this.imageId + AppConstants.IMAGE_SUFFIX, this.type);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * First step of a video download: asks the server for the file size, then starts
     * DownloadVideoTask.
     */
    public final class ContentLengthTask extends AsyncTask<String, Object, String> {
        public ContentLengthTask() {
        }

        public void onPreExecute() {
            super.onPreExecute();
            try {
                HomeActivity.this.progressBar.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * getContentLength gives -1 when the server sends no length; after an exception,
         * contentLength keeps its earlier value.
         */
        public String doInBackground(String... params) {
            try {
                URL url = new URL(HomeActivity.this.downloadUrl);
                HttpURLConnection connection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
                connection.setRequestProperty("Accept-Encoding", "identity");
                HomeActivity.this.contentLength = connection.getContentLength();
                connection.disconnect();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        public void onPostExecute(String result) {
            super.onPostExecute(result);
            HomeActivity.this.progressBar.setVisibility(View.GONE);
            try {
                // The download starts whatever the size request returned.
                HomeActivity.this.downloadTask = HomeActivity.this.new DownloadVideoTask();
                HomeActivity.this.downloadTask.execute(new String[]{HomeActivity.this.downloadUrl});
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Parses a JSON array of preset wallpapers into presetWallpaperList. The list is cleared
     * before parsing; the parsed items join it on the main thread and are shuffled there.
     */
    public final class WallpaperListTask extends AsyncTask<String, Void, String> {
        public String json;
        public final ArrayList<ImageRail> parsed = new ArrayList<>();

        public WallpaperListTask(String result) {
            this.json = result;
        }

        public void onPreExecute() {
            super.onPreExecute();
            HomeActivity.this.progressBar.setVisibility(View.VISIBLE);
            HomeActivity.this.presetWallpaperList.clear();
        }

        /**
         * edgecolor_hexcode3 falls back to edgecolor_hexcode1. If both are missing, getString
         * throws and parsing stops, keeping the items parsed so far.
         */
        public String doInBackground(String... strings) {
            try {
                JSONArray jsonArray = new JSONArray(this.json);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.optJSONObject(i);

                    ImageRail wallpaper = new ImageRail();

                    if (jsonObject.has("image_id")) {
                        wallpaper.imageId = jsonObject.getString("image_id");
                    }
                    if (jsonObject.has("type")) {
                        jsonObject.getString("type");
                    }
                    if (jsonObject.has("image_title")) {
                        jsonObject.getString("image_title");
                    }
                    if (jsonObject.has("image_url")) {
                        wallpaper.imageUrl = jsonObject.getString("image_url");
                    }
                    if(jsonObject.has("video_url")) {
                        wallpaper.videoUrl = jsonObject.getString("video_url");
                    }
                    if (jsonObject.has("edgecolor_hexcode1")) {
                        wallpaper.edgeColor1 = jsonObject.getString("edgecolor_hexcode1");
                    }
                    if (jsonObject.has("edgecolor_hexcode2")) {
                        wallpaper.edgeColor2 = jsonObject.getString("edgecolor_hexcode2");
                    }
                    if (jsonObject.has("edgecolor_hexcode3")) {
                        wallpaper.edgeColor3 = jsonObject.getString("edgecolor_hexcode3");
                    }else{
                        wallpaper.edgeColor3 = jsonObject.getString("edgecolor_hexcode1");
                    }
                    this.parsed.add(wallpaper);
                }
            } catch (JSONException ex){
                ex.printStackTrace();
            }
            return null;
        }

        public void onPostExecute(String result) {
            super.onPostExecute(result);
            try {
                HomeActivity.this.progressBar.setVisibility(View.GONE);

                // Parsed presets fill the list on the UI thread and are shuffled, so the order
                // differs on each load.
                HomeActivity.this.presetWallpaperList.addAll(this.parsed);
                Collections.shuffle(HomeActivity.this.presetWallpaperList);
                HomeActivity.this.wallpaperAdapter.notifyDataSetChanged();
                HomeActivity.this.presetWallpaperView.scrollToPosition(0);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public final class ReloadTask extends AsyncTask<String, Void, String> {
        public void onPreExecute() {
            super.onPreExecute();
            HomeActivity.this.progressBar.setVisibility(View.VISIBLE);
        }

        /**
         * No background work happens; onPostExecute does everything on the UI thread.
         */
        public String doInBackground(String... strings) {
            return null;
        }

        public void onPostExecute(String result) {
            super.onPostExecute(result);
            try {
                HomeActivity.this.progressBar.setVisibility(View.GONE);

                Collections.shuffle(HomeActivity.this.presetWallpaperList);
                Collections.shuffle(HomeActivity.this.staticWallpapers);
                Collections.shuffle(HomeActivity.this.liveWallpaperList);
                Collections.shuffle(HomeActivity.this.borderWallpapers);
                Collections.shuffle(HomeActivity.this.waterTouchItems);

                // Only the first category and the first border type load at start. An empty list
                // throws here, and the catch then skips the redraws below.
                BackgroundCategory category = HomeActivity.this.backgroundCategories.get(0);
                BorderTypeItem2 borderType = HomeActivity.this.borderTypeList.get(0);

                new ImageListTask(borderType.borderTypes).execute(new String[0]);
                new JsonLoadTask(category.railOneContent, category.railTwoWallpapers, category.railThreeWallpapers, category.catType, AppConstants.EMPTY_VALUE).execute(new String[0]);

                refreshPreviewAdapters();
                HomeActivity.this.wallpaperAdapter.notifyDataSetChanged();
                HomeActivity.this.borderColorAdapter.notifyDataSetChanged();
                HomeActivity.this.liveWallpaperAdapter.notifyDataSetChanged();
                HomeActivity.this.waterTouchAdapter.notifyDataSetChanged();
                HomeActivity.this.staticWallpaperAdapter.notifyDataSetChanged();
                HomeActivity.this.borderTypeAdapter.notifyDataSetChanged();
                HomeActivity.this.backgroundWallpaperAdapter.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sets the cropped sourceBitmap as a static wallpaper on a worker thread.
     */
    public final class MainAsyncTask extends AsyncTask<String, Void, String> {
        public void onPreExecute() {
            HomeActivity.this.progressBar.setVisibility(View.VISIBLE);
            super.onPreExecute();
        }

        public String doInBackground(String... strings) {
            // strings[0] picks home, lock or all on Android 7 and later, while older versions
            // always set the wallpaper through setBitmap. An unmatched choice sets nothing yet
            // still reports success, and any exception gives status "0".
            WallpaperManager myWallpaperManager = WallpaperManager.getInstance(getApplicationContext());
            String status = "1";
            try {

                myWallpaperManager.setWallpaperOffsetSteps(0,0);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    String screenTypeSelected = strings[0];
                    if(screenTypeSelected.equals("home")){
                        HomeScreenTarget.setWallpaper(myWallpaperManager, createWallpaperBitmap(HomeActivity.this, screenWidth, screenHeight));
                    }else if(screenTypeSelected.equals("lock")){
                        LockScreenTarget.setWallpaper(myWallpaperManager, createWallpaperBitmap(HomeActivity.this, screenWidth, screenHeight));
                    }else if(screenTypeSelected.equals("all")){
                        myWallpaperManager.setBitmap(createWallpaperBitmap(HomeActivity.this, screenWidth, screenHeight));
                    }
                } else {
                    myWallpaperManager.setBitmap(createWallpaperBitmap(HomeActivity.this, screenWidth, screenHeight));
                }
            } catch (Exception e) {
                status = "0";
                e.printStackTrace();
            }
            return status;
        }

        public void onPostExecute(String status) {
            // Success stops the border service and shows the popup, and failure shows an error
            // toast; the spinner hides either way.
            if (status.equals("1")) {
                stopEdgeLightService();
                showSuccessPopup("");
            } else {
                appPrefs.showToast(getString(R.string.err_set_wall));
            }
            HomeActivity.this.progressBar.setVisibility(View.GONE);
            super.onPostExecute(status);
        }
    }

    /**
     * Parses a JSON array of border images into borderTypeDataList. The list is cleared in place
     * because the field is final; the parsed items join it on the main thread.
     */
    public final class ImageListTask extends AsyncTask<String, Void, String> {
        public String json;
        public final ArrayList<BorderTypeItem> parsed = new ArrayList<>();

        public ImageListTask(String json) {
            this.json = json;
        }

        public void onPreExecute() {
            super.onPreExecute();
            HomeActivity.this.progressBar.setVisibility(View.VISIBLE);
            HomeActivity.this.borderTypeDataList.clear();
        }

        public String doInBackground(String... strings) {
            try {
                JSONArray jsonArray = new JSONArray(this.json);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.optJSONObject(i);
                    BorderTypeItem borderType = new BorderTypeItem();
                    if (jsonObject.has("image_id")) {
                        borderType.imageId = jsonObject.getString("image_id");
                    }
                    if (jsonObject.has("image_title")) {
                        jsonObject.getString("image_title");
                    }
                    if (jsonObject.has("image_url")) {
                        borderType.imageUrl = jsonObject.getString("image_url");
                    }

                    this.parsed.add(borderType);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return null;
        }

        public void onPostExecute(String result) {
            super.onPostExecute(result);
            try {
                HomeActivity.this.progressBar.setVisibility(View.GONE);
                HomeActivity.this.borderTypeDataList.addAll(this.parsed);
                HomeActivity.this.borderTypeDataAdapter.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Fetches a bitmap from imageUrl on a worker thread and also records the size reported by a
     * second request. A failed fetch yields a null bitmap, which is still stored as sourceBitmap
     * before the wallpaper options open.
     */
    public final class DownloadBitmapTask extends AsyncTask<String, Void, Bitmap> {
        public String imageUrl = "";

        public DownloadBitmapTask(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void onPreExecute() {
            super.onPreExecute();
            HomeActivity.this.progressBar.setVisibility(View.VISIBLE);
        }

        public Bitmap doInBackground(String... strings) {
            Bitmap bitmap = null;
            try {
                try (InputStream in = FirebasePerfUrlConnection.openStream(new URL(this.imageUrl))) {
                    bitmap = BitmapFactory.decodeStream(in);
                }

                URL url = new URL(imageUrl);
                HttpURLConnection connection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
                connection.setRequestProperty("Accept-Encoding", "identity");
                contentLength = connection.getContentLength();
                connection.disconnect();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return bitmap;
        }

        public void onPostExecute(Bitmap bitmap) {
            try {
                HomeActivity.this.progressBar.setVisibility(View.GONE);
                HomeActivity.this.sourceBitmap = bitmap;
                showWallpaperOptions(HomeActivity.this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Water touch: downloads the picture, keeps its file under SELECTED_WATER_TOUCH_PATH (default
     * preferences) and asks Android to set MagicTouchService. The result comes back under
     * magicTouchRequestCode.
     */
    public final class WallpaperTask extends AsyncTask<String, Void, Bitmap> {
        public String imageUrl;

        public WallpaperTask(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void onPreExecute() {
            super.onPreExecute();
            HomeActivity.this.progressBar.setVisibility(View.VISIBLE);
        }

        public Bitmap doInBackground(String... strings) {
            try (InputStream in = FirebasePerfUrlConnection.openStream(new URL(this.imageUrl))) {
                return BitmapFactory.decodeStream(in);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        public void onPostExecute(Bitmap bitmap) {
            HomeActivity.this.progressBar.setVisibility(View.GONE);
            // A null bitmap gives a null path and the toast, and the chooser does not open.
            String path = saveBitmapToCache(bitmap, HomeActivity.this);
            if (path == null) {
                appPrefs.showToast(getString(R.string.something_went_wrong));
                return;
            }
            PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("SELECTED_WATER_TOUCH_PATH", path).apply();
            Intent liveWallpaperIntent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
            liveWallpaperIntent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, new ComponentName(HomeActivity.this, com.obvenex.edgelightpro.utils.MagicTouchService.class));
            startActivityForResult(liveWallpaperIntent, magicTouchRequestCode);
        }
    }

    /**
     * Downloads the pending video into VIDEO_DIRECTORY with percent progress, then stores its path
     * and opens the chooser for LiveWallpaperService or EdgeLiveService, depending on
     * pendingAction.
     */
    public final class DownloadVideoTask extends AsyncTask<String, String, String> {
        public File destinationFile;
        /**
         * Set true only after the whole stream has been copied; onPostExecute uses it to choose
         * between success and failure.
         */
        public boolean downloaded = false;

        /**
         * Runs on the UI thread before the download. It creates the video directory and an empty
         * target file named after the current wallpaperName.
         */
        public void onPreExecute() {
            super.onPreExecute();
            try {
                File wallpaperDirectory = new File(AppConstants.VIDEO_DIRECTORY);
                if (!wallpaperDirectory.exists()) {
                    wallpaperDirectory.mkdirs();
                }
                destinationFile = new File(AppConstants.VIDEO_DIRECTORY + "/" +  wallpaperName + AppConstants.VIDEO_EXTENSION);
                if (!destinationFile.exists()) {
                    destinationFile.createNewFile();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        /**
         * strings[0] is downloadUrl. Bytes pass through a 1024-byte buffer straight to the file,
         * and any failure deletes the partial file, so applyVideoWallpaper does not find a
         * truncated video.
         */
        public String doInBackground(String... strings) {
            try {
                URL url = new URL(strings[0]);
                HttpURLConnection connection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
                connection.connect();
                // The length of this download; -1 when the server sends none.
                int length = connection.getContentLength();
                try (InputStream inputStream = new BufferedInputStream(connection.getInputStream());
                     OutputStream outputStream = new FileOutputStream(destinationFile)) {

                    byte[] buffer = new byte[1024];
                    long total = 0;
                    int count;
                    while ((count = inputStream.read(buffer)) != -1) {
                        total += count;
                        // Percent is measured against this download's length, and only when it is
                        // known. For example, 51200 bytes of 204800 gives 25. The value travels as
                        // a string and is parsed back in onProgressUpdate.
                        if (length > 0) {
                            int progressPercentageCounter = (int) ((total * 100) / length);
                            publishProgress("" + progressPercentageCounter);
                        }
                        outputStream.write(buffer, 0, count);
                    }
                    downloaded = true;
                    outputStream.flush();
                }
            } catch (Exception e) {
                downloaded = false;
                destinationFile.delete();
                e.printStackTrace();
            }

            return null;
        }

        public void onProgressUpdate(String[] strings) {
            // Runs on the UI thread with the percent string published during the download.
            loadingIndicator.setProgress(Integer.parseInt(strings[0]), 100);
        }

        public void onPostExecute(String result) {
            try {
                if (downloaded) {
                    // The path uses VIDEO_DIRECTORY, where onPreExecute created the file.
                    String videoPath = AppConstants.VIDEO_DIRECTORY + "/" + wallpaperName + AppConstants.VIDEO_EXTENSION;

                    SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putString(AppConstants.KEY_VIDEO_PATH, videoPath);
                    editor.apply();

                    videoState = "1";
                    // A null pendingAction throws here. The handler below swallows it, so neither
                    // wallpaper setter runs.
                    if (pendingAction.equalsIgnoreCase(AppConstants.ACTION_VIDEO_WALLPAPER)) {
                        setLiveWallpaper();
                    }else{
                        setEdgeLiveWallpaper();
                    }
                }else{
                    videoState = "0";
                    downloadPanel.setVisibility(View.GONE);
                    appPrefs.showToast(getString(R.string.something_went_wrong));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Fetches a border image for the preview, then tells the service, saves the shape and may show
     * the success popup.
     */
    public final class LoadBorderImageTask extends AsyncTask<String, Void, Bitmap> {
        public String imageUrl = "";

        public LoadBorderImageTask(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void onPreExecute() {
            super.onPreExecute();
            HomeActivity.this.progressBar.setVisibility(View.VISIBLE);
        }

        /**
         * Returns null when the image cannot be fetched or decoded, and the drawer then receives
         * that null.
         */
        public Bitmap doInBackground(String... strings) {
            Bitmap bitmap = null;
            try {
                try (InputStream in = FirebasePerfUrlConnection.openStream(new URL(this.imageUrl))) {
                    bitmap = BitmapFactory.decodeStream(in);
                }
                URL url = new URL(imageUrl);
                HttpURLConnection connection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
                connection.setRequestProperty("Accept-Encoding", "identity");
            } catch (Exception e) {
                e.printStackTrace();
            }
            return bitmap;
        }

        public void onPostExecute(Bitmap bitmap) {
            try {
                HomeActivity.this.progressBar.setVisibility(View.GONE);
                // The drawer keys the bitmap by the current borderImageUrl, and the broadcast is
                // limited to this app's package.
                HomeActivity.this.borderView.drawer.setStampBitmap(HomeActivity.this.borderImageUrl, bitmap);
                if (Prefs.getBoolean(HomeActivity.this, "ChangeWindowManager")) {
                    Intent intent = new Intent("actionChangeWindowManager");
                    intent.putExtra("ControlWindow", "Border");
                    intent.setPackage(HomeActivity.this.getPackageName());
                    HomeActivity.this.sendBroadcast(intent);
                }
                if (HomeActivity.this.isBorderPending) {
                    HomeActivity.this.updateWallpaperToggle();
                }
                // The shape id and the loaded URL are saved after the preview updates.
                Prefs.putString(HomeActivity.this, "shape", HomeActivity.this.borderImageUrl);
                Prefs.putString(HomeActivity.this, "BORDER_TYPE_IMAGE", this.imageUrl);

                if (HomeActivity.this.shouldShowAds()) {
                    HomeActivity.this.showSuccessPopup("");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /** Nothing here buys or unlocks anything, so the app always counts as locked. */
    public final boolean isUnlocked() {
        return false;
    }
}
