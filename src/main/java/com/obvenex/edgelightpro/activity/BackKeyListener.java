package com.obvenex.edgelightpro.activity;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * Blocks the back key on a dialog this is attached to.
 */
public final class BackKeyListener implements DialogInterface.OnKeyListener {
    public BackKeyListener() {
    }
    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Returning true consumes the back key on both key down and key up.
        return keyCode == KeyEvent.KEYCODE_BACK;
    }
}
