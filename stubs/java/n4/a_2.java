// Stand-in for Google Mobile Ads AppOpenAd: there is no ad network, so every load reports a load error to its callback.
package n4;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public abstract class a_2 {
    public static void b(Context context, String adUnitId, l4.e_2 request, a_3 callback) {
        Log.i("Ads", "Ad request for " + adUnitId + ": no fill");
        new Handler(Looper.getMainLooper()).post(() -> callback.d(new l4.j_2("No fill: no ad network (" + adUnitId + ")")));
    }

    public abstract void c(androidx.datastore.preferences.protobuf.g_2 callback);

    public abstract void d(Activity activity);

    public abstract static class a_3 {
        public void f(Object ad) {
        }

        public void d(l4.j_2 error) {
        }
    }
}
