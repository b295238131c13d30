/*
 * Holds the title and description of one permission entry. An instance is read from a JSON object
 * or from a Parcel, and it is written to a Parcel as title, then description.
 */
package com.tapsdk.tapad.model.entities;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import org.json.JSONObject;

@Keep
public class PermissionContent implements Parcelable {

    public final String title;
    public final String description;

    protected PermissionContent(Parcel in) {
        title = in.readString();
        description = in.readString();
    }

    public static final Creator<PermissionContent> CREATOR = new Creator<PermissionContent>() {
        @Override
        public PermissionContent createFromParcel(Parcel in) {
            return new PermissionContent(in);
        }

        @Override
        public PermissionContent[] newArray(int size) {
            return new PermissionContent[size];
        }
    };

    /**
     * optString returns an empty string for a missing key, so an absent title or description
     * becomes empty instead of null.
     */
    public PermissionContent(JSONObject jsonObject) {
        title = jsonObject.optString("title");
        description = jsonObject.optString("description");
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        // This order must match the Parcel constructor, which reads title first and description
        // second.
        dest.writeString(title);
        dest.writeString(description);
    }
}
