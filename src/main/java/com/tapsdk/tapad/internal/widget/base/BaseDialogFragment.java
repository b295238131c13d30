/*
 * Adds one helper to the platform DialogFragment: it dismisses only when a dialog exists and is on
 * screen, so a call before creation or after closing does nothing.
 */
package com.tapsdk.tapad.internal.widget.base;

import android.app.Dialog;
import android.app.DialogFragment;

/**
 * The SDK's dialogs, shown with an Activity's own fragment manager.
 */
public class BaseDialogFragment extends DialogFragment {

    /**
     * Dismisses the dialog if it is showing. State loss is allowed, as a tap may come after the
     * activity saved its state.
     */
    public void dismissIfShowing() {
        Dialog dialog = getDialog();
        if (dialog != null && dialog.isShowing()) {
            dismissAllowingStateLoss();
        }
    }
}
