/*
 * Saves each bottom radius seek bar value as notchradiusbottom and on the activity. It then
 * redraws the notch, passing progress as the last setNotchStyle argument, and sends the Notch
 * broadcast when ChangeWindowManager is set. Exceptions are printed and swallowed.
 */
package app.home.listeners;

import android.content.Intent;
import android.widget.SeekBar;

import app.prefs.Prefs;
import com.obvenex.edgelightpro.activity.HomeActivity;

public final class NotchRadiusBottomSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final HomeActivity activity;

    public NotchRadiusBottomSeekListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        try {
            Prefs.putInt(progress, activity, "notchradiusbottom");
            activity.notchRadiusBottom = progress;
            activity.borderView.setNotchStyle(activity.notchEnabled, activity.notchTop, activity.notchBottom,
                    activity.notchHeight, activity.notchRadiusTop, progress);
            if (Prefs.getBoolean(activity, "ChangeWindowManager")) {
                Intent intent = new Intent("actionChangeWindowManager");
                intent.putExtra("ControlWindow", "Notch");
                activity.sendBroadcast(intent);
            }

        } catch (Exception e) {
            // Swallowing the exception stops a failed save or redraw from propagating out of the
            // seek bar callback.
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
