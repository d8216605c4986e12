package com.obvenex.edgelightpro.activity;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.obvenex.edgelightpro.R;
import com.obvenex.edgelightpro.edgelight.BorderAnimationService;
import com.obvenex.edgelightpro.edgelight.EdgeBackgroundImage;
import com.obvenex.edgelightpro.utils.EdgeLiveService;
import com.obvenex.edgelightpro.utils.LiveWallpaperService;
import com.obvenex.edgelightpro.utils.WallpaperService;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.theartofdev.edmodo.cropper.CropImageView;

import f.h_2;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import app.adapter.BorderColorAdapter;
import app.adapter.MagicalBorderAdapter;
import app.adapter.MagicalBorderWallpaperAdapter;
import app.adapter.PresetAdapter;
import app.adapter.RailAdapter;
import app.adapter.StaticImagePresetAdapter;
import data.EdgeColorItem;
import data.LanguageItem;
import model.WallpaperItem;
import prefs.AppConstants;
import prefs.AppPreferences;
import app.prefs.Prefs;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Home screen that loads the wallpaper rails from JSON, downloads backgrounds and sends the user
 * to the system live-wallpaper picker for this package's services.
 */
public class HomeActivity extends h_2 {

    public static int instanceCount;
    public boolean isFirstLaunch;
    public String lastAction;
    public long lastTimestamp;
    public boolean wallpaperReset;

