/*
 * Drives a MediaPlayer on this view's surface through three flags. prepared is set when
 * asynchronous preparation ends, surfaceReady is set by the surface callbacks, and playWanted is
 * set by startPlay and cleared by pause, stop and release. play starts the player only when all
 * three hold and it is not already playing. Every event that can complete the set calls play:
 * preparation, surface creation and startPlay. release drops the player and clears the flags, and
 * the next startPlay opens a new player from videoUrl.
 */
package o2;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.view.SurfaceHolder;

import com.tapsdk.tapad.TapFeedAd;
import com.tapsdk.tapad.internal.ui.views.video.VideoSurfaceView;

/**
 * The feed card's video player. The feed container starts it when it is the first visible video
 * and stops it otherwise; the loader pauses and releases it. The video is opened on the first
 * start, and plays once both the video is prepared and the surface exists.
 */
public class FeedAdView extends VideoSurfaceView implements SurfaceHolder.Callback {

    private String videoUrl;
    private boolean wifiOnly;
    /**
     * Starts muted, and open applies the volume again to each new player.
     */
    private boolean muted = true;
    private TapFeedAd.VideoAdListener videoAdListener;
    private MediaPlayer mediaPlayer;
    private boolean prepared;
    private boolean surfaceReady;
    /**
     * Whether the container wants the video playing; kept while the surface is gone.
     */
    private boolean playWanted;

    public FeedAdView(Context context) {
        super(context);
        getHolder().addCallback(this);
    }

    /**
     * A new URL drops the player of the previous one.
     */
    public void setVideoUrl(String videoUrl) {
        // equals is called on the new URL, so it must not be null. Setting the same URL again
        // keeps the player and its position.
        if (!videoUrl.equals(this.videoUrl)) {
            release();
            this.videoUrl = videoUrl;
        }
    }

    public void setWifiOnly(boolean wifiOnly) {
        this.wifiOnly = wifiOnly;
    }

    public void setVideoAdListener(TapFeedAd.VideoAdListener videoAdListener) {
        this.videoAdListener = videoAdListener;
    }

    public void setMuted(boolean muted) {
        this.muted = muted;
        if (mediaPlayer != null) {
            // MediaPlayer volumes run from 0 to 1, so this is silent or full on both channels.
            mediaPlayer.setVolume(muted ? 0 : 1, muted ? 0 : 1);
        }
    }

    /**
     * True when the autoplay policy allows Wi-Fi only and the active network is not Wi-Fi.
     */
    public boolean getForbiddenPlay() {
        if (!wifiOnly) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        Network network = manager.getActiveNetwork();
        NetworkCapabilities capabilities = network == null ? null : manager.getNetworkCapabilities(network);
        // No active network, or no capabilities for it, counts as not Wi-Fi, so play is forbidden.
        return capabilities == null || !capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI);
    }

    public void startPlay() {
        playWanted = true;
        if (mediaPlayer == null) {
            // The first start only opens the player; playback begins in onPrepared once
            // preparation ends.
            open();
        } else {
            play();
        }
    }

    /**
     * Pauses and rewinds, so the video starts over when it comes back into view.
     */
    public void stopPlay() {
        pausePlay();
        // The prepared check keeps seekTo away from an unprepared player.
        if (prepared) {
            mediaPlayer.seekTo(0);
        }
    }

    public void pausePlay() {
        playWanted = false;
        // release clears prepared together with the player, so when prepared is set, mediaPlayer
        // exists.
        if (prepared && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
    }

    public void release() {
        playWanted = false;
        prepared = false;
        if (mediaPlayer != null) {
            // A released player cannot be used again, so the field is cleared and a later start
            // opens a new one.
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    private void open() {
        mediaPlayer = new MediaPlayer();
        // Applies the stored mute state now that a player exists.
        setMuted(muted);
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                prepared = true;
                adjustSize(mp.getVideoWidth(), mp.getVideoHeight());
                // play still checks playWanted and surfaceReady, so a player that becomes prepared
                // after pausePlay, or before a surface exists, waits.
                play();
            }
        });
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (videoAdListener != null) {
                    videoAdListener.onVideoComplete();
                }
            }
        });
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                // Returning true marks the error as handled, so MediaPlayer does not also call the
                // completion listener.
                release();
                if (videoAdListener != null) {
                    videoAdListener.onVideoError();
                }
                return true;
            }
        });
        try {
            mediaPlayer.setDataSource(videoUrl);
            // Without a surface yet, the display is attached later in surfaceCreated.
            if (surfaceReady) {
                mediaPlayer.setDisplay(getHolder());
            }
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            // setDataSource or prepareAsync throwing is treated like a playback error: the player
            // is dropped and the listener is told.
            release();
            if (videoAdListener != null) {
                videoAdListener.onVideoError();
            }
        }
    }

    private void play() {
        // Example: startPlay before the surface exists only prepares, onPrepared's play finds
        // surfaceReady false, and surfaceCreated later calls play, which starts the video.
        if (playWanted && prepared && surfaceReady && !mediaPlayer.isPlaying()) {
            mediaPlayer.start();
            if (videoAdListener != null) {
                videoAdListener.onVideoStart();
            }
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceReady = true;
        // surfaceDestroyed leaves playWanted as it was, so a recreated surface resumes a video the
        // container still wants playing.
        if (mediaPlayer != null) {
            mediaPlayer.setDisplay(holder);
            play();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    /**
     * The player cannot draw without a surface, so it pauses until the surface is back.
     */
    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceReady = false;
        if (mediaPlayer != null) {
            if (prepared && mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
            }
            // Detaching the display keeps the player from drawing on a surface that is gone.
            mediaPlayer.setDisplay(null);
        }
    }
}
