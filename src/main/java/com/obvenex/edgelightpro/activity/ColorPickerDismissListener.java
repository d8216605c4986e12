/*
 * Implements the color wheel's change callback with an empty body, so wheel changes trigger
 * nothing.
 */
package com.obvenex.edgelightpro.activity;

import colorwheel.ColorWheelListener;

public final class ColorPickerDismissListener implements ColorWheelListener {
    public ColorPickerDismissListener() {
    }
    @Override
    public final void onChange() {
    }
}
