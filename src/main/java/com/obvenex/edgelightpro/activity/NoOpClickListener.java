/*
 * A click handler with an empty body, for views whose taps should do nothing.
 */
package com.obvenex.edgelightpro.activity;

import android.view.View;

public final class NoOpClickListener implements View.OnClickListener {
    public NoOpClickListener() {
    }
    @Override
    public final void onClick(View view) {
    }
}
