/*
 * Handles a tap on a palette one swatch. It runs HomeActivity.prepareSelection, marks the choice
 * as a predefined color and stores the tapped color in predefinedColor. It then dispatches
 * PREDEFINED_COLOR_TYPE.
 */
package com.obvenex.edgelightpro.activity;

import app.adapter.BorderColorAdapter;
import config.AppConstants;

public final class PaletteOneSelectListener implements BorderColorAdapter.BorderColorListener {
    public final PaletteOneToggleListener toggleListener;
    public PaletteOneSelectListener(PaletteOneToggleListener paletteOneToggleListener) {
        this.toggleListener = paletteOneToggleListener;
    }
    @Override
    public final void onItemClick(int position) {
        try {
            HomeActivity activity = this.toggleListener.activity;
            HomeActivity.prepareSelection(activity);
            activity.colorSelectionKey = "SELECTED_PREDEFINE_COLOR";
            // position must index the same list the palette one adapter was built from.
            activity.predefinedColor = activity.paletteOneColors.get(position);
            // Dispatch runs after the key and color are set, so it acts on this tap's color.
            HomeActivity.dispatchAction(activity, AppConstants.PREDEFINED_COLOR_TYPE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
