/*
 * A content provider used only for its creation hook: onCreate stores the context in a static
 * field and passes the same context to OkDownload's own provider field. Every query, insert,
 * update, delete and type lookup is a stub that returns null or 0.
 */
package com.tapsdk.tapad.internal.download;

import android.annotation.SuppressLint;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

public class OkDownloadProvider extends ContentProvider {

    /**
     * Null until the system creates this provider; set once in onCreate and readable from anywhere
     * afterwards.
     */
    @SuppressLint("StaticFieldLeak")
    public static Context appContext;

    @Override public boolean onCreate() {
        appContext = getContext();
        // OkDownload builds its default instance on the context its own provider would have kept.
        com.liulishuo.okdownload.OkDownloadProvider.context = appContext;
        return true;
    }

    @Override public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override public String getType(Uri uri) {
        return null;
    }

    @Override public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
