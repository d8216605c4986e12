package app.home.listeners;

import android.content.DialogInterface;

import com.obvenex.edgelightpro.activity.HomeActivity;

/**
 * A click only reads HomeActivity.lastSelection and leaves the dialog alone.
 */
public final class DismissClickListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        int tab = HomeActivity.lastSelection ;
    }
}
