/*
 * Parcelable carrier for an ad's corner logo: its title, default display status and image, built
 * from a User or restored from a parcel. The Parcel constructor reads the fields in the order
 * writeToParcel writes them: title, status, then image.
 */
package com.tapsdk.tapad.model.entities;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

@Keep
public class LogoInfo implements Parcelable {
    /**
     * 标题
     */
    public final String logoTitle;

    /**
     * 默认展示状态
     */
    public final int logoStatus;

    /**
     * 广告角标图片
     */
    public final ImageInfo logoImage;

    protected LogoInfo(Parcel in) {
        logoTitle = in.readString();
        logoStatus = in.readInt();
        logoImage = in.readParcelable(ImageInfo.class.getClassLoader());
    }

    /**
     * Wraps user.getImage() in a new ImageInfo; the status and title are copied as they are.
     */
    public LogoInfo(User user){
        logoImage = new ImageInfo(user.getImage());
        logoStatus = user.getStatus();
        logoTitle = user.getTitle();
    }
    public static final Creator<LogoInfo> CREATOR = new Creator<LogoInfo>() {
        @Override
        public LogoInfo createFromParcel(Parcel in) {
            return new LogoInfo(in);
        }

        @Override
        public LogoInfo[] newArray(int size) {
            return new LogoInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must match the Parcel constructor exactly.
        dest.writeString(logoTitle);
        dest.writeInt(logoStatus);
        dest.writeParcelable(logoImage, flags);
    }
}
