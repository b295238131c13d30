/*
 * Sends a tap on an ad to one action. The interaction info of the tapped part, body or button,
 * picks one of three actions: a download, a deeplink that falls back to the landing page, or the
 * in-app browser. Downloads go through a DownloadPresenter, which tries to open the installed app
 * first. Each deeplink outcome is reported to the ad's monitor URLs through MonitorReporter.
 */
package action;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.tapsdk.tapad.internal.DownloadPresenter;
import com.tapsdk.tapad.model.entities.AdInfo;
import com.tapsdk.tapad.model.entities.InteractionInfo;
import com.tapsdk.tapad.stub.activity.Stub_WebView_Activity;

import app.report.MonitorReporter;
import util.PackageUtils;

/**
 * What a tap on an ad does, by the interaction type of the part tapped: 1 downloads the app (or
 * opens it when installed), 2 follows the deeplink, 3 opens the landing page in the in-app
 * browser, 4 opens the mini program's page there (that page hands over to WeChat).
 */
public class AdActionHandler {

    /**
     * isViewClick picks the ad body's interaction, else the button's. presenter may be null: a
     * download then runs without a view.
     */
    public static void handleClick(Activity activity, boolean isViewClick, AdInfo adInfo, DownloadPresenter presenter) {
        InteractionInfo info = isViewClick ? adInfo.viewInteractionInfo : adInfo.btnInteractionInfo;
        switch (info.interactionType) {
            case 1:
                // A null presenter is replaced here by a new one built on the activity, with null
                // as its second argument.
                download(activity, adInfo, presenter != null ? presenter : new DownloadPresenter(activity, null));
                break;
            case 2:
                try {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(info.deepLinkUrl)));
                    // The open and success monitors are sent only after startActivity returns. A
                    // link that no app handles reports only the failure list below.
                    MonitorReporter.getInstance().report(adInfo.openDeeplinkMonitorUrls, null, adInfo.getOpenDeepLinkMonitorHeaderListWrapper());
                    MonitorReporter.getInstance().report(adInfo.dpSuccessMonitorUrlsList, null);
                } catch (ActivityNotFoundException e) {
                    // No app takes the link: the landing page stands in, when there is one.
                    MonitorReporter.getInstance().report(adInfo.dpFailedMonitorUrlsList, null);
                    if (!TextUtils.isEmpty(info.landingUrl)) {
                        openUrl(activity, info.landingUrl, adInfo);
                    }
                }
                break;
            case 3:
            case 4:
                // Types 3 and 4 both open landingUrl in the in-app browser. Any other type does
                // nothing.
                openUrl(activity, info.landingUrl, adInfo);
                break;
            default:
                break;
        }
    }

    private static void download(Activity activity, AdInfo adInfo, DownloadPresenter presenter) {
        DownloadPresenter.DownloadState state = presenter.getState();
        // A download already STARTED is left alone. Otherwise the installed app is tried first,
        // and if it opens, nothing is dispatched. Because of this order, openApp is tried even
        // when the state is FINISHED.
        if (state == DownloadPresenter.DownloadState.STARTED || PackageUtils.openApp(activity, adInfo.appInfo.packageName)) {
            return;
        }
        // A FINISHED download is installed, and every other state starts the download.
        presenter.dispatch(state == DownloadPresenter.DownloadState.FINISHED
                ? new DownloadPresenter.InstallAction(adInfo) : new DownloadPresenter.StartDownloadAction(adInfo));
    }

    /**
     * Opens the page in the in-app browser, e.g. the app's privacy policy or permission list.
     */
    public static void openUrl(Activity activity, String url, AdInfo adInfo) {
        activity.startActivity(Stub_WebView_Activity.getNewIntent(activity, url, adInfo));
    }
}
