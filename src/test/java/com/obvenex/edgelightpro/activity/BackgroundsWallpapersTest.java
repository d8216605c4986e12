/*
 * Drives HomeActivity's background and wallpaper controls as a user would and checks what they
 * leave behind: stored prefs and picture files, list row markers, toasts, the wallpaper manager's
 * bitmaps and components, and the activities started for a result. Each test gets its own content
 * server, and open builds the activity from an intent whose fixture lists link to that server.
 * Taps go through tap, which waits out the lists' one-second tap filter. Results produced off the
 * main thread are polled with waitFor, and pickerSets answers live wallpaper requests in place of
 * the system picker.
 */
package com.obvenex.edgelightpro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import antonkozyriatskyi.circularprogressindicator.CircularProgressIndicator;
import com.obvenex.edgelightpro.R;
import com.obvenex.edgelightpro.utils.EdgeLiveService;
import com.obvenex.edgelightpro.utils.LiveWallpaperService;
import com.obvenex.edgelightpro.utils.MagicTouchService;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.Serializable;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWallpaperManager;

import app.prefs.Prefs;
import border.BorderTypeItem2;
import config.AppConstants;
import contentserver.ContentServer;
import model.ImagePresetItem;
import model.ShapeItem;
import model.WallpaperItem;
import preset.ImageRail;
import wallpaper.BackgroundCategory;

