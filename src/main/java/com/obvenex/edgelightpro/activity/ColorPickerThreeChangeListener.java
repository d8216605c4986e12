/*
 * Receives the color confirmed in the third color dialog and writes it to HomeActivity, as a
 * "#"-prefixed hex string in customColor3 and as the background of customColorThreeText.
 */
package com.obvenex.edgelightpro.activity;

import colordialog.ColorSelectionListener;

public final class ColorPickerThreeChangeListener implements ColorSelectionListener {
    public final ColorPickerThreeClickListener owner;

    public ColorPickerThreeChangeListener(ColorPickerThreeClickListener colorPickerThreeClickListener) {
        this.owner = colorPickerThreeClickListener;
    }

    @Override
    public final void onColorSelected(int color) {
        StringBuilder sb = new StringBuilder("#");
        // An opaque color gives eight hex digits, alpha first.
        sb.append(Integer.toHexString(color));
        this.owner.activity.customColor3 = sb.toString();
        this.owner.activity.customColorThreeText.setBackgroundColor(color);
    }
}
