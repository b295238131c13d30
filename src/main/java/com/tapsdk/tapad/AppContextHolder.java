package com.tapsdk.tapad;

import android.content.Context;

/**
 * 持有一个应用程序上下文（Application Context）的引用。
 * 应用程序上下文可以用于执行一些不依赖于特定 Activity 或 Service 的任务，
 * 因为它们属于整个应用程序，因此可以在应用程序中全局使用，而不仅仅局限于
 * 特定的 Activity 或 Service。
 */
public class AppContextHolder {

    public static volatile Context appContext;

    public static void init(Context context) {
        synchronized (AppContextHolder.class) {
            if (appContext == null) {
                // Only the first call stores a context. Keeping the application context avoids
                // holding on to a shorter-lived Activity.
                appContext = context.getApplicationContext();
            }
        }
    }
}
