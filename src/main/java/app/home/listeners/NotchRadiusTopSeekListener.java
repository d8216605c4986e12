/*
 * Handles the notch top radius seek bar. Each change is stored under notchradiustop and on the
 * activity, the notch is redrawn, and the Notch broadcast is sent when ChangeWindowManager is set.
 * Unlike the other notch seek listeners here, this one has no try block, so an exception from
 * saving or redrawing reaches the seek bar's caller.
 */
package app.home.listeners;

import android.content.Intent;
import android.widget.SeekBar;

import app.prefs.Prefs;
import com.obvenex.edgelightpro.activity.HomeActivity;

/**
 * Saves the top radius and redraws. In the setNotchStyle argument order, notchRadiusTop holds the top
 * radius.
 */
public final class NotchRadiusTopSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final HomeActivity activity;

    public NotchRadiusTopSeekListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            Prefs.putInt(progress, activity, "notchradiustop");
            activity.notchRadiusTop = progress;
            activity.borderView.setNotchStyle(activity.notchEnabled, activity.notchTop, activity.notchBottom,
                    activity.notchHeight, progress, activity.notchRadiusBottom);
            if (Prefs.getBoolean(activity, "ChangeWindowManager")) {
                Intent intent = new Intent("actionChangeWindowManager");
                intent.putExtra("ControlWindow", "Notch");
                activity.sendBroadcast(intent);
            }

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
