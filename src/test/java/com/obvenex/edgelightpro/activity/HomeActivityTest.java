/*
 * Launches the home screen under Robolectric with an intent filled the way the start screen fills
 * it, then checks the result in one long test. It checks that every public view field is bound and
 * that each adapter holds the number of items the intent supplied. It also checks that the
 * controls carry their listeners and that the border preview paints the stored colour at the
 * stored width. The static helpers build the Serializable lists and model items that go into the
 * intent. Native graphics mode makes drawing into a Bitmap produce real pixels, so the preview
 * colour can be read back and the whole window saved as a PNG.
 */
package com.obvenex.edgelightpro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.SeekBar;

import java.io.File;
import java.io.FileOutputStream;
import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import app.prefs.Prefs;
import border.BorderTypeItem2;
import model.EdgeColorItem;
import model.ImagePresetItem;
import model.ShapeItem;
import model.WallpaperItem;
import preset.ImageRail;
import wallpaper.BackgroundCategory;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeActivityTest {
    /**
     * Two rail entries, the second without an image_small key; it is used for both rail one and
     * rail two, which is why both rail adapters expect two items.
     */
    private static final String RAIL = "[{\"image_id\":\"1\",\"image_small\":\"s\",\"image_url\":\"u\"},{\"image_id\":\"2\",\"image_url\":\"u2\"}]";

    /**
     * The declared type ArrayList is Serializable, so the result can go straight into
     * Intent.putExtra(String, Serializable), while a plain List could not.
     */
    private static <T extends Serializable> ArrayList<T> list(T... items) {
        return new ArrayList<>(Arrays.asList(items));
    }

    /**
     * Only the id differs between items; the four hex codes are fixed, so the tests count colour
     * items without depending on their colours.
     */
    private static EdgeColorItem color(String id) {
        EdgeColorItem item = new EdgeColorItem();
        item.setImageId(id);
        item.setHexCode1("#FF0000");
        item.setHexCode2("#00FF00");
        item.setHexCode3("#0000FF");
        item.setHexCode4("#FFFF00");
        return item;
    }

    /**
     * The image URL is built from the id, so each wallpaper item has its own distinct URL.
     */
    private static WallpaperItem wallpaper(String id) {
        WallpaperItem item = new WallpaperItem();
        item.setImageId(id);
        item.setImageUrl("http://127.0.0.1:9/" + id + ".png");
        return item;
    }

    /** The intent StartScreenActivity.navigateToHome builds, with a few items in each of the twelve lists. */
    private static Intent homeIntent(Context context) {
        // Rails one and two parse to two entries each and rail three to none; the single category
        // gives the background adapter one item.
        BackgroundCategory category = new BackgroundCategory();
        category.setName("Nature");
        category.setRailOneContent(RAIL);
        category.setRailTwoWallpapers(RAIL);
        category.setRailThreeWallpapers("[]");
        BorderTypeItem2 borderTypes = new BorderTypeItem2();
        borderTypes.setName("Hearts");
        // One border-type group holding three entries: the group adapter expects 1 and the
        // border-type data adapter expects 3.
        borderTypes.setBorderTypes("[{\"image_id\":\"20031\",\"image_url\":\"line\"},{\"image_id\":\"7\",\"image_url\":\"heart\"},{\"image_id\":\"8\",\"image_url\":\"star\"}]");
        ImageRail preset = new ImageRail();
        preset.setImageId("p1");
        preset.setHexCode1("#FF0000");
        ImagePresetItem imagePreset = new ImagePresetItem();
        imagePreset.setImageId("i1");
        return new Intent(context, HomeActivity.class)
                .putExtra("backgroundCategoryModelArrayList", list(category))
                .putExtra("borderColorModelOneColor", list(color("a"), color("b")))
                .putExtra("borderColorModelTwoColor", list(color("c"), color("d"), color("e")))
                .putExtra("borderColorModelThreeColor", list(color("f")))
                .putExtra("borderColorModelFourColor", list(color("g")))
                .putExtra("borderTypeModelArrayList", list(borderTypes))
                .putExtra("presetWallpaperModelArrayList", list(preset, new ImageRail()))
                .putExtra("staticWallpaperList", list(wallpaper("s1"), wallpaper("s2"), wallpaper("s3")))
                .putExtra("liveWallpaperList", list(wallpaper("l1")))
                .putExtra("borderWallpaperList", list(wallpaper("b1")))
                .putExtra("waterTouchModelArrayList", list(new ShapeItem(), new ShapeItem()))
                .putExtra("imagePresetModelArrayList", list(imagePreset, new ImagePresetItem()))
                .putExtra("FROM_SCREEN", "splash");
    }

    /**
     * CompoundButton has no getter for its checked-change listener, so the private field is read
     * by reflection; this depends on the platform keeping the field name mOnCheckedChangeListener.
     */
    private static boolean hasCheckedListener(CompoundButton button) throws Exception {
        Field field = CompoundButton.class.getDeclaredField("mOnCheckedChangeListener");
        field.setAccessible(true);
        return field.get(button) != null;
    }

    @Test
    public void opensWithTheContentListsAndWiredControls() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Size 40 and green for colours 1 to 6 are stored before launch, so the preview must pick
        // them up; later checks expect a stroke width of 40 and green pixels.
        Prefs.putInt(40, context, "size");
        for (int i = 1; i <= 6; i++) {
            Prefs.putString(context, "color" + i, "#00FF00");
        }
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class, homeIntent(context)).setup().get();
        // The border-type data list fills after launch rather than during setup. The loop idles
        // the main looper and sleeps for up to 100 rounds until the list has three items; it never
        // fails itself, and the count assertion further down reports a timeout.
        for (int i = 0; i < 100 && activity.borderTypeDataList.size() < 3; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }

        // every view initViews binds, and the lists from the intent in their adapters
        for (Field field : HomeActivity.class.getFields()) {
            if (View.class.isAssignableFrom(field.getType())) {
                assertNotNull(field.getName(), field.get(activity));
            }
        }
        // With the default palette the colour adapter shows the one-colour list (a, b), so it
        // holds 2; the languages list is built by the activity and holds 12 whatever the intent
        // contains.
        assertEquals(2, activity.borderColorAdapter.getItemCount());
        assertEquals(2, activity.wallpaperAdapter.getItemCount());
        assertEquals(2, activity.imagePresetAdapter.getItemCount());
        assertEquals(1, activity.borderTypeAdapter.getItemCount());
        assertEquals(3, activity.borderTypeDataAdapter.getItemCount());
        assertEquals(1, activity.backgroundWallpaperAdapter.getItemCount());
        assertEquals(2, activity.railAdapterOne.getItemCount());
        assertEquals(2, activity.railAdapterTwo.getItemCount());
        assertEquals(1, activity.liveWallpaperAdapter.getItemCount());
        assertEquals(3, activity.staticWallpaperAdapter.getItemCount());
        assertEquals(2, activity.waterTouchAdapter.getItemCount());
        assertEquals(12, activity.languages.size());

        // the controls have their listeners, and a palette radio refills the colour grid
        for (View view : new View[]{activity.edgeStatusImage, activity.displayOverStatusImage, activity.backgroundImageStatusImage,
                activity.callToggleRow, activity.languageListLayout, activity.rateUsLayout, activity.policyLayout, activity.getHelpLayout,
                activity.selectFromGalleryLayout, activity.edgeLightLayout, activity.edgeLiveLayout, activity.wallpapersLayout,
                activity.waterTouchLayout, activity.holeTabLayout, activity.customColorOneText, activity.enableEdgeLightText,
                activity.backgroundColorLabel, activity.defaultBorderStyleLayout, activity.bottomLeftBorderStyleLayout, activity.staticTabText}) {
            assertTrue(view.hasOnClickListeners());
        }
        for (SeekBar bar : new SeekBar[]{activity.speedSeekBar, activity.sizeSeekBar, activity.topSeekBar, activity.bottomSeekBar,
                activity.notchTopSeekBar, activity.holeXSeekBar, activity.holeCornerSeekBar, activity.infilityRadiusBSeekBar}) {
            assertNotNull(shadowOf(bar).getOnSeekBarChangeListener());
        }
        for (CompoundButton button : new CompoundButton[]{activity.checkNotchSwitch, activity.notchHoleSwitch, activity.infilitySwitch,
                activity.radioFour, activity.customColorRadio, activity.holeRoundRadio, activity.colorOptionButton}) {
            assertTrue(hasCheckedListener(button));
        }
        // Choosing the two-colour palette swaps in the three-item list (c, d, e), so the count
        // moves from 2 to 3.
        activity.radioTwo.performClick();
        assertEquals(3, activity.borderColorAdapter.getItemCount());

        // the preview draws the stored colour at the stored size
        assertEquals(40, (int) activity.borderView.drawer.strokeWidth);
        // Bitmap.createBitmap throws when a dimension is 0, so this line also fails if the preview
        // was never laid out.
        Bitmap preview = Bitmap.createBitmap(activity.borderView.getWidth(), activity.borderView.getHeight(), Bitmap.Config.ARGB_8888);
        activity.borderView.draw(new Canvas(preview));
        int green = 0;
        // Scans the first 80 pixels of the middle row and counts strongly green, low-red pixels;
        // more than 10 shows the stored green reached the left edge of the preview.
        for (int x = 0; x < 80; x++) {
            int pixel = preview.getPixel(x, preview.getHeight() / 2);
            green += Color.green(pixel) > 200 && Color.red(pixel) < 60 ? 1 : 0;
        }
        assertTrue(green > 10);

        View root = activity.getWindow().getDecorView();
        Bitmap screen = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(screen));
        // mkdirs creates target/screens when it is missing, because FileOutputStream cannot create
        // parent directories; the PNG is written for viewing only and nothing asserts on it.
        new File("target/screens").mkdirs();
        try (FileOutputStream out = new FileOutputStream("target/screens/home.png")) {
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
