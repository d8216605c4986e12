// Stand-in for Firebase Remote Config (a small replacement of the config server): fetch reads the values from
// stubs/remote-config.properties, activate makes them the ones getString returns.
package u9;

import android.os.AsyncTask;

import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Properties;
import java.util.concurrent.Executor;

import n6.i_2;

public final class g_2 {
    public static final String SETTINGS_FILE = "stubs/remote-config.properties";

    public final Executor b = AsyncTask.THREAD_POOL_EXECUTOR;
    public final FetchHandler e = new FetchHandler();
    public volatile l_2 settings;
    private volatile Properties fetched;
    private volatile Properties active = new Properties();

    /** activate */
    public i_2<Boolean> a() {
        if (fetched == null) {
            return i_2.forResult(false);
        }
        active = fetched;
        return i_2.forResult(true);
    }

    /** getString: "" when the key has no value */
    public String c(String key) {
        return active.getProperty(key, "");
    }

    public final class FetchHandler {
        /** fetch(minimumFetchInterval) */
        public i_2<Properties> a(long minimumFetchIntervalSeconds) {
            try (InputStream in = new FileInputStream(SETTINGS_FILE)) {
                Properties values = new Properties();
                values.load(in);
                fetched = values;
                return i_2.forResult(values);
            } catch (Exception e) {
                return i_2.forException(e);
            }
        }
    }
}
