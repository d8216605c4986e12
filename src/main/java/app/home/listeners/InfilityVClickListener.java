/*
 * Selects the V infility shape. It unchecks infilityNoneRadio, which the U paths pair with
 * "infilityU", writes "infilityV" to Prefs and to infilityShape, and redraws the border view from
 * the current infility fields. The notch broadcast is sent when the "ChangeWindowManager" flag is
 * true.
 */
package app.home.listeners;

import android.content.Intent;
import android.view.View;

import com.obvenex.edgelightpro.activity.HomeActivity;

import app.prefs.Prefs;

public final class InfilityVClickListener implements View.OnClickListener {
    public final HomeActivity activity;

    public InfilityVClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Only the other shape radio is unchecked; the clicked radio keeps whatever state the
        // widget gave it.
        if (activity.infilityNoneRadio.isChecked()) {
            activity.infilityNoneRadio.setChecked(false);
        }
        Prefs.putString(activity, "infilitysharp", "infilityV");
        activity.infilityShape = "infilityV";
        activity.borderView.updateInfinity(activity.infilityShape, activity.infilityWidth, activity.infilityHeight, activity.infilityRadius, activity.infilityRadiusB);
        if (Prefs.getBoolean(activity, "ChangeWindowManager")) {
            Intent intent = new Intent("actionChangeWindowManager");
            intent.putExtra("ControlWindow", "Notch");
            activity.sendBroadcast(intent);
        }
    }

}
