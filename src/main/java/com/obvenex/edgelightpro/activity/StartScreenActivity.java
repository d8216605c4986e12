/*
 * Runs the launch screen. It reads ad IDs, links and a content-feed URL from Firebase Remote
 * Config, downloads that JSON feed and parses it into typed lists, then either starts loading an
 * app-open ad or opens the home screen with the lists as intent extras. onCreate starts
 * FetchConfigTask. Its onPostExecute stores the values in AppPreferances-backed prefs and then
 * either fetches again while the feed URL is still empty or starts ParseConfigTask, whose
 * onPostExecute calls showAdOrNavigate. The string fields and the twelve lists are shared state:
 * worker threads write them, and the main thread reads them when navigateToHome builds the intent.
 * When offline, showNoInternetDialog blocks the screen with a retry button that restarts whichever
 * task its condition names.
 */
package com.obvenex.edgelightpro.activity;

import com.google.firebase.iid.Metadata;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.obvenex.edgelightpro.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.TokenContinuation;
import com.google.firebase.remoteconfig.ConfigSettingsSetter;
import com.google.firebase.perf.network.FirebasePerfHttpClient;

import com.google.firebase.concurrent.DirectExecutor;

import androidx.appcompat.app.AppCompatActivity;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;

import app.home.listeners.AppOpenAdCallback;
import listeners.FetchContinuation;

import model.EdgeColorItem;
import model.ImagePresetItem;
import model.ShapeItem;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONObject;

import wallpaper.BackgroundCategory;
import model.WallpaperItem;

import border.BorderTypeItem2;

import preset.ImageRail;

import config.AppConstants;
import config.AppPreferences;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.firebase.remoteconfig.RemoteConfigComponent;

/**
 * All work starts in onCreate and ends in navigateToHome, which finishes the activity. The inner
 * task classes read and write the outer fields directly.
 */
public class StartScreenActivity extends AppCompatActivity {

    /**
     * Assigned in onCreate before the first FetchConfigTask starts, because doInBackground reads
     * it on a worker thread.
     */
    public FirebaseRemoteConfig remoteConfig;
    /**
     * Each task's onPreExecute shows it and its onPostExecute hides it, and navigateToHome shows
     * it again for its one-second delay. It is found after setContentView and before any task
     * runs.
     */
    public CircularProgressBar progressBar;
    /**
     * Created in onCreate before anything reads it. Every stored setting here goes through it
     * except the two screen sizes, which use the default SharedPreferences directly.
     */
    public AppPreferences prefs;
    /**
     * An empty jsonUrl after a fetch sends FetchConfigTask's onPostExecute down its retry branch.
     * A non-empty one is the address ParseConfigTask downloads.
     */
    public String jsonUrl = "", privacyPolicyUrl = "", helpUrl = "";
    /**
     * Width of the default display in pixels, set in onCreate and also saved under
     * KEY_SCREEN_WIDTH.
     */
    public int screenWidth;

    public final String emptyValue = "";

    /**
     * Value the ad counter is reset to each time the remote values are stored.
     */
    public final static int DEFAULT_FLAG = 0;

    // Values read from remote config
    public String interstitialAdId = "";
    public String nativeAdId = "";
    public String appOpenAdId = "";
    /**
     * Kept as text until onPostExecute parses it. For example "3" is stored as 3, while "" or
     * "3.5" throws NumberFormatException and nothing is stored.
     */
    public String adFreqGap = "";
    public String newInstlFlow = "";

    /**
     * Filled only by ParseConfigTask.doInBackground and handed whole to HomeActivity in
     * navigateToHome. Nothing here clears them, so each parse run appends to what is already
     * there.
     */
    public final ArrayList<BackgroundCategory> backgroundCategories = new ArrayList<>();
    /**
     * Edge colours are sorted by their category name. "1:Color" goes here, "2:Colors", "3:Colors"
     * and "4:Colors" go to the next three lists, and items from a category with any other name are
     * built but dropped.
     */
    public final ArrayList<EdgeColorItem> oneColorModels = new ArrayList<>();
    public final ArrayList<EdgeColorItem> twoColorModels = new ArrayList<>();
    public final ArrayList<EdgeColorItem> threeColorModels = new ArrayList<>();
    public final ArrayList<EdgeColorItem> fourColorModels = new ArrayList<>();
    public final ArrayList<BorderTypeItem2> borderTypes = new ArrayList<>();
    /**
     * Filled from the wallpapers array of the first edgelive_category entry only.
     */
    public final ArrayList<ImageRail> presetWallpapers = new ArrayList<>();
    /**
     * The static, live and border lists come from the third, second and first entries of
     * wallpapers_category, read by position.
     */
    public final ArrayList<WallpaperItem> staticWallpapers = new ArrayList<>();
    public final ArrayList<WallpaperItem> liveWallpapers = new ArrayList<>();
    public final ArrayList<WallpaperItem> borderWallpapers = new ArrayList<>();
    /**
     * Shuffled in place in navigateToHome just before sending, so HomeActivity gets the presets in
     * random order.
     */
    public final ArrayList<ImagePresetItem> imagePresets = new ArrayList<>();
    /**
     * Each ShapeItem carries only its image URL.
     */
    public final ArrayList<ShapeItem> waterTouchModels = new ArrayList<>();

