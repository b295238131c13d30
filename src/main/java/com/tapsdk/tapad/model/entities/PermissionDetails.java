/*
 * Keeps an ordered list of PermissionContent entries. The list is built from a JSON array holding
 * one object per entry, or rebuilt from a Parcel as a typed list.
 */
package com.tapsdk.tapad.model.entities;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

@Keep
public class PermissionDetails implements Parcelable {

    public final List<PermissionContent> permissionContentList;

    protected PermissionDetails(Parcel in) {
        permissionContentList = in.createTypedArrayList(PermissionContent.CREATOR);
    }

    public static final Creator<PermissionDetails> CREATOR = new Creator<PermissionDetails>() {
        @Override
        public PermissionDetails createFromParcel(Parcel in) {
            return new PermissionDetails(in);
        }

        @Override
        public PermissionDetails[] newArray(int size) {
            return new PermissionDetails[size];
        }
    };

    /**
     * Every array element must be a JSON object. Otherwise getJSONObject throws JSONException, and
     * the whole constructor fails instead of skipping that entry. An empty array gives an empty
     * list, and an array of two objects gives two entries in the same order.
     */
    public PermissionDetails(JSONArray jsonArray) throws JSONException {
        permissionContentList = new ArrayList<>();
        for (int index = 0; index < jsonArray.length(); ++index) {
            permissionContentList.add(new PermissionContent(jsonArray.getJSONObject(index)));
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // The Parcel constructor reads this back with createTypedArrayList and
        // PermissionContent.CREATOR, which rebuilds each entry.
        dest.writeTypedList(permissionContentList);
    }
}
