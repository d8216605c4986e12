// Stand-in for Firebase Remote Config (a small replacement of the config server): fetch reads the values from
// stubs/remote-config.properties, activate makes them the ones getString returns.
package com.google.firebase.remoteconfig;

import android.os.AsyncTask;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Properties;
import java.util.concurrent.Executor;

public final class FirebaseRemoteConfig {
    public static final String SETTINGS_FILE = "stubs/remote-config.properties";

    public final Executor executor = AsyncTask.THREAD_POOL_EXECUTOR;
    public final FetchHandler fetchHandler = new FetchHandler();
    public volatile FirebaseRemoteConfigSettings settings;
    private volatile Properties fetched;
    private volatile Properties active = new Properties();

    public Task<Boolean> activate() {
        if (fetched == null) {
            return Tasks.forResult(false);
        }
        active = fetched;
        return Tasks.forResult(true);
    }

    /** "" when the key has no value */
    public String getString(String key) {
        return active.getProperty(key, "");
    }

    public final class FetchHandler {
        public Task<Properties> fetch(long minimumFetchIntervalSeconds) {
            try (InputStream in = new FileInputStream(SETTINGS_FILE)) {
                Properties values = new Properties();
                values.load(in);
                fetched = values;
                return Tasks.forResult(values);
            } catch (Exception e) {
                return Tasks.forException(e);
            }
        }
    }
}
