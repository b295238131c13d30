/*
 * Carries four int settings for an ad space: its id, install style, space style and orientation.
 * The AdDisplayArea constructor reads them from the display area, but values found in
 * ExperimentCache replace the three styling fields. The no-argument constructor sets every field
 * to -1. The Parcel constructor and writeToParcel copy all four fields across a Parcel in one
 * fixed order. All fields are final, so an instance does not change after construction.
 */
package com.tapsdk.tapad.model.entities;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import app.tracking.ExperimentCache;

public class AdSpaceConfig implements Parcelable {

    /**
     * 广告位id
     */
    public final int adSpaceId;

    /**
     * 安装样式
     */
    public final int installStyle;

    /**
     * 广告位样式
     */
    public final int adSpaceStyle;

    /**
     * 横竖屏
     */
    public final int orientation;

    /**
     * Sets all four fields to -1, the same number the experiment lookups below treat as unset.
     */
    public AdSpaceConfig() {
        adSpaceId = -1;
        installStyle = -1;
        adSpaceStyle = -1;
        orientation = -1;
    }

    /**
     * Reads the fields in the order writeToParcel writes them: id, install style, space style,
     * then orientation.
     */
    protected AdSpaceConfig(Parcel in) {
        adSpaceId = in.readInt();
        installStyle = in.readInt();
        adSpaceStyle = in.readInt();
        orientation = in.readInt();
    }

    /**
     * adSpaceId always comes from getAdSpaceId(). The other three come from getInstallStyle(), getAdSpaceStyle() and
     * getOrientation() unless an experiment value overrides them.
     */
    public AdSpaceConfig(AdDisplayArea adDisplayArea) {

        // 实验配置中的值（-1 表示未设置）优先于广告位下发的值
        int installDepend = ExperimentCache.getInstance().getValue("install_style", Integer.class, -1);
        int spaceDepend = ExperimentCache.getInstance().getValue("ad_space_style", Integer.class, -1);
        int orientationDepend = ExperimentCache.getInstance().getValue("orientation", Integer.class, -1);

        adSpaceId = adDisplayArea.getAdSpaceId();
        // Example: experiment install_style 2 gives installStyle 2 whatever getInstallStyle() returns.
        // Because -1 means unset, an experiment cannot force -1.
        installStyle = installDepend == -1 ? adDisplayArea.getInstallStyle() : installDepend;
        // Uses the same rule as installStyle: an ad_space_style experiment value other than -1
        // replaces the display area's value.
        if (spaceDepend != -1) {
            adSpaceStyle = spaceDepend;
        } else {
            adSpaceStyle = adDisplayArea.getAdSpaceStyle();
        }
        // Example: if the orientation experiment is unset (-1) and getOrientation() returns 1,
        // orientation becomes 1.
        if (orientationDepend != -1) {
            orientation = orientationDepend;
        } else {
            orientation = adDisplayArea.getOrientation();
        }
    }

    public static final Creator<AdSpaceConfig> CREATOR = new Creator<AdSpaceConfig>() {
        @SuppressWarnings("all")
        @Override
        public AdSpaceConfig createFromParcel(Parcel in) {
            return new AdSpaceConfig(in);
        }

        @SuppressWarnings("all")
        @Override
        public AdSpaceConfig[] newArray(int size) {
            return new AdSpaceConfig[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        // This order must match the Parcel constructor. Swapping two writes would silently mix up
        // the style values, because all four are plain ints.
        dest.writeInt(adSpaceId);
        dest.writeInt(installStyle);
        dest.writeInt(adSpaceStyle);
        dest.writeInt(orientation);
    }
}
