/*
 * Receives the color confirmed in the first color dialog and stores it on HomeActivity, as a
 * "#"-prefixed hex string in customColor1 and as the background of customColorOneText.
 */
package com.obvenex.edgelightpro.activity;

import colordialog.ColorSelectionListener;

//Listener for selecting color from color picker
public final class ColorPickerChangeListener implements ColorSelectionListener {
    public final ColorPickerOneClickListener owner;

    public ColorPickerChangeListener(ColorPickerOneClickListener colorPickerOneClickListener) {
        this.owner = colorPickerOneClickListener;
    }

    //Listener for selecting color from color picker
    @Override
    public final void onColorSelected(int color) {
        StringBuilder sb = new StringBuilder("#");
        // Opaque red 0xFFFF0000 becomes "#ffff0000", alpha first.
        sb.append(Integer.toHexString(color));
        this.owner.activity.customColor1 = sb.toString();
        this.owner.activity.customColorOneText.setBackgroundColor(color);
    }
}
