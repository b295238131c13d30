/*
 * Crosses bundles as a Parcelable: CREATOR calls the parcel constructor, which must read the
 * fields back in the order writeToParcel wrote them.
 */
package com.tapsdk.tapad.model.entities;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

/**
 * The app's sensitive and general permission groups, handed to the permissions dialog in its
 * arguments. Either group may be null. The parcel holds sensitive, then general.
 */
@Keep
public class AdPermissionCollections implements Parcelable {

    public final PermissionGroup sensitivePermissionGroup;
    public final PermissionGroup generalPermissionGroup;

    public AdPermissionCollections(PermissionGroup sensitivePermissionGroup, PermissionGroup generalPermissionGroup) {
        this.sensitivePermissionGroup = sensitivePermissionGroup;
        this.generalPermissionGroup = generalPermissionGroup;
    }

    protected AdPermissionCollections(Parcel in) {
        // Each group is read with PermissionGroup's class loader so that its class can be found; a
        // null written by writeParcelable reads back as null.
        sensitivePermissionGroup = in.readParcelable(PermissionGroup.class.getClassLoader());
        generalPermissionGroup = in.readParcelable(PermissionGroup.class.getClassLoader());
    }

    public static final Creator<AdPermissionCollections> CREATOR = new Creator<AdPermissionCollections>() {
        @Override
        public AdPermissionCollections createFromParcel(Parcel in) {
            return new AdPermissionCollections(in);
        }

        @Override
        public AdPermissionCollections[] newArray(int size) {
            return new AdPermissionCollections[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        // Swapping these two lines without swapping the reads would give each group the other's
        // value.
        dest.writeParcelable(sensitivePermissionGroup, flags);
        dest.writeParcelable(generalPermissionGroup, flags);
    }
}
