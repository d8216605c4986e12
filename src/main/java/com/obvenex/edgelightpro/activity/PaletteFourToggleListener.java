/*
 * When the palette four button becomes checked, records that mode on HomeActivity. It replaces
 * borderColorAdapter with one over paletteFourColors, shows it in borderColorView and attaches
 * PaletteFourSelectListener for swatch taps.
 */
package com.obvenex.edgelightpro.activity;

import android.widget.CompoundButton;

import app.adapter.BorderColorAdapter;
import config.AppConstants;

public final class PaletteFourToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final HomeActivity activity;
    public PaletteFourToggleListener(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }
    @Override public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Unchecking also calls here, with false; that case is ignored, so only the newly checked
        // palette is loaded.
        if (isChecked) {
            try {
                this.activity.updateModeSelection(AppConstants.PALETTE_FOUR);
                this.activity.borderColorAdapter = new BorderColorAdapter(this.activity, this.activity.paletteFourColors);
                this.activity.borderColorView.setAdapter(this.activity.borderColorAdapter);
                this.activity.borderColorAdapter.listener = new PaletteFourSelectListener(this);
            } catch(Exception e) {
                e.printStackTrace();
            }
        }
    }
}
