/*
 * Drives the Edge Light panel of HomeActivity through its radios, swatches, seek bars, switches
 * and grids. It reads each result back in three places: the stored prefs, fields and rendered
 * pixels of the borderView drawer, and the ControlWindow part of actionChangeWindowManager
 * broadcasts. open builds the activity from the content JSON's border types and sets whether the
 * overlay counts as running. It then idles and clears startup broadcasts, so sent reports only
 * what a test's own steps caused. Only the border type test needs the content server, and it
 * starts and stops one itself.
 */
package com.obvenex.edgelightpro.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.obvenex.edgelightpro.R;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.Serializable;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.prefs.PathProgressView;
import app.prefs.Prefs;
import border.BorderTypeItem2;
import colorwheel.ColorWheelView;
import config.AppConstants;
import config.AppPreferences;
import contentserver.ContentServer;
import model.EdgeColorItem;
import wallpaper.BackgroundCategory;

/** The Edge Light panel's controls, driven as a user drives them, read back from prefs, the preview and the broadcast. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h800dp-xhdpi")
public class EdgeLightControlsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Only the first hex code varies with the position. For position i it is 16 * i + 15 as two
     * hex digits followed by 0000: "#0F0000" for the first item, "#1F0000" for the second,
     * "#2F0000" for the third.
     */
    private static ArrayList<EdgeColorItem> colors(String... ids) {
        ArrayList<EdgeColorItem> items = new ArrayList<>();
        for (int i = 0; i < ids.length; i++) {
            EdgeColorItem item = new EdgeColorItem();
            item.setImageId(ids[i]);
            item.setHexCode1(String.format("#%02X0000", 16 * i + 15));
            item.setHexCode2("#00FF00");
            item.setHexCode3("#0000FF");
            item.setHexCode4("#FFFF00");
            items.add(item);
        }
        return items;
    }

    /** Opens Home with the intent the start screen builds; the border types are the content JSON's. */
    private HomeActivity open(boolean overlayRunning) throws Exception {
        // This flag decides whether control changes are broadcast. The style test opens with false
        // and expects an empty sent().
        Prefs.putBoolean(app, "ChangeWindowManager", overlayRunning);
        BackgroundCategory category = new BackgroundCategory();
        category.setRailOneContent("[]");
        category.setRailTwoWallpapers("[]");
        category.setRailThreeWallpapers("[]");
        ArrayList<BorderTypeItem2> borderTypes = new ArrayList<>();
        // Each entry of bordertype_categories becomes one grid tab, with its name and its
        // bordertypes array passed on as a JSON string.
        JSONArray json = new org.json.JSONObject(new String(Files.readAllBytes(new File(ContentServer.CONTENT_DIR, "content.json").toPath())))
                .getJSONArray("bordertype_categories");
        for (int i = 0; i < json.length(); i++) {
            BorderTypeItem2 item = new BorderTypeItem2();
            item.setName(json.getJSONObject(i).getString("Name"));
            item.setBorderTypes(json.getJSONObject(i).getJSONArray("bordertypes").toString());
            borderTypes.add(item);
        }
        ArrayList<Serializable> none = new ArrayList<>();
        // The four palettes hold two, three, one and four items, so each radio can be recognised
        // by the grid's item count.
        Intent intent = new Intent(app, HomeActivity.class)
                .putExtra("backgroundCategoryModelArrayList", new ArrayList<>(Arrays.asList(category)))
                .putExtra("borderColorModelOneColor", colors("a", "b"))
                .putExtra("borderColorModelTwoColor", colors("c", "d", "e"))
                .putExtra("borderColorModelThreeColor", colors("f"))
                .putExtra("borderColorModelFourColor", colors("g", "h", "i", "j"))
                .putExtra("borderTypeModelArrayList", borderTypes)
                .putExtra("presetWallpaperModelArrayList", none)
                .putExtra("staticWallpaperList", none)
                .putExtra("liveWallpaperList", none)
                .putExtra("borderWallpaperList", none)
                .putExtra("waterTouchModelArrayList", none)
                .putExtra("imagePresetModelArrayList", none);
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        // Two seconds of looper time let the create-time work finish and put the first tap past
        // the adapters' one-second filter.
        idle(2000);
        shadowOf(app).clearBroadcastIntents();
        return activity;
    }

    /** Runs the main looper for the given time (the adapters drop taps less than a second apart). */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The ControlWindow parts of the actionChangeWindowManager broadcasts sent since the last call. */
    private String sent() {
        // Parts are joined with commas in the order they were sent, and the result is an empty
        // string when nothing matched. Four slider moves, for example, give
        // "Border,Border,Border,Border".
        StringBuilder parts = new StringBuilder();
        for (Intent intent : shadowOf(app).getBroadcastIntents()) {
            if ("actionChangeWindowManager".equals(intent.getAction())) {
                parts.append(parts.length() == 0 ? "" : ",").append(intent.getStringExtra("ControlWindow"));
            }
        }
        shadowOf(app).clearBroadcastIntents();
        return parts.toString();
    }

    private static View row(RecyclerView list, int position) {
        // A short idle lets the list lay out pending changes. It does not wait out the tap filter,
        // so a second tap on the same list needs idle(1500) first.
        idle(10);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Moves a bar as a drag does: the bar reports the new progress to its listener. */
    private static void drag(SeekBar bar, int progress) {
        bar.setProgress(progress);
    }

    private static Bitmap preview(HomeActivity activity) {
        // The view is drawn at its current size; a view with no laid-out size would make
        // createBitmap fail.
        Bitmap bitmap = Bitmap.createBitmap(activity.borderView.getWidth(), activity.borderView.getHeight(), Bitmap.Config.ARGB_8888);
        activity.borderView.draw(new Canvas(bitmap));
        return bitmap;
    }

    private static boolean lit(Bitmap preview, int x, int y) {
        // Alpha above 100 out of 255 counts as drawn; the untouched parts of the preview read as
        // transparent.
        return Color.alpha(preview.getPixel(x, y)) > 100;
    }

    /** The palette radios fill the grid with their list; a tap applies that set. */
    @Test
    public void paletteRadiosFillTheGridAndATapAppliesTheColourSet() throws Exception {
        HomeActivity activity = open(true);
        // The grid starts on the two-item first palette; each radio then swaps in its own list.
        assertEquals(2, activity.borderColorAdapter.getItemCount());
        activity.radioFour.performClick();
        assertEquals(4, activity.borderColorAdapter.getItemCount());
        activity.radioThree.performClick();
        assertEquals(1, activity.borderColorAdapter.getItemCount());
        activity.radioTwo.performClick();
        assertEquals(3, activity.borderColorAdapter.getItemCount());
        assertTrue(activity.radioTwo.isChecked() && !activity.radioThree.isChecked());

        // Row 1 of the three-item palette is item d, whose first hex code is "#1F0000".
        row(activity.borderColorView, 1).performClick();
        assertEquals("d", new AppPreferences(app).getString("SELECTED_BORDER_COLOR_FROM_URL"));
        String[] stored = new String[6];
        for (int i = 0; i < 6; i++) {
            stored[i] = Prefs.getString(app, "color" + (i + 1));
        }
        // The six prefs take the codes in the order first, second, third, second, fourth, first.
        // The drawer instead gets the four codes followed by the first three again, seven colours
        // in all.
        assertArrayEquals(new String[]{"#1F0000", "#00FF00", "#0000FF", "#00FF00", "#FFFF00", "#1F0000"}, stored);
        int red = Color.parseColor("#1F0000");
        assertArrayEquals(new int[]{red, Color.GREEN, Color.BLUE, Color.YELLOW, red, Color.GREEN, Color.BLUE}, activity.borderView.drawer.colors);
        assertEquals(View.VISIBLE, row(activity.borderColorView, 1).findViewById(R.id.imgBorderColorStatus).getVisibility());
        assertEquals(View.GONE, row(activity.borderColorView, 0).findViewById(R.id.imgBorderColorStatus).getVisibility());
        assertEquals("Color", sent());

        // Idled past the one-second tap filter so the next row tap is not dropped.
        idle(1500);
        activity.radioOne.performClick();
        row(activity.borderColorView, 0).performClick();
        assertEquals("a", new AppPreferences(app).getString("SELECTED_BORDER_COLOR_FROM_URL"));
        assertEquals("#0F0000", Prefs.getString(app, "color1"));
    }

    private static void pickOnWheel(TextView swatch, float dx, float dy) {
        swatch.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ColorWheelView wheel = find(dialog.getWindow().getDecorView());
        // The touch point is offset from the wheel's centre, dx to the right and dy upwards, since
        // screen y grows downwards. The custom colour test expects hue 0 to the right, 90 above
        // and 180 to the left, all at full saturation, so its offsets of 1000 have to land on the
        // rim.
        float x = wheel.getWidth() / 2f + dx, y = wheel.getHeight() / 2f - dy;
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(10);
    }

    private static ColorWheelView find(View view) {
        // Depth-first search that returns the first ColorWheelView found, or null. The loop
        // condition skips views that are not groups.
        if (view instanceof ColorWheelView) {
            return (ColorWheelView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ColorWheelView wheel = find(((ViewGroup) view).getChildAt(i));
            if (wheel != null) {
                return wheel;
            }
        }
        return null;
    }

    /** Each custom swatch takes its colour from the wheel; the custom apply uses the three. */
    @Test
    public void customColoursFromTheWheelAreAppliedTogether() throws Exception {
        HomeActivity activity = open(true);
        activity.customColorRadio.performClick();
        assertEquals(View.VISIBLE, activity.customColorLayout.getVisibility());
        pickOnWheel(activity.customColorOneText, 1000, 0);
        pickOnWheel(activity.customColorTwoText, 0, 1000);
        pickOnWheel(activity.customColorThreeText, -1000, 0);
        int green = Color.HSVToColor(new float[]{90, 1, 1});
        assertEquals(Color.RED, ((ColorDrawable) activity.customColorOneText.getBackground()).getColor());
        assertEquals(green, ((ColorDrawable) activity.customColorTwoText.getBackground()).getColor());
        assertEquals("#ff00ffff", activity.customColor3);

        // Applying the custom set writes the three wheel colours and clears the palette selection
        // to an empty string, so no palette row stays marked.
        activity.enableEdgeLightText.performClick();
        assertEquals("#ffff0000", Prefs.getString(app, "color1"));
        assertEquals(activity.customColor2, Prefs.getString(app, "color2"));
        assertEquals("#ff00ffff", Prefs.getString(app, "color4"));
        assertArrayEquals(new int[]{Color.RED, green, Color.CYAN, Color.RED, green, Color.CYAN, Color.RED}, activity.borderView.drawer.colors);
        assertEquals("", new AppPreferences(app).getString("SELECTED_BORDER_COLOR_FROM_URL"));
        assertEquals("Color", sent());
    }

    /** Speed, size, top and bottom radius. */
    @Test
    public void speedSizeAndCornerSlidersReachPrefsPreviewAndService() throws Exception {
        HomeActivity activity = open(true);
        PathProgressView drawer = activity.borderView.drawer;
        // The speed bar's progress is halved on the way to the pref and the drawer: 14 becomes 7
        // here, and 8 becomes 4 in the style test. The top bar reaches strokeInset and the bottom
        // bar reaches cornerSize.
        drag(activity.speedSeekBar, 14);
        drag(activity.sizeSeekBar, 30);
        drag(activity.topSeekBar, 80);
        drag(activity.bottomSeekBar, 20);
        assertEquals(7, Prefs.getInt(app, "speed"));
        assertEquals(30, Prefs.getInt(app, "size"));
        assertEquals(80, Prefs.getInt(app, "top"));
        assertEquals(20, Prefs.getInt(app, "bottom"));
        assertEquals(7f, drawer.speed, 0f);
        assertEquals(30f, drawer.strokeWidth, 0f);
        assertEquals(80, drawer.strokeInset);
        assertEquals(20, drawer.cornerSize);
        assertEquals("Border,Border,Border,Border", sent());
        // the wide top radius leaves the top-left corner dark, the small bottom one lights the bottom-left corner
        Bitmap preview = preview(activity);
        // Both points are 15 px in from the left edge, one near the top and one near the bottom.
        assertFalse(lit(preview, 15, 15));
        assertTrue(lit(preview, 15, preview.getHeight() - 15));
    }

    /** Six styles, each marked, stored where the drawer reads its mode, drawn in that mode. */
    @Test
    public void sixBorderStylesAreMarkedStoredAndDrawn() throws Exception {
        HomeActivity activity = open(false);
        View[] rows = {activity.defaultBorderStyleLayout, activity.reverseBorderStyleLayout, activity.bottomTopBorderStyleLayout,
                activity.topBottomBorderStyleLayout, activity.topRightBorderStyleLayout, activity.bottomLeftBorderStyleLayout};
        ImageView[] marks = {activity.defaultBorderStyleImage, activity.reverseBorderStyleImage, activity.bottomTopBorderStyleImage,
                activity.styleTopBottomImage, activity.styleTopRightImage, activity.bottomLeftBorderStyleImage};
        int[] selected = {R.drawable.border_style_default_selected, R.drawable.border_style_reverse_selected,
                R.drawable.border_style_bottomtop_selected, R.drawable.border_style_topbottom_selected,
                R.drawable.border_style_topright_selected, R.drawable.border_style_bottomleft_selected};
        String[] modes = {AppConstants.MODE_SWEEP_CLOCKWISE, AppConstants.MODE_SWEEP_COUNTER_CLOCKWISE, AppConstants.MODE_LINEAR_UP,
                AppConstants.MODE_LINEAR_DOWN, AppConstants.MODE_DIAGONAL_UP, AppConstants.MODE_DIAGONAL_DOWN};
        for (int i = 0; i < 6; i++) {
            // After each click only the clicked row's mark shows its selected drawable, and the
            // mode is stored under the key the drawer reads.
            rows[i].performClick();
            for (int j = 0; j < 6; j++) {
                assertEquals(i == j, shadowOf(marks[j].getDrawable()).getCreatedFromResId() == selected[j]);
            }
            assertEquals(modes[i], new AppPreferences(app).getString(AppConstants.KEY_GRADIENT_MODE));
            // A preview is drawn first so the shader check reads what a real draw set. The two
            // sweep modes use sweepShader, and the four others use linearShader.
            preview(activity);
            PathProgressView drawer = activity.borderView.drawer;
            assertSame(i < 2 ? drawer.sweepShader : drawer.linearShader, drawer.paint.getShader());
        }
        // while the overlay is off nothing is broadcast
        drag(activity.speedSeekBar, 8);
        assertEquals(4, Prefs.getInt(app, "speed"));
        assertEquals("", sent());
    }

    /** The notch switch and its five bars. */
    @Test
    public void notchSwitchAndBarsShapeTheNotch() throws Exception {
        HomeActivity activity = open(true);
        activity.notchHoleSwitch.setChecked(true);
        // setChecked fires the switch's listener, so its broadcasts are cleared before the notch
        // steps are counted.
        sent();
        int middle = activity.borderView.getWidth() / 2;
        assertFalse(lit(preview(activity), middle, 120));

        // Turning the notch on turns the punch hole switch off and sets holesharp to "No", so only
        // one cut-out is active at a time.
        activity.checkNotchSwitch.performClick();
        assertTrue(Prefs.getBoolean(app, "checknotch"));
        assertFalse(activity.notchHoleSwitch.isChecked());
        assertEquals("No", Prefs.getString(app, "holesharp"));
        drag(activity.notchTopSeekBar, 170);
        drag(activity.notchHeightSeekBar, 120);
        drag(activity.notchBottomSeekBar, 150);
        drag(activity.notchRadiusTopSeekBar, 30);
        assertEquals(170, Prefs.getInt(app, "notchtop"));
        assertEquals(150, Prefs.getInt(app, "notchbottom"));
        assertEquals(120, Prefs.getInt(app, "notchheight"));
        assertEquals(30, Prefs.getInt(app, "notchradiustop"));
        // The drawer mirrors the notch and takes its curve height straight from the height bar's
        // value.
        assertTrue(activity.borderView.drawer.mirrored);
        assertEquals(120, activity.borderView.drawer.curveHeight);
        assertTrue(lit(preview(activity), middle, 11 + 120));
        assertEquals("Notch,Notch,Notch,Notch,Notch,Notch", sent());

        // a top below the bottom radius pulls the radius bar down with it; below 55 the top bar does nothing
        drag(activity.notchTopSeekBar, 60);
        assertEquals(60, Prefs.getInt(app, "notchradiusbottom"));
        assertEquals(60, activity.notchRadiusBottomSeekBar.getProgress());
        assertEquals(60, activity.borderView.drawer.loopWidth);
        drag(activity.notchTopSeekBar, 40);
        assertEquals(60, Prefs.getInt(app, "notchtop"));
        // The radius bar itself accepts 45 even though the top bar refused 40.
        drag(activity.notchRadiusBottomSeekBar, 45);
        assertEquals(45, Prefs.getInt(app, "notchradiusbottom"));

        // Switching the notch off leaves the point that was lit under the notch dark again.
        activity.checkNotchSwitch.performClick();
        assertFalse(Prefs.getBoolean(app, "checknotch"));
        assertFalse(lit(preview(activity), middle, 11 + 120));
    }

    /** The punch hole switch, its two shapes and five bars. */
    @Test
    public void punchHoleShapeAndBarsDrawTheHole() throws Exception {
        HomeActivity activity = open(true);
        activity.checkNotchSwitch.setChecked(true);
        // Turning the hole on turns the notch switch and its pref off and starts with the circle
        // shape.
        activity.notchHoleSwitch.performClick();
        assertFalse(activity.checkNotchSwitch.isChecked());
        assertFalse(Prefs.getBoolean(app, "checknotch"));
        assertEquals("circle", Prefs.getString(app, "holesharp"));
        sent();
        drag(activity.holeXSeekBar, 150);
        drag(activity.holeYSeekBar, 300);
        drag(activity.holeRadiusSeekBar, 40);
        assertEquals(150, Prefs.getInt(app, "holex"));
        assertEquals(300, Prefs.getInt(app, "holey"));
        assertEquals(40, Prefs.getInt(app, "holeradius"));
        Bitmap preview = preview(activity);
        // The ring is lit one radius from the centre at x 150 + 40 = 190, while the centre itself
        // stays dark.
        assertTrue(lit(preview, 150 + 40, 300));
        assertFalse(lit(preview, 150, 300));

        // The round shape reveals the corner bar, and its vertical radius moves the lit edge to y
        // 300 + 70 = 370.
        activity.holeRoundRadio.performClick();
        assertFalse(activity.holeNoneRadio.isChecked());
        assertEquals(View.VISIBLE, activity.holeCornerSeekBar.getVisibility());
        drag(activity.holeRadiusYSeekBar, 70);
        drag(activity.holeCornerSeekBar, 5);
        assertEquals("round", Prefs.getString(app, "holesharp"));
        assertEquals("round", activity.borderView.drawer.shape);
        assertEquals(70, Prefs.getInt(app, "holeradiusy"));
        assertEquals(5, Prefs.getInt(app, "holecorner"));
        preview = preview(activity);
        assertTrue(lit(preview, 150, 300 + 70));
        assertEquals("Notch,Notch,Notch,Notch,Notch,Notch", sent());

        // off and on again: the switch starts with the circle and marks the circle radio
        activity.notchHoleSwitch.performClick();
        assertEquals("No", Prefs.getString(app, "holesharp"));
        assertFalse(lit(preview(activity), 150, 300 + 70));
        activity.notchHoleSwitch.performClick();
        assertTrue(activity.holeNoneRadio.isChecked() && !activity.holeRoundRadio.isChecked());
        // The radius of 40 set before the switch went off still applies, so the ring is found at x
        // 160 + 40 = 200.
        drag(activity.holeXSeekBar, 160);
        assertEquals("circle", activity.borderView.drawer.shape);
        assertTrue(lit(preview(activity), 160 + 40, 300));
    }

    /** The infility switch, U / V and four bars. */
    @Test
    public void infilitySwitchShapesAndBars() throws Exception {
        HomeActivity activity = open(true);
        activity.notchHoleSwitch.setChecked(true);
        activity.infilityVRadio.setChecked(true);
        // The infility switch turns the hole off and starts with the U shape, unchecking the V
        // radio that was set beforehand.
        activity.infilitySwitch.performClick();
        assertFalse(activity.notchHoleSwitch.isChecked());
        assertEquals("No", Prefs.getString(app, "holesharp"));
        assertEquals("infilityU", Prefs.getString(app, "infilitysharp"));
        assertTrue(activity.infilityNoneRadio.isChecked() && !activity.infilityVRadio.isChecked());
        sent();
        drag(activity.infilityWidthSeekBar, 60);
        drag(activity.infilityHeightSeekBar, 40);
        drag(activity.infilityRadiusSeekBar, 30);
        assertEquals(60, Prefs.getInt(app, "infilitywidth"));
        assertEquals(40, Prefs.getInt(app, "infilityheight"));
        assertEquals(30, Prefs.getInt(app, "infilityradius"));
        int middle = activity.borderView.getWidth() / 2;
        // For width 60, height 40 and radius 30 this gives 11 + 40 + 30 + 100 - 30 = 151. The
        // point tested is 60 px left of the middle at y 131.
        int bottomOfU = 11 + 40 + 30 + 100 - 30;
        assertTrue(lit(preview(activity), middle - 60, bottomOfU - 20));

        // The V shape reveals a second radius bar, and the drawer's pattern follows the stored
        // shape.
        activity.infilityVRadio.performClick();
        assertFalse(activity.infilityNoneRadio.isChecked());
        assertEquals(View.VISIBLE, activity.infilityRadiusBSeekBar.getVisibility());
        drag(activity.infilityRadiusBSeekBar, 20);
        assertEquals("infilityV", Prefs.getString(app, "infilitysharp"));
        assertEquals(20, Prefs.getInt(app, "infilityradiusb"));
        assertEquals("infilityV", activity.borderView.drawer.pattern);
        assertEquals("Notch,Notch,Notch,Notch,Notch", sent());

        activity.infilitySwitch.performClick();
        assertEquals("No", Prefs.getString(app, "infilitysharp"));
        assertEquals("No", activity.borderView.drawer.pattern);
    }

    /** Idles while the download tasks run on their threads, until done holds. */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // The loop stops early once done holds. After at most 200 rounds the final assertTrue
        // fails if it still does not.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            idle(20);
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    private static boolean firstType(HomeActivity activity, String id) {
        // The empty check keeps the lambda from throwing while a tab's list is still loading.
        return !activity.borderTypeDataList.isEmpty() && id.equals(activity.borderTypeDataList.get(0).imageId);
    }

    /** A tab fills the grid from its JSON; a tap downloads the stamp from the content server and draws with it. */
    @Test
    public void borderTypeTabsFillTheGridAndATapStampsTheBorder() throws Exception {
        HttpServer server = ContentServer.start(new File(ContentServer.CONTENT_DIR));
        try {
            HomeActivity activity = open(true);
            // The first content tab's two border types fill the grid before any tap.
            assertEquals(2, activity.borderTypeDataAdapter.getItemCount());
            // Tab 1's list is parsed off the main thread, so the test waits until 302 is first
            // before reading 303.
            row(activity.borderTypeCategoryView, 1).performClick();
            waitFor(() -> firstType(activity, "302"));
            assertEquals("303", activity.borderTypeDataList.get(1).imageId);
            // a group is parsed off the shown list, which takes it on the main thread
            HomeActivity.ImageListTask group = activity.new ImageListTask("[{\"image_id\":\"304\"}]");
            group.doInBackground();
            assertEquals(2, activity.borderTypeDataList.size());
            group.onPostExecute(null);
            assertEquals("304", activity.borderTypeDataList.get(2).imageId);

            // offline a tap only says so
            ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
            // The active network is saved so it can be restored once the offline tap has been
            // checked.
            NetworkInfo network = connectivity.getActiveNetworkInfo();
            shadowOf(connectivity).setActiveNetworkInfo(null);
            row(activity.borderTypeDataView, 0).performClick();
            assertEquals(app.getString(R.string.internet_error), ShadowToast.getTextOfLatestToast());
            // The offline tap stores no border link; the pref stays an empty string.
            assertEquals("", new AppPreferences(app).getString(AppConstants.SELECTED_BORDER_URL));
            shadowOf(connectivity).setActiveNetworkInfo(network);

            idle(1500);
            row(activity.borderTypeDataView, 0).performClick();
            // The stamp bitmap arrives after a download, so the wait is on trailBitmap before
            // reading the prefs and the marker.
            waitFor(() -> activity.borderView.drawer.trailBitmap != null);
            assertEquals("302", Prefs.getString(app, "shape"));
            assertEquals("http://127.0.0.1:18466/border/stars.png", new AppPreferences(app).getString(AppConstants.SELECTED_BORDER_URL));
            assertEquals("Border", sent());
            assertEquals(R.drawable.bg_type_selected_green, shadowOf(row(activity.borderTypeDataView, 0).getBackground()).getCreatedFromResId());
            // the next start draws the chosen stamp again
            HomeActivity again = open(true);
            waitFor(() -> again.borderView.drawer.trailBitmap != null);
            assertEquals("302", again.borderView.drawer.renderMode);

            idle(1500);
            // The first activity is still usable: back on tab 0, stamp 20031 replaces 302, and the
            // top middle of the preview is lit.
            row(activity.borderTypeCategoryView, 0).performClick();
            waitFor(() -> firstType(activity, "20031"));
            row(activity.borderTypeDataView, 0).performClick();
            waitFor(() -> "20031".equals(Prefs.getString(app, "shape")));
            assertEquals("20031", activity.borderView.drawer.renderMode);
            assertTrue(lit(preview(activity), activity.borderView.getWidth() / 2, 11));
        } finally {
            server.stop(0);
        }
    }
}
