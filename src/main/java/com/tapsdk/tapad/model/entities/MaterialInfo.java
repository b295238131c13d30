/*
 * Holds an ad's creative material in parcelable form: title texts, a material type, and lists of
 * images and videos converted from an AdMaterialInfo. The AdMaterialInfo constructor lets the
 * material_type experiment value replace the incoming type, and wraps each TextRange in an
 * ImageInfo and each VideoRecord in a VideoInfo. writeToParcel and the Parcel constructor must
 * keep the same field order, with both lists written as typed lists.
 */
package com.tapsdk.tapad.model.entities;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import java.util.ArrayList;
import java.util.List;

import app.tracking.ExperimentCache;

@Keep
public class MaterialInfo implements Parcelable {
    public final String title;
    public final String subTitle;
    public final String description;
    /**
     * 素材类型
     */
    public final int materialType;

    /**
     * Start empty so the AdMaterialInfo constructor can append straight away; the Parcel
     * constructor replaces both lists with the ones it reads.
     */
    public List<ImageInfo> imageInfoList = new ArrayList<>();
    public List<VideoInfo> videoInfoList = new ArrayList<>();

    protected MaterialInfo(Parcel in) {
        title = in.readString();
        subTitle = in.readString();
        description = in.readString();
        materialType = in.readInt();
        // createTypedArrayList with each element's CREATOR pairs with writeTypedList; a list
        // written as null reads back as null.
        imageInfoList = in.createTypedArrayList(ImageInfo.CREATOR);
        videoInfoList = in.createTypedArrayList(VideoInfo.CREATOR);
    }

    public static final Creator<MaterialInfo> CREATOR = new Creator<MaterialInfo>() {
        @Override
        public MaterialInfo createFromParcel(Parcel in) {
            return new MaterialInfo(in);
        }

        @Override
        public MaterialInfo[] newArray(int size) {
            return new MaterialInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public MaterialInfo(AdMaterialInfo adMaterialInfo) {
        title = adMaterialInfo.getTitle();
        subTitle = adMaterialInfo.getSubTitle();
        description = adMaterialInfo.getDescription();

        // An override other than -1 wins. Otherwise the type's wire number is stored. A null type
        // maps to -1.
        int materialTypeValue = ExperimentCache.getInstance().getValue("material_type", Integer.class, -1);
        if (materialTypeValue != -1) {
            materialType = materialTypeValue;
        } else {
            materialType = adMaterialInfo.getMaterialType() == null? -1 :adMaterialInfo.getMaterialType().getNumber();
        }

        // The lists start empty, so input without images or videos leaves them empty rather than
        // null.
        if (adMaterialInfo.getImagesCount() > 0) {
            // Each image entry is wrapped one to one, keeping the input order.
            for (TextRange textRange : adMaterialInfo.getImagesList()) {
                imageInfoList.add(new ImageInfo(textRange));
            }
        }

        if (adMaterialInfo.getVideosCount() > 0) {
            for (VideoRecord videoRecord : adMaterialInfo.getVideosList()) {
                videoInfoList.add(new VideoInfo(videoRecord));
            }
        }else{
            ExperimentCache.getInstance().getValue("exp_set_half_video_ad", Integer.class, -1).intValue();
        }
    }
    @Override
    public String toString() {
        // Both lists are printed through their elements' toString.
        return "MaterialInfo{" + "title='" + title + '\'' + ", subTitle='" + subTitle + '\'' + ", description='" + description + '\'' + ", materialType=" + materialType + ", imageInfoList=" + imageInfoList + ", videoInfoList=" + videoInfoList + '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(subTitle);
        dest.writeString(description);
        dest.writeInt(materialType);
        dest.writeTypedList(imageInfoList);
        dest.writeTypedList(videoInfoList);
    }
}
