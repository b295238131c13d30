/*
 * Background wait that JNIInterface.voidPlaySplashAD starts when its timed wait ends with the ad
 * still loading. It polls openAdPreload every 100 ms with no time limit. Only if the state then
 * reads loaded does it post an OpenSplashAdRunnable to the game activity's UI thread. The fields
 * carry the launch extras.
 */
package com.selronix;

import android.util.Log;

class WaitForSplashAdTask implements Runnable{
    final String playerID;
    final String appid;
    final String platform;

    WaitForSplashAdTask(String playerID, String appid, String platform){
        this.playerID = playerID;
        this.appid = appid;
        this.platform = platform;
    }

    @Override
    public void run() {
        while ( AppGameActivity.openAdPreload.get() == AppGameActivity.OpenAdStatus.loading) {

            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        //if preload error, just don't show the ad
        if (AppGameActivity.openAdPreload.get() == AppGameActivity.OpenAdStatus.loaded) {
            Log.d("JNIInterface", "try to open long time ad");

            AppApplication.gameActivity.runOnUiThread(new OpenSplashAdRunnable(this));
        }
    }
}
