/*
 * Handles a tap on a palette three swatch. It runs HomeActivity.prepareSelection, marks the choice
 * as a predefined color and stores the tapped color in predefinedColor. It then dispatches
 * PREDEFINED_COLOR_TYPE.
 */
package com.obvenex.edgelightpro.activity;

import app.adapter.BorderColorAdapter;
import config.AppConstants;

public final class PaletteThreeSelectListener implements BorderColorAdapter.BorderColorListener {
    public final PaletteThreeToggleListener toggleListener;
    public PaletteThreeSelectListener(PaletteThreeToggleListener paletteThreeToggleListener) {
        this.toggleListener = paletteThreeToggleListener;
    }
    @Override
    public final void onItemClick(int position) {
        HomeActivity activity = this.toggleListener.activity;
        HomeActivity.prepareSelection(activity);
        activity.colorSelectionKey = "SELECTED_PREDEFINE_COLOR";
        // position must index paletteThreeColors, the list the palette three adapter was built from.
        activity.predefinedColor = activity.paletteThreeColors.get(position);
        // The dispatch comes last so it sees the key and color set above. An out-of-range position
        // throws before reaching it.
        HomeActivity.dispatchAction(activity, AppConstants.PREDEFINED_COLOR_TYPE);
    }
}
