/*
 * Handles a tap on a palette two swatch. It runs HomeActivity.prepareSelection, marks the choice
 * as a predefined color and stores the tapped color in predefinedColor. It then dispatches
 * PREDEFINED_COLOR_TYPE.
 */
package com.obvenex.edgelightpro.activity;

import app.adapter.BorderColorAdapter;
import config.AppConstants;

public final class PaletteTwoSelectListener implements BorderColorAdapter.BorderColorListener {
    public final PaletteTwoToggleListener toggleListener;
    public PaletteTwoSelectListener(PaletteTwoToggleListener paletteTwoToggleListener) {
        this.toggleListener = paletteTwoToggleListener;
    }
    @Override
    public final void onItemClick(int position) {
        HomeActivity activity = this.toggleListener.activity;
        HomeActivity.prepareSelection(activity);
        activity.colorSelectionKey = "SELECTED_PREDEFINE_COLOR";
        // position must index paletteTwoColors, the list the palette two adapter was built from.
        activity.predefinedColor = activity.paletteTwoColors.get(position);
        // The dispatch comes last so it sees the key and color set above. An out-of-range position
        // throws before reaching it.
        HomeActivity.dispatchAction(activity, AppConstants.PREDEFINED_COLOR_TYPE);
    }
}
