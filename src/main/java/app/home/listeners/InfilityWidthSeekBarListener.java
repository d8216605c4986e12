package app.home.listeners;

import android.content.Intent;
import android.widget.SeekBar;

import com.obvenex.edgelightpro.activity.HomeActivity;

import app.prefs.Prefs;

public final class InfilityWidthSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final HomeActivity activity;

    public InfilityWidthSeekBarListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    /**
     * Runs for user drags and programmatic setProgress alike, since fromUser is ignored, so every
     * change saves "infilitywidth", redraws and may broadcast.
     */
    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        Prefs.putInt(progress, activity, "infilitywidth");
        // The "infilitywidth" value is kept in infilityWidth, the second argument to updateInfinity.
        activity.infilityWidth = progress;
        activity.borderView.updateInfinity(activity.infilityShape, activity.infilityWidth, activity.infilityHeight, activity.infilityRadius, activity.infilityRadiusB);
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
