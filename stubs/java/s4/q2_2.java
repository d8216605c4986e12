// Stand-in for Google Mobile Ads' background initialisation task.
package s4;

import android.content.Context;

public class q2_2 implements Runnable {
    public final t2_2 manager;
    public final Context context;

    public q2_2(t2_2 manager, Context context) {
        this.manager = manager;
        this.context = context;
    }

    @Override
    public void run() {
        synchronized (manager.e) {
            manager.e(context);
        }
    }
}
