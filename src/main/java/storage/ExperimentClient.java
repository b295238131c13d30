/*
 * Wraps one SharedPreferences file per name behind typed getters and setters. The application
 * context sits in a static volatile field set by setup, so once setup has run any thread can make
 * stores; isReady tells whether it has. forName builds a new wrapper on each call, but wrappers
 * with the same name share one preferences instance.
 */
package storage;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Named key/value store kept in a SharedPreferences file of the same name. setup must run once
 * with a context before forName hands out stores.
 */
public class ExperimentClient {
    private static volatile Context context;
    private final SharedPreferences preferences;

    private ExperimentClient(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public static boolean isReady() {
        return context != null;
    }

    public static void setup(Context ctx) {
        // Keeping the application context rather than the one passed in means no activity is held
        // in the static field.
        context = ctx.getApplicationContext();
    }

    public static ExperimentClient forName(String name) {
        return new ExperimentClient(context.getSharedPreferences(name, Context.MODE_PRIVATE));
    }

    public boolean hasKey(String key) {
        return preferences.contains(key);
    }

    public Integer getInt(String key, int defaultValue) {
        // A key stored under another type makes SharedPreferences throw ClassCastException.
        return preferences.getInt(key, defaultValue);
    }

    public String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public Long getLong(String key, long defaultValue) {
        return preferences.getLong(key, defaultValue);
    }

    public void putInt(String key, int value) {
        // apply updates memory at once and writes to disk in the background, so an immediate read
        // sees the value.
        preferences.edit().putInt(key, value).apply();
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public void putLong(String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }

    public void clear() {
        preferences.edit().clear().apply();
    }
}
