/*
 * Shows a help page in a WebView. onCreate tints the status bar and inflates the layout; initViews
 * then finds the views, sets up the WebView and loads the URL stored in preferences under
 * TYPE_INSTRUCTION. Tapped links load in the same WebView. Both the back button and the system
 * back key leave through onBackPressed, which applies a slide animation.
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

public class BorderProInstructionActivity extends BaseActivity {
    public AppPreferences appPrefs;
    public WebView webView;
    public ImageView backButton;

    @Override public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appPrefs = new AppPreferences(this);
        Window window= getWindow();
        // The status bar color set below only takes effect when the window draws system bar
        // backgrounds and translucent status is cleared.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(Color.parseColor("#505050"));
        // The layout must be inflated before initViews, or findViewById returns null and setting
        // the back button's listener throws.
        setContentView(R.layout.activity_borderinstruction);
        initViews();
        backButton.setOnClickListener(view -> onBackPressed());
    }

    private void initViews() {
        backButton = findViewById(R.id.imgBack);
        webView = findViewById(R.id.wvWebView);
        webView.setWebChromeClient(new BorderProChromeClient());
        webView.setWebViewClient(new BorderProWebViewClient());
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setJavaScriptEnabled(true);
        // The page address comes from preferences, so it must be stored under TYPE_INSTRUCTION
        // before this screen opens.
        webView.loadUrl(appPrefs.getString(AppConstants.TYPE_INSTRUCTION));
    }

    public static final class BorderProWebViewClient extends WebViewClient {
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

    public static final class BorderProChromeClient extends WebChromeClient {
        @Override public final void onProgressChanged(WebView view, int newProgress) {

        }
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_in_left,R.anim.slide_out_right);
        finish();
    }
}
