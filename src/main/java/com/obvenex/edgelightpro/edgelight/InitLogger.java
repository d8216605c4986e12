package com.obvenex.edgelightpro.edgelight;

import android.util.Log;

import q4.a_2;
import q4.b_2;

public final class InitLogger implements b_2 {
    public InitLogger() {
    }

    /**
     * Called when ad initialisation finishes, or immediately if it already had.
     */
    @Override
    public final void a(a_2 status) {
        Log.e("onCreate-->", status.toString()+"_");
    }
}
