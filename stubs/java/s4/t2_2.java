// Stand-in for Google Mobile Ads' settings manager behind MobileAds.initialize: initialisation completes and reports its status to the listeners.
package s4;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.ArrayList;

/**
 * Singleton from c(); a(Context) creates Settings, c4 stores the callback, and e(Context) runs it
 * at once, so e needs both earlier calls.
 */
public final class t2_2 {
    private static t2_2 instance;

    public final Object a = new Object();
    public final ArrayList<OnInitializationCompleteListener> b = new ArrayList<>();
    public boolean c;
    public boolean d;
    public final Object e = new Object();
    public Settings f;

    public static synchronized t2_2 c() {
        if (instance == null) {
            instance = new t2_2();
        }
        return instance;
    }

    public void a(Context context) {
        if (f == null) {
            f = new Settings();
        }
    }

    public InitializationStatus b() {
        return new InitializationStatus();
    }

    public void e(Context context) {
        f.callback.a();
    }

    public static final class Settings {
        private s2_2 callback;

        public void c4(s2_2 callback) throws RemoteException {
            this.callback = callback;
        }

        public void O1(com.google.android.gms.internal.ads.du adapterCreator) throws RemoteException {
        }
    }
}
