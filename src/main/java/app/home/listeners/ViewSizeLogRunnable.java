/*
 * When run, reads the border view's current width and height and stores them through Prefs under
 * "width" and "height".
 */
package app.home.listeners;

import com.obvenex.edgelightpro.activity.HomeActivity;

import app.prefs.Prefs;

public final class ViewSizeLogRunnable implements Runnable {
    public final HomeActivity activity;

    public ViewSizeLogRunnable(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // getWidth and getHeight return 0 until the view has been laid out, so running this before
        // layout stores zeros.
        int measuredWidth = activity.borderView.getWidth();
        int measuredHeight = activity.borderView.getHeight();
        Prefs.putInt(measuredWidth, activity, "width");
        Prefs.putInt(measuredHeight, activity, "height");
    }

}
