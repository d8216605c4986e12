package app.home.listeners;

import android.content.DialogInterface;

/**
 * A click leaves the dialog alone.
 */
public final class DismissClickListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
    }
}
