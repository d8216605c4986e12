/*
 * Saves each notch bottom seek bar value as notchbottom and copies it to the activity. It then
 * redraws the notch from all of the activity's notch fields and sends the Notch broadcast when
 * ChangeWindowManager is set. Any exception is printed and swallowed, and touch start and stop do
 * nothing.
 */
package app.home.listeners;

import android.content.Intent;
import android.widget.SeekBar;

import app.prefs.Prefs;
import com.obvenex.edgelightpro.activity.HomeActivity;

public final class NotchBottomSeekListener implements SeekBar.OnSeekBarChangeListener{
    public final HomeActivity activity;

    public NotchBottomSeekListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        try {
            Prefs.putInt(progress, activity, "notchbottom");
            // The field must be set before setNotchStyle, which reads the field rather than
            // progress.
            activity.notchBottom = progress;
            activity.borderView.setNotchStyle(activity.notchEnabled, activity.notchTop, activity.notchBottom,
                    activity.notchHeight, activity.notchRadiusTop, activity.notchRadiusBottom);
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
