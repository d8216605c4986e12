/*
 * Routes a click on the privacy policy screen's back control to the activity's onBackPressed, so
 * it acts like the system back key.
 */
package app.home.listeners;

import android.view.View;

import com.obvenex.edgelightpro.activity.PrivacyPolicyActivity;

public final class BackClickListener implements View.OnClickListener {
    public final PrivacyPolicyActivity activity;

    public BackClickListener(PrivacyPolicyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
