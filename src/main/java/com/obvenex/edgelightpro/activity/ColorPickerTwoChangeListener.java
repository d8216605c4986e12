/*
 * Receives the color confirmed in the second color dialog and stores it on HomeActivity, as a
 * "#"-prefixed hex string in customColor2 and as the background of customColorTwoText.
 */
package com.obvenex.edgelightpro.activity;

import colordialog.ColorSelectionListener;

//Listener for selecting color from color picker
public final class ColorPickerTwoChangeListener implements ColorSelectionListener {
    public final ColorPickerTwoClickListener owner;

    public ColorPickerTwoChangeListener(ColorPickerTwoClickListener colorPickerTwoClickListener) {
        this.owner = colorPickerTwoClickListener;
    }

    //Listener for selecting color from color picker
    @Override
    public final void onColorSelected(int color) {
        StringBuilder sb = new StringBuilder("#");
        // Opaque red 0xFFFF0000 becomes "#ffff0000", alpha first.
        sb.append(Integer.toHexString(color));
        this.owner.activity.customColor2 = sb.toString();
        this.owner.activity.customColorTwoText.setBackgroundColor(color);
    }
}
