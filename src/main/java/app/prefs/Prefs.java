/*
 * Wraps one private SharedPreferences file holding the wallpaper settings in typed get and put
 * helpers. Unset keys read as -1 for ints, null for strings and false for booleans, and
 * BackgroundRenderer picks its fallbacks from those values.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

public final class Prefs {
    public static int getInt(Context context, String key) {
        return context.getSharedPreferences("WALLPAPER_PREFS", Context.MODE_PRIVATE).getInt(key, -1);
    }

    public static String getString(Context context, String key) {
        return context.getSharedPreferences("WALLPAPER_PREFS", Context.MODE_PRIVATE).getString(key, null);
    }

    /**
     * Takes the value before the context and key, unlike putString and putBoolean; commit writes
     * synchronously before returning.
     */
    public static void putInt(int value, Context context, String key) {
        SharedPreferences.Editor edit = context.getSharedPreferences("WALLPAPER_PREFS", Context.MODE_PRIVATE).edit();
        edit.putInt(key, value);
        edit.commit();
    }

    public static void putString(Context context, String key, String value) {
        SharedPreferences.Editor edit = context.getSharedPreferences("WALLPAPER_PREFS", Context.MODE_PRIVATE).edit();
        edit.putString(key, value);
        edit.commit();
    }

    public static boolean getBoolean(Context context, String key) {
        return context.getSharedPreferences("WALLPAPER_PREFS", Context.MODE_PRIVATE).getBoolean(key, false);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        SharedPreferences.Editor edit = context.getSharedPreferences("WALLPAPER_PREFS", Context.MODE_PRIVATE).edit();
        edit.putBoolean(key, value);
        // apply queues the disk write asynchronously, unlike commit in the other setters, though
        // reads in this process see the new value at once.
        edit.apply();
    }
}
