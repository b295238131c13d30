/*
 * Built through Builder, whose chained setters fill spaceId, the accepted express-view size and
 * three strings. build copies these into final fields and draws a random UUID as requestId. Across
 * a Parcel, the same fields are written and read in one fixed order. The parcel constructor keeps
 * the written requestId instead of drawing a new one.
 */
package com.tapsdk.tapad;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.UUID;

/**
 * One ad request of the app: the ad space, the size it offers and the app's own parameters. Every
 * build gets a new request id. Parcelable, so it can travel to the ad activities.
 */
public class AdRequest implements Parcelable {

    public final String requestId;
    public final long spaceId;
    public final int expressViewAcceptedWidth;
    public final int expressViewAcceptedHeight;
    public final String extra1;
    public final String userId;
    public final String query;

    private AdRequest(Builder builder) {
        // Each build call draws a new id, so two builds from one Builder are two different
        // requests.
        requestId = UUID.randomUUID().toString();
        spaceId = builder.spaceId;
        expressViewAcceptedWidth = builder.width;
        expressViewAcceptedHeight = builder.height;
        extra1 = builder.extra1;
        userId = builder.userId;
        query = builder.query;
    }

    /**
     * Reads in exactly the order writeToParcel writes. A field added to one must be added to the
     * other at the same place.
     */
    protected AdRequest(Parcel in) {
        requestId = in.readString();
        spaceId = in.readLong();
        expressViewAcceptedWidth = in.readInt();
        expressViewAcceptedHeight = in.readInt();
        extra1 = in.readString();
        userId = in.readString();
        query = in.readString();
    }

    /**
     * The Parcelable factory that Android uses to recreate requests from a Parcel.
     */
    public static final Creator<AdRequest> CREATOR = new Creator<AdRequest>() {
        @Override
        public AdRequest createFromParcel(Parcel in) {
            return new AdRequest(in);
        }

        @Override
        public AdRequest[] newArray(int size) {
            return new AdRequest[size];
        }
    };

    @Override
    public int describeContents() {
        // 0: the contents hold no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(requestId);
        dest.writeLong(spaceId);
        dest.writeInt(expressViewAcceptedWidth);
        dest.writeInt(expressViewAcceptedHeight);
        dest.writeString(extra1);
        dest.writeString(userId);
        dest.writeString(query);
    }

    /**
     * The strings start empty, so the request never carries a null to the ad server.
     */
    public static class Builder {
        private long spaceId;
        /**
         * width and height stay 0 unless withExpressViewAcceptedSize is called, and spaceId also
         * starts at 0.
         */
        private int width;
        private int height;
        private String extra1 = "";
        private String userId = "";
        private String query = "";

        public Builder withSpaceId(long spaceId) {
            this.spaceId = spaceId;
            return this;
        }

        public Builder withExpressViewAcceptedSize(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public Builder withExtra1(String extra1) {
            this.extra1 = extra1;
            return this;
        }

        public Builder withUserId(String userId) {
            this.userId = userId;
            return this;
        }

        public Builder withQuery(String query) {
            this.query = query;
            return this;
        }

        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
