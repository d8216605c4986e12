/*
 * Selects a round hole. It unchecks the none radio, has HomeActivity show its two size seek bars,
 * and writes "round" under "holesharp" and to holeShape. It then redraws the border view's hole
 * from the six current hole fields and sends the notch broadcast when "ChangeWindowManager" is
 * true.
 */
package app.home.listeners;

import android.content.Intent;
import android.view.View;

import com.obvenex.edgelightpro.activity.HomeActivity;

import app.prefs.Prefs;

public final class RoundShapeClickListener implements View.OnClickListener {
    public final HomeActivity activity;

    public RoundShapeClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (activity.holeNoneRadio.isChecked()) {
            activity.holeNoneRadio.setChecked(false);
        }
        // The redraw below uses whatever holeRadius and holeRadiusY already hold; showing the seek
        // bars does not change those fields here.
        HomeActivity.showDoubleSeekBars(activity);
        Prefs.putString(activity, "holesharp", "round");
        activity.holeShape = "round";
        activity.borderView.updateHole(activity.holeShape, activity.holeX, activity.holeY, activity.holeRadius, activity.holeRadiusY, activity.holeCorner);
        if (Prefs.getBoolean(activity, "ChangeWindowManager")) {
            Intent intent = new Intent("actionChangeWindowManager");
            intent.putExtra("ControlWindow", "Notch");
            activity.sendBroadcast(intent);
        }
    }

}
