/*
 * Wraps one private SharedPreferences file opened in the constructor, with fixed defaults for
 * missing keys. Values go to this file, not to the default shared preferences that the wallpaper
 * services read, so a key must be written where its reader looks.
 */
package config;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/** The app's own preferences (its own SharedPreferences file), network check, toast and stream helper. */
public class AppPreferences {
    public static final String PREFS_NAME = "edge_light_app_prefs";

    private final Context context;
    private final SharedPreferences prefs;

    public AppPreferences(Context context) {
        this.context = context;
        this.prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public String getString(String key) {
        // A missing key reads as the empty string.
        return prefs.getString(key, "");
    }

    public void putString(String key, String value) {
        // apply() updates memory at once and writes to disk in the background, so a following read
        // already sees the value.
        prefs.edit().putString(key, value).apply();
    }

    public Integer getInt(String key) {
        // A missing key reads as 0.
        return prefs.getInt(key, 0);
    }

    public void putInt(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    public boolean isNetworkAvailable() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // No ConnectivityManager or no active network counts as offline.
        return info != null && info.isConnected();
    }

    public void showToast(String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static String readStream(InputStream inputStream) throws IOException {
        BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
        StringBuilder builder = new StringBuilder();
        String line;
        while ((line = reader.readLine()) != null) {
            // Line breaks are normalised: a, CR LF, b comes back as a, LF, b, LF, with a newline
            // after the last line too.
            builder.append(line).append('\n');
        }
        reader.close();
        return builder.toString();
    }
}
