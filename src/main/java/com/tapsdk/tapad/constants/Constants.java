/*
 * Keeps the SDK's fixed values: its version and the User-Agent part built from it, the
 * ServiceRegistry key of the ad server's client, monitor event types and download switch values.
 */
package com.tapsdk.tapad.constants;

public class Constants {

    /**
     * SDK_USER_AGENT is built from this value, so changing it changes the header too. With 1.0.0
     * the header reads AdSDK/1.0.0.
     */
    public static final String SDK_VERSION = "1.0.0";

    /**
     * The SDK's part of the User-Agent sent to its ad server.
     */
    public static final String SDK_USER_AGENT = "AdSDK/" + SDK_VERSION;

    /**
     * ServiceRegistry key of the ad server's ApiClient.
     */
    public static final String AD_SERVICE = "ad";

    /**
     * Values of the event_type parameter of monitor reports.
     */
    public static class EventType {
        public static final int DOWNLOAD_FINISH = 5;
        public static final int INSTALL_START = 6;
        public static final int INSTALL_FINISH = 7;
    }

    /**
     * Values of the download switches of the config.
     */
    public static class DownloadSwitch {
        public static final int ENABLED = 1;
    }
}
