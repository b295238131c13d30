/*
 * Starts the SDK in one call. init builds the OkHttp client and ApiClient for the ad server,
 * registers the client, stores the config, hands the config to waiting loaders and starts fetching
 * remote settings. The base address is read from the manifest meta-data, and a
 * NameNotFoundException while reading it is rethrown as IllegalStateException. Calling init again
 * repeats every step and replaces the config, but loaders that already hold a config keep it.
 */
package com.tapsdk.tapad;

import android.content.Context;
import android.content.pm.PackageManager;

import com.tapsdk.tapad.constants.Constants;
import com.tapsdk.tapad.internal.network.ApiClient;

import app.net.timing.TimingEventListener;
import config.AdConfigManager;
import okhttp3.Call;
import okhttp3.EventListener;
import okhttp3.OkHttpClient;
import useragent.UserAgentProvider;

/**
 * The ad SDK's start. The ad server's base address is the application meta-data
 * com.tapsdk.tapad.base_url.
 */
public class TapAdSdk {

    static final String BASE_URL_KEY = "com.tapsdk.tapad.base_url";

    /**
     * The config the loaders get, and whose shake switch InteractionUtils reads; null until init.
     */
    public static volatile TapAdConfig config;

    /**
     * Run by init once the config is kept; TapAdManager sets it to hand the config to the loaders
     * made before init.
     */
    static volatile Runnable initListener;

    /**
     * Keeps the application context (first, as ExperimentCache fixes its store at its first use)
     * and the config, registers the ad server's ApiClient and fetches the server's settings and
     * experiments.
     */
    public static void init(Context context, TapAdConfig config) {
        AppContextHolder.init(context);
        SdkConfig.debugEnabled = config.mIsDebug;
        String baseUrl = readBaseUrl(AppContextHolder.appContext);
        OkHttpClient client = new OkHttpClient.Builder()
                .eventListenerFactory(new EventListener.Factory() {
                    @Override
                    public EventListener create(Call call) {
                        // One listener per call, so its start time is the call's.
                        return new TimingEventListener();
                    }
                })
                .build();
        ApiClient apiClient = new ApiClient.ApiClientBuilder()
                .setBaseUrl(baseUrl)
                .setClient(client)
                .setUserAgent(Constants.SDK_USER_AGENT)
                .build();
        ServiceRegistry.getInstance().put(Constants.AD_SERVICE, apiClient);
        // The user agent is registered for the same base address the ApiClient uses.
        UserAgentProvider.getInstance().setServer(baseUrl, Constants.SDK_USER_AGENT);
        // The config is stored before initListener runs, so the listener hands waiting loaders a
        // non-null config. The settings fetch comes last, after both.
        TapAdSdk.config = config;
        if (initListener != null) {
            initListener.run();
        }
        AdConfigManager.getInstance().load(apiClient);
    }

    private static String readBaseUrl(Context context) {
        try {
            return context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA)
                    .metaData.getString(BASE_URL_KEY);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
