/*
 * Describes one tag with an id, a text and an icon type. A tag is created from explicit values,
 * from a Segment, or from text alone. It is parcelled as a long id, then the text, then an int
 * icon type.
 */
package com.tapsdk.tapad.model.entities;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

@Keep
public class TagDetail implements Parcelable {

    public TagDetail(long tagId, String tagText, int iconType) {
        this.tagId = tagId;
        this.tagText = tagText;
        this.iconType = iconType;
    }

    long tagId;
    String tagText;
    int iconType;

    /**
     * The read order long, string, int mirrors writeToParcel, so changing one side breaks the
     * other.
     */
    protected TagDetail(Parcel in) {
        tagId = in.readLong();
        tagText = in.readString();
        iconType = in.readInt();
    }

    public static final Creator<TagDetail> CREATOR = new Creator<TagDetail>() {
        @Override
        public TagDetail createFromParcel(Parcel in) {
            return new TagDetail(in);
        }

        @Override
        public TagDetail[] newArray(int size) {
            return new TagDetail[size];
        }
    };

    /**
     * Copies all three values from the Segment getters.
     */
    public TagDetail(Segment segment) {
        tagId = segment.getTagId();
        iconType = segment.getIconType();
        tagText = segment.getTagText();
    }

    /**
     * Sets only the text. tagId and iconType keep Java's default of 0, which the getters and
     * writeToParcel then report.
     */
    public TagDetail(String tag) {
        tagText = tag;
    }

    public int getIconType() {
        return iconType;
    }

    public long getTagId() {
        return tagId;
    }

    public String getTagText() {
        return tagText;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeLong(tagId);
        dest.writeString(tagText);
        dest.writeInt(iconType);
    }
}
