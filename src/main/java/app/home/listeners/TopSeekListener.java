package app.home.listeners;

import android.content.Intent;
import android.widget.SeekBar;

import app.prefs.PathProgressView;
import app.prefs.Prefs;
import com.obvenex.edgelightpro.activity.HomeActivity;
import com.obvenex.edgelightpro.edgelight.BorderAnimationView;

/**
 * Top is kept in radiusTop and bottom in radiusBottom. BottomSeekListener uses the same pair, so
 * both listeners must agree on these fields.
 */
public final class TopSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final HomeActivity activity;

    public TopSeekListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        try {
            Prefs.putInt(progress,activity,"top");
            activity.radiusTop = progress;
            BorderAnimationView borderView = activity.borderView;
            int bottom = activity.radiusBottom;
            PathProgressView drawer = borderView.drawer;
            // rebuild the border shape with the new top and current bottom values
            try {
                // Both values are assigned before rebuildPath, which is passed only the
                // drawer's current shape fields.
                drawer.strokeInset = progress;
                drawer.cornerSize = bottom;
                drawer.rebuildPath(drawer.width, drawer.height, drawer.mirrored, drawer.shape, drawer.pattern);
                drawer.renderTrail();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // A failed shape rebuild is caught by the inner try, so this broadcast still runs.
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
