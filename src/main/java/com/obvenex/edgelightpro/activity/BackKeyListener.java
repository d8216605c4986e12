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
    public final boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
        // 4 is KeyEvent.KEYCODE_BACK; returning true consumes it on both key down and key up.
        return i == 4;
    }
}
