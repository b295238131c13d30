/*
 * Builds a parcelable bundle of an ad's interaction settings from an AdConfig and ExperimentCache
 * overrides, and reads further wait-interaction and shake parameters on demand from the extra
 * JSON. The AdConfig constructor chooses interactionType, landingType, landingUrl and
 * wxMiniProgramInfo by branching on the interaction_type and landing_type experiment values. It
 * also merges a positive shake_angle override into extraObject. writeToParcel and the Parcel
 * constructor must handle the same fields in the same order; extraObject itself is never written
 * and is rebuilt from extra. The extract methods only read extraObject and ExperimentCache, so
 * they can be called in any order once construction is done.
 */
package com.tapsdk.tapad.model.entities;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Keep;

import org.json.JSONException;
import org.json.JSONObject;

import app.tracking.ExperimentCache;

/**
 * Parcelable view of an ad's interaction settings. Most fields come from AdConfig, but any
 * ExperimentCache value other than -1 replaces the AdConfig value. The extract
 * methods read values in the same order: experiment value first, then extraObject, then a fixed
 * default.
 */
@Keep
public class InteractionInfo implements Parcelable {


    private static final String TAG = "InteractionInfo";

    /**
     * Every branch of the AdConfig constructor assigns this, either from the interaction_type
     * experiment value or from adConfig when that value is -1.
     */
    public int interactionType;

    /**
     * 深度链接
     */
    public final String deepLinkUrl;

    /**
     * 跳转链接
     */
    public final String landingUrl;

    /**
     * 悬浮窗类型
     */
    public final int floatingLayerStyle;

    /**
     * 触发方式
     */
    public final int triggerStyle;

    /**
     * 广告到达方式
     */
    public final int landingType;


    /**
     * 小程序的信息
     */
    public final ApkFileInfo wxMiniProgramInfo;

    /**
     * 拓展信息
     */
    public String extra = "";

    /**
     * Every extract method checks this for null before reading it, because the Parcel constructor
     * leaves it null when extra does not parse.
     */
    public JSONObject extraObject;


    /**
     * 为 1 时可以在悬浮窗中进行应用下载
     */
    private final int floatingLayerStyleStartDownload;


    /**
     * 是否可以在悬浮窗中触发下载
     */
    public boolean canStartDownloadInFloatingLayer() {
        // Any other value, such as 0 or a negative number, means downloading from the floating
        // layer is not offered.
        return 1 == floatingLayerStyleStartDownload;
    }


