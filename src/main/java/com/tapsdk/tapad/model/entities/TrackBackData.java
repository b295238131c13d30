/*
 * Carries the request id, the request UUID and the space id for an ad request. All three fields
 * are final and are parcelled in that order.
 */
package com.tapsdk.tapad.model.entities;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

@Keep
public class TrackBackData implements Parcelable {

    public final String requestId;

    public final String requestUUID;

    public final long spaceId;

    /**
     * Builds a default instance: both strings are empty rather than null, and spaceId is -1.
     */
    public TrackBackData() {
        this.requestId = "";
        this.requestUUID = "";
        this.spaceId = -1;
    }

    /**
     * Reads requestId, requestUUID, then spaceId, the same order that writeToParcel uses.
     */
    public TrackBackData(Parcel in) {
        requestId = in.readString();
        requestUUID = in.readString();
        spaceId = in.readLong();
    }

    public TrackBackData(String requestId, String requestUUID, long spaceId) {
        this.requestId = requestId;
        this.requestUUID = requestUUID;
        this.spaceId = spaceId;
    }

    public static final Creator<TrackBackData> CREATOR = new Creator<TrackBackData>() {
        @Override
        public TrackBackData createFromParcel(Parcel in) {
            return new TrackBackData(in);
        }

        @Override
        public TrackBackData[] newArray(int size) {
            return new TrackBackData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(requestId);
        dest.writeString(requestUUID);
        dest.writeLong(spaceId);
    }
}
