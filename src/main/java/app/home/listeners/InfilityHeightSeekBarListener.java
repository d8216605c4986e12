/*
 * Stores each progress value through Prefs under "infilityheight", copies it into infilityHeight
 * and redraws the border view's infility cutout from its shape, width, height and two radii. When
 * the "ChangeWindowManager" flag in Prefs is true, it broadcasts "actionChangeWindowManager" with
 * ControlWindow "Notch".
 */
package app.home.listeners;

import android.content.Intent;
import android.widget.SeekBar;

import com.obvenex.edgelightpro.activity.HomeActivity;

import app.prefs.Prefs;

public final class InfilityHeightSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final HomeActivity activity;

    public InfilityHeightSeekBarListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        Prefs.putInt(progress, activity, "infilityheight");
        // The "infilityheight" value is kept in infilityHeight, the third argument to updateInfinity.
        activity.infilityHeight = progress;
        activity.borderView.updateInfinity(activity.infilityShape, activity.infilityWidth, activity.infilityHeight, activity.infilityRadius, activity.infilityRadiusB);
        // The flag is read from Prefs on every change, so a new setting applies at the next move.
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
