/*
 * Robolectric tests of the start screen against a local HTTP content server that is started before
 * and stopped after every test. Each test launches StartScreenActivity, idles the main looper
 * until it starts HomeActivity, then checks what was stored in preferences and the list extras
 * handed to Home. Expected values are read from the same content.json the server serves, so
 * nothing is hardcoded twice. Network state is switched through the shadow ConnectivityManager,
 * and ad requests are counted from log lines tagged "Ads".
 */
package com.obvenex.edgelightpro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.obvenex.edgelightpro.R;
import com.sun.net.httpserver.HttpServer;

import config.AppConstants;
import config.AppPreferences;
import contentserver.ContentServer;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import model.EdgeColorItem;
import model.ImagePresetItem;
import model.WallpaperItem;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import preset.ImageRail;
import wallpaper.BackgroundCategory;
import border.BorderTypeItem2;

@RunWith(RobolectricTestRunner.class)
public class StartScreenActivityTest {
    /**
     * Intent extras the Home intent must carry as serializable lists; size() casts each to List,
     * so an absent extra fails with a NullPointerException rather than counting as empty.
     */
    private static final String[] LISTS = {"backgroundCategoryModelArrayList", "borderColorModelOneColor",
            "borderColorModelTwoColor", "borderColorModelThreeColor", "borderColorModelFourColor", "borderTypeModelArrayList",
            "presetWallpaperModelArrayList", "staticWallpaperList", "liveWallpaperList", "borderWallpaperList",
            "waterTouchModelArrayList", "imagePresetModelArrayList"};

