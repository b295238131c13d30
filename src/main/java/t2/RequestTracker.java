/*
 * A context holder that a loader shares with the feed ads it creates. The constructor needs a
 * non-null context.
 */
package t2;

import android.content.Context;

/**
 * The request state a loader shares with its feed ads. It keeps only the application context, as
 * loaders live in statics.
 */
public class RequestTracker {

    final Context context;

    public RequestTracker(Context context) {
        this.context = context.getApplicationContext();
    }
}
