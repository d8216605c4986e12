/*
 * Shows the privacy page in a WebView. onCreate tints the status bar, inflates the layout and runs
 * initViews. initViews finds the back button and WebView, sets up the WebView and loads the URL
 * stored in preferences under TYPE_PRIVACY. Tapped links open inside the same WebView. The back
 * button gets a BackClickListener built with this activity, and the system back key leaves through
 * onBackPressed with a slide animation.
 */
package com.obvenex.edgelightpro.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.obvenex.edgelightpro.R;

import base.BaseActivity;
import config.AppConstants;
import config.AppPreferences;
import app.home.listeners.BackClickListener;

public class PrivacyPolicyActivity extends BaseActivity {
    public ImageView backButton;
    public WebView webView;

    public AppPreferences appPrefs;

    public static final int DEFAULT_FLAG=0;

    @Override public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appPrefs = new AppPreferences(this);
        Window window= getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // The status bar color below only takes effect when system bar backgrounds are drawn and
        // translucent status is cleared.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(Color.parseColor("#505050"));
        // The layout must be inflated before initViews, or findViewById returns null and the
        // WebView setup throws.
        setContentView(R.layout.activity_borderepolicy);
        initViews();
        initViews();
        backButton.setOnClickListener(new BackClickListener(this));
    }
    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        // The slide animation is set here for the closing transition; finish then ends the
        // activity.
        overridePendingTransition(R.anim.slide_in_left,R.anim.slide_out_right);
        finish();
    }
    public final void initViews() {
        backButton = findViewById(R.id.imgBack);
        webView = findViewById(R.id.wvWebView);
        webView.setWebChromeClient(new PrivacyChromeClient());
        webView.setWebViewClient(new PrivacyWebViewClient());
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setJavaScriptEnabled(true);
        // The address is read from preferences, so it must be stored under TYPE_PRIVACY before
        // this screen opens.
        webView.loadUrl(appPrefs.getString(AppConstants.TYPE_PRIVACY));
    }
    public static final class PrivacyWebViewClient extends WebViewClient {
        /**
         * Loads each requested URL in this same WebView and returns true, so links do not open in
         * another app.
         */
        @Override public final boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }
        @Override public final void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }
    }
    public static final class PrivacyChromeClient extends WebChromeClient {
        @Override public final void onProgressChanged(WebView view, int newProgress) {

        }
    }
}
