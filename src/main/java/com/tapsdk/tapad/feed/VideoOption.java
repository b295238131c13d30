/*
 * Holds video playback settings, currently just the auto-play policy, which defaults to ALWAYS.
 * Instances are made only through Builder.build, which copies the chosen policy.
 */
package com.tapsdk.tapad.feed;

import androidx.annotation.Keep;

@Keep
public class VideoOption {

    public enum AutoPlayPolicy {
        ALWAYS, WIFI
    }

    protected AutoPlayPolicy autoPlayPolicy = AutoPlayPolicy.ALWAYS;

    /**
     * Private, so Builder is the only way to create an option.
     */
    private VideoOption() {
    }

    /**
     * 视频配置项 Builder
     */
    @Keep
    public static class Builder {
        private AutoPlayPolicy autoPlayPolicy = AutoPlayPolicy.ALWAYS;

        /**
         * Stores the value as given, null included, and returns the builder for chaining.
         */
        public Builder autoPlayPolicy(AutoPlayPolicy autoPlayPolicy) {
            this.autoPlayPolicy = autoPlayPolicy;
            return this;
        }

        public VideoOption build() {
            VideoOption videoOption = new VideoOption();
            videoOption.autoPlayPolicy = autoPlayPolicy;
            return videoOption;
        }
    }
}
