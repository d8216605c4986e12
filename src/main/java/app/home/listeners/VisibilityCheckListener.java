/*
 * When its button becomes checked, shows the image preset layout and hides the background image
 * and background color layouts. Unchecking leaves all three layouts as they are.
 */
package app.home.listeners;

import android.view.View;
import android.widget.CompoundButton;

import com.obvenex.edgelightpro.activity.HomeActivity;

public final class VisibilityCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final HomeActivity activity;

    public VisibilityCheckListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            activity.imagePresetLayout.setVisibility(View.VISIBLE);
            activity.backgroundImageLayout.setVisibility(View.GONE);
            activity.backgroundColorLayout.setVisibility(View.GONE);
        }
    }
}
