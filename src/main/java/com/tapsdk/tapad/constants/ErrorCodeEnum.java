/*
 * Pairs each SDK error code with a fixed description in Chinese. The codes run from 10001 to
 * 10006, and getCode and getDesc give the two halves to the listeners' onError.
 */
package com.tapsdk.tapad.constants;

/**
 * The SDK's own error codes, handed to the load listeners' onError with their description. Codes
 * from the ad server are passed on as they come.
 */
public enum ErrorCodeEnum {
    COMMON_INIT_ERROR(10001, "初始化错误"),
    COMMON_NO_AD_ERROR(10002, "未获取到广告素材:无可用广告"),
    COMMON_NET_ERROR(10003, "网络错误"),
    COMMON_PARAM_INTERERROR(10004, "请求参数错误"),
    COMMON_INTERSTITIAL_ERROR(10005, "插屏广告展示错误"),
    COMMON_UNKOWN_ERROR(10006, "未获取到广告素材:未知错误");

    private final int code;
    private final String desc;

    ErrorCodeEnum(int code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    public int getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }
}
