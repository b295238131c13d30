/*
 * Shows one URL from the Intent in an ADWebView that fills the content view. When the Intent
 * carries an ad, the view gets the ad's monitor URLs and track id before loading, and load
 * failures report the ad's failure monitor URLs. Back walks the page history before closing, and
 * onDestroy destroys the web view.
 */
package com.tapsdk.tapad.stub.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tapsdk.tapad.internal.ui.views.web.ADWebView;
import com.tapsdk.tapad.internal.utils.TapADLogger;
import com.tapsdk.tapad.model.entities.AdInfo;

import app.report.MonitorReporter;

/**
 * The in-app browser: one page in an ADWebView, with the ad's in-browser monitor URLs when an ad
 * opened it. Back goes back in the page's history first.
 */
public class Stub_WebView_Activity extends Activity {

    private static final String EXTRA_URL = "url";
    private static final String EXTRA_AD = "ad";

    private ADWebView webView;

    /**
     * adInfo may be null.
     */
    public static Intent getNewIntent(Context context, String url, AdInfo adInfo) {
        Intent intent = new Intent(context, Stub_WebView_Activity.class);
        intent.putExtra(EXTRA_URL, url);
        // A null ad is stored as a null extra and read back as null in onCreate.
        intent.putExtra(EXTRA_AD, adInfo);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Declared final so the delegate below can read it.
        final AdInfo adInfo = getIntent().getParcelableExtra(EXTRA_AD);
        webView = new ADWebView(this);
        webView.setWebViewClientDelegate(new ADWebView.WebViewClientDelegate() {
            @Override
            public void onPageLoaded() {
            }

            @Override
            public void onUrlIntercepted(String url) {
            }

            @Override
            public void onTitleReceived(String title) {
                // The activity title follows the page title.
                setTitle(title);
            }

            @Override
            public void onLoadError(String url) {
                TapADLogger.d("landing page failed: " + url);
                if (adInfo != null) {
                    // Failures are reported only for pages that an ad opened.
                    MonitorReporter.getInstance().report(adInfo.innerH5OpenFailedMonitorUrls, null);
                }
            }
        });
        if (adInfo != null) {
            // Set before loadUrl, so the first page load already has them.
            webView.setMonitorUrls(adInfo.innerBrowserMonitorUrls);
            webView.setTrackId(adInfo.trackId);
        }
        setContentView(webView);
        webView.loadUrl(getIntent().getStringExtra(EXTRA_URL));
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Destroyed before super.onDestroy, so the web view's resources are freed with the
        // activity.
        webView.destroy();
        super.onDestroy();
    }
}
