/*
 * Holds a fixed HomeActivity reference in a final field and marks it with the ActivityAware
 * interface.
 */
package app.home.listeners;

import app.callbacks.ActivityAware;
import com.obvenex.edgelightpro.activity.HomeActivity;

public final class ActivityHolder implements ActivityAware {
    public final HomeActivity activity;

    public ActivityHolder(HomeActivity activity) {
        this.activity = activity;
    }
}