    /**
     * Integer.MAX_VALUE places no cap on the list. The service is matched by its fully qualified
     * class name.
     */
    public final boolean isBorderServiceRunning() {
        for (ActivityManager.RunningServiceInfo service : ((ActivityManager) getSystemService("activity")).getRunningServices(Integer.MAX_VALUE)) {
            if (BorderAnimationService.class.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * True only when the stored count is strictly above the limit, so equal values return false.
     * Unboxing with intValue throws if either stored value comes back null.
     */
    public final boolean shouldShowAds() {
        return this.appPrefs.getInt(AppConstants.KEY_COUNT).intValue() > this.appPrefs.getInt(AppConstants.KEY_COUNT_LIMIT).intValue();
    }

    /**
     * The action "20031" applies the border shape directly. Any other value becomes the action of
     * a LoadBorderImageTask. A null action throws, and that is only logged.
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
     * Both styles are reset before the branches, so a call leaves at most one of them re-enabled.
     * An unknown type or state leaves both reset. Matching ignores case.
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
                this.selectRailStyle();
            }
        }
    }

    public final void refreshAdapters() {
        this.colorAdapterOne.c();
        this.colorAdapterTwo.c();
        this.colorAdapterThree.c();
        this.wallpaperAdapter.c();
    }

    public final void refreshPreviewAdapters() {
        this.collectionAdapter.c();
        this.thumbnailAdapter.c();
    }

    public String borderImageUrl = "";
    public String backgroundColorHex = "";
    public String downloadUrl;
    public DownloadVideoTask downloadTask;
    public String backgroundName;
    public String backgroundLink;
    public String backgroundColor;
    public String borderColor2;
    public int gradientCount;
    public String pendingWallpaperPath = "";
    public TextView statusText;
    public LinearLayout edgeLightStatusLayout;
    public ImageView previewImage;
    public RelativeLayout previewPanel;
    public RelativeLayout cropPanel;
    public LinearLayout bottomPanel;
    public RelativeLayout controlLayout;

    public Bitmap backgroundBitmap;
    public CropImageView cropView;
    public CardView optionCard;
    public AlertDialog confirmDialog;
    public int backgroundType;
    public SeekBar alphaSeekBar;
    public ImageView autoToggleImage;
    public AlertDialog activeDialog;
    public boolean dialogPending;
    public final int edgeRequestCode;
    public final int liveWallpaperRequestCode;
    public ArrayList<EdgeColorItem> categories;
    public int contentLength;
    public EdgeBackgroundImage backgroundImage;
    public int topLeftBorderStyle;
    public int topRightBorderStyle;
    public int bottomLeftBorderStyle;
    public int bottomRightBorderStyle;
    public String borderColor1;
    public TextView adsShowingLabel;
    public int colorCount;
    public LanguageItem colorPicker;
    public LinearLayout containerLayout;
    public WallpaperManager wallpaperManager;
    // --- Adapters ---
    public RailAdapter colorAdapterOne;
    public RailAdapter colorAdapterTwo;
    public RailAdapter colorAdapterThree;
    public PresetAdapter wallpaperAdapter;
    public MagicalBorderAdapter collectionAdapter;
    public MagicalBorderWallpaperAdapter thumbnailAdapter;
    public StaticImagePresetAdapter borderTypeAdapter2;
    public BorderColorAdapter borderColorAdapter;
    // --- Track Variables ---
    public int borderWidth;
    public int borderWidth2;
    public int borderAlpha;
    public int[] borderColors;
    public SeekBar speedSeekBar;
    public SeekBar sizeSeekBar;
    public RecyclerView featuredList;
    public RecyclerView railWallpaperTwoView;
    public RecyclerView popularList;
    public LinearLayout borderPanel;
    public CircularProgressBar progressBar;
    public AppPreferences appPrefs;
    public final ArrayList<WallpaperItem> featuredItems;
    public final ArrayList<WallpaperItem> railTwoList;
    public final ArrayList<WallpaperItem> popularItems;
    public String lastQuery;

    /**
     * The toggle state is read from the image on screen rather than from a stored flag.
     * ConstantState matches when both drawables come from the same resource. dialogPending is
     * cleared first, so a call from saveBackgroundImage runs once per pending request.
     */
    public final void updateWallpaperToggle() {
        try {
            this.dialogPending = false;
            Drawable currentToggle = this.autoToggleImage.getDrawable();
            Drawable resetToggle = getResources().getDrawable(R.drawable.toggle_black);
            // The toggle shows the "off" image: ask the user to set the live wallpaper
            if (currentToggle.getConstantState() == resetToggle.getConstantState()) {
                // The picker opens when there is no live wallpaper, when it belongs to another
                // package, or when it is this package's magical_border_service. Another service of
                // this package that is already active skips it. The result comes back under
                // edgeRequestCode.
                if (this.wallpaperManager.getWallpaperInfo() == null || !this.wallpaperManager.getWallpaperInfo().getPackageName().equals(getPackageName()) || this.wallpaperManager.getWallpaperInfo().getServiceName().equalsIgnoreCase(getResources().getString(R.string.magical_border_service))) {
                    Intent liveWallpaperIntent = new Intent("android.service.wallpaper.CHANGE_LIVE_WALLPAPER");
                    liveWallpaperIntent.putExtra("android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT", new ComponentName(this, WallpaperService.class));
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
     * Order matters here. The path, the new-image flag and background type 2 are written before
     * the bitmap is cached. An exception stops the remaining steps but leaves the earlier
     * preferences written.
     */
    public final void saveBackgroundImage() {
        try {
            this.appPrefs.putString(AppConstants.KEY_BACKGROUND_PATH, this.pendingWallpaperPath);
            getSharedPreferences("com.obvenex.edgelightpro", 0).edit().putBoolean("com.obvenex.edgelightpro.hasnewimage", true).apply();
            Prefs.putInt(2, this, "background");
            this.backgroundType = 2;
            String cachePath = HomeActivity.saveBitmapToCache(this.backgroundBitmap, this);
            // The cache path is kept both in Prefs under "backgroundlink" and in backgroundLink,
            // so the two stay in step.
            Prefs.putString(this, "backgroundlink", cachePath);
            this.backgroundLink = cachePath;
            if (shouldShowAds()) {
                showSuccessPopup("");
            }
            clearEdgeBackground();
            this.borderTypeAdapter2.c();
            applyColorScheme();
            resetDisplayOverlay();
            if ((this.dialogPending)) {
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
     * The broadcast with "actionStoplivewallpaper" set to "run" is sent only when isFirstLaunch is
     * set.
     */
    @Override
    public final void onStop() {
        super.onStop();
        try {
            if (this.isFirstLaunch) {
                String statusYes = AppConstants.STATUS_YES;
                Intent stopServiceIntent = new Intent("actionsetlivewallpaper");
                stopServiceIntent.putExtra("actionStoplivewallpaper", "run");
                sendBroadcast(stopServiceIntent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The current wallpaper is cleared first. A failed clear is only logged and the picker still
     * opens. The edge-light service is stopped before handing over to LiveWallpaperService.
     */
    public final void setLiveWallpaper() {
        try {
            Intent changeIntent;
            try {
                this.wallpaperManager.clear();
            } catch (IOException e) {
                e.printStackTrace();
            }
            stopEdgeLightService();
            changeIntent = new Intent("android.service.wallpaper.CHANGE_LIVE_WALLPAPER");
            changeIntent.putExtra("android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT", new ComponentName(getPackageName(), LiveWallpaperService.class.getCanonicalName()));
            // This and setEdgeLiveWallpaper share liveWallpaperRequestCode, so the result cannot
            // tell the two apart by code.
            startActivityForResult(changeIntent, this.liveWallpaperRequestCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same flow as setLiveWallpaper but targets EdgeLiveService, and the edge-light service is
     * left running.
     */
    public final void setEdgeLiveWallpaper() {
        try {
            Intent changeIntent;
            try {
                this.wallpaperManager.clear();
            } catch (IOException e) {
                e.printStackTrace();
            }
            changeIntent = new Intent("android.service.wallpaper.CHANGE_LIVE_WALLPAPER");
            changeIntent.putExtra("android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT", new ComponentName(getPackageName(), EdgeLiveService.class.getCanonicalName()));
            startActivityForResult(changeIntent, this.liveWallpaperRequestCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Back is ignored while a download is pending or running, with a message shown, and while the
     * ads label is visible (0 is View.VISIBLE). Only otherwise does the activity finish. super is
     * never called.
     */
    @Override
    public final void onBackPressed() {
        try {
            if (this.downloadTask != null && (this.downloadTask.getStatus() == AsyncTask.Status.RUNNING || this.downloadTask.getStatus() == AsyncTask.Status.PENDING)) {
                this.appPrefs.showMessage(getString(R.string.please_wait_download));
            } else if (this.adsShowingLabel.getVisibility() == 0) {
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
     * BorderAnimationService is stopped, and ChangeWindowManager recorded as false, only if it is
     * running. The picker opens only when wallpaperReset is set. wallpaperReset is cleared
     * whenever the steps before it finish without an exception.
     */
    public final void applyWallpaperSettings() {
        try {
            if (isBorderServiceRunning()) {
                this.resetDisplayOverlay();
                Intent stopService = new Intent(this, BorderAnimationService.class);
                stopService.setAction("test.action.stop");
                stopService(stopService);
                Prefs.putBoolean(this, "ChangeWindowManager", false);
            }
            saveFinishState();
            saveFinishSettings();
            if (this.wallpaperReset && (this.wallpaperManager.getWallpaperInfo() == null || !this.wallpaperManager.getWallpaperInfo().getPackageName().equals(getPackageName()) || this.wallpaperManager.getWallpaperInfo().getServiceName().equalsIgnoreCase(getResources().getString(R.string.magical_border_service)))) {
                Intent liveWallpaperIntent = new Intent("android.service.wallpaper.CHANGE_LIVE_WALLPAPER");
                liveWallpaperIntent.putExtra("android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT", new ComponentName(this, WallpaperService.class));
                startActivityForResult(liveWallpaperIntent, this.edgeRequestCode);
            }
            this.wallpaperReset = false;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Parses three JSON array strings into featuredItems, railTwoList and popularItems, in that
     * order, then refreshes the rails on the UI thread.
     */
    public final class JsonLoadTask extends AsyncTask<String, Void, String> {
        public String featuredJson;
        public String railJson;
        public String popularJson;
        public String action;

        public JsonLoadTask(String featuredJson, String railJson, String popularJson, int backgroundType, String action) {
            this.featuredJson = "";
            this.railJson = "";
            this.popularJson = "";
            this.action = "";
            this.featuredJson = featuredJson;
            this.railJson = railJson;
            this.popularJson = popularJson;
            this.action = action;
        }

        /**
         * Clears the three lists on the UI thread before the worker refills them. Between this
         * point and onPostExecute the lists change off the main thread.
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
                // A JSONException stops parsing at that point. Items added before it stay, and any
                // later arrays stay empty. A missing key leaves that WallpaperItem field at its
                // default.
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
                    featuredItems.add(featuredItem);
                }
                JSONArray railJsonData = new JSONArray(this.railJson);
                for (int i2 = 0; i2 < railJsonData.length(); i2++) {
                    JSONObject railJsonItem = railJsonData.optJSONObject(i2);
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
                    railTwoList.add(railItem);
                }
                JSONArray popularJsonData = new JSONArray(this.popularJson);
                for (int i3 = 0; i3 < popularJsonData.length(); i3++) {
                    JSONObject popularJsonItem = popularJsonData.optJSONObject(i3);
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
                    popularItems.add(popularItem);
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
                HomeActivity.this.featuredList.a0(0);
                HomeActivity.this.railWallpaperTwoView.a0(0);
                HomeActivity.this.popularList.a0(0);
                HomeActivity.this.colorAdapterOne.c();
                HomeActivity.this.colorAdapterTwo.c();
                HomeActivity.this.colorAdapterThree.c();
                // The apply-status handling below runs only for loads started with STATUS_YES.
                // Other loads just reset scroll and refresh the rails.
                if (this.action.equalsIgnoreCase(AppConstants.STATUS_YES)) {

                    // refreshAfterPreset runs only when the apply count has reached
                    // APPLY_COUNT_LIMIT and the app-open status is anything other than STATUS_NO,
                    // compared without case.
                    if (appPrefs.getInt("actionApplylivewallpaper") >= AppConstants.APPLY_COUNT_LIMIT && !appPrefs.getString("action_app_open_status").equalsIgnoreCase(AppConstants.STATUS_NO)) {
                        refreshAfterPreset(HomeActivity.this);
                    }
                    if (appPrefs.getInt(AppConstants.KEY_APPLY_STATUS) != null && appPrefs.getInt(AppConstants.KEY_APPLY_STATUS).intValue() == AppConstants.APPLY_COUNT_LIMIT) {
                        if (appPrefs.getInt("actionApplylivewallpaper").intValue() == AppConstants.APPLY_COUNT_FIRST) {
                            finishWallpaperSetup(HomeActivity.this);
                        } else {

                            edgeLightStatusLayout.setVisibility(View.VISIBLE);
                            borderPanel.setVisibility(View.VISIBLE);
                        }
                    } else {

                        edgeLightStatusLayout.setVisibility(View.VISIBLE);
                        borderPanel.setVisibility(View.VISIBLE);
                    }
                    // Runs for any non-empty pending action. The key is cleared right after, so
                    // each stored action triggers checkOverlayAndStart once.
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
     * as backgroundBitmap and passed on. The saved name is titlePrefix followed by
     * AppConstants.IMAGE_SUFFIX.
     */
    public final class BitmapDownloadTask extends AsyncTask<String, Object, Bitmap> {
        public String titlePrefix;
        public String imageUrl;
        public String folderName;

        public void onPreExecute() {
            super.onPreExecute();
            HomeActivity.this.progressBar.setVisibility(View.VISIBLE);
        }

        public BitmapDownloadTask(String titlePrefix, String imageUrl, String folderName) {
            this.titlePrefix = "";
            this.imageUrl = "";
            this.folderName = "";
            this.titlePrefix = titlePrefix;
            this.imageUrl = imageUrl;
            this.folderName = folderName;
        }

        public Bitmap doInBackground(String... params) {
            Bitmap loadedBitmap = null;
            try {
                URL url = new URL(this.imageUrl);
                loadedBitmap = BitmapFactory.decodeStream(FirebasePerfUrlConnection.openStream(url));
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
                HomeActivity.applyDownloadedBitmap(HomeActivity.this, result, this.titlePrefix + AppConstants.IMAGE_SUFFIX, this.folderName);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Reads the size of downloadUrl into contentLength, then starts DownloadVideoTask. The
     * download starts even if the lookup failed, and contentLength then keeps whatever value it
     * held before.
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

        public String doInBackground(String... params) {
            try {
                URL url = new URL(HomeActivity.this.downloadUrl);
                HttpURLConnection connection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
                // Asking for the identity encoding keeps the reported length equal to the raw byte
                // count rather than a compressed size. getContentLength returns -1 when the server
                // sends no length.
                connection.setRequestProperty("Accept-Encoding", "identity");
                HomeActivity.this.contentLength = connection.getContentLength();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        public void onPostExecute(String result) {
            super.onPostExecute(result);
            HomeActivity.this.progressBar.setVisibility(View.GONE);
            try {
                // The task is stored before execute so that onBackPressed already sees it as
                // PENDING or RUNNING and keeps the activity open.
                HomeActivity.this.downloadTask = HomeActivity.this.new DownloadVideoTask();
                HomeActivity.this.downloadTask.execute(new String[]{HomeActivity.this.downloadUrl});
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
