package com.tapsdk.tapad.model.entities;

import java.io.IOException;
import java.util.List;

/**
 * 客户端设备信息
 */
public final class DeviceInfo2 extends l1.k_2<DeviceInfo2, DeviceInfo2.DeviceInfoBuilder>
        implements l1.s_2 {

    /**
     * 默认实例
     */
    private static final DeviceInfo2 DEFAULT_INSTANCE;
    /**
     * 默认解析器
     */
    private static volatile l1.u_2<DeviceInfo2> PARSER;
    /**
     * bitField0 is only changed in VISIT, by OR-ing in the other instance's bits. Nothing else in
     * this class sets it, so it stays 0 unless merged from an instance that had bits.
     */
    private int bitField0;
    /**
     * 设备类型
     */
    private int deviceType;
    /**
     * 操作系统类型
     *
     * @see OsType
     */
    private int osType;
    /**
     * 品牌
     */
    private String brand = "";
    /**
     * 型号
     */
    private String model = "";
    /**
     * os版本
     */
    private String osVersion = "";
    /**
     * 屏幕宽度
     */
    private int screenWidth;
    /**
     * 屏幕高度
     */
    private int screenHeight;

    /**
     * 物理地址
     */
    private GeoInfo geo;
    /**
     * 标签列表
     */
    private l1.m_2.e_2<String> tagList = l1.k_2.q();
    /**
     * 定位地址
     */
    private GeoPoint network;
    /**
     * 语言
     */
    private String language = "";
    /**
     * 流量提供者
     */
    private CarrierInfo carrier;
    /**
     * 广告模式类型
     *
     * @see com.tapsdk.tapad.model.entities.AdModel
     */
    private int adModelType;
    /**
     * 创建时间
     */
    private long createTime;
    /**
     * 修改时间
     */
    private long updateTime;
    /**
     * 失效时间
     */
    private long expireTime;
    /**
     * 用户ip地址
     */
    private String ipAddress = "";
    /**
     * 设备的user-agent
     */
    private String userAgent = "";
    /**
     * android专属ID
     */
    private String androidId = "";
    /**
     * 设备oaid
     */
    private String oaid = "";
    /**
     * 设备mac地址
     */
    private String mac = "";
    /**
     * 设备硬件id
     */
    private String hwid = "";

    /**
     * wifi ssid
     */
    private String ssid = "";
    /**
     * 手机制造商
     */
    private String manufacturer = "";
    /**
     * SDKVersion
     */
    private String sdkVersion = "";

    /**
     * AppVersion
     */
    private String appVersion = "";

    /**
     * The constructor is private. Instances come from the static block, from NEW_MUTABLE_INSTANCE
     * in n(), or through DeviceInfoBuilder.
     */
    private DeviceInfo2() {
    }

    /**
     * 语言
     */
    private void setLanguage(String value) {
        // Calling getClass() on null throws NullPointerException, so a null argument is rejected
        // before the field changes. The returned class is not used otherwise. The other
        // object-taking setters below follow the same pattern.
        java.lang.Class<?> valueClass = value.getClass();

        this.language = value;
    }

    /**
     * Every append to tagList must go through this check. Case 74 in MERGE_FROM_STREAM repeats the
     * same check inline, so both places must stay in step.
     */
    private void ensureTagListIsMutable() {
        l1.m_2.e_2<String> tmp = tagList;
        // When f() reports false, the list is replaced by the result of l1.k_2.y(tmp) before
        // anything is added. The list from the field initializer is then never the one that gets
        // written to.
        if (!tmp.f()) {
            tagList =
                    l1.k_2.y(tmp);
        }
    }

    /**
     * 屏幕高度
     */
    private void setScreenHeight(int value) {

        // Any int is accepted. A value of 0 is treated as unset: a() and d() leave it off the
        // wire, and VISIT lets the other side's value win.
        this.screenHeight = value;
    }

    public static DeviceInfo2 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * 屏幕宽度
     */
    private void setScreenWidth(int value) {

        this.screenWidth = value;
    }

    public static DeviceInfo2.DeviceInfoBuilder newBuilder() {
        return (DeviceInfo2.DeviceInfoBuilder) DEFAULT_INSTANCE.c();
    }

    public static l1.u_2<DeviceInfo2> parser() {
        return DEFAULT_INSTANCE.e();
    }

    /**
     * 广告模式类型
     *
     * @see com.tapsdk.tapad.model.entities.AdModel
     */
    private void setAdModelType(com.tapsdk.tapad.model.entities.AdModel value) {
        java.lang.Class<?> valueClass = value.getClass();

        // Only the enum's number is stored. If that number equals ADmodel_default's, a() and d()
        // skip the field entirely.
        this.adModelType = value.getNumber();
    }

    /**
     * 设备类型
     */
    private void setDeviceType(DeviceType value) {
        java.lang.Class<?> valueClass = value.getClass();

        // The number is compared against DeviceType_unknown in a() and d(). A device type with
        // that number is never written.
        this.deviceType = value.getNumber();
    }

    /**
     * 操作系统类型
     */
    private void setOsType(OsType value) {
        java.lang.Class<?> valueClass = value.getClass();

        this.osType = value.getNumber();
    }

    /**
     * 标签列表
     */
    private void addAllTagList(
            Iterable<String> values) {
        ensureTagListIsMutable();
        // This must come after ensureTagListIsMutable(), so that l1.a_2.g receives the replaced
        // list and not the one f() reported on.
        l1.a_2.g(values, tagList);
    }

    /**
     * 物理地址
     */
    private void setGeo(GeoInfo value) {
        java.lang.Class<?> valueClass = value.getClass();

        this.geo = value;
    }

    /**
     * 定位地址
     */
    private void setNetwork(GeoPoint value) {
        java.lang.Class<?> valueClass = value.getClass();

        this.network = value;
    }

    /**
     * 流量提供者
     */
    private void setCarrier(CarrierInfo value) {
        java.lang.Class<?> valueClass = value.getClass();

        this.carrier = value;
    }

    /**
     * OS版本
     */
    private void setOsVersion(String value) {
        java.lang.Class<?> valueClass = value.getClass();

        this.osVersion = value;
    }

    /**
     * 设备硬件id
     */
    private void setHwid(String value) {
        java.lang.Class<?> valueClass = value.getClass();

        this.hwid = value;
    }

    /**
     * App版本
     */
    private void setAppVersion(String value) {
        java.lang.Class<?> valueClass = value.getClass();

        this.appVersion = value;
    }

    /**
     * 手机制造商
     */
    private void setManufacturer(String value) {
        java.lang.Class<?> valueClass = value.getClass();

        this.manufacturer = value;
    }

    /**
     * 设备型号
     */
    private void setModel(String value) {
        java.lang.Class<?> valueClass = value.getClass();

        this.model = value;
    }

    /**
     * 手机品牌
     */
    private void setBrand(String value) {
        java.lang.Class<?> valueClass = value.getClass();

        this.brand = value;
    }

    /**
     * wifi ssid name
     */
    private void setSsid(String value) {
        java.lang.Class<?> valueClass = value.getClass();

        this.ssid = value;
    }

    /**
     * SdkVersion
     */
    private void setSdkVersion(String value) {
        java.lang.Class<?> valueClass = value.getClass();

        this.sdkVersion = value;
    }

    public CarrierInfo getCarrier() {
        // This never returns null; an unset carrier reads as CarrierInfo's default instance. a()
        // and d() test the field itself, so an unset carrier is not written. Reading it through
        // this getter does not make it count as set.
        return carrier == null ? CarrierInfo.getDefaultInstance() : carrier;
    }

    public String getAndroidId() {
        return androidId;
    }

    public String getOaid() {
        return oaid;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public String getBrand() {
        return brand;
    }

    public String getSdkVersion() {
        return sdkVersion;
    }

    public GeoInfo getGeo() {
        return geo == null ? GeoInfo.getDefaultInstance() : geo;
    }

    public GeoPoint getNetwork() {
        return network == null ? GeoPoint.getDefaultInstance() : network;
    }


    public String getHwid() {
        return hwid;
    }

    public String getModel() {
        return model;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getLanguage() {
        return language;
    }

    public String getOsVersion() {
        return osVersion;
    }

    @Override
    public int a() {
        // h holds the last computed size, and -1 means "not computed yet". Once stored, the same
        // number comes back without recounting. Setters in this class do not touch h.
        int size = h;
        if (size != -1) {
            return size;
        }

        size = 0;
        // Every condition and field number here must match d() exactly. Otherwise the size
        // reported before writing differs from the bytes actually written. Zero, empty strings,
        // unknown or default enum numbers, and null sub-messages contribute nothing.
        if (deviceType != DeviceType.DeviceType_unknown.getNumber()) {
            size += l1.g_2.f(1, deviceType);
        }
        if (osType != OsType.OsType_unknown.getNumber()) {
            size += l1.g_2.f(2, osType);
        }
        if (!brand.isEmpty()) {
            size += l1.g_2.q(3, getBrand());
        }
        if (!model.isEmpty()) {
            size += l1.g_2.q(4, getModel());
        }
        if (!osVersion.isEmpty()) {
            size += l1.g_2.q(5, getOsVersion());
        }
        if (screenWidth != 0) {
            size += l1.g_2.j(6, screenWidth);
        }
        if (screenHeight != 0) {
            size += l1.g_2.j(7, screenHeight);
        }
        if (geo != null) {
            size += l1.g_2.o(8, getGeo());
        }
        {
            // Field 9's tag is 9*8+2 = 74, which fits in one byte, so each element adds 1 plus its
            // own string size. For example, tags "a","b","c" add 3 tag bytes plus the three sizes
            // from r(). Elements are counted even when empty, matching d().
            int dataSize = 0;
            for (int i = 0; i < tagList.size(); i++) {
                dataSize += l1.g_2
                        .r(tagList.get(i));
            }
            size += dataSize;
            size += (1 * getTagList().size());
        }
        if (network != null) {
            size += l1.g_2.o(10, getNetwork());
        }
        if (!language.isEmpty()) {
            size += l1.g_2.q(11, getLanguage());
        }

        if (carrier != null) {
            size += l1.g_2.o(12, getCarrier());
        }
        // Unlike the other enums, this one is compared with ADmodel_default rather than an
        // "unknown" entry.
        if (adModelType != com.tapsdk.tapad.model.entities.AdModel.ADmodel_default.getNumber()) {
            size += l1.g_2.f(13, adModelType);
        }


        if (createTime != 0L) {
            size += l1.g_2.l(14, createTime);
        }


        if (updateTime != 0L) {
            size += l1.g_2.l(15, updateTime);
        }


        if (expireTime != 0L) {
            size += l1.g_2.l(16, expireTime);
        }


        if (!ipAddress.isEmpty()) {
            size += l1.g_2.q(17, getIpAddress());
        }
        if (!userAgent.isEmpty()) {
            size += l1.g_2.q(18, getUserAgent());
        }
        if (!androidId.isEmpty()) {
            size += l1.g_2.q(19, getAndroidId());
        }
        if (!oaid.isEmpty()) {
            size += l1.g_2.q(20, getOaid());
        }
        if (!mac.isEmpty()) {
            size += l1.g_2.q(21, getMac());
        }
        if (!hwid.isEmpty()) {
            size += l1.g_2.q(22, getHwid());
        }
        if (!ssid.isEmpty()) {
            size += l1.g_2.q(23, getSsid());
        }

        if (!manufacturer.isEmpty()) {
            size += l1.g_2.q(24, getManufacturer());
        }
        if (!sdkVersion.isEmpty()) {
            size += l1.g_2.q(25, getSdkVersion());
        }
        if (!appVersion.isEmpty()) {
            size += l1.g_2.q(26, getAppVersion());
        }


        // The computed size is stored so later calls return at the check above.
        h = size;
        return size;
    }

    /**
     * 标签列表
     */
    public List<String> getTagList() {
        return tagList;
    }

    @Override
    public void d(l1.g_2 output)
            throws l1.g_2.c_2 {
        // Fields are written in ascending field-number order. Fields holding 0, "", a null
        // reference or the enum's unknown/default number are skipped. A reader therefore cannot
        // tell such a value from an unset one.
        if (deviceType != DeviceType.DeviceType_unknown.getNumber()) {
            output.B(1, deviceType);
        }
        if (osType != OsType.OsType_unknown.getNumber()) {
            output.B(2, osType);
        }
        if (!brand.isEmpty()) {
            output.J(3, getBrand());
        }
        if (!model.isEmpty()) {
            output.J(4, getModel());
        }
        if (!osVersion.isEmpty()) {
            output.J(5, getOsVersion());
        }
        if (screenWidth != 0) {
            output.F(6, screenWidth);
        }
        if (screenHeight != 0) {
            output.F(7, screenHeight);
        }
        if (geo != null) {
            output.I(8, getGeo());
        }
        // There is no isEmpty test here: every element, including "", becomes its own field-9
        // entry. Order is preserved.
        for (int i = 0; i < tagList.size(); i++) {
            output.J(9, tagList.get(i));
        }
        if (network != null) {
            output.I(10, getNetwork());
        }
        if (!language.isEmpty()) {
            output.J(11, getLanguage());
        }
        if (carrier != null) {
            output.I(12, getCarrier());
        }
        if (adModelType != com.tapsdk.tapad.model.entities.AdModel.ADmodel_default.getNumber()) {
            output.B(13, adModelType);
        }


        if (createTime != 0L) {
            output.G(14, createTime);
        }


        if (updateTime != 0L) {
            output.G(15, updateTime);
        }


        if (expireTime != 0L) {
            output.G(16, expireTime);
        }


        if (!ipAddress.isEmpty()) {
            output.J(17, getIpAddress());
        }
        if (!userAgent.isEmpty()) {
            output.J(18, getUserAgent());
        }
        if (!androidId.isEmpty()) {
            output.J(19, getAndroidId());
        }
        if (!oaid.isEmpty()) {
            output.J(20, getOaid());
        }
        if (!mac.isEmpty()) {
            output.J(21, getMac());
        }
        if (!hwid.isEmpty()) {
            output.J(22, getHwid());
        }
        if (!ssid.isEmpty()) {
            output.J(23, getSsid());
        }

        if (!manufacturer.isEmpty()) {
            output.J(24, getManufacturer());
        }
        if (!sdkVersion.isEmpty()) {
            output.J(25, getSdkVersion());
        }
        if (!appVersion.isEmpty()) {
            output.J(26, getAppVersion());
        }


    }

    public String getUserAgent() {
        return userAgent;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    @java.lang.Override
    protected final java.lang.Object n(
            l1.k_2.i_2 method,
            java.lang.Object arg0, java.lang.Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new DeviceInfo2();
            }
            case IS_INITIALIZED: {
                return DEFAULT_INSTANCE;
            }
            case MAKE_IMMUTABLE: {
                // tagList is the only field handled in this step. Everything else is a String, a
                // primitive or a sub-message reference.
                tagList.b();
                return null;
            }
            case NEW_BUILDER: {
                return new DeviceInfoBuilder();
            }
            case VISIT: {
                l1.k_2.j_2 visitor =
                        (l1.k_2.j_2) arg0;
                DeviceInfo2 other = (DeviceInfo2) arg1;
                // Ints, longs and strings pass "is non-default" flags for both sides, so 0 and ""
                // count as absent. This check uses != 0 even for enum fields.
                deviceType = visitor.j(deviceType != 0,
                        deviceType, other.deviceType != 0, other.deviceType);
                osType = visitor.j(osType != 0,
                        osType, other.osType != 0, other.osType);
                brand = visitor.a(!brand.isEmpty(),
                        brand, !other.brand.isEmpty(), other.brand);
                model = visitor.a(!model.isEmpty(),
                        model, !other.model.isEmpty(), other.model);
                osVersion = visitor.a(!osVersion.isEmpty(),
                        osVersion, !other.osVersion.isEmpty(), other.osVersion);
                screenWidth = visitor.j(screenWidth != 0,
                        screenWidth, other.screenWidth != 0, other.screenWidth);
                screenHeight = visitor.j(screenHeight != 0,
                        screenHeight, other.screenHeight != 0, other.screenHeight);

                // Sub-message fields go to visitor.h without presence flags; null is what marks
                // them as absent.
                geo = visitor.h(geo, other.geo);


                tagList = visitor.c(tagList, other.tagList);


                network = (GeoPoint) visitor.h(network,
                        (GeoPoint) other.network);


                language = visitor.a(!language.isEmpty(),
                        language, !other.language.isEmpty(), other.language);


                carrier = visitor.h(carrier, other.carrier);
                adModelType = visitor.j(adModelType != 0,
                        adModelType, other.adModelType != 0, other.adModelType);

                createTime = visitor.f(createTime != 0L, createTime,
                        other.createTime != 0L, other.createTime);
                updateTime = visitor.f(updateTime != 0L,
                        updateTime, other.updateTime != 0L, other.updateTime);
                expireTime = visitor.f(expireTime != 0L, expireTime,
                        other.expireTime != 0L, other.expireTime);

                ipAddress = visitor.a(!ipAddress.isEmpty(), ipAddress,
                        !other.ipAddress.isEmpty(), other.ipAddress);
                userAgent = visitor.a(!userAgent.isEmpty(), userAgent,
                        !other.userAgent.isEmpty(), other.userAgent);
                androidId = visitor.a(!androidId.isEmpty(), androidId,
                        !other.androidId.isEmpty(), other.androidId);
                oaid = visitor.a(!oaid.isEmpty(),
                        oaid, !other.oaid.isEmpty(), other.oaid);
                mac = visitor.a(!mac.isEmpty(), mac,
                        !other.mac.isEmpty(), other.mac);
                hwid = visitor.a(!hwid.isEmpty(), hwid,
                        !other.hwid.isEmpty(), other.hwid);
                ssid = visitor.a(!ssid.isEmpty(), ssid,
                        !other.ssid.isEmpty(), other.ssid);

                manufacturer = visitor.a(!manufacturer.isEmpty(),
                        manufacturer, !other.manufacturer.isEmpty(), other.manufacturer);
                sdkVersion = visitor.a(!sdkVersion.isEmpty(),
                        sdkVersion, !other.sdkVersion.isEmpty(), other.sdkVersion);
                appVersion = visitor.a(!appVersion.isEmpty(),
                        appVersion, !other.appVersion.isEmpty(), other.appVersion);

                // bitField0 is only combined when the visitor is l1.k_2.h_2.a. Other visitors
                // leave it unchanged.
                if (visitor == l1.k_2.h_2.a) {
                    bitField0 |= other.bitField0;
                }
                return this;
            }
            case MERGE_FROM_STREAM: {
                l1.f_2 input = (l1.f_2) arg0;
                l1.i_2 extensionRegistry =
                        (l1.i_2) arg1;

                boolean done = false;
                // The loop ends on tag 0 or when input.B returns false for an unlisted tag. Any
                // exception leaves the loop by throwing.
                while (!done) {
                    try {
                        // Each tag is the field number times 8 plus the wire type. For example, 8
                        // = field 1 with type 0, 26 = field 3 with type 2, and 74 = field 9 with
                        // type 2. Scalar and string cases simply overwrite, so when a field
                        // repeats, the last occurrence wins.
                        int tag = input.x();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            case 8: {
                                deviceType = input.k();
                                break;
                            }
                            case 16: {
                                osType = input.k();
                                break;
                            }
                            case 26: {
                                brand = input.w();
                                break;
                            }
                            case 34: {
                                model = input.w();
                                break;
                            }
                            case 42: {
                                osVersion = input.w();
                                break;
                            }
                            case 48: {
                                screenWidth = input.m();
                                break;
                            }
                            case 56: {
                                screenHeight = input.m();
                                break;
                            }
                            case 66: {
                                // If geo already holds a value, a builder from that earlier value
                                // takes the newly parsed one. A repeated field 8 is therefore
                                // folded into the existing value instead of replacing it. Cases 82
                                // and 98 do the same for network and carrier.
                                GeoInfo.GeoInfoBuilder subBuilder = null;
                                if (geo != null) {
                                    subBuilder = (GeoInfo.GeoInfoBuilder) geo.c();
                                }
                                geo = input.o(
                                        GeoInfo.parser(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.s(geo);
                                    geo = (GeoInfo) subBuilder.m();
                                }

                                break;
                            }
                            case 74: {
                                String s = input.w();
                                // This is the same mutability check as ensureTagListIsMutable.
                                // Each field-9 entry appends one string, so duplicates are kept.
                                if (!tagList.f()) {
                                    tagList = l1.k_2.y(tagList);
                                }
                                tagList.add(s);
                                break;
                            }
                            case 82: {
                                GeoPoint.GeoPointBuilder subBuilder = null;
                                if (network != null) {
                                    subBuilder = (GeoPoint.GeoPointBuilder) network.c();
                                }
                                network = (GeoPoint) input.o(
                                        GeoPoint.parser(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.s(network);
                                    network = (GeoPoint) subBuilder.m();
                                }

                                break;
                            }
                            case 90: {
                                String s = input.w();

                                language = s;
                                break;
                            }
                            case 98: {
                                CarrierInfo.CarrierInfoBuilder subBuilder = null;
                                if (carrier != null) {
                                    subBuilder = (CarrierInfo.CarrierInfoBuilder) carrier.c();
                                }
                                carrier = input.o(
                                        CarrierInfo.parser(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.s(carrier);
                                    carrier = (CarrierInfo) subBuilder.m();
                                }

                                break;
                            }
                            case 104: {
                                adModelType = input.k();
                                break;
                            }

                            // 112 = 14*8 + 0. Fields 14 to 16 are read through input.n() into
                            // longs.
                            case 112: {

                                createTime = (input.n());
                                break;
                            }
                            case 120: {

                                updateTime = (input.n());
                                break;
                            }
                            // 128 = 16*8 + 0. From field 16 onward, every tag value is 128 or
                            // more.
                            case 128: {

                                expireTime = (input.n());
                                break;
                            }
                            // 138 = 17*8 + 2. The string fields 17 to 26 continue in steps of 8,
                            // up to 210 for field 26.
                            case 138: {
                                String s = input.w();

                                ipAddress = s;
                                break;
                            }
                            case 146: {
                                String s = input.w();

                                userAgent = s;
                                break;
                            }
                            case 154: {
                                String s = input.w();

                                androidId = s;
                                break;
                            }
                            case 162: {
                                String s = input.w();

                                oaid = s;
                                break;
                            }
                            case 170: {
                                String s = input.w();

                                mac = s;
                                break;
                            }
                            case 178: {
                                String s = input.w();

                                hwid = s;
                                break;
                            }
                            case 186: {
                                String s = input.w();

                                ssid = s;
                                break;
                            }
                            case 194: {
                                String s = input.w();

                                manufacturer = s;
                                break;
                            }

                            case 202: {
                                String s = input.w();

                                sdkVersion = s;
                                break;
                            }

                            case 210: {
                                String s = input.w();

                                appVersion = s;
                                break;
                            }
                            default: {
                                // Tags not listed above, including fields this class does not
                                // know, are handed to input.B. A false result stops parsing.
                                if (!input.B(tag)) {
                                    done = true;
                                }
                                break;
                            }
                        }
                    } catch (l1.n_2 e) {
                        // Parse failures are rethrown unchecked. An IOException is first wrapped
                        // in a new l1.n_2 carrying only its message.
                        throw new RuntimeException(e.h(this));
                    } catch (IOException e) {
                        throw new RuntimeException(
                                new l1.n_2(
                                        e.getMessage()).h(this));
                    }
                }
            }
            // MERGE_FROM_STREAM has no break or return after its loop. A finished parse falls
            // through to here and returns DEFAULT_INSTANCE.
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                // This is double-checked locking on the volatile PARSER, so at most one parser is
                // created even under concurrent first calls. Later calls skip the lock.
                if (PARSER == null) {
                    synchronized (DeviceInfo2.class) {
                        if (PARSER == null) {
                            PARSER = new l1.k_2.c_2<>(
                                    DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            }
            default:
                throw new UnsupportedOperationException();
        }
    }

    public String getMac() {
        return mac;
    }

    public String getSsid() {
        return ssid;
    }

    public static final class DeviceInfoBuilder extends
            l1.k_2.b_2<DeviceInfo2, DeviceInfo2.DeviceInfoBuilder>
            implements l1.s_2 {
        private DeviceInfoBuilder() {
            super(DEFAULT_INSTANCE);
        }

        public DeviceInfoBuilder setOsVersion(String value) {
            // Every builder setter calls p() before touching g, and new setters must keep that
            // order. The same object rules apply as in the private setters, so null arguments
            // throw.
            p();
            ((DeviceInfo2) g).setOsVersion(value);
            return this;
        }

        public DeviceInfoBuilder setSdkVersion(String value) {
            p();
            ((DeviceInfo2) g).setSdkVersion(value);
            return this;
        }

        public DeviceInfoBuilder setHwid(String value) {
            p();
            ((DeviceInfo2) g).setHwid(value);
            return this;
        }

        public DeviceInfoBuilder setAppVersion(String value) {
            p();
            ((DeviceInfo2) g).setAppVersion(value);
            return this;
        }

        public DeviceInfoBuilder setManufacturer(String value) {
            p();
            ((DeviceInfo2) g).setManufacturer(value);
            return this;
        }

        public DeviceInfoBuilder setModel(String value) {
            p();
            ((DeviceInfo2) g).setModel(value);
            return this;
        }

        public DeviceInfoBuilder setBrand(String value) {
            p();
            ((DeviceInfo2) g).setBrand(value);
            return this;
        }

        public DeviceInfoBuilder setSsid(String value) {
            p();
            ((DeviceInfo2) g).setSsid(value);
            return this;
        }

        public DeviceInfoBuilder setLanguage(String value) {
            p();
            ((DeviceInfo2) g).setLanguage(value);
            return this;
        }

        public DeviceInfoBuilder setScreenHeight(int value) {
            p();
            ((DeviceInfo2) g).setScreenHeight(value);
            return this;
        }

        public DeviceInfoBuilder setScreenWidth(int value) {
            p();
            ((DeviceInfo2) g).setScreenWidth(value);
            return this;
        }

        public DeviceInfoBuilder setAdModelType(com.tapsdk.tapad.model.entities.AdModel value) {
            p();
            ((DeviceInfo2) g).setAdModelType(value);
            return this;
        }

        public DeviceInfoBuilder setDeviceType(DeviceType value) {
            p();
            ((DeviceInfo2) g).setDeviceType(value);
            return this;
        }

        public DeviceInfoBuilder setOsType(OsType value) {
            p();
            ((DeviceInfo2) g).setOsType(value);
            return this;
        }

        public DeviceInfoBuilder addAllTagList(
                Iterable<String> values) {
            p();
            ((DeviceInfo2) g).addAllTagList(values);
            return this;
        }

        public DeviceInfoBuilder setGeo(GeoInfo value) {
            p();
            ((DeviceInfo2) g).setGeo(value);
            return this;
        }

        public DeviceInfoBuilder setNetwork(GeoPoint value) {
            p();
            ((DeviceInfo2) g).setNetwork(value);
            return this;
        }

        public DeviceInfoBuilder setCarrier(CarrierInfo value) {
            p();
            ((DeviceInfo2) g).setCarrier(value);
            return this;
        }
    }

    static {
        // DEFAULT_INSTANCE must exist before newBuilder(), parser(), getDefaultInstance() or any
        // builder constructor runs, since all of them dereference it.
        DEFAULT_INSTANCE = new DeviceInfo2();
        DEFAULT_INSTANCE.w();
    }
}
