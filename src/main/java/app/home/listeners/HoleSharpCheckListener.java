/*
 * Turns the hole cutout on or off from a switch. Turning it on first switches off the notch and
 * infinity cutouts if their switches are checked, saving and redrawing each as off so the hole is
 * not drawn together with them, then selects the circle shape. Turning it off stores "No". Either
 * way the border view redraws the hole from holeShape and the activity's stored geometry. The
 * Notch broadcast goes out when ChangeWindowManager is set.
 */
package app.home.listeners;

import android.content.Intent;
import android.widget.CompoundButton;

import app.prefs.Prefs;
import com.obvenex.edgelightpro.activity.HomeActivity;

public final class HoleSharpCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final HomeActivity activity;

    public HoleSharpCheckListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (isChecked) {
                if (activity.checkNotchSwitch.isChecked()) {
                    activity.checkNotchSwitch.setChecked(false);
                    Prefs.putBoolean(activity, "checknotch", false);
                    activity.notchEnabled = false;
                    // The notch is redrawn with enabled set to false but keeps its saved geometry
                    // in the activity fields, so enabling it again draws the same shape.
                    activity.borderView.setNotchStyle(false, activity.notchTop, activity.notchBottom,
                            activity.notchHeight, activity.notchRadiusTop, activity.notchRadiusBottom);
                }

                if (activity.infilitySwitch.isChecked()) {
                    activity.infilitySwitch.setChecked(false);
                    Prefs.putString(activity, "infilitysharp", "No");
                    activity.infilityShape = "No";
                    activity.borderView.updateInfinity("No", activity.infilityWidth,
                            activity.infilityHeight, activity.infilityRadius, activity.infilityRadiusB);
                }

                HomeActivity.showSingleSeekBar(activity);

                Prefs.putString(activity, "holesharp", "circle");
                activity.holeShape = "circle";
                activity.holeNoneRadio.setChecked(true);
                activity.holeRoundRadio.setChecked(false);
            } else {
                // "No" is the off value for holesharp, the same value NotchToggleListener writes
                // when it clears the hole.
                Prefs.putString(activity, "holesharp", "No");
                activity.holeShape = "No";
            }

            // Always apply hole sharp style
            activity.borderView.updateHole(
                    activity.holeShape,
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
