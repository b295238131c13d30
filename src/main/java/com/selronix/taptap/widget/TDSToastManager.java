/*
 * One shared instance keeps the current loading Dialog. showLoading replaces it and dismiss closes
 * and forgets it, so at most one spinner is tracked at a time.
 */
package com.selronix.taptap.widget;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.ProgressBar;

/**
 * Shows one modal loading indicator at a time, over the activity that asked for it.
 */
public class TDSToastManager {

    private static final TDSToastManager INSTANCE = new TDSToastManager();

    private Dialog loading;

    public static TDSToastManager instance() {
        return INSTANCE;
    }

    /**
     * Shows a spinner that the user cannot dismiss; a spinner still showing is closed first.
     */
    public void showLoading(Activity activity) {
        dismiss();
        loading = new Dialog(activity);
        loading.setContentView(new ProgressBar(activity));
        // The transparent window background leaves only the spinner visible.
        loading.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        loading.setCancelable(false);
        loading.show();
    }

    public void dismiss() {
        if (loading != null && loading.isShowing()) {
            loading.dismiss();
        }
        // Cleared even when the dialog was not showing, so a later dismiss does nothing.
        loading = null;
    }
}
