/*
 * Selects the circle hole shape on click. It unchecks holeRoundRadio if that is checked, shows the
 * single seek bar, and stores "circle" as holesharp both in prefs and on the activity. It then
 * redraws the border view's hole from the activity's stored position and sizes. When
 * ChangeWindowManager is set, it broadcasts actionChangeWindowManager with ControlWindow set to
 * Notch.
 */
package app.home.listeners;

import android.content.Intent;
import android.view.View;

import app.prefs.Prefs;
import com.obvenex.edgelightpro.activity.HomeActivity;

public final class CircleHoleClickListener implements View.OnClickListener {
    public final HomeActivity activity;

    public CircleHoleClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.holeRoundRadio.isChecked()) {
            activity.holeRoundRadio.setChecked(false);
        }

        HomeActivity.showSingleSeekBar(activity);

        Prefs.putString(activity, "holesharp", "circle");
        activity.holeShape = "circle";

        activity.borderView.updateHole(
                "circle",
                activity.holeX,
                activity.holeY,
                activity.holeRadius,
                activity.holeRadiusY,
                activity.holeCorner
        );

        // Notify the service if window manager changes are enabled
        if (Prefs.getBoolean(activity, "ChangeWindowManager")) {
            Intent intent = new Intent("actionChangeWindowManager");
            intent.putExtra("ControlWindow", "Notch");
            activity.sendBroadcast(intent);
        }
    }
}
