/*
 * Switches the notch cutout on or off. Switching on first turns off the hole and infinity cutouts
 * if their switches are checked, saving "No" for each and redrawing it as off. In both directions
 * it then stores checknotch and copies it to notchEnabled. It redraws the notch with the
 * activity's saved geometry and sends the Notch broadcast when ChangeWindowManager is set.
 */
package app.home.listeners;

import android.content.Intent;
import android.widget.CompoundButton;

import app.prefs.Prefs;
import com.obvenex.edgelightpro.activity.HomeActivity;

public final class NotchToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final HomeActivity activity;

    public NotchToggleListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // The other cutouts are cleared only on enable, and turning the notch off leaves them as
        // they are.
        if (isChecked) {
            if (activity.notchHoleSwitch.isChecked()) {
                activity.notchHoleSwitch.setChecked(false);
                Prefs.putString(activity, "holesharp", "No");
                activity.holeShape = "No";
                activity.borderView.updateHole("No", activity.holeX, activity.holeY, activity.holeRadius, activity.holeRadiusY, activity.holeCorner);

            }
            if (activity.infilitySwitch.isChecked()) {
                activity.infilitySwitch.setChecked(false);
                Prefs.putString(activity, "infilitysharp", "No");
                activity.infilityShape = "No";
                activity.borderView.updateInfinity("No", activity.infilityWidth, activity.infilityHeight, activity.infilityRadius, activity.infilityRadiusB);


            }
        }
        try {
            Prefs.putBoolean(activity, "checknotch", isChecked);
            activity.notchEnabled = isChecked;
            // isChecked is passed directly and matches the notchEnabled value just set.
            activity.borderView.setNotchStyle(isChecked, activity.notchTop, activity.notchBottom,
                    activity.notchHeight, activity.notchRadiusTop, activity.notchRadiusBottom);
            if (Prefs.getBoolean(activity, "ChangeWindowManager")) {
                Intent intent = new Intent("actionChangeWindowManager");
                intent.putExtra("ControlWindow", "Notch");
                activity.sendBroadcast(intent);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
