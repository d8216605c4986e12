/*
 * Robolectric tests for the two web-page activities: each stores an address under its preference
 * key, builds the page, checks that its WebView loaded that address, then clicks back and expects
 * the activity to finish.
 */
package com.obvenex.edgelightpro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.webkit.WebView;

import com.obvenex.edgelightpro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import config.AppConstants;
import config.AppPreferences;

/** Each page loads the address the start screen stored; its back button closes it. */
@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {

    private static void loadsStoredAddressAndBackFinishes(Class<? extends Activity> page, String key, String url) {
        // Stored before the activity is built, since the page reads it while being set up.
        new AppPreferences(RuntimeEnvironment.getApplication()).putString(key, url);
        Activity activity = Robolectric.buildActivity(page).setup().get();
        WebView webView = activity.findViewById(R.id.wvWebView);
        // getLastLoadedUrl reports the address passed to loadUrl.
        assertEquals(url, shadowOf(webView).getLastLoadedUrl());
        activity.findViewById(R.id.imgBack).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void privacyPolicyPage() {
        loadsStoredAddressAndBackFinishes(PrivacyPolicyActivity.class, AppConstants.KEY_PRIVACY_POLICY_URL, "http://127.0.0.1:8080/privacy.html");
    }

    @Test
    public void helpPage() {
        loadsStoredAddressAndBackFinishes(BorderProInstructionActivity.class, AppConstants.KEY_SUPPORT_URL, "http://127.0.0.1:8080/help.html");
    }
}
