/*
 * Holds process-wide statics for the game: the application context, captured once the base context
 * is attached, and the current game activity, which that activity sets. Also declares the native
 * methods the Java side calls into, and provides an MD5 hex helper.
 */
package com.selronix;

import android.app.Application;
import android.content.Context;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class AppApplication extends Application {
    private static final String TAG = AppApplication.class.getSimpleName();
    private static Context context;
    public static AppGameActivity gameActivity;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Set before onCreate so getAppContext works early; it stays null until this runs.
        context = this;
    }

    @Override
    public void onCreate() {
        super.onCreate();

    }

    public static Context getAppContext() {
        return AppApplication.context;
    }

    public static native String globalStrVar(String key);

    public static native String popConfirmAndExit(String text);

    public static native void finishRewardADCoin();

    public static native void verifyPlayerInfo(String playerID, String appid, String platform, String identity);

    public static native void loginSuccess();

    public static String md5Hash(String str) {

        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] hash = digest.digest(str.getBytes());

            StringBuilder hexString = new StringBuilder();
            for (byte b : hash) {
                // %02x pads each byte to two lowercase hex digits, so 0x0a becomes "0a" and the
                // 16-byte digest gives 32 characters.
                hexString.append(String.format("%02x", b));
            }
            return hexString.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        // Reached only when MD5 is unavailable; callers then get null.
        return null;
    }
}
