/*
 * Stores each progress value through Prefs under "holeradius", copies it into holeRadius and
 * redraws the border view's hole from the six current hole fields. When the "ChangeWindowManager"
 * flag in Prefs is true, it broadcasts "actionChangeWindowManager" with ControlWindow "Notch".
 */
package app.home.listeners;

import android.content.Intent;
import android.widget.SeekBar;

import com.obvenex.edgelightpro.activity.HomeActivity;

import app.prefs.Prefs;

public final class HoleRadiusSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final HomeActivity activity;

    public HoleRadiusSeekBarListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        Prefs.putInt(progress, activity, "holeradius");
        // The "holeradius" value is kept in holeRadius, the fourth argument to updateHole.
        activity.holeRadius = progress;
        activity.borderView.updateHole(activity.holeShape, activity.holeX, activity.holeY, activity.holeRadius, activity.holeRadiusY, activity.holeCorner);
        // The flag is re-read from Prefs on each change, so no rebinding is needed when it flips.
        if (Prefs.getBoolean(activity, "ChangeWindowManager")) {
            Intent intent = new Intent("actionChangeWindowManager");
            intent.putExtra("ControlWindow", "Notch");
            activity.sendBroadcast(intent);
        }
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
