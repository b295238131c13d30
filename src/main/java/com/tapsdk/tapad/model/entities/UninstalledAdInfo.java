/*
 * Pairs an AdInfo with a download file path and moves both across a Parcel, the AdInfo as a nested
 * Parcelable and the path as a string.
 */
package com.tapsdk.tapad.model.entities;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

/**
 * 未安装应用对应广告信息
 */
@Keep
public class UninstalledAdInfo implements Parcelable {

    public UninstalledAdInfo(AdInfo adInfo, String filePath) {
        this.adInfo = adInfo;
        this.downloadFilePath = filePath;
    }

    public final AdInfo adInfo;
    public final String downloadFilePath;

    protected UninstalledAdInfo(Parcel in) {
        // readParcelable finds the AdInfo Creator through this class's class loader. AdInfo must
        // be read first because writeToParcel writes it first.
        adInfo = in.readParcelable(UninstalledAdInfo.class.getClassLoader());
        downloadFilePath = in.readString();
    }

    public static final Creator<UninstalledAdInfo> CREATOR = new Creator<UninstalledAdInfo>() {
        @Override
        public UninstalledAdInfo createFromParcel(Parcel in) {
            return new UninstalledAdInfo(in);
        }

        @Override
        public UninstalledAdInfo[] newArray(int size) {
            return new UninstalledAdInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The flags are passed on so that AdInfo writes itself under the same conditions as this
        // object.
        dest.writeParcelable(adInfo, flags);
        dest.writeString(downloadFilePath);
    }

    @NonNull
    @Override
    public String toString() {
        // The result has the shape UninstalledAdInfo{adInfo=..., downloadFilePath='...'}, with the
        // path in single quotes and adInfo shown through its own toString.
        return "UninstalledAdInfo{" +
                "adInfo=" + adInfo +
                ", downloadFilePath='" + downloadFilePath + '\'' +
                '}';
    }
}
