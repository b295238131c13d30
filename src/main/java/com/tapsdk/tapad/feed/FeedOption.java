/*
 * Holds the settings of an express feed card, made through the nested Builder. The caller sets
 * only what it needs, and build copies the builder's fields into a new FeedOption whose
 * package-private fields the SDK reads.
 */
package com.tapsdk.tapad.feed;

import android.view.ViewGroup;

import androidx.annotation.Keep;

/**
 * Settings of an express feed card: its size as layout-params values (pixels, MATCH_PARENT or
 * WRAP_CONTENT; full width and its content's height by default) and its video settings.
 */
@Keep
public class FeedOption {

    int expressWidth;
    int expressHeight;
    VideoOption videoOption;

    private FeedOption() {
    }

    @Keep
    public static class Builder {
        private int expressWidth = ViewGroup.LayoutParams.MATCH_PARENT;
        private int expressHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
        /**
         * Every builder starts with its own default VideoOption, so a built option carries a null
         * video option only after videoOption(null).
         */
        private VideoOption videoOption = new VideoOption.Builder().build();

        public Builder expressSize(int width, int height) {
            this.expressWidth = width;
            this.expressHeight = height;
            return this;
        }

        public Builder videoOption(VideoOption videoOption) {
            this.videoOption = videoOption;
            return this;
        }

        /**
         * Each call makes a new FeedOption, so later setter calls on the builder don't change
         * options already built.
         */
        public FeedOption build() {
            FeedOption feedOption = new FeedOption();
            feedOption.expressWidth = expressWidth;
            feedOption.expressHeight = expressHeight;
            feedOption.videoOption = videoOption;
            return feedOption;
        }
    }
}
