/*
 * Switches the "infility" cutout on or off and keeps it exclusive with the notch and the hole.
 * Turning it on clears a checked notch switch or hole switch, resetting each one's stored value,
 * field and border-view shape, then selects "infilityU". Turning it off stores "No". Both paths
 * redraw the border view from the infility fields and send the notch broadcast when
 * "ChangeWindowManager" is true.
 */
package app.home.listeners;

import android.content.Intent;
import android.widget.CompoundButton;

import com.obvenex.edgelightpro.activity.HomeActivity;

import app.prefs.Prefs;

public final class InfilityCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final HomeActivity activity;

    public InfilityCheckListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if (isChecked) {
            // For the notch, checknotch is stored as false and setNotchStyle is called with
            // notchEnabled false, so the border view drops the notch before infility is drawn.
            if (activity.checkNotchSwitch.isChecked()) {
                activity.checkNotchSwitch.setChecked(false);
                Prefs.putBoolean(activity, "checknotch", false);
                activity.notchEnabled = false;
                activity.borderView.setNotchStyle(activity.notchEnabled, activity.notchTop, activity.notchBottom, activity.notchHeight, activity.notchRadiusTop, activity.notchRadiusBottom);
            }
            // For the hole, "holesharp" and holeShape become "No" and updateHole redraws without a
            // hole shape.
            if (activity.notchHoleSwitch.isChecked()) {
                activity.notchHoleSwitch.setChecked(false);
                Prefs.putString(activity, "holesharp", "No");
                activity.holeShape = "No";
                activity.borderView.updateHole(activity.holeShape, activity.holeX, activity.holeY, activity.holeRadius, activity.holeRadiusY, activity.holeCorner);
            }
            Prefs.putString(activity, "infilitysharp", "infilityU");
            // Checking infilityNoneRadio together with storing "infilityU" matches
            // InfilityUClickListener, which also writes "infilityU" and unchecks only the V radio.
            activity.infilityNoneRadio.setChecked(true);
            activity.infilityVRadio.setChecked(false);
            activity.infilityShape = "infilityU";
        } else {
            // Switching off stores "No" but leaves the notch and hole settings as they are, so
            // none of them is re-enabled automatically.
            Prefs.putString(activity, "infilitysharp", "No");
            activity.infilityShape = "No";
        }
        activity.borderView.updateInfinity(activity.infilityShape, activity.infilityWidth, activity.infilityHeight, activity.infilityRadius, activity.infilityRadiusB);
        if (Prefs.getBoolean(activity, "ChangeWindowManager")) {
            Intent intent = new Intent("actionChangeWindowManager");
            intent.putExtra("ControlWindow", "Notch");
            activity.sendBroadcast(intent);
        }
    }

}
