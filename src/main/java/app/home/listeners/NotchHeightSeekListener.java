/*
 * Saves each notch height seek bar value as notchheight and stores it on the activity. It then
 * redraws the notch and sends the Notch broadcast when ChangeWindowManager is set. Exceptions are
 * printed and swallowed.
 */
package app.home.listeners;

import android.content.Intent;
import android.widget.SeekBar;

import app.prefs.Prefs;
import com.obvenex.edgelightpro.activity.HomeActivity;

public final class NotchHeightSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final HomeActivity activity;

    public NotchHeightSeekListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        try {
            // fromUser is not checked, so a setProgress call from code saves, redraws and
            // broadcasts the same way a drag does.
            Prefs.putInt(progress, activity, "notchheight");
            activity.notchHeight = progress;
            // progress is passed directly and equals the notchHeight just stored.
            activity.borderView.setNotchStyle(activity.notchEnabled, activity.notchTop, activity.notchBottom,
                    progress, activity.notchRadiusTop, activity.notchRadiusBottom);
            // The broadcast depends on the saved ChangeWindowManager flag, not on whether the
            // value actually changed.
            if (Prefs.getBoolean(activity, "ChangeWindowManager")) {
                Intent intent = new Intent("actionChangeWindowManager");
                intent.putExtra("ControlWindow", "Notch");
                activity.sendBroadcast(intent);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
