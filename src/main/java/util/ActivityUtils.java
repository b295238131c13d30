/*
 * Static helpers. getActivity follows ContextWrapper base contexts until it meets an Activity.
 * isUnavailable and isActivityValid decide whether that activity can still take UI work.
 */
package util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

/**
 * Finds the activity behind a context and tells whether an activity can still show views.
 */
public final class ActivityUtils {

    /**
     * Unwraps context wrappers down to the activity, or null when none of them is an activity
     * (an application context, for example).
     */
    public static Activity getActivity(Context context) {
        // The loop stops at the first context that is not a wrapper, which ends in null. An
        // activity wrapped in a theme wrapper is reached after one unwrap.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * True for null, and for an activity that is finishing or destroyed.
     */
    public static boolean isUnavailable(Activity activity) {
        // The checks short-circuit, so a null activity is never dereferenced.
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    public static boolean isActivityValid(Activity activity) {
        return !isUnavailable(activity);
    }
}
