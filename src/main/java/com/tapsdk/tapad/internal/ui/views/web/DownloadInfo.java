/*
 * Keeps what the WebView reported for a download and derives the file name once, in the
 * constructor, with URLUtil.guessFileName.
 */
package com.tapsdk.tapad.internal.ui.views.web;

import android.webkit.URLUtil;

/**
 * A file the landing page asked to download, as its WebView announced it.
 */
public class DownloadInfo {
    public final String url;
    public final String userAgent;
    /**
     * From the Content-Disposition header, else from the URL and MIME type.
     */
    public final String fileName;
    public final long fileSize;

    public DownloadInfo(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
        this.url = url;
        this.userAgent = userAgent;
        this.fileName = URLUtil.guessFileName(url, contentDisposition, mimeType);
        // Kept as the WebView passed it; nothing here checks that it is positive.
        this.fileSize = contentLength;
    }
}
