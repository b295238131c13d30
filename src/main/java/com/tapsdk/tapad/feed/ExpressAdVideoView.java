/*
 * Builds a feed card's video frame in code. The constructor adds the player and a volume button,
 * onMeasure forces the 16:9 height, and bindAd points the player at a video and hands this frame
 * to the ad. The button's click flips the muted flag and pushes the new value to both the player
 * and the icon, so the three stay in step only through that click.
 */
package com.tapsdk.tapad.feed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.tapsdk.tapad.ResourceIds;
import com.tapsdk.tapad.TapFeedAd;
import com.tapsdk.tapad.model.entities.AdInfo;

import adimpl.FeedAdImpl;
import o2.FeedAdView;

/**
 * The express feed card's video frame, 16:9 of its width: the player, which the feed container
 * finds under ResourceIds.feedAdView, and a volume button over its corner. The video starts muted.
 */
public class ExpressAdVideoView extends FrameLayout {

    private final FeedAdView feedAdView;
    private final ImageView volumeImageView;
    /**
     * Starts true, matching the muted icon set in the constructor; only the volume button's click
     * changes it.
     */
    private boolean muted = true;

    public ExpressAdVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        feedAdView = new FeedAdView(context);
        feedAdView.setId(ResourceIds.feedAdView);
        addView(feedAdView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        volumeImageView = new ImageView(context);
        volumeImageView.setImageResource(android.R.drawable.ic_lock_silent_mode);
        volumeImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flip the flag first, then give the player and the icon the same new value: the
                // silent icon while muted and the silent-off icon while sound is on.
                muted = !muted;
                feedAdView.setMuted(muted);
                volumeImageView.setImageResource(muted ? android.R.drawable.ic_lock_silent_mode : android.R.drawable.ic_lock_silent_mode_off);
            }
        });
        addView(volumeImageView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.BOTTOM));
    }

    /**
     * The height follows the width whatever height is offered, as lists offer any height.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer division of the width times 9 by 16: a width of 1080 gives a height of 607
        // (9720/16 is 607.5), set EXACTLY.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec) * 9 / 16, MeasureSpec.EXACTLY));
    }

    public void setVideoAdListener(TapFeedAd.VideoAdListener videoAdListener) {
        feedAdView.setVideoAdListener(videoAdListener);
    }

    /**
     * With the WIFI policy the container leaves the video stopped while the network is not Wi-Fi.
     */
    public void setVideoOption(VideoOption videoOption) {
        feedAdView.setWifiOnly(videoOption.autoPlayPolicy == VideoOption.AutoPlayPolicy.WIFI);
    }

    /**
     * Plays the ad's first video (its cached copy when there is one) and puts this frame in the
     * feed container of its activity.
     */
    public void bindAd(FeedAdImpl ad) {
        AdInfo adInfo = ad.getAdInfo();
        // With no cached copy, the first entry of videoInfoList is taken, so the ad must carry at
        // least one video.
        feedAdView.setVideoUrl(adInfo.cachedVideoUri != null ? adInfo.cachedVideoUri : adInfo.materialInfo.videoInfoList.get(0).videoUrl);
        ad.bindView(this, feedAdView);
    }

    public void setVolumeImageViewVisible(int visibility) {
        volumeImageView.setVisibility(visibility);
    }
}