    /**
     * Copies eight remote-config values into the outer fields off the main thread, then back on
     * the main thread stores them and picks the next step. It takes no arguments and returns null.
     */
    public final class FetchConfigTask extends AsyncTask<String, Void, String> {
        @Override
        public final String doInBackground(String... strings) {
            // Every double quote is stripped, so a remote value of "\"abc\"" becomes abc. A key
            // not set remotely reads as the library's empty default, so an unset jsonurl3 leads to
            // the retry branch in onPostExecute.
            jsonUrl = remoteConfig.getString("jsonurl3").replace("\"", "");
            privacyPolicyUrl = remoteConfig.getString("privacypolicy").replace("\"", "");
            helpUrl = remoteConfig.getString("gethelp").replace("\"", "");
            newInstlFlow = remoteConfig.getString("new_instl_flow").replace("\"", "");
            interstitialAdId = remoteConfig.getString("admob_interstitial").replace("\"", "");
            nativeAdId = remoteConfig.getString("admob_native").replace("\"", "");
            appOpenAdId = remoteConfig.getString("admob_appopen").replace("\"", "");
            adFreqGap = remoteConfig.getString("ad_freq_gap").replace("\"", "");
            return null;
        }

        @Override
        public final void onPreExecute() {
            super.onPreExecute();
            // onPreExecute runs on the main thread before doInBackground, so the spinner is
            // visible for the whole read.
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public final void onPostExecute(String result) {
            super.onPostExecute(result);
            try {
                // Everything below runs on the main thread. Any exception from the prefs or JSON
                // work is caught at the end and only printed.
                progressBar.setVisibility(View.GONE);
                // A non-empty feed URL means the remote values have arrived. An empty one goes to
                // the else branch, which immediately starts another fetch if online, repeating
                // until the value appears.
                if (!jsonUrl.isEmpty()) {
                    // Ads are switched on here on every pass. Only the Android 11 model check
                    // below can turn them off.
                    prefs.putString(AppConstants.KEY_ALLOW_ADMOB, AppConstants.STATUS_ON);
                    prefs.putString(AppConstants.KEY_INTERSTITIAL_AD_ID, interstitialAdId);
                    prefs.putString(AppConstants.KEY_NATIVE_AD_ID, nativeAdId);
                    prefs.putString(AppConstants.KEY_APP_OPEN_AD_ID, appOpenAdId);
                    prefs.putString(AppConstants.KEY_SUPPORT_URL, helpUrl);
                    prefs.putString(AppConstants.KEY_PRIVACY_POLICY_URL, privacyPolicyUrl);
                    // Both values are stored only as plain integer strings after quote
                    // stripping. A missing or other value is logged, and the start goes on.
                    try {
                        // Both values are parsed inside one try. A bad ad_freq_gap therefore also
                        // leaves KEY_NEW_INSTALL_FLOW unwritten, while a good gap followed by a
                        // bad flow value still stores the gap.
                        prefs.putInt(AppConstants.KEY_AD_FREQ_GAP, Integer.parseInt(adFreqGap));
                        prefs.putInt(AppConstants.KEY_NEW_INSTALL_FLOW, Integer.parseInt(newInstlFlow));
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    // The ad counter restarts at 0 on each launch that reaches this point.
                    prefs.putInt(AppConstants.KEY_AD_COUNTER, DEFAULT_FLAG);

                    String modelListJson = emptyValue;
                    String model = Build.MODEL;
                    // RELEASE is the version name as a string, and equals matches "11" exactly.
                    String apiVersion = Build.VERSION.RELEASE;

                    // Only on Android 11
                    if (apiVersion.equals("11")) {
                        // Check if the model list JSON is not empty
                        if (modelListJson.length() > 2) {
                            // Expects an object of the form {"model_list":[{"model_name":...}]}.
                            // An entry that is not an object makes optJSONObject return null, and
                            // the following getString throws into the catch below.
                            JSONObject modelListObject = new JSONObject(modelListJson);
                            JSONArray modelList = modelListObject.getJSONArray("model_list");

                            // Turn the ad flag off if the current model is in the model list
                            for (int i = 0; i < modelList.length(); i++) {
                                JSONObject modelObject = modelList.optJSONObject(i);
                                String modelName = modelObject.getString("model_name");

                                // The match is exact and case-sensitive against Build.MODEL.
                                // Several matches just write OFF again.
                                if (modelName.equals(model)) {
                                    prefs.putString(AppConstants.KEY_ALLOW_ADMOB, AppConstants.STATUS_OFF);
                                }
                            }
                        } else {
                            prefs.putString(AppConstants.KEY_ALLOW_ADMOB, AppConstants.STATUS_ON);
                        }
                    }

                    // The network is checked again before the download. When offline, the dialog
                    // is given RETRY_JSON_DATA, so its retry restarts only the parse task.
                    if(prefs.isNetworkAvailable()) {
                        new ParseConfigTask().execute();
                    }
                    else {
                        showNoInternetDialog(AppConstants.RETRY_JSON_DATA);
                    }

                } else {
                    if(prefs.isNetworkAvailable()) {
                        // A new instance is needed because an AsyncTask instance can be executed
                        // only once.
                        new FetchConfigTask().execute();
                    }
                    else {
                        showNoInternetDialog(AppConstants.RETRY_REMOTE_CONFIG);
                    }

                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Downloads the feed at jsonUrl and fills the shared lists. Its onPostExecute then calls
     * showAdOrNavigate whether or not the download and parsing worked, so HomeActivity may receive
     * some or all lists empty.
     */
    public final class ParseConfigTask extends AsyncTask<String, Void, String> {

        /**
         * Holds the parsed feed. It is assigned only when the response status is 200.
         */
        public JSONObject config;

        @Override
        public final String doInBackground(String... params) {
            HttpResponse response;
            InputStream inputStream = null;
            String result = null;
            // A new client is made for each run, and the finally block shuts down its connection
            // manager.
            DefaultHttpClient httpClient = new DefaultHttpClient();
            try {

                HttpGet httpGetRequest = new HttpGet(jsonUrl);

                // The request goes through Firebase Performance's wrapper, which records timing
                // and returns the normal HttpResponse.
                response = FirebasePerfHttpClient.execute(httpClient, httpGetRequest);
                HttpEntity entity = response.getEntity();
                inputStream = entity.getContent();
                int statusCode = response.getStatusLine().getStatusCode();
                // Only status 200 is read. Any other status returns null before parsing; the
                // finally block still runs and the lists stay empty.
                if (statusCode == HttpStatus.SC_OK) {
                    result = AppPreferences.readStream(inputStream);
                } else {
                    return null;
                }

                // The whole body must be one JSON object. Anything else throws JSONException,
                // which is caught below, and no list is filled.
                config = new JSONObject(result);

                // An empty object {} skips all parsing.
                if (config.length() != 0) {

                    // Sections are parsed in a fixed order. optJSONArray returns null for a
                    // missing section, so the length() call then throws and every later section is
                    // skipped. imagepreset_category is the only section checked for null first.
                    JSONArray backgroundCategoryArray = config.optJSONArray("backgroundimages_categories");
                    BackgroundCategory backgroundCategory = null;

                    // Each category needs Name and cat_type. getString and getInt throw if either
                    // is missing, which ends parsing of the whole feed.
                    for (int i = 0; i < backgroundCategoryArray.length(); i++) {
                        JSONObject categoryObject = backgroundCategoryArray.optJSONObject(i);
                        backgroundCategory = new BackgroundCategory();
                        backgroundCategory.setName(categoryObject.getString("Name"));
                        backgroundCategory.setCatType(categoryObject.getInt("cat_type"));
                        JSONArray railArray = categoryObject.optJSONArray("wallpapers");
                        // Rails are matched by exact name. Rail1 supplies rails_content, and Rail2
                        // and Rail3 each supply a raw wallpapers string. Other names are ignored,
                        // and a later duplicate name overwrites the earlier value.
                        for (int j = 0; j < railArray.length(); j++) {
                            JSONObject railObject = railArray.optJSONObject(j);
                            if (railObject.getString("Name").equals("Rail1")) {
                                backgroundCategory.setRailOneContent(railObject.getString("rails_content"));
                            } else if (railObject.getString("Name").equals("Rail2")) {
                                backgroundCategory.setRailTwoWallpapers(railObject.getString("wallpapers"));
                            } else if (railObject.getString("Name").equals("Rail3")) {
                                backgroundCategory.setRailThreeWallpapers(railObject.getString("wallpapers"));
                            }
                        }
                        // A category is added only after all its rails have been read.
                        backgroundCategories.add(backgroundCategory);

                    }

                    // Every item in every edge colour category becomes one EdgeColorItem, and the
                    // category's Name then decides which list receives it.
                    JSONArray borderColorsJsonArray = config.optJSONArray("edgecolors_categories");
                    for (int i = 0; i < borderColorsJsonArray.length(); i++) {
                        JSONObject borderColorElement = borderColorsJsonArray.optJSONObject(i);
                        JSONArray elements = borderColorElement.optJSONArray("edgecolors");
                        for (int j = 0; j < elements.length(); j++) {
                            EdgeColorItem object = new EdgeColorItem();
                            JSONObject element = elements.optJSONObject(j);
                            if (element.has("image_id") && !element.isNull("image_id")) {
                                object.setImageId(element.getString("image_id"));
                            }
                            if (element.has("image_title") && !element.isNull("image_title")) {
                                element.getString("image_title");
                            }
                            if (element.has("image_url") && !element.isNull("image_url")) {
                                object.setImageUrl(element.getString("image_url"));
                            }
                            if (element.has("edgecolor_hexcode1") && !element.isNull("edgecolor_hexcode1")) {
                                object.setHexCode1(element.getString("edgecolor_hexcode1"));
                            }
                            if (element.has("edgecolor_hexcode2") && !element.isNull("edgecolor_hexcode2")) {
                                object.setHexCode2(element.getString("edgecolor_hexcode2"));
                            }
                            // Missing or empty third and fourth colours fall back to the first and second
                            if (element.has("edgecolor_hexcode3") && !element.isNull("edgecolor_hexcode3")) {
                                // Example:
                                // {"edgecolor_hexcode1":"#FF0000","edgecolor_hexcode2":"#00FF00","edgecolor_hexcode3":""}
                                // with no fourth key gives colour 3 = #FF0000 and colour 4 =
                                // #00FF00. If the colour used as fallback is itself missing,
                                // getString throws and the rest of the feed is skipped.
                                if (!element.getString("edgecolor_hexcode3").isEmpty()) {
                                    object.setHexCode3(element.getString("edgecolor_hexcode3"));
                                } else {
                                    object.setHexCode3(element.getString("edgecolor_hexcode1"));
                                }
                            } else {
                                object.setHexCode3(element.getString("edgecolor_hexcode1"));
                            }
                            if (element.has("edgecolor_hexcode4") && !element.isNull("edgecolor_hexcode4")) {
                                if (!element.getString("edgecolor_hexcode4").isEmpty()) {
                                    object.setHexCode4(element.getString("edgecolor_hexcode4"));
                                } else {
                                    object.setHexCode4(element.getString("edgecolor_hexcode2"));
                                }

                            } else {
                                object.setHexCode4(element.getString("edgecolor_hexcode2"));
                            }
                            // The category name is read again for each item and compared exactly.
                            if (borderColorElement.getString("Name").equals("1:Color")) {
                                oneColorModels.add(object);
                            } else if (borderColorElement.getString("Name").equals("2:Colors")) {
                                twoColorModels.add(object);
                            } else if (borderColorElement.getString("Name").equals("3:Colors")) {
                                threeColorModels.add(object);
                            } else if (borderColorElement.getString("Name").equals("4:Colors")) {
                                fourColorModels.add(object);
                            }
                        }
                    }

                    // Each entry needs Name and bordertypes. The latter is kept as a raw string.
                    JSONArray bordertypeCategory = config.optJSONArray("bordertype_categories");

                    for (int i = 0; i < bordertypeCategory.length(); i++) {
                        JSONObject borderTypeObject = bordertypeCategory.optJSONObject(i);
                        BorderTypeItem2 borderTypeItem2 = new BorderTypeItem2();
                        borderTypeItem2.setName(borderTypeObject.getString("Name"));
                        borderTypeItem2.setBorderTypes(borderTypeObject.getString("bordertypes"));
                        borderTypes.add(borderTypeItem2);

                    }

                    // Only the first entry of edgelive_category is read. Its wallpapers array is
                    // required, because getJSONArray throws when it is absent.
                    JSONArray presetContent = config.optJSONArray("edgelive_category");
                    JSONObject presetCategory = presetContent.optJSONObject(0);
                    JSONArray presetWallpaperArray = presetCategory.getJSONArray("wallpapers");
                    for (int i = 0; i < presetWallpaperArray.length(); i++) {
                        JSONObject data = presetWallpaperArray.optJSONObject(i);
                        ImageRail object = new ImageRail();

                        // Keys here are tested with has() alone. Unlike the other sections, null
                        // values are not filtered out.
                        if (data.has("image_id")) {
                            object.setImageId(data.getString("image_id"));
                        }
                        if (data.has("type")) {
                            data.getString("type");
                        }
                        if (data.has("image_title")) {
                            data.getString("image_title");
                        }
                        if (data.has("image_url")) {
                            object.setImageUrl(data.getString("image_url"));
                        }
                        if (data.has("video_url")) {
                            object.setVideoUrl(data.getString("video_url"));
                        }
                        if (data.has("edgecolor_hexcode1")) {
                            object.setHexCode1(data.getString("edgecolor_hexcode1"));
                        }
                        if (data.has("edgecolor_hexcode2")) {
                            object.setHexCode2(data.getString("edgecolor_hexcode2"));
                        }
                        // With no third colour, the first colour is reused. Unlike the edge colour
                        // section, an empty third colour is kept as an empty string.
                        if (data.has("edgecolor_hexcode3")) {
                            object.setHexCode3(data.getString("edgecolor_hexcode3"));
                        } else {
                            object.setHexCode3(data.getString("edgecolor_hexcode1"));
                        }

                        presetWallpapers.add(object);

                    }

                    // wallpapers_category is read by position: entry 0 must hold border_category,
                    // entry 1 live_category and entry 2 static_category. Any other order makes
                    // optJSONArray return null and parsing stops there.
                    JSONArray imagePresetCategory = config.optJSONArray("wallpapers_category");
                    JSONObject wallpaperCategory = imagePresetCategory.optJSONObject(0);
                    JSONArray borderStaticCategory = wallpaperCategory.optJSONArray("border_category");
                    for (int i = 0; i < borderStaticCategory.length(); i++) {
                        WallpaperItem object = new WallpaperItem();
                        JSONObject item = borderStaticCategory.optJSONObject(i);
                        if (item.has("image_id") && !item.isNull("image_id")) {
                            object.setImageId(item.getString("image_id"));
                        }
                        if (item.has("type") && !item.isNull("type")) {
                            item.getString("type");
                        }
                        if (item.has("image_title") && !item.isNull("image_title")) {
                            item.getString("image_title");
                        }
                        if (item.has("image_small") && !item.isNull("image_small")) {
                            object.setImageSmall(item.getString("image_small"));
                        }
                        if (item.has("image_url") && !item.isNull("image_url")) {
                            object.setImageUrl(item.getString("image_url"));
                        }
                        if (item.has("video_url") && !item.isNull("video_url")) {
                            object.setVideoUrl(item.getString("video_url"));
                        }

                        borderWallpapers.add(object);
                    }
                    // Entry 1 is expected to hold live_category.
                    wallpaperCategory = imagePresetCategory.optJSONObject(1);
                    JSONArray liveWallpaperCategory = wallpaperCategory.optJSONArray("live_category");
                    for (int i = 0; i < liveWallpaperCategory.length(); i++) {
                        WallpaperItem object = new WallpaperItem();
                        JSONObject item = liveWallpaperCategory.optJSONObject(i);
                        if (item.has("image_id") && !item.isNull("image_id")) {
                            object.setImageId(item.getString("image_id"));
                        }
                        if (item.has("type") && !item.isNull("type")) {
                            item.getString("type");
                        }
                        if (item.has("image_title") && !item.isNull("image_title")) {
                            item.getString("image_title");
                        }
                        if (item.has("image_small") && !item.isNull("image_small")) {
                            object.setImageSmall(item.getString("image_small"));
                        }
                        if (item.has("image_url") && !item.isNull("image_url")) {
                            object.setImageUrl(item.getString("image_url"));
                        }
                        if (item.has("video_url") && !item.isNull("video_url")) {
                            object.setVideoUrl(item.getString("video_url"));
                        }
                        liveWallpapers.add(object);
                    }
                    // Entry 2 is expected to hold static_category.
                    wallpaperCategory = imagePresetCategory.optJSONObject(2);
                    JSONArray staticWallpaperCategory = wallpaperCategory.optJSONArray("static_category");
                    for (int i = 0; i < staticWallpaperCategory.length(); i++) {
                        WallpaperItem object = new WallpaperItem();
                        JSONObject item = staticWallpaperCategory.optJSONObject(i);
                        if (item.has("image_id") && !item.isNull("image_id")) {
                            object.setImageId(item.getString("image_id"));
                        }
                        if (item.has("type") && !item.isNull("type")) {
                            item.getString("type");
                        }
                        if (item.has("image_title") && !item.isNull("image_title")) {
                            item.getString("image_title");
                        }
                        if (item.has("image_small") && !item.isNull("image_small")) {
                            object.setImageSmall(item.getString("image_small"));
                        }
                        if (item.has("image_url") && !item.isNull("image_url")) {
                            object.setImageUrl(item.getString("image_url"));
                        }
                        // Static items get no video URL, unlike border and live items.
                        staticWallpapers.add(object);
                    }

                    // This is the only optional section. If it is absent, the list stays empty and
                    // parsing moves on to the water touch section.
                    if (config.optJSONArray("imagepreset_category") != null) {
                        JSONArray imagePresetArray = config.optJSONArray("imagepreset_category");
                        for (int i = 0; i < imagePresetArray.length(); i++) {
                            JSONObject item = imagePresetArray.optJSONObject(i);
                            ImagePresetItem object = new ImagePresetItem();

                            if (item.has("image_id") && !item.isNull("image_id")) {
                                object.setImageId(item.getString("image_id"));
                            }
                            if (item.has("type") && !item.isNull("type")) {
                                item.getString("type");
                            }
                            if (item.has("image_title") && !item.isNull("image_title")) {
                                item.getString("image_title");
                            }
                            if (item.has("image_url") && !item.isNull("image_url")) {
                                object.setImageUrl(item.getString("image_url"));
                            }
                            if (item.has("dispimg_url") && !item.isNull("dispimg_url")) {
                                object.setDisplayImageUrl(item.getString("dispimg_url"));
                            }
                            if (item.has("edgecolor_hex1") && !item.isNull("edgecolor_hex1")) {
                                object.setHexCode1(item.getString("edgecolor_hex1"));
                            }
                            if (item.has("edgecolor_hex2") && !item.isNull("edgecolor_hex2")) {
                                object.setHexCode2(item.getString("edgecolor_hex2"));
                            }
                            // A missing third or fourth colour falls back to the first or second.
                            // A present but empty value is kept as is.
                            if (item.has("edgecolor_hex3") && !item.isNull("edgecolor_hex3")) {
                                object.setHexCode3(item.getString("edgecolor_hex3"));
                            } else {
                                object.setHexCode3(item.getString("edgecolor_hex1"));
                            }
                            if (item.has("edgecolor_hex4") && !item.isNull("edgecolor_hex4")) {
                                object.setHexCode4(item.getString("edgecolor_hex4"));
                            } else {
                                object.setHexCode4(item.getString("edgecolor_hex2"));
                            }
                            imagePresets.add(object);
                        }
                    }

                    // The key starts with a capital W and must match exactly.
                    JSONArray waterTouchCategory = config.optJSONArray("Water_touch_category");
                    JSONObject waterTouchElement = null;
                    for (int i = 0; i < waterTouchCategory.length(); i++) {
                        waterTouchElement = waterTouchCategory.optJSONObject(i);
                        ShapeItem object = new ShapeItem();

                        if (waterTouchElement.has("image_id") && !waterTouchElement.isNull("image_id")) {
                            waterTouchElement.getString("image_id");
                        }
                        if (waterTouchElement.has("type") && !waterTouchElement.isNull("type")) {
                            waterTouchElement.getString("type");
                        }
                        if (waterTouchElement.has("image_title") && !waterTouchElement.isNull("image_title")) {
                            waterTouchElement.getString("image_title");
                        }
                        if (waterTouchElement.has("wallpaper_type") && !waterTouchElement.isNull("wallpaper_type")) {
                            waterTouchElement.getString("wallpaper_type");
                        }
                        if (waterTouchElement.has("image_small") && !waterTouchElement.isNull("image_small")) {
                            waterTouchElement.getString("image_small");
                        }
                        if (waterTouchElement.has("image_url") && !waterTouchElement.isNull("image_url")) {
                            waterTouchElement.getString("image_url");
                            object.setImageUrl(waterTouchElement.getString("image_url"));
                        }

                        waterTouchModels.add(object);
                    }
                }

            } catch (Exception e) {
                // Any failure is printed, and each list keeps whatever was added to it before the
                // failure.
                e.printStackTrace();
            } finally {
                // Closes the response stream and the connection, whatever the status or parsing.
                httpClient.getConnectionManager().shutdown();
            }

            // Always returns null. onPostExecute does not look at the result.
            return null;
        }

        @Override
        public final void onPreExecute() {
            super.onPreExecute();
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public final void onPostExecute(String result) {
            super.onPostExecute(result);

            try {
                progressBar.setVisibility(View.GONE);
                // Runs even when the download or parsing failed.
                showAdOrNavigate(StartScreenActivity.this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Read by isAdFresh as epoch milliseconds. It starts at 0.
     */
    public long adLoadedTime = 0;

    /**
     * True only when an ad is held and it was loaded less than 4 * 60 * 60 * 1000 = 14,400,000 ms
     * (four hours) ago. An ad loaded 3 h 59 min ago is fresh; one loaded exactly 4 h ago is not.
     */
    public final boolean isAdFresh() {
        return appOpenAd != null && (new Date().getTime() - adLoadedTime) < 4 * 60 * 60 * 1000;
    }

    public AppOpenAd appOpenAd = null;
    public String fromScreen = "";
    /**
     * Set before a load request and tested first, so a second call while a load is pending does
     * not request another ad.
     */
    public boolean adLoading = false;
    public boolean adShowing = false;

    /**
     * Updates the launch counter stored under actionApplylivewallpaper, then either requests an
     * app-open ad or goes to the home screen. Exceptions are printed and end the call.
     */
    public static void showAdOrNavigate(StartScreenActivity activity) {
        try {
            // Count launches, except when coming from the screen that skips the ad
            if (activity.prefs.getInt("actionApplylivewallpaper").intValue() == 0) {
                activity.prefs.putInt("actionApplylivewallpaper", 1);
            } else if (!activity.fromScreen.equalsIgnoreCase(AppConstants.FROM_SCREEN_SKIP_AD)) {
                activity.prefs.putInt("actionApplylivewallpaper",
                        activity.prefs.getInt("actionApplylivewallpaper").intValue() + 1);
            }

            // Example: with a threshold of 2, the first launch stores 1 and goes home, and the
            // second stores 2 and takes the ad branch. The skip-ad screen always goes home.
            final boolean showAd = activity.prefs.getInt("actionApplylivewallpaper").intValue() >= AppConstants.APP_OPEN_AD_THRESHOLD
                    && !activity.fromScreen.equalsIgnoreCase(AppConstants.FROM_SCREEN_SKIP_AD);
            // In the ad branch this method does not navigate, and a fresh ad or a load already in
            // progress leads to no action here.
            if (showAd) {
                if (!activity.isAdFresh()) {
                    if (!activity.adLoading) {
                        if (!activity.isAdFresh()) {
                            activity.adLoading = true;
                            AdRequest adRequest = new AdRequest.Builder().build();
                            // The ad unit ID is the one FetchConfigTask stored from admob_appopen.
                            // The callback is given this activity.
                            AppOpenAd.load(activity, activity.prefs.getString(AppConstants.KEY_APP_OPEN_AD_ID), adRequest,
                                    new AppOpenAdCallback(activity));
                        }

                    }
                }
            } else {
                activity.navigateToHome();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to come before setContentView below, or the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        // Draws the layout behind a transparent status bar. Clearing the translucent flag and
        // enabling system bar background drawing is what lets setStatusBarColor take effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);

        prefs = new AppPreferences(this);

        setContentView(R.layout.activity_startscreen);

        // Remote config instance for the "firebase" namespace, later read by FetchConfigTask.
        remoteConfig = FirebaseApp.getInstance().get(RemoteConfigComponent.class).get("firebase");
        FirebaseRemoteConfigSettings remoteConfigSettings = new FirebaseRemoteConfigSettings.Builder().build();
        // Apply the remote config settings on the remote config executor
        Tasks.call(remoteConfig.executor, new ConfigSettingsSetter(remoteConfig, remoteConfigSettings));
        // fetch(0L) allows no cached result, so each launch asks the server. activate runs when
        // the fetch completes, and only after that does getString see the new values.
        // FetchConfigTask can start earlier and read an empty jsonurl3, in which case it fetches
        // again.
        remoteConfig.fetchHandler.fetch(0L)
                .onSuccessTask(DirectExecutor.INSTANCE, new FetchContinuation())
                .addOnCompleteListener(this, unused -> remoteConfig.activate());

        progressBar = findViewById(R.id.circularProgressBar);

        Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        screenWidth = outMetrics.widthPixels;

        SharedPreferences.Editor heightEditor = PreferenceManager.getDefaultSharedPreferences(this).edit();
        // Height is saved with 220 added. For example, 2000 pixels is stored as 2220.
        heightEditor.putInt(AppConstants.KEY_SCREEN_HEIGHT, outMetrics.heightPixels + 220);
        heightEditor.apply();
        // A second editor writes the width. Each apply() commits in memory at once and writes to
        // disk in the background.
        SharedPreferences.Editor widthEditor = PreferenceManager.getDefaultSharedPreferences(this).edit();
        widthEditor.putInt(AppConstants.KEY_SCREEN_WIDTH, screenWidth);
        widthEditor.apply();

        try {
            // A missing or empty KEY_FROM_SCREEN extra becomes FROM_SCREEN_DEFAULT, so later
            // equalsIgnoreCase calls never see null.
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                fromScreen = extras.getString(AppConstants.KEY_FROM_SCREEN);
            }
            if ((fromScreen == null) || (fromScreen.isEmpty())) {
                fromScreen = AppConstants.FROM_SCREEN_DEFAULT;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // First step of the startup chain. When offline, the dialog's retry restarts the
        // remote-config fetch.
        if(prefs.isNetworkAvailable()) {
            new FetchConfigTask().execute();
        }
        else {
            showNoInternetDialog(AppConstants.RETRY_REMOTE_CONFIG);
        }

        FirebaseMessaging messaging;
        // getInstance is called while holding the FirebaseMessaging class lock.
        synchronized (FirebaseMessaging.class) {
            messaging = FirebaseMessaging.getInstance(FirebaseApp.getInstance());
        }
        FirebaseInstanceId instanceId = messaging.instanceId;
        FirebaseApp firebaseApp = instanceId.app;
        // Throws if the Firebase app options lack required fields, which would end onCreate here.
        FirebaseInstanceId.checkRequiredFirebaseOptions(firebaseApp);
        // Requests the instance ID for the default sender. TokenResultListener receives the
        // resulting token task when it completes.
        instanceId.getInstanceId(Metadata.getDefaultSenderId(firebaseApp)).continueWith(TokenContinuation.TOKEN).addOnCompleteListener(new TokenResultListener());

    }

    /**
     * Shows a dialog whose only way out is the Try Again text. A condition of RETRY_REMOTE_CONFIG
     * (case-insensitive) restarts FetchConfigTask, and any other value restarts ParseConfigTask.
     */
    public final void showNoInternetDialog(String condition){
        try{
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
            View noInternetView = getLayoutInflater().inflate(R.layout.dialog_no_internet,null);
            alertDialogBuilder.setView(noInternetView);

            AlertDialog dialog = alertDialogBuilder.show();
            // Neither the back key nor a tap outside closes it, so the user can only retry.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);

            TextView txtTryAgain = noInternetView.findViewById(R.id.txtTryAgain);
            txtTryAgain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    // If still offline, a new dialog is shown with the same condition, and this
                    // repeats until a network is available.
                    if(prefs.isNetworkAvailable()){
                        if(condition.equalsIgnoreCase(AppConstants.RETRY_REMOTE_CONFIG))
                            new FetchConfigTask().execute();
                        else
                            new ParseConfigTask().execute();
                    }
                    else{
                        showNoInternetDialog(condition);
                    }
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Shows the spinner for one second on the main looper, then fills default settings, applies
     * the saved language and starts HomeActivity with every parsed list. It finishes this activity
     * so that back does not return here.
     */
    public final void navigateToHome() {
        try {
            progressBar.setVisibility(View.VISIBLE);

            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                //Things to do before navigate to home.
                progressBar.setVisibility(View.GONE);

                // The edge settings default to ON only when no value has been stored yet, so an
                // existing OFF is kept.
                if(prefs.getString("CALL_EDGE_STATUS").isEmpty()) {
                    prefs.putString("CALL_EDGE_STATUS", AppConstants.STATUS_ON);
                }
                if(prefs.getString(AppConstants.KEY_EDGE_STATUS).isEmpty()) {
                    prefs.putString(AppConstants.KEY_EDGE_STATUS, AppConstants.STATUS_ON);
                }
                // A saved language code is applied to this activity's resources before leaving.
                // With none saved, English and "en" are stored for later launches, and the current
                // configuration is left unchanged.
                if(!prefs.getString("SELECTED_LANGUAGE_CODE").isEmpty()) {
                    Locale locale = new Locale(prefs.getString("SELECTED_LANGUAGE_CODE"));
                    Resources resources = getResources();
                    DisplayMetrics outMetric = resources.getDisplayMetrics();
                    Configuration configuration = resources.getConfiguration();
                    configuration.locale = locale;

                    resources.updateConfiguration(configuration, outMetric);
                    onConfigurationChanged(configuration);
                }
                else {
                    prefs.putString("SELECTED_LANGUAGE", getString(R.string.english));
                    prefs.putString("SELECTED_LANGUAGE_CODE", "en");
                }

                // Shuffles in place, so the field itself is reordered before being sent.
                Collections.shuffle(imagePresets);
                Intent intent = new Intent(StartScreenActivity.this, HomeActivity.class);
                // Each ArrayList goes through putExtra's Serializable overload, so every element
                // type must be serializable for the intent to be delivered.
                intent.putExtra("backgroundCategoryModelArrayList", backgroundCategories);
                intent.putExtra("borderColorModelOneColor", oneColorModels);
                intent.putExtra("borderColorModelTwoColor", twoColorModels);
                intent.putExtra("borderColorModelThreeColor", threeColorModels);
                intent.putExtra("borderColorModelFourColor", fourColorModels);
                intent.putExtra("borderTypeModelArrayList", borderTypes);
                intent.putExtra("presetWallpaperModelArrayList", presetWallpapers);
                intent.putExtra("staticWallpaperList", staticWallpapers);
                intent.putExtra("liveWallpaperList", liveWallpapers);
                intent.putExtra("borderWallpaperList", borderWallpapers);
                intent.putExtra("waterTouchModelArrayList", waterTouchModels);
                intent.putExtra("imagePresetModelArrayList", imagePresets);
                // Passes the launch source on to HomeActivity under EXTRA_SOURCE_KEY.
                intent.putExtra(AppConstants.EXTRA_SOURCE_KEY, fromScreen);
                startActivity(intent);
                // Must follow startActivity to apply the slide animation to this transition.
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                // Removes this screen from the back stack after HomeActivity is started.
                finish();

            }, 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
