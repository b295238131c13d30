/*
 * Hosts ad landing pages in an in-app browser: a WebView whose chrome client, web client and
 * download listener are all wired in the constructor. Page progress, titles, load failures and
 * intercepted navigations go to a WebViewClientDelegate, and file pickers go to an optional
 * WebChromeClientDelegate. Every load or HTTP error is also sent to LogReporter, tagged with the
 * current trackId and sampleRatio. Navigations and downloads first send a monitor event to each
 * configured monitor URL. Callers should set the delegates, monitor URLs, trackId and sampleRatio
 * before loading a page, because the callbacks read them as they fire.
 */
package com.tapsdk.tapad.internal.ui.views.web;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.DownloadListener;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Keep;

import com.tapsdk.tapad.internal.utils.TapADLogger;
import events.ReportEvent;
import app.report.MonitorReporter;
import app.reporting.LogReporter;
import util.ActivityUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 内置浏览器
 */
@Keep
public class ADWebView extends WebView {
    private static final String TAG = ADWebView.class.getSimpleName();

    /**
     * Receives page callbacks. The chrome and web clients call it without a null check, so it must
     * be set before any page is loaded.
     */
    WebViewClientDelegate webViewClientDelegate;
    /**
     * Optional. When it is null, file chooser requests fall back to the default WebChromeClient
     * behaviour.
     */
    WebChromeClientDelegate webChromeClientDelegate;

    /**
     * This list instance is never replaced: setMonitorUrls refills it in place, and the same
     * instance is passed to DownloadDialog. While it is empty, no monitor events are sent.
     */
    private List<String> monitorUrls = new ArrayList<>();
    private boolean enableSdkDebugLog = false;

    private String trackId = "";
    /**
     * Copied into every error event, and stays Integer.MAX_VALUE until setSampleRatio is called.
     */
    private int sampleRatio = Integer.MAX_VALUE;

    public ADWebView(final Context context) {
        this(context, null);
    }

    public ADWebView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        setWebChromeClient(new WebChromeClient() {
            public void onProgressChanged(final WebView view, final int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Only a full 100 counts as loaded; intermediate progress values are ignored.
                if (newProgress == 100) {
                    webViewClientDelegate.onPageLoaded();
                }
            }

            public void onReceivedTitle(final WebView view, final String title) {
                super.onReceivedTitle(view, title);
                // Skips titles that are contained in the current URL, such as when the WebView
                // reports the address itself for a page without a title, so only real page titles
                // reach the delegate.
                if (!getUrl().contains(title)) {
                    webViewClientDelegate.onTitleReceived(title);
                }
            }

            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            public boolean onShowFileChooser(final WebView webView, final ValueCallback<Uri[]> filePathCallback, final FileChooserParams fileChooserParams) {
                if (webChromeClientDelegate != null) {
                    return webChromeClientDelegate.onShowFileChooser(webView, filePathCallback, fileChooserParams);
                } else {
                    return super.onShowFileChooser(webView, filePathCallback, fileChooserParams);
                }
            }
        });

        WebViewClient webViewClient = new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // The legacy callback gives only primitive details, so they are passed straight
                // through with no extras.
                reportWebViewError("onReceivedError(WebView view, int errorCode, String description, String failingUrl)",
                        errorCode, description, failingUrl, null);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Integer.MIN_VALUE and an empty string mark missing error details, matching what
                // reportWebViewError expects when no code exists.
                int errorCode = Integer.MIN_VALUE;
                String description = "";

                if (error != null) {
                    errorCode = error.getErrorCode();
                    description = String.valueOf(error.getDescription());
                }

                String failingUrl = "";
                if (request != null) {
                    failingUrl = String.valueOf(request.getUrl());
                }

                reportWebViewError("onReceivedError(WebView view, WebResourceRequest request, WebResourceError error)",
                        errorCode, description, failingUrl, null);

