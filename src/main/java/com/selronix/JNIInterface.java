/*
 * Static bridge methods for ads, banners, review, login and network checks. Most of them hop onto
 * the UI thread of AppApplication.gameActivity, then either start an ad activity found by
 * reflection under s_packageName or call one of that activity's hooks. The splash path first waits
 * for openAdPreload to leave loading, up to a configured time on the calling thread. After that,
 * the wait continues on a WaitForSplashAdTask thread. The network checks read the capabilities of
 * the active network.
 */
package com.selronix;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.util.Log;

public class JNIInterface {
    private static final String TAG = "JNIInterface";

    /**
     * Package prefix for the reflected ad activity classes; with the shown FLAVOR_NAME of
     * SDK_TAPTAP, the second package is chosen.
     */
    static String s_packageName = BuildConfig.FLAVOR_NAME == "SDK_CSJ" ? "com.selronix.csj" : "com.selronix.taptap";

    public static void voidPlayRewardVideoADCoin(String playerID, String appid, String platform){
        Log.d("JNIInterface", "voidPlayRewardVideoADCoin");

        if(s_packageName == null){
            return;
        }
        // gameActivity must already be set, or this throws NullPointerException; runOnUiThread
        // runs at once on the UI thread, otherwise it posts.
        AppApplication.gameActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try{
                    // The class is looked up by name at run time, so if the package has no
                    // RewardVideoActivity, the exception is only printed and nothing is shown.
                    Class c = Class.forName(s_packageName + ".RewardVideoActivity");
                    Intent intent = new Intent(AppApplication.gameActivity, c);

                    intent.putExtra("playerID", playerID);
                    intent.putExtra("appid", appid);
                    intent.putExtra("platform", platform);
                    // type 0 marks the coin reward; voidPlayRewardVideoAD sends 1 along with the
                    // episode extras instead.
                    intent.putExtra("type", 0);

                    AppApplication.gameActivity.startActivity(intent);
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public static void voidPlayRewardVideoAD(String playerID, String appid, String platform, int gameType, int playType, int episodeID){
        Log.d("JNIInterface", "voidPlayRewardVideoAD");

        if(s_packageName == null){
            return;
        }
        AppApplication.gameActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try{
                    Class c = Class.forName(s_packageName + ".RewardVideoActivity");
                    Intent intent = new Intent(AppApplication.gameActivity, c);

                    intent.putExtra("playerID", playerID);
                    intent.putExtra("appid", appid);
                    intent.putExtra("platform", platform);
                    intent.putExtra("gameType", gameType);
                    intent.putExtra("playType", playType);
                    intent.putExtra("episodeID", episodeID);
                    intent.putExtra("type", 1);

                    AppApplication.gameActivity.startActivity(intent);
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Starts the activity on the calling thread. Every caller shown here is on the UI thread:
     * onResume, and the paths that go through runOnUiThread.
     */
    public static void EnterSplashActivity(String playerID, String appid, String platform){
        try{
            Class c = Class.forName(s_packageName + ".SplashActivity");
            Intent intent = new Intent(AppApplication.gameActivity, c);

            intent.putExtra("playerID", playerID);
            intent.putExtra("appid", appid);
            intent.putExtra("platform", platform);

            AppApplication.gameActivity.startActivity(intent);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    public static void voidPlaySplashAD(String playerID, String appid, String platform){
        Log.d("JNIInterface", "voidPlaySplashAD");

        if(s_packageName == null){
            return;
        }

        // The value is in seconds, so 3 gives 3000 ms. The loop below blocks the calling thread
        // and checks the state every 100 ms.
        long timeout_time = 1000 * Integer.parseInt(AppApplication.globalStrVar("SPLASH_AD_WAITING_TIME"));

        long startTime = System.currentTimeMillis();
        //只等timeout_time时间
        while ( AppGameActivity.openAdPreload.get() == AppGameActivity.OpenAdStatus.loading &&
                System.currentTimeMillis() - startTime < timeout_time) {

            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        // Three outcomes: still loading after the wait hands off to a thread that waits with no
        // limit, loaded opens the ad now, and any other state shows nothing.
        if (AppGameActivity.openAdPreload.get() == AppGameActivity.OpenAdStatus.loading) {
            new Thread(new WaitForSplashAdTask(playerID, appid, platform)).start();
        } else if (AppGameActivity.openAdPreload.get() == AppGameActivity.OpenAdStatus.loaded) {
            Log.d("JNIInterface", "try to open ad");
            AppApplication.gameActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    JNIInterface.EnterSplashActivity(playerID, appid, platform);
                }
            });
        }
    }

    /**
     * The banner, review and login calls share one pattern: return at once if s_packageName is
     * null, otherwise run the activity hook on the UI thread.
     */
    public static void voidRemoveBanner(){
        if(s_packageName == null){
            return;
        }

        AppApplication.gameActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AppApplication.gameActivity.removeBanner();
            }
        });
    }

    public static void voidLoadBanner(){
        if(s_packageName == null){
            return;
        }

        AppApplication.gameActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AppApplication.gameActivity.loadBanner();
            }
        });
    }

    public static void voidRequestReview(){
        if(s_packageName == null){
            return;
        }

        AppApplication.gameActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AppApplication.gameActivity.requestReview();
            }
        });
    }

    public static void voidPlayerLogin(){
        if(s_packageName == null){
            return;
        }

        AppApplication.gameActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AppApplication.gameActivity.playerLogin();
            }
        });
    }

    public static boolean isNetworkConnected()
    {
        // Returns false when there is no active network or its capabilities are null.
        ConnectivityManager connectivityManager = (ConnectivityManager)AppApplication.gameActivity.getSystemService(Context.CONNECTIVITY_SERVICE);
        Network network = connectivityManager.getActiveNetwork();
        if(network!=null){
            NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(network);
            return capabilities!=null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        }

        return false;
    }

    public static boolean isWifiEnabled(){
        ConnectivityManager connectivityManager = (ConnectivityManager)AppApplication.gameActivity.getSystemService(Context.CONNECTIVITY_SERVICE);
        Network network = connectivityManager.getActiveNetwork();
        if(network!=null){
            NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(network);
            // Checks only the transport, not internet capability, so a Wi-Fi link without internet
            // still returns true.
            return capabilities!=null && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI);
        }

        return false;
    }
}
