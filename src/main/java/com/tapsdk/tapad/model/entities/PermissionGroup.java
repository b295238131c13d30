/*
 * Parcelable wrapper around a single PermissionDetails so it can be passed between Android
 * components. writeToParcel stores the details as a nested parcelable, and the Parcel constructor
 * reads them back with that class's loader.
 */
package com.tapsdk.tapad.model.entities;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

/**
 * One group of app permissions shown in the permissions dialog. The parcel holds the details.
 */
@Keep
public class PermissionGroup implements Parcelable {

    public final PermissionDetails permissionDetails;

    public PermissionGroup(PermissionDetails permissionDetails) {
        this.permissionDetails = permissionDetails;
    }

    protected PermissionGroup(Parcel in) {
        // The PermissionDetails class loader is needed to rebuild the nested object; a null
        // written out reads back as null.
        permissionDetails = in.readParcelable(PermissionDetails.class.getClassLoader());
    }

    /**
     * Android finds this field by name when unparceling; it delegates to the Parcel constructor.
     */
    public static final Creator<PermissionGroup> CREATOR = new Creator<PermissionGroup>() {
        @Override
        public PermissionGroup createFromParcel(Parcel in) {
            return new PermissionGroup(in);
        }

        @Override
        public PermissionGroup[] newArray(int size) {
            return new PermissionGroup[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeParcelable(permissionDetails, flags);
    }
}