                // Only a main-frame failure replaces the page. Loading about:blank hides the
                // WebView's built-in error page before the delegate learns which URL failed;
                // failed subresources are only reported.
                if (request != null && request.isForMainFrame()) {
                    view.loadUrl("about:blank");
                    Uri uri = request.getUrl();
                    webViewClientDelegate.onLoadError(uri != null ? uri.toString() : null);
                }

            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);

                Uri uri = request != null ? request.getUrl() : null;

                String failingUrl = uri != null ? uri.toString() : "";

                // Only the page itself failing is a load error, not one of its resources.
                if (request != null && request.isForMainFrame()) {
                    webViewClientDelegate.onLoadError(uri != null ? uri.toString() : null);
                }

                // Here the code is the HTTP status, for example 404 with its reason phrase, rather
                // than a WebViewClient error constant.
                int errorCode = Integer.MIN_VALUE;
                String description = "";

                if (errorResponse != null) {
                    errorCode = errorResponse.getStatusCode();
                    description = String.valueOf(errorResponse.getReasonPhrase());
                }

                reportWebViewError(
                        "onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse)",
                        errorCode, description, failingUrl, null);

            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // interaction_type is 3 for http or https, 4 for the second app-scheme prefix and
                // 2 for anything else, so a link with the first app-scheme prefix reports 2.
                // Downloads report 1.
                if (!monitorUrls.isEmpty()) {
                    Map<String, String> map = new HashMap<>();
                    map.put("timestamp", String.valueOf(System.currentTimeMillis()));
                    map.put("inner_browser_action_url", url);
                    map.put("interaction_type", String.valueOf(
                            (url.startsWith("https://") || url.startsWith("http://")) ? 3 : url.startsWith("weixin") ? 4 : 2));
                    MonitorReporter.getInstance().report(monitorUrls, map);
                }
                // Every branch returns true, so the WebView never loads a URL on its own. An
                // http(s) URL is loaded here explicitly so that the delegate hears about it right
                // after the load begins.
                if (url.startsWith("https://") || url.startsWith("http://")) {
                    view.loadUrl(url);
                    webViewClientDelegate.onUrlIntercepted(url);
                    // Loaded above: letting the WebView load it too would load it twice.
                    return true;
                } else if (url.startsWith("taptap") || url.startsWith("weixin")) {
                    try {
                        // Parses the URL as an intent: URI. It then clears the component and
                        // selector, adds CATEGORY_BROWSABLE and strips the URI-grant flags. As a
                        // result, the page can only reach activities that accept browsable links
                        // and cannot pass on URI permissions.
                        Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        intent.setComponent(null);
                        intent.setSelector(null);
                        intent.setFlags(intent.getFlags() & ~(Intent.FLAG_GRANT_READ_URI_PERMISSION
                                | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                                | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
                                | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                        // Launched from the hosting Activity found through this view's context.
                        // Only the second prefix is reported to the delegate as intercepted.
                        ActivityUtils.getActivity(getContext()).startActivityForResult(intent, 100);
                        if (url.startsWith("weixin")) {
                            webViewClientDelegate.onUrlIntercepted(url);
                        }
                        return true;
                    } catch (final Exception e) {
                        webViewClientDelegate.onLoadError(null);
                        return true;
                    }
                } else {
                    // Other schemes, such as tel: links, go to whatever app handles ACTION_VIEW.
                    // If no app does, startActivity throws and the delegate gets a load error with
                    // a null URL.
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        getContext().startActivity(intent);
                    } catch (Exception ignore) {
                        webViewClientDelegate.onLoadError(null);
                    }
                    return true;
                }
            }
        };
        setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
                // Reports interaction_type 1 as soon as the page requests a download, before the
                // user sees the DownloadDialog.
                if (!monitorUrls.isEmpty()) {
                    Map<String, String> map = new HashMap<>();
                    map.put("timestamp", String.valueOf(System.currentTimeMillis()));
                    map.put("inner_browser_action_url", url);
                    map.put("interaction_type", String.valueOf(1));
                    MonitorReporter.getInstance().report(monitorUrls, map);
                }
                TapADLogger.d("TAG: onDownloadStart: " + url + ", " + userAgent + ", " + contentDisposition + ", " + mimeType + ", " + contentLength);
                // The response details are wrapped in a DownloadInfo and handed, together with the
                // monitor list, to a DownloadDialog, which takes over the download from here.
                DownloadInfo info = new DownloadInfo(url, userAgent, contentDisposition, mimeType, contentLength);
                DownloadDialog downloadDialog = new DownloadDialog(getContext(), info, monitorUrls);
                downloadDialog.show();
            }
        });
        setWebViewClient(webViewClient);

        WebSettings webSettings = getSettings();
        // Lets loaded pages run script, use DOM storage and open windows from script without a
        // user gesture.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        // Removes the two accessibility interfaces that some older platform WebViews register on
        // their own, so page script cannot call them.
        removeJavascriptInterface("accessibility");
        removeJavascriptInterface("accessibilityTraversal");
    }

    /**
     * 上报WebView错误
     *
     * @param method      调用方法签名
     * @param errorCode   错误码,没有可传Integer.MIN_VALUE
     * @param description 消息描述
     * @param failingUrl  引发该错误的url
     */
    private void reportWebViewError(String method, int errorCode, String description, String failingUrl, Map<String, String> extras) {
        // Builds one event per failure. The source is the callback signature and the type is "1";
        // the event also carries this view's current trackId and sampleRatio.
        ReportEvent event = new ReportEvent()
                .setSource(method)
                .setErrorCode(errorCode)
                .setFailingUrl(failingUrl)
                .setDescription(description)
                .setTrackId(trackId)
                .setType("1")
                .setSampleRatio(sampleRatio);

        // event code for web view errors
        LogReporter.getInstance()
                .withType(268435471)
                .report(event);
    }

    @Override
    public void destroy() {
        // Detaches child views without triggering a layout pass, before the native WebView is torn
        // down.
        removeAllViewsInLayout();
        super.destroy();
    }

    /**
     * 是否启用广告web调试日志输出
     *
     * @param enable 是否启用，默认为false
     */
    public void enableSdkDebugLog(boolean enable) {
        this.enableSdkDebugLog = enable;
    }

    /**
     * 设置监测链接
     *
     * @param monitorUrls 监测链接
     */
    public void setMonitorUrls(List<String> monitorUrls) {
        // A null list is ignored and the previous URLs stay in place. Otherwise the contents are
        // copied into the existing list instance.
        if (monitorUrls != null) {
            this.monitorUrls.clear();
            this.monitorUrls.addAll(monitorUrls);
        }
    }

    public void setSampleRatio(int sampleRatio) {
        this.sampleRatio = sampleRatio;
    }

    public void setTrackId(String trackId) {
        this.trackId = trackId;
    }

    public void setWebViewClientDelegate(WebViewClientDelegate webViewClientDelegate) {
        this.webViewClientDelegate = webViewClientDelegate;
    }

    public void setWebChromeClientDelegate(WebChromeClientDelegate webChromeClientDelegate) {
        this.webChromeClientDelegate = webChromeClientDelegate;
    }

    public interface WebViewClientDelegate {
        void onPageLoaded();

        void onUrlIntercepted(String url);

        void onTitleReceived(String title);

        /**
         * 返回错误链接
         */
        void onLoadError(String url);
    }

    public interface WebChromeClientDelegate {
        /**
         * 处理文件上传
         */
        boolean onShowFileChooser(final WebView webView, final ValueCallback<Uri[]> filePathCallback, final WebChromeClient.FileChooserParams fileChooserParams);
    }
}
