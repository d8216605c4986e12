/*
 * Stores each progress value through Prefs under "holeradiusy", copies it into holeRadiusY and
 * redraws the border view's hole from the six current hole fields. When the "ChangeWindowManager"
 * flag in Prefs is true, it broadcasts "actionChangeWindowManager" with ControlWindow "Notch".
 */
package app.home.listeners;

import android.content.Intent;
import android.widget.SeekBar;

import com.obvenex.edgelightpro.activity.HomeActivity;

import app.prefs.Prefs;

public final class HoleRadiusYSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    public final HomeActivity activity;

    public HoleRadiusYSeekBarListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        Prefs.putInt(progress, activity, "holeradiusy");
        // holeRadiusY is the fifth argument to updateHole, so it must be updated first or the
        // redraw would use the previous value.
        activity.holeRadiusY = progress;
        activity.borderView.updateHole(activity.holeShape, activity.holeX, activity.holeY, activity.holeRadius, activity.holeRadiusY, activity.holeCorner);
        // The flag is re-read on every change, so toggling it affects the next move.
        if (Prefs.getBoolean(activity, "ChangeWindowManager")) {
            Intent intent = new Intent("actionChangeWindowManager");
            intent.putExtra("ControlWindow", "Notch");
            activity.sendBroadcast(intent);
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
