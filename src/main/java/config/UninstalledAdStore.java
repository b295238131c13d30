/*
 * Holds one ad in a static volatile field. putUninstalledAd overwrites it. getUninstalledAd checks
 * it on every read and clears it when the downloaded file is missing or the package manager
 * already knows the app.
 */
package config;

import android.content.pm.PackageManager;

import com.tapsdk.tapad.AppContextHolder;
import com.tapsdk.tapad.model.entities.UninstalledAdInfo;

import java.io.File;

/**
 * Keeps the last ad whose app was downloaded and not installed yet, for the ad activities' install
 * prompt. The ad is dropped once its app is installed or its file is gone.
 */
public class UninstalledAdStore {

    private static volatile UninstalledAdInfo uninstalledAd;

    public static void putUninstalledAd(UninstalledAdInfo info) {
        uninstalledAd = info;
    }

    public static UninstalledAdInfo getUninstalledAd() {
        // The field is read once, so the check and the return concern the same ad even if put runs
        // meanwhile.
        UninstalledAdInfo info = uninstalledAd;
        if (info != null && (!new File(info.downloadFilePath).exists() || isInstalled(info.adInfo.appInfo.packageName))) {
            uninstalledAd = null;
            return null;
        }
        return info;
    }

    private static boolean isInstalled(String packageName) {
        try {
            // Flags 0 ask for no extra details; only whether the package is known matters.
            AppContextHolder.appContext.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
