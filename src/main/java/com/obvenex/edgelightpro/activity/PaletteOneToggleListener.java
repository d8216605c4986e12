/*
 * When the palette one button becomes checked, records that mode on HomeActivity. It swaps
 * borderColorAdapter for one over paletteOneColors, shows it in borderColorView and attaches
 * PaletteOneSelectListener to handle swatch taps.
 */
package com.obvenex.edgelightpro.activity;

import android.widget.CompoundButton;

import app.adapter.BorderColorAdapter;
import config.AppConstants;

public final class PaletteOneToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final HomeActivity activity;
    public PaletteOneToggleListener(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }
    @Override public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Unchecking also calls here with false; ignoring it loads only the newly checked palette.
        if (isChecked) {
            try {
                activity.updateModeSelection(AppConstants.PALETTE_ONE);
                activity.borderColorAdapter = new BorderColorAdapter(activity, activity.paletteOneColors);
                activity.borderColorView.setAdapter(activity.borderColorAdapter);
                activity.borderColorAdapter.listener = new PaletteOneSelectListener(this);
            } catch(Exception e) {
                // A failure is printed and swallowed, so the button stays checked with the old
                // list shown.
                e.printStackTrace();
            }
        }
    }
}
