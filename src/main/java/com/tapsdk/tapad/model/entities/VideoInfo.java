/*
 * Describes a video asset: its cover image, stream URLs, duration, layout, URL expiry and default
 * volume state. It can be built with fixed sample values, from a VideoRecord, or from a Parcel.
 * writeToParcel writes the fields in the same order the Parcel constructor reads them. The layout
 * crosses the Parcel as an enum ordinal, and getVideoType maps it from VideoType by declaration
 * position.
 */
package com.tapsdk.tapad.model.entities;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

@Keep
public class VideoInfo implements Parcelable {

    public final ImageInfo coverImage;
    public String videoUrl;
    public final String videoUrlH265;
    public final int duration;

    /**
     * {@link VideoLayout} 视频类型
     */
    public final VideoLayout videoType;
    /**
     * 视频URL过期时间
     */
    public final long urlExpires;
    /**
     * 素材默认音量状态
     */
    public final int volumeDefaultState;

    /**
     * Fills every field with fixed sample values. The H.265 URL stays null and the layout is
     * unknown.
     */
    public VideoInfo() {
        coverImage = new ImageInfo();
        videoUrl = "https://video.example/hls/sample.m3u8?ts=1708346107&sign=SIGNATURE_PLACEHOLDER";
        duration = 30;
        urlExpires = 1708692869;
        videoUrlH265 = null;
        videoType = VideoLayout.VIDEOTYPE_UNKOWN;
        volumeDefaultState = 1;
    }

    protected VideoInfo(Parcel in) {
        videoUrl = in.readString();
        videoUrlH265 = in.readString();
        duration = in.readInt();
        coverImage = in.readParcelable(VideoInfo.class.getClassLoader());
        // The int is the ordinal written by writeToParcel, so the VideoLayout constants must keep
        // the same order for the writer and the reader.
        videoType = VideoLayout.values()[in.readInt()];
        urlExpires = in.readLong();
        volumeDefaultState = in.readInt();
    }

    /**
     * Each field is copied from the record getter shown beside it.
     */
    public VideoInfo(VideoRecord videoRecord) {
        coverImage = new ImageInfo(videoRecord.getCoverImage());
        videoUrl = videoRecord.getVideoUrl();
        duration = videoRecord.getDuration();
        videoType = getVideoType(videoRecord.getVideoType());
        urlExpires = videoRecord.getUrlExpires();
        // A VideoRecord supplies no H.265 URL, so this field is left null.
        videoUrlH265 = null;
        volumeDefaultState = videoRecord.getVolumeDefaultState();
    }

    /**
     * Maps by declaration position, so VideoType and VideoLayout must keep matching order. Only
     * VideoType ordinals 0 to 2 have a VideoLayout counterpart; UNRECOGNIZED reads as unknown.
     */
    private VideoLayout getVideoType(VideoType videoType) {
        // Example: VideoType_Vertical has ordinal 2 and maps to VIDEOTYPE_VERTICAL, the third
        // VideoLayout constant.
        return videoType == VideoType.UNRECOGNIZED ? VideoLayout.VIDEOTYPE_UNKOWN : VideoLayout.values()[videoType.ordinal()];
    }

    enum VideoLayout {
        VIDEOTYPE_UNKOWN,
        VIDEOTYPE_HORIZONTAL,
        VIDEOTYPE_VERTICAL;
    }

    public static final Creator<VideoInfo> CREATOR = new Creator<VideoInfo>() {
        @Override
        public VideoInfo createFromParcel(Parcel in) {
            return new VideoInfo(in);
        }

        @Override
        public VideoInfo[] newArray(int size) {
            return new VideoInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        // The field order here is the Parcel wire format, with the cover image written fourth as a
        // nested Parcelable.
        dest.writeString(videoUrl);
        dest.writeString(videoUrlH265);
        dest.writeInt(duration);
        dest.writeParcelable(coverImage, flags);
        dest.writeInt(videoType.ordinal());
        dest.writeLong(urlExpires);
        dest.writeInt(volumeDefaultState);
    }
}
