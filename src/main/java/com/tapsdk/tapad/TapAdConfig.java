/*
 * Holds the app's ad settings in final fields that a Builder fills in. build copies the builder's
 * current values into a new config, so later changes to the builder do not reach configs already
 * built. TapAdSdk.init keeps the config in TapAdSdk.config, where the loaders read it.
 */
package com.tapsdk.tapad;

/**
 * The app's settings for the ad SDK, handed to TapAdSdk.init.
 */
public class TapAdConfig {

    /**
     * Zero unless withMediaId is called, as the builder's field has no other default.
     */
    public final long mMediaId;
    public final String mMediaName;
    public final String mMediaKey;
    public final String mMediaVersion;
    public final String mTapClientId;
    /**
     * False unless enableDebug(true) is called; TapAdSdk.init copies it into
     * SdkConfig.debugEnabled.
     */
    public final boolean mIsDebug;
    public final String mGameChannel;
    /**
     * True by default, so shake stays on unless the builder turns it off.
     */
    public final boolean mShakeEnabled;
    /**
     * Null unless withCustomController is called.
     */
    public final TapAdCustomController mCustomController;
    /**
     * A JSON array of {name, value} switches, read by ConfigExtractor; null when not given.
     */
    public final String data;

    private TapAdConfig(Builder builder) {
        mMediaId = builder.mediaId;
        mMediaName = builder.mediaName;
        mMediaKey = builder.mediaKey;
        mMediaVersion = builder.mediaVersion;
        mTapClientId = builder.tapClientId;
        mIsDebug = builder.debug;
        mGameChannel = builder.gameChannel;
        mShakeEnabled = builder.shakeEnabled;
        mCustomController = builder.customController;
        data = builder.data;
    }

    public static class Builder {
        private long mediaId;
        /**
         * The string settings default to empty strings rather than null, but a with method given
         * null stores null as it stands.
         */
        private String mediaName = "";
        private String mediaKey = "";
        private String mediaVersion = "";
        private String tapClientId = "";
        private boolean debug;
        private String gameChannel = "";
        private boolean shakeEnabled = true;
        private TapAdCustomController customController;
        private String data;

        public Builder withMediaId(long mediaId) {
            this.mediaId = mediaId;
            return this;
        }

        public Builder withMediaName(String mediaName) {
            this.mediaName = mediaName;
            return this;
        }

        public Builder withMediaKey(String mediaKey) {
            this.mediaKey = mediaKey;
            return this;
        }

        public Builder withMediaVersion(String mediaVersion) {
            this.mediaVersion = mediaVersion;
            return this;
        }

        public Builder withTapClientId(String tapClientId) {
            this.tapClientId = tapClientId;
            return this;
        }

        public Builder enableDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public Builder withGameChannel(String gameChannel) {
            this.gameChannel = gameChannel;
            return this;
        }

        public Builder shakeEnabled(boolean shakeEnabled) {
            this.shakeEnabled = shakeEnabled;
            return this;
        }

        public Builder withCustomController(TapAdCustomController customController) {
            this.customController = customController;
            return this;
        }

        public Builder withData(String data) {
            this.data = data;
            return this;
        }

        /**
         * Each call makes a new config, so one builder can be changed and built again for a second
         * config.
         */
        public TapAdConfig build() {
            return new TapAdConfig(this);
        }
    }
}
