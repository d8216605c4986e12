/*
 * A Google Mobile Ads initialization listener that only logs the status string with a trailing
 * "_"; BorderPro passes it to the manager in onCreate.
 */
package com.obvenex.edgelightpro.edgelight;

import android.util.Log;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class InitLogger implements OnInitializationCompleteListener {
    public InitLogger() {
    }

    @Override
    public final void onInitializationComplete(InitializationStatus status) {
        Log.e("onCreate-->", status.toString()+"_");
    }
}
