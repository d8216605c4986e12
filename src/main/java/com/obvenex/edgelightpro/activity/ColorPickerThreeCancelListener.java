/*
 * Negative-button handler for the third color dialog. Its empty body leaves customColor3 and its
 * swatch unchanged.
 */
package com.obvenex.edgelightpro.activity;

import android.content.DialogInterface;

public final class ColorPickerThreeCancelListener implements DialogInterface.OnClickListener {
    public ColorPickerThreeCancelListener() {
    }
    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
