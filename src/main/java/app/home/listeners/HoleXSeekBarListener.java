/*
 * Stores each progress value through Prefs under "holex", copies it into holeX and redraws the
 * border view's hole from the six current hole fields. When the "ChangeWindowManager" flag in
 * Prefs is true, it broadcasts "actionChangeWindowManager" with ControlWindow "Notch".
 */
package app.home.listeners;

import android.content.Intent;
import android.widget.SeekBar;

import com.obvenex.edgelightpro.activity.HomeActivity;

import app.prefs.Prefs;

public final class HoleXSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final HomeActivity activity;

    public HoleXSeekBarListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        Prefs.putInt(progress, activity, "holex");
        // The "holex" value is kept in holeX, the second argument to updateHole.
        activity.holeX = progress;
        activity.borderView.updateHole(activity.holeShape, activity.holeX, activity.holeY, activity.holeRadius, activity.holeRadiusY, activity.holeCorner);
        // The flag is looked up in Prefs on each change rather than cached.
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