    /**
     * A fresh empty directory per test, deleted afterwards, used as an alternative content root
     * for the server.
     */
    @Rule public TemporaryFolder folder = new TemporaryFolder();
    private HttpServer server;
    /**
     * prefs wraps the same application context the activity runs in, so the test reads back
     * exactly what the activity stored.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    private final AppPreferences prefs = new AppPreferences(context);

    @Before
    public void startServer() throws Exception {
        // Started before each test so every launch has content to fetch.
        server = ContentServer.start(new File(ContentServer.CONTENT_DIR));
    }

    @After
    public void stopServer() {
        // A delay of 0 stops the server at once, so the next test can start its own.
        server.stop(0);
    }

    private StartScreenActivity launch(Intent intent) {
        // setup() drives the activity through create, start, resume and becoming visible, so its
        // startup work has begun on return.
        return Robolectric.buildActivity(StartScreenActivity.class, intent).setup().get();
    }

    /** Idles the main looper (the background tasks run on their own threads) until Home is started. */
    private Intent runUntilHome(StartScreenActivity activity) throws InterruptedException {
        // Up to 400 rounds: each advances looper time by 50 ms to run posted callbacks, then
        // sleeps 10 ms of real time so the background threads can progress; about 4 s of real
        // waiting before giving up.
        for (int i = 0; i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            // getNextStartedActivity removes the intent it returns, so each started activity is
            // seen once.
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("HomeActivity was not started");
    }

    /** App-open ad requests made through the ads stand-in, which logs each one. */
    private static long adRequests() {
        // Log entries accumulate within a test, so the count covers every launch made so far in
        // it.
        return ShadowLog.getLogsForTag("Ads").stream().filter(log -> log.msg.contains("stand-in-app-open")).count();
    }

    private static int size(Intent intent, String key) {
        return ((List<?>) intent.getSerializableExtra(key)).size();
    }

    private void setNetwork(boolean up) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // true installs a connected Wi-Fi NetworkInfo; false leaves no active network, which the
        // activity treats as offline.
        shadowOf(manager).setActiveNetworkInfo(up ? org.robolectric.shadows.ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    @SuppressWarnings("unchecked")
    @Test
    public void startOnlineStoresRemoteConfigAndOpensHomeWithTheContentLists() throws Exception {
        // An intent with no extras takes the default start path.
        Intent home = runUntilHome(launch(new Intent()));

        assertEquals("http://127.0.0.1:18466/privacy.html", prefs.getString(AppConstants.TYPE_PRIVACY));
        assertEquals("http://127.0.0.1:18466/help.html", prefs.getString(AppConstants.TYPE_INSTRUCTION));
        assertEquals("stand-in-app-open", prefs.getString(AppConstants.KEY_APP_OPEN_AD_ID));
        // The served ad frequency is stored as an int, read back as 2.
        assertEquals(2, prefs.getInt(AppConstants.KEY_AD_FREQ_GAP).intValue());

        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        // Without the start extra, Home is told it came from the default screen.
        assertEquals(AppConstants.FROM_SCREEN_DEFAULT, home.getStringExtra("FROM_SCREEN"));
        for (String key : LISTS) {
            assertTrue(key, size(home, key) > 0);
        }
        JSONObject json = new JSONObject(new String(Files.readAllBytes(new File(ContentServer.CONTENT_DIR, "content.json").toPath())));

        JSONObject nature = json.getJSONArray("backgroundimages_categories").getJSONObject(0);
        BackgroundCategory category = ((ArrayList<BackgroundCategory>) home.getSerializableExtra("backgroundCategoryModelArrayList")).get(0);
        assertEquals(nature.getString("Name"), category.name);
        // railOneContent keeps the raw JSON text of the first wallpaper's rails_content array, so
        // it is compared with the array's toString.
        assertEquals(nature.getJSONArray("wallpapers").getJSONObject(0).getJSONArray("rails_content").toString(), category.railOneContent);

        // Fourth edge-colour category (index 3), second colour in it.
        JSONObject four = json.getJSONArray("edgecolors_categories").getJSONObject(3).getJSONArray("edgecolors").getJSONObject(1);
        EdgeColorItem color = ((ArrayList<EdgeColorItem>) home.getSerializableExtra("borderColorModelFourColor")).get(1);
        assertEquals(four.getString("edgecolor_hexcode4"), color.color4);
        EdgeColorItem one = ((ArrayList<EdgeColorItem>) home.getSerializableExtra("borderColorModelOneColor")).get(0);
        // A one-colour entry carries its single colour into color3 as well.
        assertEquals(one.color1, one.color3);

        BorderTypeItem2 borders = ((ArrayList<BorderTypeItem2>) home.getSerializableExtra("borderTypeModelArrayList")).get(0);
        assertEquals(json.getJSONArray("bordertype_categories").getJSONObject(0).getJSONArray("bordertypes").toString(), borders.borderTypes);

        JSONArray presets = json.getJSONArray("edgelive_category").getJSONObject(0).getJSONArray("wallpapers");
        ImageRail preset = ((ArrayList<ImageRail>) home.getSerializableExtra("presetWallpaperModelArrayList")).get(1);
        assertEquals(presets.getJSONObject(1).getString("video_url"), preset.videoUrl);
        // edgeColor3 of a preset is filled from the entry's edgecolor_hexcode1.
        assertEquals(presets.getJSONObject(1).getString("edgecolor_hexcode1"), preset.edgeColor3);

        // static_category sits under the third wallpapers_category entry; the list must keep its
        // length and order.
        JSONArray statics = json.getJSONArray("wallpapers_category").getJSONObject(2).getJSONArray("static_category");
        List<WallpaperItem> staticList = (List<WallpaperItem>) home.getSerializableExtra("staticWallpaperList");
        assertEquals(statics.length(), staticList.size());
        assertEquals(statics.getJSONObject(2).getString("image_url"), staticList.get(2).imageUrl);

        Set<String> presetIds = new HashSet<>();
        for (ImagePresetItem item : (List<ImagePresetItem>) home.getSerializableExtra("imagePresetModelArrayList")) {
            presetIds.add(item.imageId);
        }
        // Image presets gathered from the content yield exactly these two ids.
        assertEquals(Set.of("801", "802"), presetIds);
        assertEquals(json.getJSONArray("Water_touch_category").length(), size(home, "waterTouchModelArrayList"));
    }

    @Test
    public void startOfflineShowsNoInternetDialogAndTryAgainGoesOnWhenTheNetworkIsBack() throws Exception {
        // Offline before launch, so the no-internet dialog appears during startup.
        setNetwork(false);
        StartScreenActivity activity = launch(new Intent());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());

        // Still offline: Try Again dismisses this dialog and shows a new one instead of going on.
        dialog.findViewById(R.id.txtTryAgain).performClick();
        AlertDialog again = ShadowAlertDialog.getLatestAlertDialog();
        assertNotSame(dialog, again);
        assertFalse(dialog.isShowing());
        assertTrue(again.isShowing());

        // With the network back, the second click goes on to fetch and reach Home.
        setNetwork(true);
        again.findViewById(R.id.txtTryAgain).performClick();
        Intent home = runUntilHome(activity);
        assertEquals(2, size(home, "backgroundCategoryModelArrayList"));
    }

    @Test
    public void aMissingAdFrequencyStillLeadsToTheContent() throws Exception {
        setNetwork(false);
        // Launching offline keeps the activity from fetching by itself, so the test can feed the
        // config step directly.
        StartScreenActivity activity = launch(new Intent());
        setNetwork(true);
        activity.jsonUrl = "http://127.0.0.1:18466/content.json";
        // An empty ad frequency stands for a config without that value.
        activity.adFreqGap = "";
        // Calling onPostExecute on the test thread runs the step that follows a finished config
        // fetch.
        activity.new FetchConfigTask().onPostExecute(null);
        Intent home = runUntilHome(activity);
        assertEquals(2, size(home, "backgroundCategoryModelArrayList"));
    }

    @Test
    public void missingContentOrBrokenSectionLeavesTheListsTheParserLeaves() throws Exception {
        // The replacement server serves an empty folder, so content.json cannot be found.
        server.stop(0);
        server = ContentServer.start(folder.getRoot());
        Intent home = runUntilHome(launch(new Intent()));
        for (String key : LISTS) {
            // Every list is still passed to Home, just empty.
            assertEquals(key, 0, size(home, key));
        }

        JSONObject json = new JSONObject(new String(Files.readAllBytes(new File(ContentServer.CONTENT_DIR, "content.json").toPath())));
        // Without edgelive_category, the lists before it keep their items while presets, static
        // wallpapers and water touch come out empty, as the assertions below require.
        json.remove("edgelive_category");
        Files.write(new File(folder.getRoot(), "content.json").toPath(), json.toString().getBytes("UTF-8"));
        home = runUntilHome(launch(new Intent()));
        assertEquals(2, size(home, "backgroundCategoryModelArrayList"));
        assertEquals(2, size(home, "borderColorModelFourColor"));
        assertEquals(2, size(home, "borderTypeModelArrayList"));
        assertEquals(0, size(home, "presetWallpaperModelArrayList"));
        assertEquals(0, size(home, "staticWallpaperList"));
        assertEquals(0, size(home, "waterTouchModelArrayList"));
    }

    @Test
    public void launchesAreCountedAndFromTheThresholdOnTheAppOpenAdIsRequestedAndItsFailureGoesHome() throws Exception {
        // Creating Home from the first launch's intent; after it the launch counter is 1 and no ad
        // has been asked for.
        Robolectric.buildActivity(HomeActivity.class, runUntilHome(launch(new Intent()))).create();
        assertEquals(1, prefs.getInt("actionApplylivewallpaper").intValue());
        assertEquals(0, adRequests());

        // One below the threshold, so the next launch reaches it.
        prefs.putInt("actionApplylivewallpaper", AppConstants.APP_OPEN_AD_THRESHOLD - 1);
        StartScreenActivity activity = launch(new Intent());
        Intent home = runUntilHome(activity);
        assertEquals(AppConstants.APP_OPEN_AD_THRESHOLD, prefs.getInt("actionApplylivewallpaper").intValue());
        // Exactly one request at the threshold; with no ad to show, loading ends and Home is still
        // started.
        assertEquals(1, adRequests());
        assertFalse(activity.adLoading);
        assertNotNull(home.getComponent());

        // A launch with the start extra neither requests an ad nor counts, and passes the extra's
        // value on as FROM_SCREEN.
        home = runUntilHome(launch(new Intent().putExtra(AppConstants.START_EXTRA_KEY, AppConstants.START_EXTRA_VALUE)));
        assertEquals(1, adRequests());
        assertEquals(AppConstants.APP_OPEN_AD_THRESHOLD, prefs.getInt("actionApplylivewallpaper").intValue());
        assertEquals(AppConstants.START_EXTRA_VALUE, home.getStringExtra("FROM_SCREEN"));
    }
}
