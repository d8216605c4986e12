/*
 * Applies the animation speed seek bar. The halved progress is saved under "speed", kept in
 * activity.edgeSpeed and passed to the drawer's advance, then broadcast as a "Border" change when
 * "ChangeWindowManager" is on.
 */
package app.home.listeners;

import android.content.Intent;
import android.widget.SeekBar;

import app.prefs.Prefs;
import com.obvenex.edgelightpro.activity.HomeActivity;

public final class SpeedSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final HomeActivity activity;

    public SpeedSeekListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        try {
            // speed is half of the seek bar progress
            Prefs.putInt(progress/2,activity,"speed");
            // Integer division drops the remainder: progress 7 gives 3 and progress 1 gives 0, the
            // same value in all three uses.
            activity.edgeSpeed = progress / 2;
            activity.borderView.drawer.advance(progress / 2);
            if (Prefs.getBoolean(activity,"ChangeWindowManager")){
                Intent intent = new Intent("actionChangeWindowManager");
                intent.putExtra("ControlWindow","Border");
                activity.sendBroadcast(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {}

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {}
}
