/*
 * Stores each progress value through Prefs under "infilityradiusb", copies it into infilityRadiusB
 * and redraws the border view's infility cutout from its shape, width, height and two radii. When
 * the "ChangeWindowManager" flag in Prefs is true, it broadcasts "actionChangeWindowManager" with
 * ControlWindow "Notch".
 */
package app.home.listeners;

import android.content.Intent;
import android.widget.SeekBar;

import com.obvenex.edgelightpro.activity.HomeActivity;

import app.prefs.Prefs;

public final class InfilityRadiusBSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final HomeActivity activity;

    public InfilityRadiusBSeekBarListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        Prefs.putInt(progress, activity, "infilityradiusb");
        activity.infilityRadiusB = progress;
        // The "infilityradiusb" value is kept in infilityRadiusB; progress is passed as the fifth
        // argument and equals that field.
        activity.borderView.updateInfinity(activity.infilityShape, activity.infilityWidth, activity.infilityHeight, activity.infilityRadius, progress);
        // The flag is looked up in Prefs each time rather than cached, so switching it affects the
        // next move.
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
