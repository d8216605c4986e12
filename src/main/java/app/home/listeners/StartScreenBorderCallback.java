/*
 * Carries the start screen activity as a BorderPro.BorderMarker. AppOpenAdFullScreenCallback casts
 * back to it to reach the activity and navigate home.
 */
package app.home.listeners;

import com.obvenex.edgelightpro.activity.StartScreenActivity;
import com.obvenex.edgelightpro.edgelight.BorderPro;

public final class StartScreenBorderCallback implements BorderPro.BorderMarker {
    public final StartScreenActivity activity;

    public StartScreenBorderCallback(StartScreenActivity activity) {
        this.activity = activity;
    }
}
