/*
 * Hosts the game on Cocos2d-x and loads its native library from app storage when a copy is there,
 * otherwise from the app package. It also drives the open ad around backgrounding. onStop records
 * the time and calls loadSplashAd when openAdPreload is at no_use. onResume shows the ad if the
 * app was away for at least the configured time and openAdPreload is at loaded. The static
 * openAdPreload state is shared with JNIInterface and WaitForSplashAdTask, which poll it.
 */
package com.selronix;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import java.io.File;
import java.util.concurrent.atomic.AtomicInteger;

import org.cocos2dx.lib.Cocos2dxActivity;

public class AppGameActivity extends Cocos2dxActivity
{
    private static final String TAG = "AppGameActivity";

    /**
     * States for openAdPreload: onStop calls loadSplashAd only at no_use, the ad is shown only at
     * loaded, and waiters poll while it is loading.
     */
    public class OpenAdStatus
    {
        public static final int no_use = 0;
        public static final int loading = 1;
        public static final int loaded = 2;
    }

    public static Object openadLock = new Object();
    public static AtomicInteger openAdPreload = new AtomicInteger(OpenAdStatus.no_use);
    /**
     * Zero means no stop has been recorded; onResume clears it once the away threshold is met.
     */
    private long toBackGroundTime = 0;

    public void requestReview(){}
    public void loadBanner(){}
    public void removeBanner(){}
    public void loadSplashAd(){}
    public void playerLogin(){
        AppApplication.loginSuccess();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // Set before super.onCreate so the static reference is already in place during the base
        // class setup.
        AppApplication.gameActivity = this;
        super.setEnableVirtualButton(false);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onLoadNativeLibraries() {
        try{
            // Reads three manifest meta-data keys. resdir names a folder under the files
            // directory, resdir.lib_name names the library file in it, and android.app.lib_name
            // names the bundled library. Any failure, such as a missing key, is caught and
            // printed, and then no library is loaded.
            ApplicationInfo info = this.getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);

            Bundle metaData = info.metaData;

            File intStore = AppApplication.getAppContext().getFilesDir();

            File internalResDir = new File(intStore, metaData.getString("resdir"));

            File iLibFile = new File(internalResDir, metaData.getString("resdir.lib_name"));

            Log.d("JoyfulChallenge", iLibFile.toString());

            // A file at that path wins over the bundled library; a directory with that name does
            // not count.
            if(iLibFile.exists() && iLibFile.isFile()){
                Log.d("JoyfulChallenge", "load lib from internal store");
                System.load(iLibFile.toString());
            }else{
                Log.d("JoyfulChallenge", "load lib from apk");
                System.loadLibrary(metaData.getString("android.app.lib_name"));
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    @Override
    public void onResume()
    {
        super.onResume();

        long currentTime = System.currentTimeMillis();

        // The config value is in seconds, so a value of 30 needs a stop of at least 30000 ms. A
        // value that is not a number throws NumberFormatException here.
        if(toBackGroundTime!=0 && currentTime-toBackGroundTime>= Integer.parseInt(AppApplication.globalStrVar("SPLASH_AD_BACKGROUND_TIME"))*1000){
            toBackGroundTime = 0;
            if(openAdPreload.get() == OpenAdStatus.loaded ){
                Log.d("AppGameActivity", "play open ad onResume");
                JNIInterface.EnterSplashActivity("", "", "");
            }
        }
    }

    @Override
    protected void onStop(){
        super.onStop();
        // The time is recorded at every stop; the ad loads only when none is loading or loaded.
        toBackGroundTime = System.currentTimeMillis();
        if(openAdPreload.get() == OpenAdStatus.no_use){
            Log.d("AppGameActivity", "load open ad onStop");
            loadSplashAd();
        }
    }
}
