/*
 * Keeps experiment values in a memory cache in front of an ExperimentClient store named
 * "AdExperiment", with one instance created lazily through a holder class. getValue tries the
 * memory cache first, then the store for Integer, String and Long. It falls back to the default
 * for any other type, a missing key or any failure. putValue writes both layers. Nothing is read
 * or written while AppContextHolder.appContext is null.
 */
package app.tracking;

import com.tapsdk.tapad.AppContextHolder;

import java.util.concurrent.ConcurrentHashMap;

import storage.ExperimentClient;

public class ExperimentCache {
    ConcurrentHashMap<String, Object> cache = new ConcurrentHashMap<>();
    ExperimentClient store = null;

    /**
     * The store is set up only if the app context exists when the single instance is built;
     * otherwise store stays null and reads from the store return defaults.
     */
    private ExperimentCache() {
        if (AppContextHolder.appContext == null) return;

        if (!ExperimentClient.isReady()) {
            ExperimentClient.setup(AppContextHolder.appContext);
        }
        store = ExperimentClient.forName("AdExperiment");
    }

    public static ExperimentCache getInstance() {
        return InstanceHolder.instance;
    }

    public <T> T getValue(String key, Class<T> type, T defaultValue) {
        if (AppContextHolder.appContext == null) return defaultValue;

        // A cached value is cast to the requested class, so a key must be read and written with
        // the same type, or this cast throws.
        if (cache.containsKey(key)) return type.cast(cache.get(key));

        if (store == null) return defaultValue;
        try {
            if (store.hasKey(key)) {
                if (Integer.class.equals(type)) {
                    assert defaultValue instanceof Integer;
                    Integer stored = store.getInt(key, (Integer) defaultValue);
                    cache.put(key, stored);
                    return type.cast(stored);
                } else if (String.class.equals(type)) {
                    assert defaultValue instanceof String;
                    String stored = store.getString(key, String.valueOf(defaultValue));
                    cache.put(key, stored);
                    return type.cast(stored);
                } else if (Long.class.equals(type)) {
                    assert defaultValue instanceof Long;
                    Long stored = store.getLong(key, (Long) defaultValue);
                    cache.put(key, stored);
                    return type.cast(stored);
                }
            }
        } catch (Throwable ignore) {

        }

        // Reached for an absent key, an unsupported type or a store failure; the default is not
        // cached, so the store is asked again on the next call.
        return defaultValue;
    }

    public void clear() {
        cache.clear();
        if (store == null) return;

        store.clear();
    }

    public <T> void putValue(String key, T value) {
        if (AppContextHolder.appContext == null) return;

        if (key == null || key.length() == 0) return;
        // The memory cache is updated for every type; a null value is left out of both. Only
        // Integer, String and Long values also reach the store.
        if (value != null) cache.put(key, value);

        try {
            if (store == null) return;
            Class<?> type = value.getClass();

            if (type.equals(Integer.class)) {
                assert value instanceof Integer;
                store.putInt(key, (Integer) value);
            } else if (type.equals(String.class)) {
                assert value instanceof String;
                store.putString(key, String.valueOf(value));
            } else if (type.equals(Long.class)) {
                assert value instanceof Long;
                store.putLong(key, (Long) value);
            }
        } catch (NullPointerException ignored) {

        }
    }

    /**
     * The JVM initializes this class once, on the first getInstance call, so only one instance is
     * built.
     */
    static class InstanceHolder {
        static ExperimentCache instance = new ExperimentCache();
    }
}
