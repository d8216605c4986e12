/*
 * When its button becomes checked, hides the image-preset and background-image layouts and shows
 * the background-color layout. This is the reverse of ClassicModeCheckListener's arrangement.
 */
package app.home.listeners;

import android.view.View;
import android.widget.CompoundButton;

import com.obvenex.edgelightpro.activity.HomeActivity;

public final class FullModeCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final HomeActivity activity;

    public FullModeCheckListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Unchecked events are ignored, so the visibility stays as set until the next checked
        // event.
        if (isChecked) {
            activity.imagePresetLayout.setVisibility(View.GONE);
            activity.backgroundImageLayout.setVisibility(View.GONE);
            activity.backgroundColorLayout.setVisibility(View.VISIBLE);
        }
    }
}
