/*
 * Checks that the experiment cache returns stored values with their type, and the caller's default
 * for absent keys or for a null put.
 */
package app.tracking;

import static org.junit.Assert.assertEquals;

import com.tapsdk.tapad.AppContextHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Experiment values come from the store; absent keys give the caller's default. */
@RunWith(RobolectricTestRunner.class)
public class ExperimentCacheTest {

    @Test
    public void readsTheStoredValueElseTheDefault() {
        AppContextHolder.init(RuntimeEnvironment.getApplication());
        ExperimentCache cache = ExperimentCache.getInstance();
        // The context must be set before getInstance; clear drops values that earlier tests
        // stored.
        cache.clear();
        // The cache's own store: Robolectric keeps the singleton, and its context, across tests.
        cache.store.putInt("splash_timeout_millisecond", 4);
        cache.store.putString("feed_size", "large");

        // Default 3 is ignored because 4 is stored; the absent key below gives its default 0.
        assertEquals(Integer.valueOf(4), cache.getValue("splash_timeout_millisecond", Integer.class, 3));
        assertEquals("large", cache.getValue("feed_size", String.class, "small"));
        assertEquals(Integer.valueOf(0), cache.getValue("dns_complete_log", Integer.class, 0));
    }

    @Test
    public void nullValueIsLeftOut() {
        AppContextHolder.init(RuntimeEnvironment.getApplication());
        ExperimentCache cache = ExperimentCache.getInstance();
        cache.clear();
        // A null put leaves the key absent, so the default small comes back.
        cache.putValue("feed_size", null);
        assertEquals("small", cache.getValue("feed_size", String.class, "small"));
    }
}
