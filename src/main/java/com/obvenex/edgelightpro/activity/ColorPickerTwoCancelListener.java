package com.obvenex.edgelightpro.activity;

import android.content.DialogInterface;

//Listener for cancelling color picker
public final class ColorPickerTwoCancelListener implements DialogInterface.OnClickListener {
    /**
     * Choosing cancel leaves the second color unchanged.
     */
    public ColorPickerTwoCancelListener() {
    }
    //Listener for cancelling color picker
    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
