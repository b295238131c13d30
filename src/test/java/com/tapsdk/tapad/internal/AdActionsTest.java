/*
 * Follows what a click sets off for ads fetched from the local AdServer: DownloadPresenter
 * downloading an APK with notifications and an install step, the in-app browser, deeplink launch,
 * and the permissions dialog. The presenter's view listener is a dynamic proxy that records each
 * callback's method name in heard, so tests wait on callbacks by name. Downloads run on other
 * threads and post to the main looper. runUntil therefore alternates short real sleeps with
 * running one queued main task at a time.
 */
package com.tapsdk.tapad.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.tapsdk.tapad.AdRequest;
import com.tapsdk.tapad.ResourceIds;
import com.tapsdk.tapad.StringIds;
import com.tapsdk.tapad.TapAdConfig;
import com.tapsdk.tapad.TapAdSdk;
import com.tapsdk.tapad.internal.DownloadPresenter.DownloadState;
import com.tapsdk.tapad.internal.ui.views.permissions.AdPermissionsDialogFragment;
import com.tapsdk.tapad.model.entities.AdInfo;
import com.tapsdk.tapad.model.entities.AdPermissionCollections;
import com.tapsdk.tapad.model.entities.PermissionDetails;
import com.tapsdk.tapad.model.entities.PermissionGroup;
import com.tapsdk.tapad.stub.activity.Stub_Install_or_OpenApp_Translucent_Activity;
import com.tapsdk.tapad.stub.activity.Stub_WebView_Activity;

import org.json.JSONArray;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import action.AdActionHandler;
import app.tracking.ExperimentCache;
import n1.AdLoader;
import standin.ad.AdServer;

/** Taps on ads from the ad server stand-in: app downloads, landing pages and deeplinks, the permission list. */
@RunWith(RobolectricTestRunner.class)
public class AdActionsTest {
    private static AdServer server;
    private final TapAdConfig config = new TapAdConfig.Builder().withMediaId(1000).build();
    /** The presenter's calls to its view, by method name. */
    private final List<String> heard = new ArrayList<>();
    private Activity activity;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AdServer.start(AdServer.PORT);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void init() {
        // The SDK is initialized before the experiment cache is cleared and before the activity is
        // built.
        TapAdSdk.init(RuntimeEnvironment.getApplication(), config);
        ExperimentCache.getInstance().clear();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private AdInfo ad(long spaceId) {
        // Returns the first ad of the space, fetched synchronously with blockingFirst.
        return new AdLoader(activity).queryAds(new AdRequest.Builder().withSpaceId(spaceId).build(), config).blockingFirst().get(0);
    }

    private DownloadPresenter presenter() {
        // Every call to the listener records its method name and returns null.
        return new DownloadPresenter(activity, (DownloadPresenter.DownloadViewListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {DownloadPresenter.DownloadViewListener.class}, (proxy, method, args) -> {
                    heard.add(method.getName());
                    return null;
                }));
    }

    /** Runs the main thread's tasks one by one until done; tells whether a notification showed a progress bar meanwhile. */
    private boolean runUntil(BooleanSupplier done) throws InterruptedException {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        boolean progressShown = false;
        // Takes up to 1000 steps. An idle step sleeps 10 ms so background work can post. A busy
        // step runs a single task, so each notification update is seen before the next one
        // replaces it.
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            if (looper.isIdle()) {
                Thread.sleep(10);
                continue;
            }
            looper.runOneTask();
            for (Notification n : shadowOf(activity.getSystemService(NotificationManager.class)).getAllNotifications()) {
                // Determinate once the length is known (the stand-in's answer to OkDownload's HEAD
                // does not always give it), indeterminate before.
                progressShown |= n.extras.getInt(Notification.EXTRA_PROGRESS_MAX) > 0
                        || n.extras.getBoolean(Notification.EXTRA_PROGRESS_INDETERMINATE);
            }
        }
        // Shows the callbacks heard so far as the failure message.
        assertTrue(heard.toString(), done.getAsBoolean());
        return progressShown;
    }

    @Test
    public void appDownloadShowsProgressAndItsFinishedNotificationInstallsThatFile() throws Exception {
        AdInfo ad = ad(1001);
        DownloadPresenter presenter = presenter();
        presenter.dispatch(new DownloadPresenter.StartDownloadAction(ad));
        // dispatch sets the state to STARTED synchronously, before any looper task runs.
        assertEquals(DownloadState.STARTED, presenter.getState());

        assertTrue(runUntil(() -> heard.contains("onDownloadComplete")));
        File apk = ApkFileHelper.getApkFile(activity, ad);
        // The file on disk must have its full length, 558 bytes, once onDownloadComplete is heard.
        assertEquals(558, apk.length());
        assertEquals(DownloadState.FINISHED, presenter.getState());
        assertEquals(100, presenter.getProgress());

        // The finished state is posted a second later; a tap on it installs this ad's file.
        String complete = activity.getString(StringIds.downloadComplete);
        Notification done = null;
        // Polls up to 300 times at 10 ms, matching notifications whose text equals the
        // downloadComplete string. If none appears, done stays null and the next line fails.
        for (int i = 0; i < 300 && done == null; i++) {
            Thread.sleep(10);
            for (Notification n : shadowOf(activity.getSystemService(NotificationManager.class)).getAllNotifications()) {
                done = complete.equals(n.extras.getCharSequence(Notification.EXTRA_TEXT)) ? n : done;
            }
        }
        Intent tap = shadowOf(done.contentIntent).getSavedIntent();
        // The notification's saved intent is used to create the install activity. On create, that
        // activity starts the package installer.
        Activity installStep = Robolectric.buildActivity(Stub_Install_or_OpenApp_Translucent_Activity.class, tap).create().get();
        Intent installer = shadowOf(installStep).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", installer.getType());
        // The installer's data must be the FileProvider content URI of the same file that
        // getApkFile returned.
        assertEquals(FileProvider.getUriForFile(activity, "com.selronix.com.tds.ad.fileprovider", apk), installer.getData());
    }

