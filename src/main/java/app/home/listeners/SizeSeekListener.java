/*
 * Applies the border size seek bar. Each progress change is saved under "size", copied into
 * activity.edgeSize and set as the drawer's stroke width. If the "ChangeWindowManager" flag is on,
 * the change is then announced by a broadcast with ControlWindow set to "Border".
 */
package app.home.listeners;

import android.content.Intent;
import android.widget.SeekBar;

import app.prefs.Prefs;
import com.obvenex.edgelightpro.activity.HomeActivity;

/**
 * The raw, unscaled progress is used for the saved "size", for edgeSize and for the stroke
 * width.
 */
public final class SizeSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final HomeActivity activity;

    public SizeSeekListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            Prefs.putInt(progress,activity,"size");
            activity.edgeSize = progress;
            activity.borderView.drawer.setStrokeWidth(progress);
            // Without the flag no broadcast goes out, but the saved value and the on-screen
            // preview still change.
            if (Prefs.getBoolean(activity,"ChangeWindowManager")){
                Intent intent = new Intent("actionChangeWindowManager");
                intent.putExtra("ControlWindow","Border");
                activity.sendBroadcast(intent);
            }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {}

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {}
}
