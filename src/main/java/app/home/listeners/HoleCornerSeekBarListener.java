/*
 * Stores each seek bar progress through Prefs under "holecorner", mirrors it into holeCorner and
 * redraws the border view's hole from all six hole fields. When the "ChangeWindowManager" flag in
 * Prefs is true, it also broadcasts "actionChangeWindowManager" with ControlWindow set to "Notch".
 */
package app.home.listeners;

import android.content.Intent;
import android.widget.SeekBar;

import com.obvenex.edgelightpro.activity.HomeActivity;

import app.prefs.Prefs;

public final class HoleCornerSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    public final HomeActivity activity;

    public HoleCornerSeekBarListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        Prefs.putInt(progress, activity, "holecorner");
        // The "holecorner" value is kept in holeCorner, the sixth argument to updateHole.
        activity.holeCorner = progress;
        activity.borderView.updateHole(activity.holeShape, activity.holeX, activity.holeY, activity.holeRadius, activity.holeRadiusY, activity.holeCorner);
        // The flag is read from Prefs on every change, so switching it on or off takes effect at
        // the next move.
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
