package com.selronix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

/** The game shell's start and its answers to the game's plain calls (jobs G1, G6, G7). */
@RunWith(RobolectricTestRunner.class)
public class GameShellTest {
    private Application application;
    private Activity launcher;

    @Before
    public void startLauncher() throws Exception {
        application = RuntimeEnvironment.getApplication();
        Intent intent = application.getPackageManager().getLaunchIntentForPackage(application.getPackageName());
        launcher = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class), intent).setup().get();
    }

    @Test
    public void startCreatesTheLauncherAndLoadsTheGameLibrary() {
        assertTrue(application instanceof AppApplication);
        assertSame(launcher, AppApplication.gameActivity);
        // Answered by the native library from stubs/game/settings.properties.
        assertEquals("1001", AppApplication.globalStrVar("taptap_banner_space_id"));
        assertEquals(null, AppApplication.globalStrVar("no_such_key"));
    }

    @Test
    public void md5HashGivesLowercaseHex() {
        assertEquals("5d41402abc4b2a76b9719d911017c592", AppApplication.md5Hash("hello"));
        assertEquals("d41d8cd98f00b204e9800998ecf8427e", AppApplication.md5Hash(""));
    }

    @Test
    public void networkChecksFollowTheActiveNetwork() {
        ConnectivityManager connectivity = application.getSystemService(ConnectivityManager.class);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR);
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);
        assertTrue(JNIInterface.isNetworkConnected());
        assertFalse(JNIInterface.isWifiEnabled());

        shadowOf(capabilities).removeCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        assertFalse(JNIInterface.isNetworkConnected());
        assertTrue(JNIInterface.isWifiEnabled());

        shadowOf(connectivity).setDefaultNetworkActive(false);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        assertFalse(JNIInterface.isNetworkConnected());
        assertFalse(JNIInterface.isWifiEnabled());
    }
}
