/*
 * Pairs a name and a mode number with a list of string values. An instance is built either from a
 * NamedItemList or from a Parcel, and it is written to a Parcel in the order name, values, mode.
 */
package com.tapsdk.tapad.model.entities;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class NamedParam implements Parcelable {

    public final String name;
    public List<String> values = new ArrayList<>();
    public final int mode;

    /**
     * The list read from the parcel replaces the initial empty list held by values.
     */
    protected NamedParam(Parcel in) {
        name = in.readString();
        values = in.createStringArrayList();
        mode = in.readInt();
    }

    public static final Creator<NamedParam> CREATOR = new Creator<NamedParam>() {
        @Override
        public NamedParam createFromParcel(Parcel in) {
            return new NamedParam(in);
        }

        @Override
        public NamedParam[] newArray(int size) {
            return new NamedParam[size];
        }
    };

    /**
     * mode takes the record's level, and values keeps the record's item order.
     */
    public NamedParam(NamedItemList namedItemList) {
        name = namedItemList.getName();
        values.addAll(namedItemList.getItemsList());
        mode = namedItemList.getLevel();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        // Example: name h, values [a, b] and mode 1 give "name:h", "value:[a, b]" and "mode:1" on
        // three lines, each line ending in a newline.
        return "name:" + name + "\n" + "value:" + values + "\n" + "mode:" + mode+"\n";
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeStringList(values);
        dest.writeInt(mode);
    }
}
