/*
 * Immutable image record that can be made empty, copied from a TextRange message, or restored from
 * a Parcel. writeToParcel and the Parcel constructor must stay in step so that CREATOR can rebuild
 * the image. AppInfo uses it for its icon.
 */
package com.tapsdk.tapad.model.entities;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

/**
 * Parcelable image: URL, width and height. The parcel holds them in that order.
 */
@Keep
public class ImageInfo implements Parcelable {

    public final String imageUrl;
    public final int width;
    public final int height;

    /**
     * An image without URL or size.
     */
    public ImageInfo() {
        // Uses an empty URL rather than null, and 0 for both sizes.
        imageUrl = "";
        width = 0;
        height = 0;
    }

    /**
     * Copies the image message's url, width and height.
     */
    public ImageInfo(TextRange image) {
        imageUrl = image.getUrl();
        width = image.getWidth();
        height = image.getHeight();
    }

    /**
     * Reads the string and then the two ints, mirroring writeToParcel; changing one side without
     * the other corrupts the values.
     */
    protected ImageInfo(Parcel in) {
        imageUrl = in.readString();
        width = in.readInt();
        height = in.readInt();
    }

    /**
     * Android looks this field up by name to unparcel an ImageInfo, including when AppInfo reads
     * its nested icon.
     */
    public static final Creator<ImageInfo> CREATOR = new Creator<ImageInfo>() {
        @Override
        public ImageInfo createFromParcel(Parcel in) {
            return new ImageInfo(in);
        }

        @Override
        public ImageInfo[] newArray(int size) {
            return new ImageInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeString(imageUrl);
        dest.writeInt(width);
        dest.writeInt(height);
    }
}