    /**
     * True only when both md5 and fileName are non-empty; TextUtils.isEmpty treats null as empty,
     * so a missing field also gives false.
     */
    public boolean isValidWxOpenSdk() {
        return !TextUtils.isEmpty(wxMiniProgramInfo.md5) && !TextUtils.isEmpty(wxMiniProgramInfo.fileName);
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; changing one side alone shifts
     * every later value and corrupts the object.
     */
    protected InteractionInfo(Parcel in) {
        interactionType = in.readInt();
        deepLinkUrl = in.readString();
        landingUrl = in.readString();
        floatingLayerStyle = in.readInt();
        triggerStyle = in.readInt();
        landingType = in.readInt();
        // ApkFileInfo's class loader lets the parcel instantiate that class; a value written as
        // null reads back as null.
        wxMiniProgramInfo = in.readParcelable(ApkFileInfo.class.getClassLoader());
        extra = in.readString();
        // Changes made to extraObject in the AdConfig constructor, such as the shake_angle
        // override or the object built when extra was not JSON, never reach extra. They
        // do not survive a parcel round trip. A parse failure here leaves extraObject null.
        try {
            extraObject = new JSONObject(extra);
        } catch (JSONException e) {
        }
        // Read last because writeToParcel writes it after extra.
        floatingLayerStyleStartDownload = in.readInt();
    }

    /**
     * The Parcelable framework uses this to rebuild instances and arrays when the parcel is read.
     */
    public static final Creator<InteractionInfo> CREATOR = new Creator<InteractionInfo>() {
        @Override
        public InteractionInfo createFromParcel(Parcel in) {
            return new InteractionInfo(in);
        }

        @Override
        public InteractionInfo[] newArray(int size) {
            return new InteractionInfo[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0, declaring no special contents such as file descriptors.
        return 0;
    }

    @Override
    public String toString() {
        // Prints landingUrl under the label h5Url and leaves out the style, trigger, mini program
        // and download fields.
        return "InteractionInfo{" + "interactionType=" + interactionType + ", deepLinkUrl='" + deepLinkUrl + '\'' + ", h5Url='" + landingUrl + '\'' + ", extra='" + extra + '\'' + '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the Parcel constructor; only the extra string is written,
        // never extraObject.
        dest.writeInt(interactionType);
        dest.writeString(deepLinkUrl);
        dest.writeString(landingUrl);
        dest.writeInt(floatingLayerStyle);
        dest.writeInt(triggerStyle);
        dest.writeInt(landingType);
        dest.writeParcelable(wxMiniProgramInfo, flags);
        dest.writeString(extra);
        dest.writeInt(floatingLayerStyleStartDownload);
    }


    public InteractionInfo(AdConfig adConfig) {
        // Both values are read once up front, and -1 means no experiment; together they drive the
        // landing branch further down.
        int buttonExpValue = ExperimentCache.getInstance().getValue("interaction_type", Integer.class, -1);
        int btnShowSettingFeature = ExperimentCache.getInstance().getValue("landing_type", Integer.class, -1);
        this.deepLinkUrl = adConfig.getDeepLinkUrl();

        // Trigger and floating layer styles each take the experiment value unless it is -1. For
        // example, a trigger_style of 2 overrides adConfig, while -1 falls back to
        // adConfig.getTriggerStyle().
        int experimentTrigger = ExperimentCache.getInstance().getValue("trigger_style",  Integer.class,-1);
        triggerStyle = experimentTrigger == -1 ? adConfig.getTriggerStyle() : experimentTrigger;
        int experimentFloatStyle = ExperimentCache.getInstance().getValue("float_layer_style",  Integer.class,-1);
        floatingLayerStyle = experimentFloatStyle == -1 ? adConfig.getFloatingLayerStyle() : experimentFloatStyle;
        extra = adConfig.getExtra();
        // extra keeps the raw string even when it is not JSON. In that case only extraObject
        // stays null, and the failure is just logged. Catching Throwable means a null extra
        // does not abort construction either.
        try {
            extraObject = new JSONObject(adConfig.getExtra());
        } catch (Throwable e) {
            Log.i(TAG, e.getMessage());
        }

        try{
            JSONObject shakeJsonObject = new JSONObject();
            // Only a positive override counts: 0 or -1 leaves extraObject untouched and
            // shakeJsonObject empty.
            int shakeAngleInt = ExperimentCache.getInstance().getValue("shake_angle",Integer.class,-1);
            if (shakeAngleInt > 0){
                shakeJsonObject.put("shake_angle",shakeAngleInt);
                // An existing shake_angle is replaced, but a missing one is not added. Example:
                // extra {"a":1} with override 90 leaves extraObject as {"a":1}, so
                // extractShakeAngle returns 120. An extra that is not JSON, with override 90,
                // gives {"shake_angle":90}.
                if (extraObject != null && extraObject.has("shake_angle")){
                    extraObject.remove("shake_angle");
                    extraObject.put("shake_angle",shakeAngleInt);
                }
            }
            // After this step extraObject is non-null unless this block itself threw. When
            // extra was not JSON, it holds only the override, or nothing.
            if (extraObject == null){
                extraObject = shakeJsonObject;
            }
        }catch (Throwable e) {
            Log.i(TAG, e.getMessage());
        }

        // Without an interaction_type experiment, every landing field comes from adConfig and the
        // landing_type experiment is ignored.
        if (buttonExpValue == -1) {
            landingUrl = adConfig.getLandingUrl();
            landingType = adConfig.getLandingType();
            wxMiniProgramInfo = new ApkFileInfo(adConfig.getDetails());
            interactionType = adConfig.getInteractionType();
        } else {
            //wxSDK
            if (buttonExpValue == 4) {
                interactionType = 4;
                if (btnShowSettingFeature == 1) {
                    landingType = 1;
                    landingUrl = adConfig.getLandingUrl();
                } else {
                    landingType = 2;
                    landingUrl = "https://ads.example/dev-engine-g3/bid/wx302";
                }
                wxMiniProgramInfo = new ApkFileInfo("YOUR_MINI_PROGRAM_ID", "", "YOUR_WX_APP_ID", "com.example.app");
            } else {
                interactionType = buttonExpValue;

                // For type 3, landing_type picks the landing. -1 keeps all of adConfig's landing
                // fields, 1 keeps adConfig's URL with type 1, 2 and 3 use fixed URLs, and any
                // other value gives type 0 with adConfig's URL. Example: landing_type 3 gives
                // landingType 3 with the fixed download URL.
                if (buttonExpValue == 3) {
                    if (btnShowSettingFeature == -1) {
                        landingUrl = adConfig.getLandingUrl();
                        landingType = adConfig.getLandingType();
                        wxMiniProgramInfo = new ApkFileInfo(adConfig.getDetails());
                    } else {
                        if (btnShowSettingFeature == 1) {
                            landingType = 1;
                            landingUrl = adConfig.getLandingUrl();
                        } else if (btnShowSettingFeature == 3 ) {
                            landingType = 3;
                            landingUrl = "https://ads.example/dev-engine-g3/bid/download";
                        } else if (btnShowSettingFeature == 2) {
                            landingType = 2;
                            landingUrl = "https://ads.example/dev-engine-g3/bid/wx302";
                        } else {
                            landingType = 0;
                            landingUrl = adConfig.getLandingUrl();
                        }
                        wxMiniProgramInfo = new ApkFileInfo(adConfig.getDetails());
                    }
                } else {
                    // Any other interaction_type value, such as 1 or 2, only replaces
                    // interactionType; the landing fields come from adConfig and landing_type is
                    // ignored.
                    landingUrl = adConfig.getLandingUrl();
                    landingType = adConfig.getLandingType();
                    wxMiniProgramInfo = new ApkFileInfo(adConfig.getDetails());
                }
            }

        }
        // canStartDownloadInFloatingLayer compares this value, taken from adConfig.getFloatingLayerStyleStartDownload(),
        // with 1.
        floatingLayerStyleStartDownload = adConfig.getFloatingLayerStyleStartDownload();
    }

    /**
     * True only when interstitial_video_hot_zone is present and optInt reads it as 1. optInt also
     * accepts a numeric string such as "1", and a non-numeric value falls back to 0. No experiment
     * key is consulted here.
     */
    public boolean extractHotZoneInVideo() {
        try {
            if (extraObject != null && extraObject.has("interstitial_video_hot_zone") && extraObject.optInt("interstitial_video_hot_zone", 0) == 1) {
                return true;
            }
        }catch (Exception ex) {
            return false;
        }
        return false;
    }

    /**
     * An experiment value other than -1 decides the result on its own: 1 gives true and anything
     * else, such as 0, gives false, without looking at extraObject. Otherwise getInt throws when
     * wait_interaction_enable is missing or not numeric, and the catch turns that into false.
     */
    public boolean extractWaitInteractionEnable() {
        int waitInteractionEnable = ExperimentCache.getInstance().getValue("exp_wait_interaction_enable", Integer.class, -1);
        if (waitInteractionEnable != -1) {
            return ExperimentCache.getInstance().getValue("exp_wait_interaction_enable", Integer.class, -1) == 1;
        }
        try {
            if (extraObject != null && extraObject.getInt("wait_interaction_enable") == 1) {
                return true;
            }
        } catch (Throwable e) {
        }
        return false;
    }

    /**
     * Reads auto_interaction_info.content. getString turns a non-string value such as 5 into "5",
     * and a missing or non-object auto_interaction_info makes getJSONObject throw, which ends in
     * an empty string.
     */
    public String extractWaitInteractionContent() {
        try {
            if (extraObject != null && extraObject.has("auto_interaction_info")
                    && extraObject.getJSONObject("auto_interaction_info").has("content")) {
                return extraObject.getJSONObject("auto_interaction_info").getString("content");
            }
        } catch (Throwable e) {
        }
        return "";
    }

    /**
     * The same lookup as the content method, but for icon_image; absence or any failure returns an
     * empty string.
     */
    public String extractWaitInteractionIconUrl() {
        try {
            if (extraObject != null && extraObject.has("auto_interaction_info")
                    && extraObject.getJSONObject("auto_interaction_info").has("icon_image")) {
                return extraObject.getJSONObject("auto_interaction_info").getString("icon_image");
            }
        } catch (Throwable e) {
        }
        return "";
    }

    /**
     * The same lookup for description, with an empty string on absence or failure.
     */
    public String extractWaitInteractionDescription() {
        try {
            if (extraObject != null && extraObject.has("auto_interaction_info")
                    && extraObject.getJSONObject("auto_interaction_info").has("description")) {
                return extraObject.getJSONObject("auto_interaction_info").getString("description");
            }
        } catch (Throwable e) {
        }
        return "";
    }

    /**
     * The experiment value wins whenever it is not -1, even when it is 0. Otherwise
     * auto_interaction_info.wait_time is used, and getInt truncates a double such as 3.7 to 3. It
     * returns 0 when the value is absent or unreadable.
     */
    public int extractWaitInteractionTime() {
        int autoInteractionWaitTime = ExperimentCache.getInstance().getValue("exp_auto_interaction_wait_time", Integer.class, -1);
        if (autoInteractionWaitTime != -1) {
            return ExperimentCache.getInstance().getValue("exp_auto_interaction_wait_time", Integer.class, -1);
        }
        try {
            if (extraObject != null && extraObject.has("auto_interaction_info")
                    && extraObject.getJSONObject("auto_interaction_info").has("wait_time")) {
                return extraObject.getJSONObject("auto_interaction_info").getInt("wait_time");
            }
        } catch (Throwable e) {
        }
        return 0;
    }

    /**
     * Follows the same scheme as the wait-interaction flag, using the experiment key
     * exp_btn_close_transfer_activate and the top-level extra key btn_close_transfer_activate.
     */
    public boolean extractCloseTransferEnable() {
        int transferCloseEnable = ExperimentCache.getInstance().getValue("exp_btn_close_transfer_activate", Integer.class, -1);
        if (transferCloseEnable != -1) {
            return ExperimentCache.getInstance().getValue("exp_btn_close_transfer_activate", Integer.class, -1) == 1;
        }
        try {
            if (extraObject != null && extraObject.getInt("btn_close_transfer_activate") == 1) {
                return true;
            }
        } catch (Throwable e) {
        }
        return false;
    }

    /**
     * Every per-axis shake method follows one pattern: the experiment key exp_shake_<axis>_<name>
     * first, then shake_params.<axis>_<name> in extraObject. Enable flags need exactly 1 and
     * default to false, speeds default to 30 and degrees to 120.
     */
    public boolean extractXShakeSpeedEnable() {
        int shakeSpeed = ExperimentCache.getInstance().getValue("exp_shake_x_speed_enable", Integer.class, -1);
        if (shakeSpeed != -1) {
            return ExperimentCache.getInstance().getValue("exp_shake_x_speed_enable", Integer.class, -1) == 1;
        }
        try {
            if (extraObject != null && extraObject.has("shake_params")
                    && extraObject.getJSONObject("shake_params").has("x_speed_enable")
                    && extraObject.getJSONObject("shake_params").getInt("x_speed_enable") == 1) {
                return true;
            }
        } catch (Throwable e) {
        }
        return false;
    }

    /**
     * Returned as a float even though both sources are read as ints, so an extra value of 12.5 is
     * truncated by getInt and comes back as 12.0.
     */
    public float extractXShakeSpeed() {
        int shakeSpeed = ExperimentCache.getInstance().getValue("exp_shake_x_speed", Integer.class, -1);
        if (shakeSpeed != -1) {
            return ExperimentCache.getInstance().getValue("exp_shake_x_speed", Integer.class, -1);
        }
        try {
            if (extraObject != null && extraObject.has("shake_params")
                    && extraObject.getJSONObject("shake_params").has("x_speed")) {
                return extraObject.getJSONObject("shake_params").getInt("x_speed");
            }
        } catch (Throwable e) {
        }
        return 30.0f;
    }

    /**
     * An enable flag set to 0 in the experiment forces false even if shake_params says 1.
     */
    public boolean extractXShakeDegreeEnable() {
        int shakeSpeed = ExperimentCache.getInstance().getValue("exp_shake_x_degree_enable", Integer.class, -1);
        if (shakeSpeed != -1) {
            return ExperimentCache.getInstance().getValue("exp_shake_x_degree_enable", Integer.class, -1) == 1;
        }
        try {
            if (extraObject != null && extraObject.has("shake_params")
                    && extraObject.getJSONObject("shake_params").has("x_degree_enable")
                    && extraObject.getJSONObject("shake_params").getInt("x_degree_enable") == 1) {
                return true;
            }
        } catch (Throwable e) {
        }
        return false;
    }

    /**
     * Only -1 counts as unset, so an experiment value of 0 is returned as 0 rather than the
     * default of 120.
     */
    public int extractXShakeDegree() {
        int shakeSpeed = ExperimentCache.getInstance().getValue("exp_shake_x_degree", Integer.class, -1);
        if (shakeSpeed != -1) {
            return ExperimentCache.getInstance().getValue("exp_shake_x_degree", Integer.class, -1);
        }
        try {
            if (extraObject != null && extraObject.has("shake_params")
                    && extraObject.getJSONObject("shake_params").has("x_degree")) {
                return extraObject.getJSONObject("shake_params").getInt("x_degree");
            }
        } catch (Throwable e) {
        }
        return 120;
    }

    /**
     * The Y axis counterpart of the X speed flag, read from y_speed_enable.
     */
    public boolean extractYShakeSpeedEnable() {
        int shakeSpeed = ExperimentCache.getInstance().getValue("exp_shake_y_speed_enable", Integer.class, -1);
        if (shakeSpeed != -1) {
            return ExperimentCache.getInstance().getValue("exp_shake_y_speed_enable", Integer.class, -1) == 1;
        }
        try {
            if (extraObject != null && extraObject.has("shake_params")
                    && extraObject.getJSONObject("shake_params").has("y_speed_enable")
                    && extraObject.getJSONObject("shake_params").getInt("y_speed_enable") == 1) {
                return true;
            }
        } catch (Throwable e) {
        }
        return false;
    }

    /**
     * Y speed is read from y_speed as an int and widened to a float, with 30 when it is absent.
     */
    public float extractYShakeSpeed() {
        int shakeSpeed = ExperimentCache.getInstance().getValue("exp_shake_y_speed", Integer.class, -1);
        if (shakeSpeed != -1) {
            return ExperimentCache.getInstance().getValue("exp_shake_y_speed", Integer.class, -1);
        }
        try {
            if (extraObject != null && extraObject.has("shake_params")
                    && extraObject.getJSONObject("shake_params").has("y_speed")) {
                return extraObject.getJSONObject("shake_params").getInt("y_speed");
            }
        } catch (Throwable e) {
        }
        return 30.0f;
    }

    /**
     * The Y degree flag comes from y_degree_enable and needs exactly 1.
     */
    public boolean extractYShakeDegreeEnable() {
        int shakeSpeed = ExperimentCache.getInstance().getValue("exp_shake_y_degree_enable", Integer.class, -1);
        if (shakeSpeed != -1) {
            return ExperimentCache.getInstance().getValue("exp_shake_y_degree_enable", Integer.class, -1) == 1;
        }
        try {
            if (extraObject != null && extraObject.has("shake_params")
                    && extraObject.getJSONObject("shake_params").has("y_degree_enable")
                    && extraObject.getJSONObject("shake_params").getInt("y_degree_enable") == 1) {
                return true;
            }
        } catch (Throwable e) {
        }
        return false;
    }

    /**
     * Y degree falls back to 120 when neither the experiment nor shake_params supplies a value.
     */
    public int extractYShakeDegree() {
        int shakeSpeed = ExperimentCache.getInstance().getValue("exp_shake_y_degree", Integer.class, -1);
        if (shakeSpeed != -1) {
            return ExperimentCache.getInstance().getValue("exp_shake_y_degree", Integer.class, -1);
        }
        try {
            if (extraObject != null && extraObject.has("shake_params")
                    && extraObject.getJSONObject("shake_params").has("y_degree")) {
                return extraObject.getJSONObject("shake_params").getInt("y_degree");
            }
        } catch (Throwable e) {
        }
        return 120;
    }

    /**
     * The Z axis counterpart, read from z_speed_enable.
     */
    public boolean extractZShakeSpeedEnable() {
        int shakeSpeed = ExperimentCache.getInstance().getValue("exp_shake_z_speed_enable", Integer.class, -1);
        if (shakeSpeed != -1) {
            return ExperimentCache.getInstance().getValue("exp_shake_z_speed_enable", Integer.class, -1) == 1;
        }
        try {
            if (extraObject != null && extraObject.has("shake_params")
                    && extraObject.getJSONObject("shake_params").has("z_speed_enable")
                    && extraObject.getJSONObject("shake_params").getInt("z_speed_enable") == 1) {
                return true;
            }
        } catch (Throwable e) {
        }
        return false;
    }

    /**
     * Z speed is read as an int from z_speed and returned as a float, defaulting to 30.
     */
    public float extractZShakeSpeed() {
        int shakeSpeed = ExperimentCache.getInstance().getValue("exp_shake_z_speed", Integer.class, -1);
        if (shakeSpeed != -1) {
            return ExperimentCache.getInstance().getValue("exp_shake_z_speed", Integer.class, -1);
        }
        try {
            if (extraObject != null && extraObject.has("shake_params")
                    && extraObject.getJSONObject("shake_params").has("z_speed")) {
                return extraObject.getJSONObject("shake_params").getInt("z_speed");
            }
        } catch (Throwable e) {
        }
        return 30.0f;
    }

    /**
     * The Z degree flag comes from z_degree_enable and needs exactly 1.
     */
    public boolean extractZShakeDegreeEnable() {
        int shakeSpeed = ExperimentCache.getInstance().getValue("exp_shake_z_degree_enable", Integer.class, -1);
        if (shakeSpeed != -1) {
            return ExperimentCache.getInstance().getValue("exp_shake_z_degree_enable", Integer.class, -1) == 1;
        }
        try {
            if (extraObject != null && extraObject.has("shake_params")
                    && extraObject.getJSONObject("shake_params").has("z_degree_enable")
                    && extraObject.getJSONObject("shake_params").getInt("z_degree_enable") == 1) {
                return true;
            }
        } catch (Throwable e) {
        }
        return false;
    }

    /**
     * Z degree defaults to 120 when neither source gives a value.
     */
    public int extractZShakeDegree() {
        int shakeSpeed = ExperimentCache.getInstance().getValue("exp_shake_z_degree", Integer.class, -1);
        if (shakeSpeed != -1) {
            return ExperimentCache.getInstance().getValue("exp_shake_z_degree", Integer.class, -1);
        }
        try {
            if (extraObject != null && extraObject.has("shake_params")
                    && extraObject.getJSONObject("shake_params").has("z_degree")) {
                return extraObject.getJSONObject("shake_params").getInt("z_degree");
            }
        } catch (Throwable e) {
        }
        return 120;
    }

    /**
     * Has no experiment lookup of its own; an override reaches it only through the constructor's
     * merge into extraObject. A missing or unreadable shake_angle gives 120.
     */
    public float extractShakeAngle() {
        try {
            if (extraObject != null && extraObject.has("shake_angle")) {
                return extraObject.getInt("shake_angle");
            }
        } catch (Throwable e) {
        }
        return 120f;
    }

    /**
     * The experiment key shake_v2_enable has the same name as the top-level extra key, unlike the
     * exp_ prefixed keys elsewhere; in both sources only 1 enables it.
     */
    public boolean extractShakeV2Enable() {
        int shakeSpeed = ExperimentCache.getInstance().getValue("shake_v2_enable", Integer.class, -1);
        if (shakeSpeed != -1) {
            return ExperimentCache.getInstance().getValue("shake_v2_enable", Integer.class, -1) == 1;
        }
        try {
            if (extraObject != null && extraObject.has("shake_v2_enable")
                    && extraObject.getInt("shake_v2_enable") == 1) {
                return true;
            }
        } catch (Throwable e) {
        }
        return false;
    }
}
