package com.obvenex.edgelightpro.activity;

import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import antonkozyriatskyi.circularprogressindicator.CircularProgressIndicator;

import com.obvenex.edgelightpro.R;
import com.obvenex.edgelightpro.edgelight.BorderAnimationService;
import com.obvenex.edgelightpro.edgelight.BorderAnimationView;
import com.obvenex.edgelightpro.edgelight.EdgeBackgroundImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import base.BaseActivity;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;
import java.io.File;
import java.util.ArrayList;
import app.home.listeners.WallpaperClickListener;

import app.adapter.BorderColorAdapter;
import app.adapter.PresetAdapter;
import app.adapter.StaticImagePresetAdapter;
import magic.WallpaperItem;
import model.EdgeColorItem;
import model.LanguageItem;
import app.prefs.Prefs;
import rail.ImageRail;
import utils.AppPreferences;
import utils.Constants;

public class HomeActivity extends BaseActivity {

    public PresetAdapter wallpaperAdapter;
    public SeekBar borderSizeSlider;
    public SeekBar borderSpeedSlider;
    public SeekBar wallpaperSizeSlider;
    public CircularProgressBar imageProgressBar;
    public AppPreferences appPrefs;
    public int contentLength;
    public LinearLayout edgeLightStatusLayout;
    public String previewUrl;
    public LinearLayout borderPanel;
    public String videoFilePath;
    public ImageView autoToggleImage;
    public int[] shaderColors;
    public int borderSpeed;
    public CircularProgressIndicator loadingIndicator;
    public WallpaperItem currentRailItem;
    public int borderLength;
    public WallpaperManager wallpaperManager;
    public StaticImagePresetAdapter borderTypeAdapter;
    public int borderWidth;
    public int borderSize;
    public int borderDuration;
    public int notchRadiusBottom;
    public int notchRadiusTop;
    public int colorCount;
    public TextView statusText;
    public int selectedIndex;
    public int glowLevel;
    public int depthValue;
    public EdgeColorItem selectedColor;
    public int colorStep;
    public int gradientOffset;
    public RelativeLayout adContainer;
    public EdgeBackgroundImage edgeLightImage;
    public BorderColorAdapter colorAdapter;
    public RelativeLayout bottomLeftBorderStyleLayout;
    public RelativeLayout previewPanel;
    public RelativeLayout cropPanel;
    public LinearLayout bottomPanel;
    public CropImageView cropView;
    public ImageView backgroundImageStatusImage;
    public TextView applyButton;
    public ImageRail imageRail;
    public v4.a_2 interstitialAd;
    public BorderAnimationView edgeLightView;
    public AlertDialog overlayDialog;
    public AlertDialog activeDialog;
    /**
     * These start as empty strings so the equals, isEmpty and equalsIgnoreCase calls on them need
     * no null check.
     */
    public String borderImageUrl = "";
    public String backgroundColorHex = "";
    /**
     * This holds "1" when the video file is present at full length and "0" otherwise.
     */
    public String videoState = "";
    public final int liveWallpaperRequestCode;
    public final int edgeRequestCode;
    public final int magicTouchRequestCode;
    public String dialogState;
    public boolean dialogPending;
    public String wallpaperName;
    public String borderColor1;
    public String borderColor2;
    public String borderColor3;
    public String borderColor5;
    public String borderColor6;
    public String borderColor4;
    public ArrayList<EdgeColorItem> categories;
    public ArrayList<EdgeColorItem> borderItems;
    /**
     * This is kept as the inverse of previewPanel's visibility: false when the panel is shown,
     * true when it is hidden in onActivityResult.
     */
    public boolean presetVisible;
    public int cropAspectX;
    public int cropAspectY;
    public long lastTimestamp;
    public String currentWallpaper;
    public String lastAction;
    public final ArrayList<LanguageItem> languageItems;

