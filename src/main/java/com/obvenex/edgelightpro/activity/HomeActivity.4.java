package com.obvenex.edgelightpro.activity;

import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import com.obvenex.edgelightpro.R;
import com.obvenex.edgelightpro.edgelight.BorderAnimationView;
import com.theartofdev.edmodo.cropper.CropImageView;

import f.h_2;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;

import app.home.listeners.ViewSizeLogRunnable;

import app.adapter.BorderColorAdapter;
import app.adapter.PresetAdapter;

import app.prefs.Prefs;
import config.AppPreferences;
import config.AppConstants;
import colors.ColorGroup;
import colors.ColorPreset;
import colors.EdgeColor;
import colors.ShapeItem;
import filters.FilterCategory;
import filters.FilterItem;
import images.ImageCategory;
import images.ImagePreset;
import wallpapers.RailCategory;
import wallpapers.RailWallpaper;

public class HomeActivity extends h_2 {

    public SeekBar speedSeekBar;
    public PresetAdapter wallpaperAdapter;
    public SeekBar sizeSeekBar;
    public SeekBar notchHeightSeekBar;
    public CircularProgressBar progressBar;
    public AppPreferences appPrefs;
    public int backgroundType;
    public Bitmap backgroundBitmap;
    public String backgroundLink;
    public String resultName;
    public int[] borderColors;
    public int colorCount;
    public RailWallpaper currentRailItem;
    public int gradientIndex;
    public WallpaperManager wallpaperManager;
    public ColorPreset selectedPreset;
    public int gradientCount;
    public int borderDuration;
    public int borderAlpha;
    public int colorStep;
    public int glowLevel;
    public TextView applyButton;
    public int cropAspectX;
    public int cropAspectY;
    public EdgeColor predefinedColor;
    public int borderSize;
    public int borderWidth;
    public int notchHeight;
    public RadioButton borderRadio;
    public RelativeLayout controlLayout;
    public BorderColorAdapter borderColorAdapter;
    public RelativeLayout adContainer;
    public ImageView previewImage;
    public ImageView reverseBorderStyleImage;
    public RelativeLayout previewLayout;
    public ImageView bottomTopBorderStyleImage;
    public LinearLayout bottomPanel;
    public ImageView styleTopBottomImage;
    public CropImageView cropView;
    public ImageView backgroundImageStatusImage;
    public ImageView styleTopRightImage;
    public TextView titleText;
    public ImageView bottomLeftBorderStyleImage;
    public TextView statusText;
    public BorderAnimationView borderView;
    public SeekBar bottomSeekBar;
    public SeekBar topSeekBar;
    public String borderImageUrl = "";
    public String backgroundColorHex = "";
    public String presetName = "";
    public String pendingWallpaperPath = "";
    public final int liveWallpaperRequestCode;
    public final int edgeRequestCode;
    public final int magicTouchRequestCode;
    public String currentWallpaper;
    public boolean updateAfterApply;
    public String wallpaperName;
    public String videoPath;
    public String borderColor1;
    public String borderColor2;
    public String borderColor3;
    public String borderColor5;
    public String borderColor6;
    public String borderColor4;
    public ArrayList<EdgeColor> borderColorList;
    public ArrayList<EdgeColor> predefinedColorList;
    public ArrayList<EdgeColor> customColorList;
    public ArrayList<EdgeColor> recentColorList;
    public final ArrayList<FilterItem> filterItems;
    public ArrayList<FilterCategory> filterCategories;
    public ArrayList<RailCategory> railCategories;
    public final ArrayList<RailWallpaper> featuredItems;
    public final ArrayList<RailWallpaper> railTwoList;
    public final ArrayList<RailWallpaper> popularItems;
    public boolean firstLoad;
    public int selectedPosition;
    public int selectedTab;
    public String downloadType;
    public long lastTimestamp;
    public String currentCategory;
    public ArrayList<ImagePreset> imagePresetList;
    public final ArrayList<ImageCategory> imageCategoryList;
    public ArrayList<RailWallpaper> liveWallpaperList;
    public ArrayList<RailWallpaper> staticWallpaperList;
    public ArrayList<ShapeItem> shapeItems;
    public ArrayList<RailWallpaper> borderWallpapers;
    public boolean isBorderPending;
    public String customColor1;
    public String customColor2;
    public String customColor3;
    public String colorSelectionKey;
    public final ArrayList<ColorGroup> colorGroups;
    public ArrayList<ColorPreset> colorPresets;
    public boolean wallpaperReset;
    public boolean isFirstLaunch;

