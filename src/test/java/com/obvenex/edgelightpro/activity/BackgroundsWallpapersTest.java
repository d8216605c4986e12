package com.obvenex.edgelightpro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.Serializable;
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
import org.robolectric.annotation.GraphicsMode;

import app.prefs.Prefs;
import border.BorderTypeItem2;
import config.AppPreferences;
import contentserver.ContentServer;
import model.ImagePresetItem;
import model.ShapeItem;
import model.WallpaperItem;
import preset.ImageRail;
import wallpaper.BackgroundCategory;

/** Issue 7: backgrounds and wallpapers, each job driven from its control on the home screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BackgroundsWallpapersTest {
    private static final String URL = "http://127.0.0.1:18466/";
    private final Context context = RuntimeEnvironment.getApplication();
    private final AppPreferences prefs = new AppPreferences(context);
    private HttpServer server;
    private HomeActivity activity;

    @Before
    public void startServer() throws Exception {
        server = ContentServer.start(new File(ContentServer.CONTENT_DIR));
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private static <T extends Serializable> ArrayList<T> list(T... items) {
        return new ArrayList<>(Arrays.asList(items));
    }

    private static String rail(String... idAndColour) {
        StringBuilder json = new StringBuilder("[");
        for (int i = 0; i < idAndColour.length; i += 2) {
            String image = URL + "img/" + idAndColour[i + 1] + ".png";
            json.append(i == 0 ? "" : ",").append("{\"image_id\":\"").append(idAndColour[i])
                    .append("\",\"image_small\":\"").append(image).append("\",\"image_url\":\"").append(image).append("\"}");
        }
        return json.append("]").toString();
    }

    private static BackgroundCategory category(String name, String one, String two, String three) {
        BackgroundCategory category = new BackgroundCategory();
        category.setName(name);
        category.setRailOneContent(one);
        category.setRailTwoWallpapers(two);
        category.setRailThreeWallpapers(three);
        return category;
    }

    private static WallpaperItem wallpaper(String id, String colour, boolean video) {
        WallpaperItem item = new WallpaperItem();
        item.setImageId(id);
        item.setImageSmall(URL + "img/" + colour + ".png");
        item.setImageUrl(URL + "img/" + colour + ".png");
        item.setVideoUrl(video ? URL + "video/preset.mp4" : null);
        return item;
    }

    /** Opens Home with the lists the start screen hands it, and waits for the first category's rails. */
    private HomeActivity open() throws Exception {
        BorderTypeItem2 borders = new BorderTypeItem2();
        borders.setBorderTypes("[]");
        ImageRail preset = new ImageRail();
        preset.setImageId("401");
        preset.setImageUrl(URL + "img/blue.png");
        preset.setVideoUrl(URL + "video/preset.mp4");
        preset.setHexCode1("#1E88E5");
        preset.setHexCode2("#43A047");
        preset.setHexCode3("#8E24AA");
        ImagePresetItem imagePreset = new ImagePresetItem();
        imagePreset.setImageId("801");
        imagePreset.setImageUrl(URL + "img/blue.png");
        imagePreset.setDisplayImageUrl(URL + "img/teal.png");
        imagePreset.setHexCode1("#1E88E5");
        imagePreset.setHexCode2("#00897B");
        imagePreset.setHexCode3("#43A047");
        imagePreset.setHexCode4("#FDD835");
        Intent intent = new Intent(context, HomeActivity.class)
                .putExtra("backgroundCategoryModelArrayList", list(
                        category("Nature", rail("101", "green", "102", "teal"), rail("103", "blue"), "[]"),
                        category("City", rail("201", "red"), "[]", rail("202", "yellow", "203", "pink"))))
                .putExtra("borderTypeModelArrayList", list(borders))
                .putExtra("presetWallpaperModelArrayList", list(preset))
                .putExtra("staticWallpaperList", list(wallpaper("701", "yellow", false)))
                .putExtra("liveWallpaperList", list(wallpaper("601", "teal", true)))
                .putExtra("borderWallpaperList", list(wallpaper("501", "purple", true)))
                .putExtra("waterTouchModelArrayList", list(new ShapeItem()))
                .putExtra("imagePresetModelArrayList", list(imagePreset));
        for (String colours : new String[]{"One", "Two", "Three", "Four"}) {
            intent.putExtra("borderColorModel" + colours + "Color", list());
        }
        activity = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        waitFor(() -> activity.featuredItems.size() == 2);
        return activity;
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    /** Taps a view, a second after the last tap (the lists drop taps closer than one second). */
    private static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View row(RecyclerView list, int position, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        View item = list.findViewHolderForAdapterPosition(position).itemView;
        return id == 0 ? item : item.findViewById(id);
    }

    /** The stored background (a JPEG) shows the colour. */
    private static void assertBackground(String colour, String path) {
        int expected = Color.parseColor(colour), pixel = BitmapFactory.decodeFile(path).getPixel(0, 0);
        assertTrue(Math.abs(Color.red(expected) - Color.red(pixel)) + Math.abs(Color.green(expected) - Color.green(pixel))
                + Math.abs(Color.blue(expected) - Color.blue(pixel)) < 12);
    }

    @Test
    public void railsFollowTheCategoryChipAndARailTapBecomesTheBackground() throws Exception {
        open();
        tap(activity.staticOptionButton);
        assertEquals(View.VISIBLE, activity.backgroundImageLayout.getVisibility());

        tap(row(activity.backgroundWallpaperCategoryView, 1, 0));
        waitFor(() -> activity.popularItems.size() == 2);
        assertEquals("201", activity.featuredItems.get(0).imageId);
        assertEquals(0, activity.railTwoList.size());

        tap(row(activity.railWallpaperThreeView, 1, com.obvenex.edgelightpro.R.id.imgRailWallpaper));
        waitFor(() -> Prefs.getInt2(context, "background") == 2);
        assertBackground("#D81B60", Prefs.getString2(context, "backgroundlink"));
        assertEquals(View.VISIBLE, row(activity.railWallpaperThreeView, 1, com.obvenex.edgelightpro.R.id.imgSelectedImageStatus).getVisibility());
        assertEquals(View.GONE, row(activity.railWallpaperThreeView, 0, com.obvenex.edgelightpro.R.id.imgSelectedImageStatus).getVisibility());
    }
}