    @Test
    public void cancelPausesTheDownloadAndInstallOnAPausedOneGoesOnDownloading() throws Exception {
        AdInfo ad = ad(1001);
        DownloadPresenter presenter = presenter();
        presenter.dispatch(new DownloadPresenter.StartDownloadAction(ad));
        // Cancel right after start. runUntil waits for PAUSED, and the completion callback must
        // not have come by then.
        presenter.dispatch(new DownloadPresenter.CancelDownloadAction());
        runUntil(() -> presenter.getState() == DownloadState.PAUSED);
        assertFalse(heard.contains("onDownloadComplete"));

        // What a paused download left at the APK's path is no APK to install.
        presenter.dispatch(new DownloadPresenter.InstallAction(ad));
        // Install on a paused download starts it again (STARTED) instead of installing the partial
        // file.
        assertEquals(DownloadState.STARTED, presenter.getState());
        runUntil(() -> heard.contains("onDownloadComplete"));
        // After the download completes, the application has started no activity.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void landingAdOpensItsPageInTheInAppBrowserWhereLinksLoadOnceAndOtherSchemesGoToTheirApp() {
        AdInfo ad = ad(1002);
        // Clicking a landing ad starts the web activity. That activity is then built from the
        // started intent so its WebView can be inspected.
        AdActionHandler.handleClick(activity, false, ad, null);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        Activity browser = Robolectric.buildActivity(Stub_WebView_Activity.class, opened).create().get();
        // The WebView is the first child of the browser's content frame.
        WebView webView = (WebView) ((ViewGroup) browser.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("http://127.0.0.1:18380/material/landing.html", shadowOf(webView).getLastLoadedUrl());

        String link = "http://127.0.0.1:18380/material/image.png";
        // An http link is overridden (true) and loaded in the same WebView.
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, link));
        assertEquals(link, shadowOf(webView).getLastLoadedUrl());

        // A link of another scheme goes to the app for it, and the page stays.
        String mail = "mailto:someone@example.com";
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, mail));
        // The link with another scheme becomes the data of a started activity's intent, and the
        // WebView's last loaded URL stays the http link.
        assertEquals(Uri.parse(mail), shadowOf(browser).getNextStartedActivity().getData());
        assertEquals(link, shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void deeplinkAdStartsItsIntentAndWithoutAnAppOpensItsLandingPage() {
        AdInfo ad = ad(1011);
        // Robolectric does not check activities by default, so the deeplink's ACTION_VIEW intent
        // is started as it is.
        AdActionHandler.handleClick(activity, false, ad, null);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals(Uri.parse("advertised://open"), started.getData());

        // With checkActivities on, starting an intent that nothing resolves throws
        // ActivityNotFoundException. The second click then falls back to the landing page, passed
        // to the web activity in the "url" extra.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        AdActionHandler.handleClick(activity, false, ad, null);
        assertEquals("http://127.0.0.1:18380/material/landing.html", shadowOf(activity).getNextStartedActivity().getStringExtra("url"));
    }

    @Test
    public void permissionsDialogListsTheGroupsWithoutIncompleteRows() throws Exception {
        // The second row's empty title makes that row incomplete, so it must not appear in the
        // list.
        PermissionGroup sensitive = new PermissionGroup(new PermissionDetails(
                new JSONArray("[{\"title\":\"Camera\",\"description\":\"Takes photos\"},{\"title\":\"\",\"description\":\"Untitled\"}]")));
        PermissionGroup general = new PermissionGroup(new PermissionDetails(
                new JSONArray("[{\"title\":\"Network\",\"description\":\"Goes online\"}]")));
        AdPermissionsDialogFragment dialog = AdPermissionsDialogFragment.newInstance(new AdPermissionCollections(sensitive, general));
        // show commits the fragment asynchronously. Idling the looper runs that transaction and
        // lays out the list.
        dialog.show(activity.getFragmentManager(), AdPermissionsDialogFragment.TAG);
        shadowOf(Looper.getMainLooper()).idle();

        List<String> texts = new ArrayList<>();
        collectTexts(dialog.getDialog().findViewById(ResourceIds.tapad_permissions_recyclerview), texts);
        // Expected order: the sensitive header, its rows, then the general header and its rows.
        assertEquals(List.of(activity.getString(StringIds.sensitiveHeader), "Camera", "Takes photos",
                activity.getString(StringIds.generalHeader), "Network", "Goes online"), texts);
    }

    private static void collectTexts(View view, List<String> texts) {
        // Walks depth first in child order, so the texts come out in layout order.
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
