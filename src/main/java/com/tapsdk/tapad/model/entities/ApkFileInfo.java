/*
 * Immutable Android Parcelable copy of a file's name, URL, md5 and local path. It can be built
 * from an AdLandingInfo message, from four strings or from a Parcel.
 */
package com.tapsdk.tapad.model.entities;

import android.os.Parcel;
import android.os.Parcelable;

public class ApkFileInfo implements Parcelable {

    public final String fileName;
    public final String fileUrl;
    public final String md5;
    public final String filePath;

    /**
     * Reads the four strings in the order writeToParcel writes them. If either order changes,
     * fields are swapped on the receiving side.
     */
    protected ApkFileInfo(Parcel in) {
        fileName = in.readString();
        fileUrl = in.readString();
        md5 = in.readString();
        filePath = in.readString();
    }

    /**
     * The message's fields 1 to 4 are the file name, URL, md5 and path.
     */
    public ApkFileInfo(AdLandingInfo adDetails) {
        fileName = adDetails.getFileName();
        fileUrl = adDetails.getFileUrl();
        md5 = adDetails.getMd5();
        filePath = adDetails.getFilePath();
    }

    public ApkFileInfo(String name, String url, String md5, String filePath) {
        this.fileName = name;
        this.fileUrl = url;
        this.md5 = md5;
        this.filePath = filePath;
    }


    /**
     * Android uses this to rebuild instances from a Parcel and to create typed arrays of them.
     */
    public static final Creator<ApkFileInfo> CREATOR = new Creator<ApkFileInfo>() {
        @Override
        public ApkFileInfo createFromParcel(Parcel in) {
            return new ApkFileInfo(in);
        }

        @Override
        public ApkFileInfo[] newArray(int size) {
            return new ApkFileInfo[size];
        }
    };

    @Override
    public int describeContents() {
        // Returning 0 means the parcel holds no special objects such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(fileName);
        dest.writeString(fileUrl);
        dest.writeString(md5);
        dest.writeString(filePath);
    }

}
