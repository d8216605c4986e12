package app.home.listeners;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.obvenex.edgelightpro.activity.HomeActivity;

/**
 * Consumes the back key (code 4) so it cannot close the dialog. Every other key falls through.
 */
public final class BackKeyListener implements DialogInterface.OnKeyListener {
    @Override
    public boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
        int tab = HomeActivity.lastSelection;
        return i == 4; // KEYCODE_BACK
    }
}
