/*
 * Holds the advertised app's details as immutable public fields, filled either from an
 * AppEventRecord or from a Parcel. writeToParcel emits eight strings, a float, the nested
 * ImageInfo and a long, and the Parcel constructor reads them back in that same sequence. That
 * pairing lets CREATOR rebuild an AppInfo after it crosses Android component boundaries.
 * Reordering a read or a write on one side must be mirrored on the other.
 */
package com.tapsdk.tapad.model.entities;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

/**
 * Parcelable view of the advertised app. The Parcel constructor and writeToParcel keep the order
 * of the field declarations.
 */
@Keep
public class AppInfo implements Parcelable {

    public final String appName;
    public final String appVersion;
    public final String packageName;
    public final String appDeveloper;
    /**
     * Size as shown to the user, e.g. "12.5MB".
     */
    public final String appSize;
    public final String appDescUrl;
    public final String appPrivacyPolicy;
    public final String appPermissionsLink;
    public final float tapScore;
    public final ImageInfo appIconImage;
    /**
     * Size of the APK in bytes; 0 when unknown.
     */
    public final long apkSize;

    /**
     * The record's getters bear other names than its fields: 2 name, 3 version, 4 package name, 5
     * developer, 6 size text, 7 description URL, 8 privacy policy URL, 9 permissions URL, 10 score,
     * 11 icon and 12 APK size.
     */
    public AppInfo(AppEventRecord record) {
        appName = record.getName();
        appVersion = record.getVersion();
        packageName = record.getPackageName();
        appDeveloper = record.getDeveloper();
        appSize = record.getAppSize();
        appDescUrl = record.getDescUrl();
        appPrivacyPolicy = record.getPrivacyUrl();
        appPermissionsLink = record.getPermissionsUrl();
        tapScore = record.getScore();
        // Wraps the record's icon in a new ImageInfo, which copies its url, width and height, so
        // the icon can travel inside this parcel.
        appIconImage = new ImageInfo(record.getIcon());
        apkSize = record.getApkSize();
    }

    /**
     * Parcel carries no field names, so a read out of step with writeToParcel shifts every later
     * value into the wrong field.
     */
    protected AppInfo(Parcel in) {
        appName = in.readString();
        appVersion = in.readString();
        packageName = in.readString();
        appDeveloper = in.readString();
        appSize = in.readString();
        appDescUrl = in.readString();
        appPrivacyPolicy = in.readString();
        appPermissionsLink = in.readString();
        tapScore = in.readFloat();
        // Uses ImageInfo's class loader to rebuild the nested object; a null written by
        // writeToParcel reads back as null.
        appIconImage = in.readParcelable(ImageInfo.class.getClassLoader());
        apkSize = in.readLong();
    }

    /**
     * Android finds this static field by name when it unparcels an AppInfo; createFromParcel just
     * delegates to the Parcel constructor.
     */
    public static final Creator<AppInfo> CREATOR = new Creator<AppInfo>() {
        @Override
        public AppInfo createFromParcel(Parcel in) {
            return new AppInfo(in);
        }

        @Override
        public AppInfo[] newArray(int size) {
            return new AppInfo[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 because the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeString(appName);
        dest.writeString(appVersion);
        dest.writeString(packageName);
        dest.writeString(appDeveloper);
        dest.writeString(appSize);
        dest.writeString(appDescUrl);
        dest.writeString(appPrivacyPolicy);
        dest.writeString(appPermissionsLink);
        dest.writeFloat(tapScore);
        // Passes the caller's flags on to the nested image's writeToParcel.
        dest.writeParcelable(appIconImage, flags);
        dest.writeLong(apkSize);
    }
}
