package com.obvenex.edgelightpro.activity;

import android.content.DialogInterface;

//Listener for cancelling color picker
public final class ColorPickerCancelListener implements DialogInterface.OnClickListener {
    /**
     * Choosing cancel leaves the first color unchanged.
     */
    public ColorPickerCancelListener() {
    }
    //Listener for cancelling color picker
    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
