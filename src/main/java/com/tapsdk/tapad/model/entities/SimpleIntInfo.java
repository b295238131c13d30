/*
 * Wraps a single int field named position, taken from a raw value, an App or a Parcel, and parcels
 * it as one int.
 */
package com.tapsdk.tapad.model.entities;

import android.os.Parcel;
import android.os.Parcelable;

public class SimpleIntInfo implements Parcelable {

    public final int position;

    /**
     * Stores the argument as position without any range check.
     */
    public SimpleIntInfo(int value) {
        this.position = value;
    }

    protected SimpleIntInfo(Parcel in) {
        this.position = in.readInt();
    }

    public static final Creator<SimpleIntInfo> CREATOR = new Creator<SimpleIntInfo>() {
        @Override
        public SimpleIntInfo createFromParcel(Parcel in) {
            return new SimpleIntInfo(in);
        }

        @Override
        public SimpleIntInfo[] newArray(int size) {
            return new SimpleIntInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The Parcel constructor reads back exactly this one int.
        parcel.writeInt(position);
    }

    /**
     * Takes the position from App.getPosition() unchanged.
     */
    public SimpleIntInfo(App app) {
        position = app.getPosition();
    }
}