    public final void startBorderAnimation() {
        try {
            Intent serviceIntent = new Intent(this, BorderAnimationService.class);
            serviceIntent.setAction("test.action.start");
            // These are the view's current sizes, which are 0 if it has not been laid out yet.
            serviceIntent.putExtra("width", edgeLightView.getWidth());
            serviceIntent.putExtra("height", edgeLightView.getHeight());
            // The service is started, and the flag set, only if it is not already running. A
            // running service gets its new colors through the broadcast in applyBorderColors.
            if (!isBorderServiceRunning()) {
                startService(serviceIntent);
                Prefs.putBoolean(this, "ChangeWindowManager", true);
            }

            applyBorderColors();
            if (borderImageUrl.equals("20031")) {
                applyBorderType("20031");
            } else {
                applyBorderType(appPrefs.getString(Constants.SELECTED_BORDER_URL));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // This runs outside the try, so the wallpaper step still happens when border setup throws.
        applyVideoWallpaper(dialogState, wallpaperName);
    }

    public final void applyBorderColors() {
        try {
            // All six colors are parsed before anything is saved, so one unparseable or null
            // string ends in the outer catch with no preference written and no broadcast sent.
            shaderColors[0] = Color.parseColor(borderColor1);
            shaderColors[1] = Color.parseColor(borderColor2);
            shaderColors[2] = Color.parseColor(borderColor3);
            shaderColors[3] = Color.parseColor(borderColor5);
            shaderColors[4] = Color.parseColor(borderColor6);
            shaderColors[5] = Color.parseColor(borderColor4);
            // The last slot repeats the first color, so a gradient drawn across all seven entries
            // starts and ends on the same color. shaderColors must hold at least seven entries.
            shaderColors[6] = Color.parseColor(borderColor1);

            // Save color values to preferences
            Prefs.putString(this, "color1", borderColor1);
            Prefs.putString(this, "color2", borderColor2);
            Prefs.putString(this, "color3", borderColor3);
            Prefs.putString(this, "color5", borderColor5);
            Prefs.putString(this, "color6", borderColor6);
            Prefs.putString(this, "color4", borderColor4);

            // Update the border view's colors
            try {
                edgeLightView.renderer.setColors(shaderColors);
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
     * Sets edge light speed and size to zero in preferences and applies them to the edge light view.
     */
    public final void applyStoredSettings() {
        try {
            // Save zero values to preferences
            Prefs.putInt(0, this, "speed");
            Prefs.putInt(0, this, "size");

            // Apply settings to the edge light view
            edgeLightView.renderer.setSize(Prefs.getInt(this, "size"));
            edgeLightView.renderer.setSpeed(Prefs.getInt(this, "speed"));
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
            edgeLightView.renderer.setSize(Prefs.getInt(this, "size"));
            edgeLightView.renderer.setSpeed(Prefs.getInt(this, "speed"));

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
        // The network check comes first, so even a fully downloaded video is not applied while
        // offline.
        if (appPrefs.isNetworkAvailable()) {
            try {
                String extension = Constants.VIDEO_EXTENSION;
                // The video counts as downloaded only if the file is at least the expected size
                if (fileExists(wallpaperName, extension) && (int) new File(Constants.DEFAULT_DIR_PATH + "/" + wallpaperName + extension).length() >= contentLength) {
                    videoState = "1";
                } else {
                    videoState = "0";
                }
                if (videoState.equalsIgnoreCase("1")) {
                    String videoPath = Constants.DEFAULT_DIR_PATH + "/" + wallpaperName + extension;
                    SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getApplicationContext())
                            .edit();
                    editor.putString("SELECTED_VIDEO_WALLPAPER_PATH", videoPath);
                    editor.apply();
                    if (type.equalsIgnoreCase(Constants.ACTION_TO_WALLPAPER)) {
                        setLiveWallpaper();
                    } else {
                        setEdgeLiveWallpaper();
                    }
                } else {
                    previewPanel.setVisibility(View.VISIBLE);
                    presetVisible = false;
                    // A file that is missing or shorter than contentLength shows the preview panel
                    // and fetches the length again instead of applying anything.
                    new ContentLengthTask().execute(new String[0]);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            appPrefs.showToast(getResources().getString(R.string.internet_error));
        }
    }

    public final void loadInterstitialAd() {
        try {
            l4.e_2.a_2 builder = new l4.e_2.a_2();
            l4.e_2 request = new l4.e_2(builder);
            v4.a_2.b(this, appPrefs.getString(Constants.ACTION_SET_INTERSTITIAL), request, new v4.b_2() {
                @Override
                public final void f(Object ad) {
                    v4.a_2 loadedAd = (v4.a_2) ad;
                    // The field is replaced on every successful load and cleared on failure, so it
                    // holds only the latest result.
                    HomeActivity.this.interstitialAd = loadedAd;
                    loadedAd.c(new HomeActivityAnimationCallback(this));
                }

                @Override
                public final void d(l4.j_2 error) {
                    HomeActivity.this.interstitialAd = null;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This logs the field as it stands when this line runs, which may be before either
        // callback has fired.
        Log.e("Ad_Status...", interstitialAd != null ? interstitialAd.toString() + "_" : "interstitialAd null");
    }

    public final void clearEdgeBackground() {
        EdgeBackgroundImage backgroundView = edgeLightImage;
        // A full-screen ARGB_8888 bitmap takes width*height*4 bytes, e.g. 1080x2400 gives
        // 10,368,000 bytes. A zero screen size makes createBitmap throw.
        Bitmap blankBitmap = Bitmap.createBitmap(backgroundView.screenWidth, backgroundView.screenHeight, Bitmap.Config.ARGB_8888);
        new Canvas(blankBitmap).drawColor(Color.parseColor("#000000"));
        backgroundView.setImageBitmap(blankBitmap);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // This panel restore and dialog dismissal run for every request code, before any code
            // is checked.
            if (previewPanel.getVisibility() == View.VISIBLE) {
                previewPanel.setVisibility(View.GONE);
                presetVisible = true;
            }
            if (edgeLightStatusLayout.getVisibility() == View.GONE) {
                edgeLightStatusLayout.setVisibility(View.VISIBLE);
            }
            if (borderPanel.getVisibility() == View.GONE) {
                borderPanel.setVisibility(View.VISIBLE);
            }
            if (overlayDialog != null && overlayDialog.isShowing()) {
                overlayDialog.dismiss();
            }
            if (activeDialog != null && activeDialog.isShowing()) {
                activeDialog.dismiss();
            }
            if (requestCode == 5469) {
                // The overlay permission may still be denied when the user returns. In that case
                // this branch does nothing and control reaches updateWallpaperState at the end.
                if (Build.VERSION.SDK_INT >= 23 && Settings.canDrawOverlays(this)) {
                    // The drawables are compared by constant state, so resetWallpaper runs only
                    // while the toggle shows toggle_white.
                    if (autoToggleImage.getDrawable().getConstantState() == getResources().getDrawable(R.drawable.toggle_white).getConstantState())
                        resetWallpaper();
                    applyStoredSettings();
                    startEdgeService(Constants.ACTION_START_FOREGROUND_SERVICE);
                    return;
                }
            } else if (requestCode == 6469) {
                if (Build.VERSION.SDK_INT >= 23) {
                    if (Settings.canDrawOverlays(this)) {
                        if (autoToggleImage.getDrawable().getConstantState() == getResources().getDrawable(R.drawable.toggle_white).getConstantState())
                            resetWallpaper();
                        startBorderAnimation();
                        return;
                    }
                    // A denied overlay permission marks the toggle disabled and restores the speed
                    // 5, size 22 defaults before falling through to updateWallpaperState.
                    currentWallpaper = Constants.ACTION_TOGGLE_DISABLE;
                    resetBorderDefaults();
                }
            } else {
                // -1 is RESULT_OK. A cancelled pick with this code matches none of the later
                // branches and returns without further action.
                if (requestCode == 8469 && resultCode == -1) {
                    // data and its Uri are assumed non-null. A null ends in the outer catch after
                    // the panels above have already been restored.
                    final String videoUrl = data.getData().toString();
                    final Uri playUri = data.getData();
                    bottomPanel.setVisibility(View.VISIBLE);
                    cropView.setShowCropOverlay(true);
                    cropView.setAspectRatio(cropAspectX, cropAspectY);
                    com.bumptech.glide.k_2<Bitmap> bitmapRequest = com.bumptech.glide.b_2.b(this).u.c(this).k().F(videoUrl);
                    bitmapRequest.E(new g3.c_2<Bitmap>() {
                        @Override
                        public final void e(Object obj) {
                            Bitmap resource = (Bitmap) obj;
                            cropView.setImageBitmap(resource);
                            Uri uri = playUri;
                            try {
                                bottomPanel.setVisibility(View.VISIBLE);
                                applyButton.setOnClickListener(new WallpaperClickListener(HomeActivity.this, uri));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            dialogPending = true;
                        }

                        @Override
                        public final void j(Drawable placeholder) {
                        }
                    }, bitmapRequest);
                    return;
                }
                if (requestCode == liveWallpaperRequestCode) {
                    if (loadingIndicator != null) {
                        loadingIndicator.setProgress(0.0, 100.0);
                    }
                    // A null info means no live wallpaper is active, so the user backed out
                    // without applying one.
                    if (wallpaperManager.getWallpaperInfo() == null) {
                        resetBorderDefaults();
                        currentWallpaper = Constants.ACTION_TOGGLE_DISABLE;
                        return;
                    }
                    resetEdgeStyle();
                    dialogPending = true;
                    // The magical and preset branches each store their own URL and blank the
                    // other, so only one source is marked as selected at a time.
                    if (wallpaperManager.getWallpaperInfo().getPackageName().equals(getPackageName()) && wallpaperManager.getWallpaperInfo().getServiceName().equalsIgnoreCase(getResources().getString(R.string.magical_border_service))) {
                        appPrefs.putString("SELECTED_VIDEO_FROM_MAGICAL_URL", currentRailItem.url);
                        appPrefs.putString("SELECTED_VIDEO_FROM_PRESET_URL", "");
                        stopEdgeLightService();
                        updateWallpaperState();
                        refreshPreviewAdapters();
                        wallpaperAdapter.notifyDataSetChanged();
                        // When the toggle is already disabled, no toast is shown and control falls
                        // through to showSuccessPopup below.
                        if (!currentWallpaper.equalsIgnoreCase(Constants.ACTION_TOGGLE_DISABLE)) {
                            currentWallpaper = Constants.ACTION_TOGGLE_DISABLE;
                            appPrefs.showToast(getString(R.string.wallpaper_success));
                            resetProgress();
                            return;
                        }
                    } else if (wallpaperManager.getWallpaperInfo().getPackageName().equals(getPackageName()) && wallpaperManager.getWallpaperInfo().getServiceName().equalsIgnoreCase(getResources().getString(R.string.presets_service))) {
                        appPrefs.putString("SELECTED_VIDEO_FROM_PRESET_URL", imageRail.url);
                        appPrefs.putString("SELECTED_VIDEO_FROM_MAGICAL_URL", "");
                        wallpaperAdapter.notifyDataSetChanged();
                        refreshPreviewAdapters();
                        selectRailStyle();
                        if (!currentWallpaper.equalsIgnoreCase(Constants.ACTION_TOGGLE_DISABLE)) {
                            currentWallpaper = Constants.ACTION_TOGGLE_DISABLE;
                            appPrefs.showToast(getString(R.string.wallpaper_success));
                            resetProgress();
                            return;
                        }
                    } else {
                        // A live wallpaper from another package or service returns without a popup
                        // or a state update.
                        return;
                    }
                } else if (requestCode == edgeRequestCode) {
                    if (wallpaperManager.getWallpaperInfo() != null) {
                        // Only this app's edge light service counts as success. Any other live
                        // wallpaper takes the disable path below.
                        if (wallpaperManager.getWallpaperInfo().getPackageName().equals(getPackageName()) && wallpaperManager.getWallpaperInfo().getServiceName().equalsIgnoreCase(getResources().getString(R.string.edge_light_service))) {
                            resetEdgeStyle();
                            stopEdgeLightService();
                            backgroundImageStatusImage.setImageDrawable(getResources().getDrawable(R.drawable.toggle_enable_image));
                            appPrefs.putString("SELECTED_VIDEO_FROM_PRESET_URL", "");
                            if (selectedColor != null) {
                                appPrefs.putString("SELECTED_BORDER_COLOR_FROM_URL", selectedColor.url);
                                colorAdapter.notifyDataSetChanged();
                            }
                            if (!borderImageUrl.isEmpty()) {
                                if (borderImageUrl.equals("20031")) {
                                    applyBorderType("20031");
                                } else {
                                    applyBorderType(appPrefs.getString(Constants.SELECTED_BORDER_URL));
                                }
                            }
                            if (!appPrefs.getString(Constants.SELECTED_IMAGE_FROM_RAIL_URL).isEmpty()) {
                                borderTypeAdapter.notifyDataSetChanged();
                            }
                            dialogPending = true;
                            // An already-disabled toggle gets the popup. Otherwise the toggle is
                            // marked disabled and a toast is shown instead.
                            if (currentWallpaper.equalsIgnoreCase(Constants.ACTION_TOGGLE_DISABLE)) {
                                showSuccessPopup("");
                            } else {
                                currentWallpaper = Constants.ACTION_TOGGLE_DISABLE;
                                appPrefs.showToast(getString(R.string.wallpaper_success));
                                resetProgress();
                            }
                            handleToggle("TOGGLE_EDGE_LIGHT", Constants.ACTION_TOGGLE_ENABLE);
                            // This returns before refreshAdapters, which only the two disable
                            // paths below reach.
                            return;
                        }
                        appPrefs.putString("last_selected_wallpaper", "");
                        appPrefs.putString("SELECTED_IMAGE_FROM_RAIL_URL", "");
                        if (!appPrefs.getString(Constants.SELECTED_IMAGE_FROM_RAIL_URL).isEmpty()) {
                            appPrefs.putString(Constants.SELECTED_IMAGE_FROM_RAIL_URL, "");
                            borderTypeAdapter.notifyDataSetChanged();
                        }
                        resetEdgeStyle();
                        backgroundImageStatusImage.setImageDrawable(getResources().getDrawable(R.drawable.toggle_disable_image));
                        dialogPending = true;
                        handleToggle("TOGGLE_EDGE_LIGHT", Constants.ACTION_TOGGLE_DISABLE);
                    } else {
                        appPrefs.putString("last_selected_wallpaper", "");
                        appPrefs.putString("SELECTED_IMAGE_FROM_RAIL_URL", "");
                        if (!appPrefs.getString(Constants.SELECTED_IMAGE_FROM_RAIL_URL).isEmpty()) {
                            appPrefs.putString(Constants.SELECTED_IMAGE_FROM_RAIL_URL, "");
                            borderTypeAdapter.notifyDataSetChanged();
                        }
                        resetEdgeStyle();
                        backgroundImageStatusImage.setImageDrawable(getResources().getDrawable(R.drawable.toggle_disable_image));
                        dialogPending = true;
                        currentWallpaper = Constants.ACTION_TOGGLE_DISABLE;
                    }
                    refreshAdapters();
                    return;
                } else if (requestCode == magicTouchRequestCode) {
                    // Only this app's magic touch service reaches showSuccessPopup below. Anything
                    // else returns silently.
                    if (wallpaperManager.getWallpaperInfo() == null
                            || !wallpaperManager.getWallpaperInfo().getPackageName().equals(getPackageName())
                            || !wallpaperManager.getWallpaperInfo().getServiceName().equalsIgnoreCase(getResources().getString(R.string.magic_touch_service))) {
                        return;
                    }
                } else {
                    // 3469 starts the call edge only when the overlay permission was granted.
                    // Every other unmatched code returns here.
                    if (requestCode == 3469 && Build.VERSION.SDK_INT >= 23 && Settings.canDrawOverlays(this)) {
                        enableCallEdge(Constants.ACTION_START_FOREGROUND_SERVICE);
                    }
                    return;
                }
                showSuccessPopup("");
                return;
            }
            // This is reached only by the 5469 and 6469 branches when their permission check does
            // not return early.
            updateWallpaperState();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
