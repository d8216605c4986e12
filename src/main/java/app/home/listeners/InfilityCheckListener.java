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

    /**
     * Turning infinity on switches off the notch and the hole so only one cutout style is drawn,
     * then saves "infilityU"; turning it off saves "No".
     */
    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if (isChecked) {
            if (activity.checkNotchSwitch.isChecked()) {
                // setChecked also runs any change listener on that switch, so its own handling may
                // fire as well.
                activity.checkNotchSwitch.setChecked(false);
                // The notch state is saved and redrawn here directly instead of being left to the
                // switch.
                Prefs.putBoolean(activity, "checknotch", false);
                activity.firstRun = false;
                activity.borderView.setNotchStyle(activity.firstRun, activity.borderWidth2, activity.borderSize, activity.heightValue, activity.borderWidth, activity.notchRadiusBottom);
            }
            if (activity.notchHoleSwitch.isChecked()) {
                activity.notchHoleSwitch.setChecked(false);
                // The hole shape is reset to "No" in both the preference and holeShape so they
                // stay in step.
                Prefs.putString(activity, "holesharp", "No");
                activity.holeShape = "No";
                activity.borderView.updateHole(activity.holeShape, activity.gradientIndex, activity.gradientCount, activity.borderDuration, activity.holeRadiusY, activity.depthValue);
            }
            Prefs.putString(activity, "infilitysharp", "infilityU");
            activity.infilityNoneRadio.setChecked(true);
            activity.infilityVRadio.setChecked(false);
            activity.currentThumbUrl = "infilityU";
        } else {
            Prefs.putString(activity, "infilitysharp", "No");
            activity.currentThumbUrl = "No";
        }
        // Runs in both branches, so the infinity shape is redrawn whether it was enabled or
        // disabled.
        activity.borderView.updateInfinity(activity.currentThumbUrl, activity.applyFlag, activity.colorStep, activity.colorCount, activity.gradientOffset);
        if (Prefs.getBoolean2(activity, "ChangeWindowManager")) {
            Intent intent = new Intent("actionChangeWindowManager");
            intent.putExtra("ControlWindow", "Notch");
            activity.sendBroadcast(intent);
        }
    }

}
