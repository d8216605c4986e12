/*
 * Returns true for KEYCODE_BACK, which consumes the back key so it cannot close the dialog. Every
 * other key returns false and is handled normally.
 */
package app.home.listeners;

import android.content.DialogInterface;
import android.view.KeyEvent;

public final class DialogBackKeyListener implements DialogInterface.OnKeyListener {
    @Override
    public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return false;
    }

}
