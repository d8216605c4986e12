/*
 * Moves the notch top edge and keeps the bottom edge and bottom radius in step with it. Progress
 * below 55 is ignored entirely. Otherwise, each dependent value that is not below progress is set
 * to progress, and each value below it is shifted by the amount the top moved. Then the top is
 * saved, the notch is redrawn, and the Notch broadcast is sent when ChangeWindowManager is set.
 */
package app.home.listeners;

import android.content.Intent;
import android.widget.SeekBar;

import app.prefs.Prefs;
import com.obvenex.edgelightpro.activity.HomeActivity;

public final class NotchTopSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final HomeActivity activity;

    public NotchTopSeekListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The previous top is read from prefs, which is only updated further down, so the
        // differences below use the value from before this change.
        int notchTop = Prefs.getInt(activity, "notchtop");
        int value;

        if (progress >= 55) {
            // Adjust border size
            if (progress <= activity.notchBottom) {
                Prefs.putInt(progress, activity, "notchbottom");
                activity.notchBottom = progress;
            } else {
                // Example: an old top of 100, a bottom of 80 and progress of 120 give 120 - (100 -
                // 80) = 100, keeping the gap of 20. A negative result leaves the bottom unchanged.
                value = progress - (notchTop - activity.notchBottom);
                if (value >= 0) {
                    Prefs.putInt(value, activity, "notchbottom");
                    activity.notchBottom = value;
                }
            }

            // Adjust bottom radius
            if (progress <= activity.notchRadiusBottom) {
                Prefs.putInt(progress, activity, "notchradiusbottom");
                // Only this branch moves the bottom radius seek bar.
                activity.notchRadiusBottomSeekBar.setProgress(progress);
                activity.notchRadiusBottom = progress;
            } else {
                value = progress - (notchTop - activity.notchRadiusBottom);
                if (value >= 0) {
                    Prefs.putInt(value, activity, "notchradiusbottom");
                    activity.notchRadiusBottom = value;
                }
            }

            try {
                Prefs.putInt(progress, activity, "notchtop");
                activity.notchTop = progress;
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
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
