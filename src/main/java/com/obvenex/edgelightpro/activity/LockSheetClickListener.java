/*
 * Handles a tap on a bottom sheet option. It closes the sheet, then starts a new MainAsyncTask of
 * HomeActivity with the argument "lock".
 */
package com.obvenex.edgelightpro.activity;

import android.view.View;

public final class LockSheetClickListener implements View.OnClickListener {
    public final HomeActivity activity;
    public final com.google.android.material.bottomsheet.BottomSheetDialog sheet;

    public LockSheetClickListener(HomeActivity homeActivity, com.google.android.material.bottomsheet.BottomSheetDialog bottomSheetDialog) {
        this.activity = homeActivity;
        this.sheet = bottomSheetDialog;
    }
    @Override
    public final void onClick(View view) {
        this.sheet.dismiss();
        // A fresh task is made per click, because an AsyncTask instance can be executed only once.
        this.activity.new MainAsyncTask().execute("lock");
    }
}
