package com.tapsdk.tapad.internal.ui.views.web;

import android.content.Context;

public class AppContexts {

    /**
     * The application behind a context, for work that outlives the view.
     */
    public static Context wrap(Context context) {
        return context.getApplicationContext();
    }
}
