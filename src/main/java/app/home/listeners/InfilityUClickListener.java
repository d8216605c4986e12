/*
 * Selects the U infility shape. It unchecks the V radio, writes "infilityU" to Prefs under
 * "infilitysharp" and to infilityShape, and redraws the border view from the current infility
 * fields. The notch broadcast is sent when the "ChangeWindowManager" flag is true.
 */
package app.home.listeners;

import android.content.Intent;
import android.view.View;

import com.obvenex.edgelightpro.activity.HomeActivity;

import app.prefs.Prefs;

public final class InfilityUClickListener implements View.OnClickListener {
    public final HomeActivity activity;

    public InfilityUClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Only the V radio is unchecked here; the clicked radio's own state is left to the widget.
        if (activity.infilityVRadio.isChecked()) {
            activity.infilityVRadio.setChecked(false);
        }
        Prefs.putString(activity, "infilitysharp", "infilityU");
        activity.infilityShape = "infilityU";
        activity.borderView.updateInfinity(activity.infilityShape, activity.infilityWidth, activity.infilityHeight, activity.infilityRadius, activity.infilityRadiusB);
        if (Prefs.getBoolean(activity, "ChangeWindowManager")) {
            Intent intent = new Intent("actionChangeWindowManager");
            intent.putExtra("ControlWindow", "Notch");
            activity.sendBroadcast(intent);
        }
    }

}