    @Override
    public final void onResume() {
        super.onResume();
        try {
            // getWallpaperInfo returns null when the current wallpaper is not a live wallpaper. In
            // that case, or when another app's live wallpaper is active, the edge style is reset.
            if (wallpaperManager.getWallpaperInfo() == null || !wallpaperManager.getWallpaperInfo().getPackageName().equals(getPackageName())) {
                wallpaperReset = true;
                resetEdgeStyle();
            } else if (wallpaperManager.getWallpaperInfo().getPackageName().equals(getPackageName()) && wallpaperManager.getWallpaperInfo().getServiceName().equalsIgnoreCase(getResources().getString(R.string.edge_light_service))) {
                // The app's own edge light service is the current live wallpaper
                try {
                    wallpaperReset = false;
                    resetBorderDefaults();
                    // Asks the running edge light service to stop while this screen is in front.
                    Intent broadcastIntent = new Intent("actionsetlivewallpaper");
                    broadcastIntent.putExtra("actionStoplivewallpaper", "stop");
                    sendBroadcast(broadcastIntent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // The style is restored differently depending on whether the border service is
            // running.
            if (isBorderServiceRunning()) selectEdgeStyle();
            else restoreState();
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
        // Posting to borderView defers the runnable until the view has been laid out and has its
        // size.
        borderView.post(new ViewSizeLogRunnable(this));
    }

    /**
     * Fills all seven slots of borderColors by cycling the preset: slots 0-3 take color1..color4,
     * slots 4-6 repeat color1..color3. borderColors must have at least seven entries. A bad hex
     * string or a short array throws into the outer catch, leaving the earlier slots already
     * changed and no prefs written.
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
            // The pref keys do not follow slot order: "color5" stores color4, "color6" stores
            // color1 and "color4" stores color2. Code that reads these keys back must use this
            // same mapping.
            Prefs.putString(this, "color1", this.selectedPreset.color1);
            Prefs.putString(this, "color2", this.selectedPreset.color2);
            Prefs.putString(this, "color3", this.selectedPreset.color3);
            Prefs.putString(this, "color5", this.selectedPreset.color4);
            Prefs.putString(this, "color6", this.selectedPreset.color1);
            Prefs.putString(this, "color4", this.selectedPreset.color2);
            // A failure inside the drawer is caught here so that the saved colours and the
            // broadcast below still happen.
            try {
                this.borderView.borderDrawer.setColors(this.borderColors);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The "ControlWindow" extra tells the receiver which setting changed; "Color" here,
            // "Border" in applyBorderShape.
            if (Prefs.getBoolean2(this, "ChangeWindowManager")) {
                Intent changeIntent = new Intent("actionChangeWindowManager");
                changeIntent.putExtra("ControlWindow", "Color");
                sendBroadcast(changeIntent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A non-empty custom border pref takes priority over borderImageUrl. In that case neither
     * "shape" nor the broadcast is written here.
     */
    public final void applyBorderShape() {
        if (!appPrefs.getString(AppConstants.KEY_CUSTOM_BORDER).isEmpty()) {
            runCommand(appPrefs.getString(AppConstants.KEY_CUSTOM_BORDER));
        } else {
            borderView.borderDrawer.setBitmap(borderImageUrl, null);
            Prefs.putString(this, "shape", borderImageUrl);

            if (Prefs.getBoolean2(this, "ChangeWindowManager")) {
                Intent changeIntent = new Intent("actionChangeWindowManager");
                changeIntent.putExtra("ControlWindow", "Border");
                sendBroadcast(changeIntent);
            }
        }

        // The popup is shown on both branches.
        if (shouldShowAds()) this.showSuccessPopup("");
    }

    /**
     * Looks for a cached copy first, at WALLPAPER_DIR/<id><IMAGE_EXTENSION>, the same path
     * fileExists checks. It downloads only when that file is absent and the device is online.
     */
    public final void loadRailWallpaper() {
        this.downloadType = AppConstants.TYPE_RAIL_IMAGE;
        this.presetName = this.currentRailItem.name;
        this.pendingWallpaperPath = this.currentRailItem.id;
        if (fileExists(this.pendingWallpaperPath, AppConstants.IMAGE_EXTENSION)) {
            this.backgroundBitmap = BitmapFactory.decodeFile(AppConstants.WALLPAPER_DIR + "/" + this.pendingWallpaperPath + AppConstants.IMAGE_EXTENSION);
            applyBackgroundImage();
        } else if (appPrefs.hasInternet()) {
            new BitmapDownloadTask(this.pendingWallpaperPath, this.presetName, this.downloadType).execute(new String[0]);
        } else {
            appPrefs.showToast(getString(R.string.internet_error));
        }
    }

    /**
     * colorSelectionKey picks the source. If it matches neither key, borderColors stays unchanged
     * but is still pushed to the drawer and saved state below.
     */
    public final void applyColorSelection() {
        try {
            if (this.colorSelectionKey.equalsIgnoreCase("SELECTED_CUSTOM_COLOR")) {
                // The three custom colours cycle across the seven slots: 1,2,3,1,2,3,1.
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
                // Stored under the same shuffled keys as in applyColorScheme: "color5" holds
                // custom1, "color6" custom2 and "color4" custom3.
                Prefs.putString(this, "color5", this.customColor1);
                Prefs.putString(this, "color6", this.customColor2);
                Prefs.putString(this, "color4", this.customColor3);
            } else if (this.colorSelectionKey.equalsIgnoreCase("SELECTED_PREDEFINE_COLOR")) {
                this.borderColors[0] = Color.parseColor(this.predefinedColor.color1);
                this.borderColors[1] = Color.parseColor(this.predefinedColor.color2);
                this.borderColors[2] = Color.parseColor(this.predefinedColor.color3);
                this.borderColors[3] = Color.parseColor(this.predefinedColor.color4);
                // For preset id "11039", slots 4 and 5 use fixed colours instead of repeating
                // color1 and color2. The pref writes below make the same exception, so the saved
                // state matches what is drawn.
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
                this.borderView.borderDrawer.setColors(this.borderColors);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Runs for both branches and reads predefinedColor.id in either case. An exception
            // here skips the adapter refresh, the broadcast and the popup.
            this.appPrefs.putString("SELECTED_BORDER_COLOR_FROM_URL", this.predefinedColor.id);
            this.borderColorAdapter.refresh();

            if (Prefs.getBoolean2(this, "ChangeWindowManager")) {
                Intent changeIntent = new Intent("actionChangeWindowManager");
                changeIntent.putExtra("ControlWindow", "Color");
                sendBroadcast(changeIntent);
            }

            if (shouldShowAds()) this.showSuccessPopup("");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Outside the try, so the toggle is updated even when applying the colours failed.
        updateWallpaperToggle();
    }

    /**
     * Always downloads and never checks the local cache first, unlike loadRailWallpaper.
     */
    public final void downloadPresetWallpaper() {
        this.presetName = this.selectedPreset.name;
        this.pendingWallpaperPath = this.selectedPreset.id;
        if (this.appPrefs.hasInternet()) {
            new BitmapDownloadTask(this.pendingWallpaperPath, this.presetName, AppConstants.TYPE_PRESET_IMAGE).execute(new String[0]);
        } else {
            this.appPrefs.showToast(getString(R.string.internet_error));
        }
    }

    /**
     * The three request codes are distinct so that results from each screen can be told apart. The
     * borderColor and customColor hex values are the defaults used before any selection is made.
     */
    public HomeActivity() {
        this.liveWallpaperRequestCode = 1001;
        this.edgeRequestCode = 2002;
        this.magicTouchRequestCode = 3003;
        currentWallpaper = "";
        this.updateAfterApply = true;
        wallpaperName = "";
        videoPath = "";
        borderColor1 = "#EB1111";
        borderColor2 = "#1A11EB";
        borderColor3 = "#EB11DA";
        borderColor5 = "#11D6EB";
        borderColor6 = "#EB1111";
        borderColor4 = "#11EB37";
        borderColorList = new ArrayList<>();
        predefinedColorList = new ArrayList<>();
        customColorList = new ArrayList<>();
        recentColorList = new ArrayList<>();
        new ArrayList<>();
        this.filterItems = new ArrayList<>();
        this.filterCategories = new ArrayList<>();
        this.railCategories = new ArrayList<>();
        this.featuredItems = new ArrayList<>();
        this.railTwoList = new ArrayList<>();
        this.popularItems = new ArrayList<>();
        this.firstLoad = true;
        this.selectedPosition = 0;
        this.selectedTab = 0;
        this.downloadType = "";
        this.lastTimestamp = 0L;
        this.currentCategory = AppConstants.DEFAULT_CATEGORY;
        this.imagePresetList = new ArrayList<>();
        this.imageCategoryList = new ArrayList<>();
        this.liveWallpaperList = new ArrayList<>();
        this.staticWallpaperList = new ArrayList<>();
        this.shapeItems = new ArrayList<>();
        this.borderWallpapers = new ArrayList<>();
        this.isBorderPending = false;
        this.customColor1 = "#ff0000";
        this.customColor2 = "#3957e7";
        this.customColor3 = "#fdba09";
        this.colorSelectionKey = "";
        this.colorGroups = new ArrayList<>();
        this.colorPresets = new ArrayList<>();
        // Starts as true, the same state onResume sets when another wallpaper, or no live
        // wallpaper, is active.
        this.wallpaperReset = true;
        this.isFirstLaunch = true;
    }

    /**
     * Returns false both when the file is missing and when the check throws.
     */
    public static boolean fileExists(String filePath, String fileType) {
        boolean exists = false;
        try {
            File file = new File(AppConstants.WALLPAPER_DIR, filePath + fileType);
            if (file.exists()) {
                return true;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return exists;
    }

    /**
     * The file name is the current time in milliseconds, so each call normally makes a new file.
     * Two calls within the same millisecond write to the same file. The JPEG is written at quality
     * 100. Returns the absolute path, or null on any failure.
     */
    public static String saveBitmapToCache(Bitmap bitmap, Context context) {
        try {
            File file = new File(context.getCacheDir(), Calendar.getInstance().getTimeInMillis() + ".jpg");
            if (!file.exists()) {
                file.createNewFile();
            }
            FileOutputStream fos = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
            return file.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Switches the background to the downloaded image. It records the selection, clears any preset
     * video so the image takes over, and sets background type 2 in both prefs and the field.
     */
    public final void applyBackgroundImage() {
        try {
            appPrefs.putString("last_selected_wallpaper", pendingWallpaperPath);
            appPrefs.putString("SELECTED_IMAGE_FROM_RAIL_URL", pendingWallpaperPath + AppConstants.IMAGE_EXTENSION);
            appPrefs.putString("SELECTED_VIDEO_FROM_PRESET_URL", "");
            // This flag is set through the platform's shared preferences directly, not through
            // Prefs or appPrefs.
            getSharedPreferences("com.obvenex.edgelightpro", 0).edit().putBoolean("com.obvenex.edgelightpro.hasnewimage", true).apply();
            Prefs.putInt(2, this, "background");
            this.backgroundType = 2;
            // If saving fails, null is what gets stored as "backgroundlink".
            String cacheImagePath = saveBitmapToCache(this.backgroundBitmap, this);
            Prefs.putString(this, "backgroundlink", cacheImagePath);
            this.backgroundLink = cacheImagePath;
            if (shouldShowAds()) this.showSuccessPopup("");
            this.clearEdgeBackground();
            this.refreshAdapters();
            backgroundImageStatusImage.setImageDrawable(getResources().getDrawable(R.drawable.toggle_enable_image));
            this.restoreState();

            // updateAfterApply lets a caller apply the image without refreshing the wallpaper
            // toggle.
            if (updateAfterApply) updateWallpaperToggle();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clearing currentWallpaper means a later processPendingAction matches no branch and does
     * nothing.
     */
    public final void resetProgress() {
        this.currentWallpaper = "";
        this.progressBar.setVisibility(View.GONE);
        this.statusText.setVisibility(View.GONE);
        this.resetWallpaper();
    }

    /**
     * Acts on the action held in currentWallpaper. The video and edge branches hide the edge
     * background and reset the style before applying, so the old style does not stay visible
     * during the switch.
     */
    public final void processPendingAction() {
        try {
            if (this.currentWallpaper.equalsIgnoreCase(AppConstants.ACTION_CLEAR_WALLPAPER)) {
                try {
                    this.appPrefs.putString("SELECTED_VIDEO_FROM_PRESET_URL", "");
                    this.wallpaperAdapter.clearSelection();
                    // An IOException from clear is caught here so that applyWallpaperSettings
                    // still runs.
                    this.wallpaperManager.clear();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                applyWallpaperSettings();
            } else if (this.currentWallpaper.equalsIgnoreCase(AppConstants.ACTION_VIDEO_WALLPAPER)) {
                this.hideEdgeBackground();
                this.wallpaperReset = true;
                this.resetEdgeStyle();
                this.applyVideoWallpaper(this.currentWallpaper, this.videoPath);
            } else if (this.currentWallpaper.equalsIgnoreCase(AppConstants.ACTION_EDGE_WALLPAPER)) {
                this.hideEdgeBackground();
                this.wallpaperReset = true;
                this.resetEdgeStyle();
                this.applyStoredSettings();
                this.checkOverlayPermission();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * All six style images are first set to unselected, then only the matching one is marked. An
     * unknown style leaves all six unselected but is still applied to the view and saved.
     */
    public final void updateBorderStyleSelection(String str) {
        this.previewImage.setImageDrawable(getResources().getDrawable(R.drawable.border_style_default_unselected));
        this.reverseBorderStyleImage.setImageDrawable(getResources().getDrawable(R.drawable.border_style_reverse_unselected));
        this.styleTopBottomImage.setImageDrawable(getResources().getDrawable(R.drawable.border_style_topbottom_unselected));
        this.bottomTopBorderStyleImage.setImageDrawable(getResources().getDrawable(R.drawable.border_style_bottomtop_unselected));
        this.styleTopRightImage.setImageDrawable(getResources().getDrawable(R.drawable.border_style_topright_unselected));
        this.bottomLeftBorderStyleImage.setImageDrawable(getResources().getDrawable(R.drawable.border_style_bottomleft_unselected));
        if (str.equalsIgnoreCase(AppConstants.STYLE_DEFAULT)) {
            this.previewImage.setImageDrawable(getResources().getDrawable(R.drawable.border_style_default_selected));
        } else if (str.equalsIgnoreCase(AppConstants.STYLE_REVERSE)) {
            this.reverseBorderStyleImage.setImageDrawable(getResources().getDrawable(R.drawable.border_style_reverse_selected));
        } else if (str.equalsIgnoreCase(AppConstants.STYLE_TOP_BOTTOM)) {
            this.styleTopBottomImage.setImageDrawable(getResources().getDrawable(R.drawable.border_style_topbottom_selected));
        } else if (str.equalsIgnoreCase(AppConstants.STYLE_BOTTOM_TOP)) {
            this.bottomTopBorderStyleImage.setImageDrawable(getResources().getDrawable(R.drawable.border_style_bottomtop_selected));
        } else if (str.equalsIgnoreCase(AppConstants.STYLE_TOP_RIGHT)) {
            this.styleTopRightImage.setImageDrawable(getResources().getDrawable(R.drawable.border_style_topright_selected));
        } else if (str.equalsIgnoreCase(AppConstants.STYLE_BOTTOM_LEFT)) {
            this.bottomLeftBorderStyleImage.setImageDrawable(getResources().getDrawable(R.drawable.border_style_bottomleft_selected));
        }
        this.borderView.setBorderStyle(str);
        this.appPrefs.putString(AppConstants.KEY_BORDER_STYLE, str);
    }

    /**
     * Copies the current shape and background settings into the "finish_" keys. Values are read
     * first and then written, so each finish_ key holds what was current at call time.
     */
    public final void saveFinishState() {
        int bgType = Prefs.getInt2(this, "background");
        String bgColor = Prefs.getString2(this, "backgroundcolor");
        String link = Prefs.getString2(this, "backgroundlink");
        Prefs.putString(this, "finish_shape", Prefs.getString2(this, "shape"));
        Prefs.putInt(bgType, this, "finish_background");
        Prefs.putString(this, "finish_backgroundcolor", bgColor);
        Prefs.putString(this, "finish_backgroundlink", link);
    }
}
