/*
 * When its button becomes checked, shows the activity's background-image layout and hides the
 * background-color and image-preset layouts.
 */
package app.home.listeners;

import android.view.View;
import android.widget.CompoundButton;

import com.obvenex.edgelightpro.activity.HomeActivity;

public final class ClassicModeCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final HomeActivity activity;

    public ClassicModeCheckListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Only the checked transition changes anything. Unchecking leaves all three layouts as
        // they were, so another checked event must set them again.
        if (isChecked) {
            activity.backgroundImageLayout.setVisibility(View.VISIBLE);
            activity.backgroundColorLayout.setVisibility(View.GONE);
            activity.imagePresetLayout.setVisibility(View.GONE);
        }
    }

}