/** Backgrounds and wallpapers, each driven from its control on the home screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = BackgroundsWallpapersTest.ClearingWallpaperManager.class)
public class BackgroundsWallpapersTest {
    /** Android's clearWallpaper puts the default still wallpaper back; Robolectric's manager would keep the live one. */
    @Implements(WallpaperManager.class)
    public static class ClearingWallpaperManager extends ShadowWallpaperManager {
        /**
         * Resetting the shadow's shared state drops the live component as well as any stored
         * bitmaps. This is why the video preset test can read a null getWallpaperInfo after
         * toggling the wallpaper off.
         */
        @Implementation
        protected void clearWallpaper() {
            ShadowWallpaperManager.reset();
        }
    }

    /**
     * Every image and video link in the fixtures starts with this base. Downloads succeed only
     * while the server started in startServer is answering there.
     */
    private static final String URL = "http://127.0.0.1:18466/";
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * A new server per test, stopped with no grace period in stopServer, so no test depends on
     * another's server.
     */
    private HttpServer server;
    /**
     * Set by open; every test calls open before touching it.
     */
    private HomeActivity activity;

    @Before
    public void startServer() throws Exception {
        server = ContentServer.start(new File(ContentServer.CONTENT_DIR));
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    /**
     * The lists travel as Serializable intent extras, so they are copied into a
     * java.util.ArrayList rather than kept as the list type Arrays.asList returns. Called with no
     * items, it gives the empty lists used for the border colour extras.
     */
    private static <T extends Serializable> ArrayList<T> list(T... items) {
        return new ArrayList<>(Arrays.asList(items));
    }

    /**
     * Takes id and colour in pairs and writes one JSON object per pair, using the same image link
     * for the small and full picture. For example, rail("103", "blue") gives a one-element array
     * with image_id 103 and both links ending in img/blue.png. An odd number of arguments fails at
     * idAndColour[i + 1].
     */
    private static String rail(String... idAndColour) {
        StringBuilder json = new StringBuilder("[");
        for (int i = 0; i < idAndColour.length; i += 2) {
            String image = URL + "img/" + idAndColour[i + 1] + ".png";
            json.append(i == 0 ? "" : ",").append("{\"image_id\":\"").append(idAndColour[i])
                    .append("\",\"image_small\":\"").append(image).append("\",\"image_url\":\"").append(image).append("\"}");
        }
        return json.append("]").toString();
    }

    /**
     * The three rails are kept as JSON strings for HomeActivity to parse. In open, Nature has two
     * rail-one items and an empty rail three, while City has one rail-one item, an empty rail two
     * and two rail-three items.
     */
    private static BackgroundCategory category(String name, String one, String two, String three) {
        BackgroundCategory category = new BackgroundCategory();
        category.setName(name);
        category.setRailOneContent(one);
        category.setRailTwoWallpapers(two);
        category.setRailThreeWallpapers(three);
        return category;
    }

    /**
     * Only items built with video set carry a video link. The live and border lists use such
     * items; the static list does not.
     */
    private static WallpaperItem wallpaper(String id, String colour, boolean video) {
        WallpaperItem item = new WallpaperItem();
        item.setImageId(id);
        item.setImageSmall(URL + "img/" + colour + ".png");
        item.setImageUrl(URL + "img/" + colour + ".png");
        item.setVideoUrl(video ? URL + "video/preset.mp4" : null);
        return item;
    }

    /** Opens Home with the lists the start screen hands it, and waits for the first category's rails. */
    private void open() throws Exception {
        // An empty border type array, so the border grid loads nothing and stays out of the way of
        // these tests.
        BorderTypeItem2 borders = new BorderTypeItem2();
        borders.setBorderTypes("[]");
        // Preset 401 is the one the video preset tests toggle. Its second hex code is the colour2
        // value they expect after the toggle.
        ImageRail preset = new ImageRail();
        preset.setImageId("401");
        preset.setImageUrl(URL + "img/blue.png");
        preset.setVideoUrl(URL + "video/preset.mp4");
        preset.setHexCode1("#1E88E5");
        preset.setHexCode2("#43A047");
        preset.setHexCode3("#8E24AA");
        // The image preset's four hex codes are checked after a tap: color2 gets the second,
        // color5 the fourth, and borderColors[2] the third.
        ImagePresetItem imagePreset = new ImagePresetItem();
        imagePreset.setImageId("801");
        imagePreset.setImageUrl(URL + "img/blue.png");
        imagePreset.setDisplayImageUrl(URL + "img/teal.png");
        imagePreset.setHexCode1("#1E88E5");
        imagePreset.setHexCode2("#00897B");
        imagePreset.setHexCode3("#43A047");
        imagePreset.setHexCode4("#FDD835");
        // The water item's picture is the same file as live wallpaper 601's. The magical border
        // test relies on this when it expects the water row to be marked in use.
        ShapeItem water = new ShapeItem();
        water.setImageUrl(URL + "img/teal.png");
        Intent intent = new Intent(context, HomeActivity.class)
                .putExtra("backgroundCategoryModelArrayList", list(
                        category("Nature", rail("101", "green", "102", "teal"), rail("103", "blue"), "[]"),
                        category("City", rail("201", "red"), "[]", rail("202", "yellow", "203", "pink"))))
                .putExtra("borderTypeModelArrayList", list(borders))
                .putExtra("presetWallpaperModelArrayList", list(preset))
                .putExtra("staticWallpaperList", list(wallpaper("701", "yellow", false), wallpaper("702", "blue", false)))
                .putExtra("liveWallpaperList", list(wallpaper("601", "teal", true)))
                .putExtra("borderWallpaperList", list(wallpaper("501", "purple", true)))
                .putExtra("waterTouchModelArrayList", list(water))
                .putExtra("imagePresetModelArrayList", list(imagePreset));
        // HomeActivity receives four border colour lists, one per key from
        // borderColorModelOneColor to borderColorModelFourColor, all empty here.
        for (String colours : new String[]{"One", "Two", "Three", "Four"}) {
            intent.putExtra("borderColorModel" + colours + "Color", list());
        }
        // setup runs create, start and resume. The rails load afterwards, so the wait for rail one
        // of the first category, Nature, with its two items, marks the screen as ready.
        activity = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        waitFor(() -> activity.featuredItems.size() == 2);
    }

    /**
     * Each of the 300 rounds advances the looper 20 ms and sleeps 10 ms so download threads can
     * make progress; that gives at most about 6 s of looper time before the AssertionError.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300; i++) {
            if (done.getAsBoolean()) return;
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(10);
        }
        throw new AssertionError("timed out");
    }

    /** Taps a view, a second after the last tap (the lists drop taps closer than one second). */
    private static void tap(View view) {
        // After the click, idle runs everything the click posted, so the caller's next assertion
        // sees its effect.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View row(RecyclerView list, int position, int id) {
        // Idling first lets the RecyclerView lay out pending adapter changes. Without it,
        // findViewHolderForAdapterPosition can return null and the next line throws a
        // NullPointerException. An id of 0 returns the whole row.
        shadowOf(Looper.getMainLooper()).idle();
        View item = list.findViewHolderForAdapterPosition(position).itemView;
        return id == 0 ? item : item.findViewById(id);
    }

    /** The stored background (a JPEG) shows the colour. */
    private static void assertBackground(String colour, String path) {
        // Only pixel (0, 0) is read. The check passes while the summed red, green and blue
        // differences stay under 12, which absorbs JPEG rounding: a pixel off by 2, 2 and 1 from
        // the expected colour scores 5 and passes. A missing file makes decodeFile return null and
        // the check throws.
        int expected = Color.parseColor(colour), pixel = BitmapFactory.decodeFile(path).getPixel(0, 0);
        assertTrue(Math.abs(Color.red(expected) - Color.red(pixel)) + Math.abs(Color.green(expected) - Color.green(pixel))
                + Math.abs(Color.blue(expected) - Color.blue(pixel)) < 12);
    }

    @Test
    public void railsFollowTheCategoryChipAndARailTapBecomesTheBackground() throws Exception {
        open();
        tap(activity.staticOptionButton);
        assertEquals(View.VISIBLE, activity.backgroundImageLayout.getVisibility());

        // Row 1 of the chip list is City, so rail three becomes 202 and 203, rail one's first item
        // becomes 201 and rail two empties.
        tap(row(activity.backgroundWallpaperCategoryView, 1, 0));
        waitFor(() -> activity.popularItems.size() == 2);
        assertEquals("201", activity.featuredItems.get(0).imageId);
        assertEquals(0, activity.railTwoList.size());

        // Position 1 of rail three is item 203. Its row alone shows the selected marker
        // afterwards.
        tap(row(activity.railWallpaperThreeView, 1, R.id.imgRailWallpaper));
        waitFor(() -> Prefs.getInt(context, "background") == 2);
        assertBackground("#D81B60", Prefs.getString(context, "backgroundlink"));
        assertEquals(View.VISIBLE, row(activity.railWallpaperThreeView, 1, R.id.imgSelectedImageStatus).getVisibility());
        assertEquals(View.GONE, row(activity.railWallpaperThreeView, 0, R.id.imgSelectedImageStatus).getVisibility());

        // A second tap, offline, uses the copy saved by the first download.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // Resetting to 0 makes the next assertion prove that the offline tap set the background
        // again. No waitFor is used, so the cached copy has to be applied within tap's idle.
        Prefs.putInt(0, context, "background");
        tap(row(activity.railWallpaperThreeView, 1, R.id.imgRailWallpaper));
        assertEquals(2, Prefs.getInt(context, "background"));
        assertBackground("#D81B60", Prefs.getString(context, "backgroundlink"));
    }

    @Test
    public void galleryPickIsCroppedAndApplyMakesItTheBackgroundWhichTheToggleTurnsOffAndOn() throws Exception {
        open();
        tap(activity.staticOptionButton);
        tap(activity.selectFromGalleryLayout);
        // The pick request must be the next activity started for a result; its request code and
        // action are what the result below is matched against.
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(8469, pick.requestCode);
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // The result carries a file Uri of the server's own green picture, so the crop reads it
        // from disk without any network.
        Uri picked = Uri.fromFile(new File(ContentServer.CONTENT_DIR, "img/green.png").getAbsoluteFile());
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));
        waitFor(() -> activity.cropView.getDrawable() != null);
        assertEquals(View.VISIBLE, activity.cropPanel.getVisibility());

        tap(activity.cropImageText);
        assertEquals(View.GONE, activity.cropPanel.getVisibility());
        assertEquals(2, Prefs.getInt(context, "background"));
        String cropped = Prefs.getString(context, "backgroundlink");
        assertBackground("#43A047", cropped);
        // The expected width is the crop aspect applied to a height of 64 with integer division.
        // For an aspect of 9 by 16, for example, it is 9 * 64 / 16 = 36.
        assertEquals(activity.cropAspectX * 64 / activity.cropAspectY, BitmapFactory.decodeFile(cropped).getWidth());

        // The first tap turns the image background off and falls back to a colour. The second tap
        // restores the same cropped file, so the crop was stored, not discarded.
        tap(activity.backgroundImageStatusImage);
        assertEquals(0, Prefs.getInt(context, "background"));
        assertEquals("#de000000", Prefs.getString(context, "backgroundcolor"));
        tap(activity.backgroundImageStatusImage);
        assertEquals(2, Prefs.getInt(context, "background"));
        assertBackground("#43A047", Prefs.getString(context, "backgroundlink"));
    }

    @Test
    public void backgroundKindRadiosShowTheirPanelAndTheWheelColourBecomesTheBackground() throws Exception {
        open();
        // The two panels that must hide whenever the colour panel shows.
        LinearLayout[] panels = {activity.imagePresetLayout, activity.backgroundImageLayout};
        tap(activity.colorOptionButton);
        assertEquals(View.VISIBLE, activity.backgroundColorLayout.getVisibility());
        for (View panel : panels) assertEquals(View.GONE, panel.getVisibility());
        tap(activity.imagePresetOptionButton);
        assertEquals(View.VISIBLE, activity.imagePresetLayout.getVisibility());
        assertEquals(View.GONE, activity.backgroundColorLayout.getVisibility());
        tap(activity.colorOptionButton);

        tap(activity.backgroundColorLabel);
        // The dialog is confirmed without touching the wheel. The test therefore expects the
        // background to be drawn in the wheel's starting colour and saved at the full screen
        // height.
        tap(((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(2, Prefs.getInt(context, "background"));
        assertBackground("#FF1744", Prefs.getString(context, "backgroundlink"));
        assertEquals(activity.screenHeight, BitmapFactory.decodeFile(Prefs.getString(context, "backgroundlink")).getHeight());
    }

    @Test
    public void imagePresetTapAppliesItsPictureAndItsFourColours() throws Exception {
        open();
        tap(row(activity.imagePresetView, 0, R.id.imgImagePreset));
        waitFor(() -> Prefs.getInt(context, "background") == 2);
        assertBackground("#1E88E5", Prefs.getString(context, "backgroundlink"));
        assertEquals("#00897B", Prefs.getString(context, "color2"));
        assertEquals("#FDD835", Prefs.getString(context, "color5"));
        assertEquals(Color.parseColor("#43A047"), activity.borderColors[2]);
        // Idled once more so the adapter's rebind after the preset was applied has run before the
        // marker is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, row(activity.imagePresetView, 0, R.id.imgImagePresetStatus).getVisibility());
    }

    /** Waits for the activity to ask Android for the wallpaper with this request code. */
    private Intent requested(int requestCode) throws InterruptedException {
        // A one-element array lets the lambda store what it popped. Each call to
        // getNextStartedActivityForResult removes one request, so requests with other codes are
        // consumed and skipped until the wanted one appears or waitFor gives up.
        ShadowActivity.IntentForResult[] started = new ShadowActivity.IntentForResult[1];
        waitFor(() -> (started[0] = shadowOf(activity).getNextStartedActivityForResult()) != null && started[0].requestCode == requestCode);
        return started[0].intent;
    }

    /** Android sets the live wallpaper the picker was asked for and returns to the activity. */
    private void pickerSets(Intent request) {
        // The permission grant comes before setWallpaperComponent, which needs it. A null data
        // intent with RESULT_OK stands for the picker's answer, and the closing idle lets
        // onActivityResult update the screen.
        ComponentName service = request.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.SET_WALLPAPER_COMPONENT");
        try {
            WallpaperManager.getInstance(context).setWallpaperComponent(service);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private boolean shows(ImageView view, int drawable) {
        // Drawables loaded from the same resource share one ConstantState, so comparing the states
        // by identity tells which resource the ImageView is showing.
        return view.getDrawable().getConstantState() == context.getDrawable(drawable).getConstantState();
    }

    @Test
    public void videoPresetToggleDownloadsSetsTheLiveWallpaperAndTurnsOff() throws Exception {
        // The cached video is deleted first so the toggle has to download it instead of reusing a
        // copy from an earlier run.
        new File(AppConstants.VIDEO_DIRECTORY, "401.mp4").delete();
        ShadowSettings.setCanDrawOverlays(true);
        open();
        tap(activity.edgeLiveLayout);
        tap(row(activity.presetWallpaperView, 0, R.id.imgToggleStatus));
        Intent request = requested(1001);
        File video = new File(AppConstants.VIDEO_DIRECTORY, "401.mp4");
        assertEquals(new File(ContentServer.CONTENT_DIR, "video/preset.mp4").length(), video.length());
        assertEquals(video.getPath(), PreferenceManager.getDefaultSharedPreferences(context).getString("SELECTED_VIDEO_WALLPAPER_PATH", ""));
        assertEquals(LiveWallpaperService.class.getName(), ((ComponentName) request.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT)).getClassName());
        assertEquals("#43A047", Prefs.getString(context, "color2"));
        // The indicator's progress has no getter used here, so the private field is read by
        // reflection to show the download reached 100.
        Field progress = CircularProgressIndicator.class.getDeclaredField("progress");
        progress.setAccessible(true);
        assertEquals(100.0, progress.getDouble(activity.loadingIndicator), 0);
        assertEquals(View.VISIBLE, activity.downloadPanel.getVisibility());

        pickerSets(request);
        assertEquals(View.GONE, activity.downloadPanel.getVisibility());
        ImageView toggle = (ImageView) row(activity.presetWallpaperView, 0, R.id.imgToggleStatus);
        assertTrue(shows(toggle, R.drawable.ic_toggle_on));

        tap(toggle);
        assertEquals(null, WallpaperManager.getInstance(context).getWallpaperInfo());
        assertTrue(shows((ImageView) row(activity.presetWallpaperView, 0, R.id.imgToggleStatus), R.drawable.ic_toggle_off));

        // The second toggle-on must reuse the downloaded file. The same DownloadVideoTask instance
        // afterwards shows that no new download was started.
        HomeActivity.DownloadVideoTask download = activity.downloadTask;
        tap(row(activity.presetWallpaperView, 0, R.id.imgToggleStatus));
        requested(1001);
        assertSame(download, activity.downloadTask);

        // the download measures itself, whatever contentLength holds
        activity.contentLength = 0;
        HomeActivity.DownloadVideoTask again = activity.new DownloadVideoTask();
        // The task's steps are called directly on the test thread, so the download runs
        // synchronously and downloaded can be read at once.
        again.onPreExecute();
        again.doInBackground(URL + "video/preset.mp4");
        assertTrue(again.downloaded);

        // a category's presets are parsed off the shown list, which takes them on the main thread
        HomeActivity.WallpaperListTask presets = activity.new WallpaperListTask("[{\"image_id\":\"402\",\"edgecolor_hexcode1\":\"#FFFFFF\"}]");
        presets.doInBackground();
        assertEquals(1, activity.presetWallpaperList.size());
        presets.onPostExecute(null);
        assertEquals(2, activity.presetWallpaperList.size());
    }

    /** Taps a static wallpaper, then an option of the sheet; returns the picture's colour. */
    private int setFromSheet(int position, int option) throws InterruptedException {
        // The previous dialog is remembered so the wait below only accepts a newly shown sheet.
        Dialog before = ShadowDialog.getLatestDialog();
        tap(row(activity.staticWallpaperView, position, R.id.imgWaterTouchWallpaper));
        waitFor(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());
        tap(ShadowDialog.getLatestDialog().findViewById(option));
        waitFor(() -> activity.progressBar.getVisibility() == View.GONE && activity.confirmDialog != null && activity.confirmDialog.isShowing());
        // The confirm dialog is dismissed so the next call's wait needs a fresh one. The returned
        // value is the pixel expected from whichever of the two static fixture pictures the row
        // holds.
        activity.confirmDialog.dismiss();
        return activity.staticWallpapers.get(position).imageUrl.contains("yellow") ? 0xFFFDD835 : 0xFF1E88E5;
    }

    @Test
    public void staticWallpaperGoesOnHomeLockOrBothFromTheSheet() throws Exception {
        open();
        tap(activity.wallpapersLayout);
        tap(activity.staticTabText);
        // Each sheet option writes only its own targets: home only leaves the lock bitmap null,
        // lock only keeps the first home picture, and both replaces both with the second.
        ShadowWallpaperManager wallpapers = shadowOf(WallpaperManager.getInstance(context));
        int first = setFromSheet(0, R.id.txtSetHomeScreen);
        assertEquals(first, wallpapers.getBitmap(WallpaperManager.FLAG_SYSTEM).getPixel(0, 0));
        assertNull(wallpapers.getBitmap(WallpaperManager.FLAG_LOCK));
        int second = setFromSheet(1, R.id.txtSetLockScreen);
        assertEquals(first, wallpapers.getBitmap(WallpaperManager.FLAG_SYSTEM).getPixel(0, 0));
        assertEquals(second, wallpapers.getBitmap(WallpaperManager.FLAG_LOCK).getPixel(0, 0));
        setFromSheet(1, R.id.txtSetBoth);
        assertEquals(second, wallpapers.getBitmap(WallpaperManager.FLAG_SYSTEM).getPixel(0, 0));
        assertEquals(second, wallpapers.getBitmap(WallpaperManager.FLAG_LOCK).getPixel(0, 0));
    }

    @Test
    public void magicalBorderAndWaterTouchTapsSetTheirLiveWallpaperAndTheResultIsShown() throws Exception {
        // The live video is deleted so the tap has to download it; the assertion after the request
        // checks that it did.
        new File(AppConstants.VIDEO_DIRECTORY, "601.mp4").delete();
        open();
        tap(activity.wallpapersLayout);
        tap(row(activity.liveWallpaperView, 0, R.id.relImageLayout));
        Intent request = requested(1001);
        assertEquals(EdgeLiveService.class.getName(), ((ComponentName) request.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT)).getClassName());
        assertTrue(new File(AppConstants.VIDEO_DIRECTORY, "601.mp4").isFile());
        pickerSets(request);
        assertEquals(context.getString(R.string.wallpaper_success), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, row(activity.liveWallpaperView, 0, R.id.txtMagicalVideoStatus).getVisibility());

        tap(activity.waterTouchLayout);
        // the water row with the magical border's picture is marked in use
        assertEquals(View.VISIBLE, row(activity.waterTouchWallpapersView, 0, R.id.txtMagicalVideoStatus).getVisibility());
        tap(row(activity.waterTouchWallpapersView, 0, R.id.relImageLayout));
        request = requested(3003);
        assertEquals(MagicTouchService.class.getName(), ((ComponentName) request.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT)).getClassName());
        // The water touch path is an image file whose first pixel is checked like a background.
        assertBackground("#00897B", PreferenceManager.getDefaultSharedPreferences(context).getString("SELECTED_WATER_TOUCH_PATH", ""));
        pickerSets(request);
        assertTrue(activity.confirmDialog.isShowing());
    }

    @Test
    public void failedVideoDownloadAndOfflineTapTellTheUserAndSetNothing() throws Exception {
        new File(AppConstants.VIDEO_DIRECTORY, "401.mp4").delete();
        ShadowSettings.setCanDrawOverlays(true);
        open();
        // The preset's link is changed before the tap, so the download requests a path the server
        // is not expected to serve.
        activity.presetWallpaperList.get(0).videoUrl = URL + "video/missing.mp4";
        tap(activity.edgeLiveLayout);
        tap(row(activity.presetWallpaperView, 0, R.id.imgToggleStatus));
        waitFor(() -> activity.downloadTask != null && activity.downloadTask.getStatus() == AsyncTask.Status.FINISHED);
        assertEquals(context.getString(R.string.something_went_wrong), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, activity.downloadPanel.getVisibility());
        assertFalse(new File(AppConstants.VIDEO_DIRECTORY, "401.mp4").exists());
        // A null here means the failed download started no picker request.
        assertNull(shadowOf(activity).getNextStartedActivityForResult());

        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // Offline, the image preset tap shows the internet error and leaves background at its
        // fresh-test value of 0.
        tap(row(activity.imagePresetView, 0, R.id.imgImagePreset));
        assertEquals(context.getString(R.string.internet_error), ShadowToast.getTextOfLatestToast());
        assertEquals(0, Prefs.getInt(context, "background"));
    }
}
