package com.obvenex.edgelightpro.activity;

import android.app.WallpaperManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Build;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import adapter.BackgroundAdapter;
import adapter.BackgroundWallpaperAdapter;
import app.adapter.BorderColorAdapter;
import adapter.BorderStyleAdapter;
import app.adapter.BorderTypeAdapter;
import adapter.CollectionAdapter;
import app.adapter.PresetAdapter;
import adapter.ThumbnailAdapter;
import antonkozyriatskyi.circularprogressindicator.CircularProgressIndicator;
import background.BackgroundCategory;
import background.WallpaperItem;
import base.BaseActivity;
import border.BorderTypeGroup;
import border.BorderTypeItem;
import com.obvenex.edgelightpro.R;
import com.obvenex.edgelightpro.edgelight.BorderAnimationView;
import com.obvenex.edgelightpro.edgelight.EdgeBackgroundImage;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import config.AppConstants;
import config.AppPreferences;
import item.ColorOption;
import item.ShapeItem;
import item.TagItem;
import app.prefs.Prefs;
import preset.ImageRail;
import target.HomeScreenTarget;
import target.LockScreenTarget;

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
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeActivity extends BaseActivity {
    public PresetAdapter wallpaperAdapter;
    public CollectionAdapter collectionAdapter;
    public BackgroundAdapter backgroundAdapter;
    public ThumbnailAdapter thumbnailAdapter;
    public CircularProgressBar progressBar;
    public BorderTypeAdapter borderTypeAdapter;
    public AppPreferences appPrefs;
    public BorderStyleAdapter borderStyleAdapter;
    public int screenHeight;
    public int screenWidth;
    public Bitmap downloadedBitmap;
    public BackgroundWallpaperAdapter backgroundWallpaperAdapter;
    public int contentLength;
    public String categoryTitle;
    public String categoryId;
    public CircularProgressIndicator loadingIndicator;
    public int selectedPosition;
    public int selectedTab;
    public TextView titleView;
    public LinearLayout optionsLayout;
    public ColorOption colorOption;
    public RadioButton firstRadioButton;
    public RadioButton secondRadioButton;
    public int currentPage;
    public EdgeBackgroundImage backgroundImage;
    public BorderColorAdapter borderColorAdapter;
    public RelativeLayout cropPanel;
    public ImageView previewImage;
    public RelativeLayout previewPanel;
    public ImageView iconImage;
    public ImageView backImage;
    public CardView cardView;
    public BorderAnimationView borderView;
    public SeekBar seekBar;
    public RecyclerView presetWallpaperView;
    public String borderImageUrl = "";
    public String videoState = "";
    public String dialogState;
    public String wallpaperName;
    public String wallpaperUrl;
    public ArrayList<ShapeItem> shapeItems;
    public ArrayList<ShapeItem> filteredShapeItems;
    public ArrayList<ImageRail> presetWallpaperList;
    public ArrayList<BackgroundCategory> backgroundCategories;
    public long lastClickTime;
    public ArrayList<BorderTypeGroup> borderTypeList;
    public final ArrayList<BorderTypeItem> borderTypeDataList;
    public ArrayList<WallpaperItem> colorItems;
    public ArrayList<WallpaperItem> liveWallpaperList;
    public ArrayList<TagItem> tagItems;
    public ArrayList<WallpaperItem> borderWallpapers;
    public boolean isBorderPending;
    public String selectedPath;

    /**
     * Parses a JSON array of preset wallpapers into presetWallpaperList. The list is cleared
     * before parsing and shuffled once parsing is done.
     */
    public final class WallpaperListTask extends AsyncTask<String, Void, String> {
        public String json;

        public WallpaperListTask(String result) {
            this.json = "";
            this.json = result;
        }

        public void onPreExecute() {
            super.onPreExecute();
            HomeActivity.this.progressBar.setVisibility(View.VISIBLE);
            HomeActivity.this.presetWallpaperList.clear();
        }

        public String doInBackground(String... strings) {
            try {
                JSONArray jsonArray = new JSONArray(this.json);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.optJSONObject(i);

                    ImageRail array2 = new ImageRail();

                    if (jsonObject.has("image_id")) {
                        array2.imageId = jsonObject.getString("image_id");
                    }
                    if (jsonObject.has("type")) {
                        jsonObject.getString("type");
                    }
                    if (jsonObject.has("image_title")) {
                        jsonObject.getString("image_title");
                    }
                    if (jsonObject.has("image_url")) {
                        array2.imageUrl = jsonObject.getString("image_url");
                    }
                    if(jsonObject.has("video_url")) {
                        array2.videoUrl = jsonObject.getString("video_url");
                    }
                    if (jsonObject.has("edgecolor_hexcode1")) {
                        array2.edgeColor1 = jsonObject.getString("edgecolor_hexcode1");
                    }
                    if (jsonObject.has("edgecolor_hexcode2")) {
                        array2.edgeColor2 = jsonObject.getString("edgecolor_hexcode2");
                    }
                    // If edgecolor_hexcode3 is absent, the first colour is reused. If hexcode1 is
                    // also absent, getString throws and parsing stops. Items added before that
                    // point stay in the list.
                    if (jsonObject.has("edgecolor_hexcode3")) {
                        array2.edgeColor3 = jsonObject.getString("edgecolor_hexcode3");
                    }else{
                        array2.edgeColor3 = jsonObject.getString("edgecolor_hexcode1");
                    }
                    HomeActivity.this.presetWallpaperList.add(array2);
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

                Collections.shuffle(HomeActivity.this.presetWallpaperList);
                HomeActivity.this.wallpaperAdapter.c();
                HomeActivity.this.presetWallpaperView.a0(0);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * doInBackground does no work. The task only brackets a reshuffle of every list with the
     * progress bar and then reloads the first category and border group.
     */
    public final class ReloadTask extends AsyncTask<String, Void, String> {
        public void onPreExecute() {
            super.onPreExecute();
            HomeActivity.this.progressBar.setVisibility(View.VISIBLE);
        }

        public String doInBackground(String... strings) {
            return null;
        }

        public void onPostExecute(String result) {
            super.onPostExecute(result);
            try {
                HomeActivity.this.progressBar.setVisibility(View.GONE);

                Collections.shuffle(HomeActivity.this.presetWallpaperList);
                Collections.shuffle(HomeActivity.this.colorItems);
                Collections.shuffle(HomeActivity.this.liveWallpaperList);
                Collections.shuffle(HomeActivity.this.borderWallpapers);
                Collections.shuffle(HomeActivity.this.tagItems);

                // get(0) throws on an empty list. The catch below then skips every adapter call
                // after this line.
                BackgroundCategory dataset = HomeActivity.this.backgroundCategories.get(0);
                BorderTypeGroup tagItem = HomeActivity.this.borderTypeList.get(0);

                new ImageListTask(tagItem.imageListJson).execute(new String[0]);
                new JsonLoadTask(dataset.name, dataset.url, dataset.icon, dataset.thumbnail, AppConstants.EMPTY_VALUE).execute(new String[0]);

                refreshPreviewAdapters();
                HomeActivity.this.wallpaperAdapter.c();
                HomeActivity.this.borderColorAdapter.c();
                HomeActivity.this.collectionAdapter.c();
                HomeActivity.this.thumbnailAdapter.c();
                HomeActivity.this.backgroundAdapter.c();
                HomeActivity.this.borderStyleAdapter.c();
                HomeActivity.this.backgroundWallpaperAdapter.c();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sets a bitmap built at screenWidth x screenHeight as the wallpaper. It returns "1" on
     * success and "0" on any exception.
     */
    public final class SetWallpaperTask extends AsyncTask<String, Void, String> {
        public void onPreExecute() {
            HomeActivity.this.progressBar.setVisibility(View.VISIBLE);
            super.onPreExecute();
        }

        public String doInBackground(String... strings) {
            WallpaperManager myWallpaperManager = WallpaperManager.getInstance(getApplicationContext());
            String status = "1";
            try {

                myWallpaperManager.setWallpaperOffsetSteps(0,0);

                // On N and later, strings[0] picks the screen: "home", "lock" or "all". Below N
                // the argument is ignored and setBitmap applies the image.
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
            // On success the edge light service is stopped before the popup is shown. On failure
            // only an error message appears.
            if (status.equals("1")) {
                String message = "";
                stopEdgeLightService();
                showSuccessPopup(message);
            } else {
                appPrefs.showMessage(getString(R.string.err_set_wall));
            }
            HomeActivity.this.progressBar.setVisibility(View.GONE);
            super.onPostExecute(status);
        }
    }

    /**
     * Parses a JSON array of border images into borderTypeDataList. The list is cleared in place
     * because the field is final.
     */
    public final class ImageListTask extends AsyncTask<String, Void, String> {
        public String json;

        public ImageListTask(String str) {
            this.json = "";
            this.json = str;
        }

        public void onPreExecute() {
            super.onPreExecute();
            HomeActivity.this.progressBar.setVisibility(View.VISIBLE);
            HomeActivity.this.borderTypeDataList.clear();
        }

        public String doInBackground(String... strings) {
            try {
                JSONArray jSONArray = new JSONArray(this.json);
                for (int i = 0; i < jSONArray.length(); i++) {
                    JSONObject jSONObject = jSONArray.optJSONObject(i);
                    BorderTypeItem tagItem = new BorderTypeItem();
                    if (jSONObject.has("image_id")) {
                        tagItem.imageId = jSONObject.getString("image_id");
                    }
                    if (jSONObject.has("image_title")) {
                        jSONObject.getString("image_title");
                    }
                    if (jSONObject.has("image_url")) {
                        tagItem.imageUrl = jSONObject.getString("image_url");
                    }

                    HomeActivity.this.borderTypeDataList.add(tagItem);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return null;
        }

        public void onPostExecute(String str) {
            super.onPostExecute(str);
            try {
                HomeActivity.this.progressBar.setVisibility(View.GONE);
                HomeActivity.this.borderTypeAdapter.c();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Fetches a bitmap from imageUrl on a worker thread and also records the size reported by a
     * second request. A failed fetch yields a null bitmap, which is still handed to
     * applyBorderImage.
     */
    public final class DownloadBitmapTask extends AsyncTask<String, Void, Bitmap> {
        public String imageUrl = "";

        public DownloadBitmapTask(String str) {
            this.imageUrl = str;
        }

        public void onPreExecute() {
            super.onPreExecute();
            HomeActivity.this.progressBar.setVisibility(View.VISIBLE);
        }

        public Bitmap doInBackground(String... strings) {
            Bitmap bitmap = null;
            try {
                bitmap = BitmapFactory.decodeStream(FirebasePerfUrlConnection.openStream(new URL(this.imageUrl)));

                // A second connection is opened only to read the length. "identity" keeps the body
                // from being gzip-encoded, since HttpURLConnection reports -1 for transparently
                // decompressed responses.
                URL url = new URL(imageUrl);
                HttpURLConnection connection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
                connection.setRequestProperty("Accept-Encoding", "identity");
                contentLength = connection.getContentLength();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return bitmap;
        }

        public void onPostExecute(Bitmap bitmap) {
            try {
                HomeActivity.this.progressBar.setVisibility(View.GONE);
                HomeActivity.this.downloadedBitmap = bitmap;
                applyBorderImage(HomeActivity.this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Downloads the video at strings[0] into VIDEO_DIRECTORY/<wallpaperName><VIDEO_EXTENSION>.
     * wallpaperName must be set before execute and stay unchanged, because onPostExecute rebuilds
     * the same path.
     */
    public final class DownloadVideoTask extends AsyncTask<String, String, String> {
        public File destinationFile;
        public boolean downloaded = false;

        public void onPreExecute() {
            super.onPreExecute();
            // Runs on the UI thread. It creates the directory and an empty target file so the
            // stream in doInBackground has a file to write to.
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

        public String doInBackground(String... strings) {
            try {
                URL url = new URL(strings[0]);
                HttpURLConnection connection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
                connection.connect();
                InputStream inputStream = new BufferedInputStream(FirebasePerfUrlConnection.openStream(url));
                OutputStream outputStream = new FileOutputStream(destinationFile);

                byte[] buffer = new byte[1024];
                long total = 0;
                int count;
                while ((count = inputStream.read(buffer)) != -1) {
                    total += count;
                    // Percent is measured against contentLength, the field last written by
                    // DownloadBitmapTask, not against this connection. For example, 51200 bytes of
                    // 204800 gives 25. The value travels as a string and is parsed back in
                    // onProgressUpdate.
                    int progressPercentageCounter = (int) ((total * 100) / contentLength);
                    publishProgress("" + progressPercentageCounter);
                    outputStream.write(buffer, 0, count);
                }
                // Set before flush and close. If either of them throws, the catch resets it to
                // false and deletes the file.
                downloaded = true;
                outputStream.flush();
                outputStream.close();
                inputStream.close();
            } catch (Exception e) {
                // A partial file is removed, so only complete downloads stay on disk.
                downloaded = false;
                destinationFile.delete();
                e.printStackTrace();
            }

            return null;
        }

        public void onProgressUpdate(String[] strings) {
            loadingIndicator.setProgress((double) Integer.parseInt(strings[0]), 100);
        }

        public void onPostExecute(String result) {
            try {
                if (downloaded == true) {
                    // Must match the path built in onPreExecute.
                    String videoPath = AppConstants.VIDEO_DIRECTORY + "/" + wallpaperName + AppConstants.VIDEO_EXTENSION;

                    SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putString("SELECTED_VIDEO_WALLPAPER_PATH", videoPath);
                    editor.apply();

                    videoState = "1";
                    // A null dialogState throws here. The handler below swallows it, so neither
                    // wallpaper setter runs.
                    if (dialogState.equalsIgnoreCase(AppConstants.VIDEO_DIALOG_STATE)) {
                        setLiveWallpaper();
                    }else{
                        setEdgeLiveWallpaper();
                    }
                }else{
                    videoState = "0";
                    appPrefs.showMessage(getString(R.string.something_went_wrong));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Fetches the border bitmap, applies it to borderView and saves the choice to preferences.
     */
    public final class LoadBorderImageTask extends AsyncTask<String, Void, Bitmap> {
        public String imageUrl = "";

        public LoadBorderImageTask(String str) {
            this.imageUrl = str;
        }

        public void onPreExecute() {
            super.onPreExecute();
            HomeActivity.this.progressBar.setVisibility(View.VISIBLE);
        }

        public Bitmap doInBackground(String... strings) {
            Bitmap bitmap = null;
            try {
                bitmap = BitmapFactory.decodeStream(FirebasePerfUrlConnection.openStream(new URL(this.imageUrl)));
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
                // Uses the activity's borderImageUrl, not this task's URL. The preference "shape"
                // stores that field, while "BORDER_TYPE_IMAGE" stores the downloaded URL.
                HomeActivity.this.borderView.borderRenderer.changeBorder(HomeActivity.this.borderImageUrl, bitmap);
                // The broadcast is sent only when the ChangeWindowManager flag is set. setPackage
                // limits delivery to receivers in this app.
                if (Prefs.getBoolean2(HomeActivity.this, "ChangeWindowManager")) {
                    Intent intent = new Intent("actionChangeWindowManager");
                    intent.putExtra("ControlWindow", "Border");
                    intent.setPackage(HomeActivity.this.getPackageName());
                    HomeActivity.this.sendBroadcast(intent);
                }
                // isBorderPending defers the toggle update until a border has actually been
                // applied.
                if (HomeActivity.this.isBorderPending) {
                    HomeActivity.this.updateWallpaperToggle();
                }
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
}
