/*
 * Holds one device description as a protobuf-lite message: enums stored as their numbers, strings,
 * screen size, three times, a repeated tag list and three optional sub-messages. Values enter
 * either through DeviceInfoBuilder, whose setters copy the instance and then call the private
 * setters, or through the MERGE_FROM_STREAM case of dynamicMethod(), which reads tags from a
 * CodedInputStream. getSerializedSize() and writeTo() then emit each field that differs from its
 * default, using the same tests so the counted size matches the bytes written. The shared
 * DEFAULT_INSTANCE, frozen in the static block, seeds builders and the lazily created parser.
 */
package com.tapsdk.tapad.model.entities;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import java.io.IOException;
import java.util.List;

/**
 * 客户端设备信息
 */
public final class DeviceInfo2 extends GeneratedMessageLite<DeviceInfo2, DeviceInfo2.DeviceInfoBuilder>
        implements MessageLiteOrBuilder {

    /**
     * 默认实例
     */
    private static final DeviceInfo2 DEFAULT_INSTANCE;
    /**
     * 默认解析器
     */
    private static volatile Parser<DeviceInfo2> PARSER;
    /**
     * Only the VISIT case changes this, by OR-ing in the other message's value under
     * MergeFromVisitor.INSTANCE; no setter, parse case or write path in this class sets or reads
     * it.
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
    private Internal.ProtobufList<String> tagList = emptyProtobufList();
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
     * in dynamicMethod(), or through DeviceInfoBuilder.
     */
    private DeviceInfo2() {
    }

    /**
     * 语言
     */
    private void setLanguage(String value) {
        // value.getClass() throws NullPointerException when value is null, before the assignment,
        // so language can hold an empty string but never null; the other private setters begin
        // with the same call.
        java.lang.Class<?> valueClass = value.getClass();

        this.language = value;
    }

    /**
     * Must run before any write to tagList. addAllTagList() calls it, and the parse case for tag
     * 74 repeats the same check inline.
     */
    private void ensureTagListIsMutable() {
        // When isModifiable() reports false, the list is replaced by the result of mutableCopy(tagList) before
        // anything is added. The list from the field initializer is then never the one that gets
        // written to.
        if (!tagList.isModifiable()) {
            tagList =
                    mutableCopy(tagList);
        }
    }

    /**
     * 屏幕高度
     */
    private void setScreenHeight(int value) {

        // Any int is accepted. A value of 0 is treated as unset: getSerializedSize() and writeTo() leave it off the
        // wire, and VISIT lets the other side's value win.
        this.screenHeight = value;
    }

    /**
     * Every field of the returned instance is at its default and its tag list was frozen by the
     * static block, so newBuilder(), parser() and NEW_BUILDER can share it without copying.
     */
    public static DeviceInfo2 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * 屏幕宽度
     */
    private void setScreenWidth(int value) {

        // As with screenHeight, 0 means unset. A width of 1080 costs 3 bytes on the wire: one tag
        // byte (6*8+0 = 48) and a two-byte varint, because 1080 lies between 128 and 16383.
        this.screenWidth = value;
    }

    /**
     * toBuilder() on the frozen default gives a builder whose first setter call copies the
     * instance through copyOnWrite(), so DEFAULT_INSTANCE itself stays unchanged.
     */
    public static DeviceInfo2.DeviceInfoBuilder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static Parser<DeviceInfo2> parser() {
        // getParserForType() goes through dynamicMethod(GET_PARSER), which creates one
        // DefaultInstanceBasedParser on first use and returns that same one afterwards.
        return DEFAULT_INSTANCE.getParserForType();
    }

    /**
     * 广告模式类型
     *
     * @see com.tapsdk.tapad.model.entities.AdModel
     */
    private void setAdModelType(com.tapsdk.tapad.model.entities.AdModel value) {
        // Calling getClass() first makes a null AdModel throw NullPointerException before
        // getNumber() is reached.
        java.lang.Class<?> valueClass = value.getClass();

        // Only the enum's number is stored. If that number equals ADmodel_default's, getSerializedSize() and writeTo()
        // skip the field entirely.
        this.adModelType = value.getNumber();
    }

    /**
     * 设备类型
     */
    private void setDeviceType(DeviceType value) {
        // A null DeviceType fails here with NullPointerException, so deviceType keeps its previous
        // number.
        java.lang.Class<?> valueClass = value.getClass();

        // The number is compared against DeviceType_unknown in getSerializedSize() and writeTo(). A device type with
        // that number is never written.
        this.deviceType = value.getNumber();
    }

    /**
     * 操作系统类型
     */
    private void setOsType(OsType value) {
        java.lang.Class<?> valueClass = value.getClass();

        // An OsType whose number equals OsType_unknown's is stored but never written, since
        // getSerializedSize() and writeTo() treat that number as unset.
        this.osType = value.getNumber();
    }

    /**
     * 标签列表
     */
    private void addAllTagList(
            Iterable<String> values) {
        ensureTagListIsMutable();
        // This must come after ensureTagListIsMutable(), so that AbstractMessageLite.addAll receives the replaced
        // list and not the one isModifiable() reported on.
        AbstractMessageLite.addAll(values, tagList);
    }

    /**
     * 物理地址
     */
    private void setGeo(GeoInfo value) {
        java.lang.Class<?> valueClass = value.getClass();

        // Any non-null GeoInfo counts as present, even one with all fields at their defaults:
        // writeTo() still emits field 8 with a zero length, which getSerializedSize() counts as 2
        // bytes (tag 66 plus a length byte of 0).
        this.geo = value;
    }

    /**
     * 定位地址
     */
    private void setNetwork(GeoPoint value) {
        java.lang.Class<?> valueClass = value.getClass();

        // A non-null GeoPoint makes field 10 present, an empty one included; getNetwork() hides
        // null behind GeoPoint's default instance, so callers cannot tell unset from empty through
        // that getter.
        this.network = value;
    }

    /**
     * 流量提供者
     */
    private void setCarrier(CarrierInfo value) {
        java.lang.Class<?> valueClass = value.getClass();

        // Setting a carrier makes field 12 present from then on; nothing in this class sets the
        // field back to null.
        this.carrier = value;
    }

    /**
     * OS版本
     */
    private void setOsVersion(String value) {
        java.lang.Class<?> valueClass = value.getClass();

        // An empty string is accepted and means unset: getSerializedSize() and writeTo() skip
        // field 5, and VISIT passes it as absent.
        this.osVersion = value;
    }

    /**
     * 设备硬件id
     */
    private void setHwid(String value) {
        java.lang.Class<?> valueClass = value.getClass();

        // Stored as given; hwid is written as field 22 only when not empty.
        this.hwid = value;
    }

    /**
     * App版本
     */
    private void setAppVersion(String value) {
        java.lang.Class<?> valueClass = value.getClass();

        // Field 26 has tag 26*8+2 = 210, which takes two varint bytes, so an appVersion of "1.0"
        // costs 2 + 1 length byte + 3 = 6 bytes.
        this.appVersion = value;
    }

    /**
     * 手机制造商
     */
    private void setManufacturer(String value) {
        // Field 24, tag 194: a manufacturer of "abc" costs 2 tag bytes + 1 length byte + 3 = 6
        // bytes.
        java.lang.Class<?> valueClass = value.getClass();

        this.manufacturer = value;
    }

    /**
     * 设备型号
     */
    private void setModel(String value) {
        java.lang.Class<?> valueClass = value.getClass();

        // Replaces any earlier model on the same instance; only the last value set before build()
        // is kept.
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
        // Stored under field 23; an empty ssid is treated as unset and not sent.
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
        // This never returns null; an unset carrier reads as CarrierInfo's default instance. getSerializedSize()
        // and writeTo() test the field itself, so an unset carrier is not written. Reading it through
        // this getter does not make it count as set.
        return carrier == null ? CarrierInfo.getDefaultInstance() : carrier;
    }

    /**
     * Never null: the field starts as an empty string, and parsing and VISIT only assign non-null
     * strings. androidId, oaid, mac, ipAddress, userAgent and the three times are assigned only in
     * MERGE_FROM_STREAM and VISIT; DeviceInfoBuilder has no setter for them.
     */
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
        // Same null handling as getCarrier(): an unset geo reads as GeoInfo's default instance
        // while writeTo() still skips field 8.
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
    public int getSerializedSize() {
        // memoizedSerializedSize holds the last computed size, and -1 means "not computed yet". Once stored, the same
        // number comes back without recounting. Setters in this class do not touch memoizedSerializedSize.
        int size = memoizedSerializedSize;
        if (size != -1) {
            return size;
        }

        size = 0;
        // Every condition and field number here must match writeTo() exactly. Otherwise the size
        // reported before writing differs from the bytes actually written. Zero, empty strings,
        // unknown or default enum numbers, and null sub-messages contribute nothing.
        if (deviceType != DeviceType.DeviceType_unknown.getNumber()) {
            // Enum numbers use int32 varint sizing: a deviceType of 2 gives 1 tag byte (1*8+0 = 8)
            // plus 1 value byte, 2 in total.
            size += CodedOutputStream.computeEnumSize(1, deviceType);
        }
        if (osType != OsType.OsType_unknown.getNumber()) {
            size += CodedOutputStream.computeEnumSize(2, osType);
        }
        if (!brand.isEmpty()) {
            // computeStringSize counts the tag, a length varint and the UTF-8 bytes: a brand of
            // "abc" gives 1 + 1 + 3 = 5.
            size += CodedOutputStream.computeStringSize(3, getBrand());
        }
        if (!model.isEmpty()) {
            size += CodedOutputStream.computeStringSize(4, getModel());
        }
        if (!osVersion.isEmpty()) {
            size += CodedOutputStream.computeStringSize(5, getOsVersion());
        }
        if (screenWidth != 0) {
            // A negative width is encoded as a 10-byte varint, so -1 costs 11 bytes together with
            // its tag.
            size += CodedOutputStream.computeInt32Size(6, screenWidth);
        }
        if (screenHeight != 0) {
            size += CodedOutputStream.computeInt32Size(7, screenHeight);
        }
        if (geo != null) {
            // Adds the tag byte (8*8+2 = 66), a length varint and the sub-message's own
            // getSerializedSize().
            size += CodedOutputStream.computeMessageSize(8, getGeo());
        }
        {
            // Field 9's tag is 9*8+2 = 74, which fits in one byte, so each element adds 1 plus its
            // own string size. For example, tags "a","b","c" add 3 tag bytes plus the three sizes
            // from computeStringSizeNoTag(). Elements are counted even when empty, matching writeTo().
            int dataSize = 0;
            for (int i = 0; i < tagList.size(); i++) {
                // computeStringSizeNoTag gives the length varint plus the UTF-8 bytes, so "ab"
                // adds 3 and an empty tag still adds 1.
                dataSize += CodedOutputStream.computeStringSizeNoTag(tagList.get(i));
            }
            size += dataSize;
            size += (1 * getTagList().size());
        }
        if (network != null) {
            size += CodedOutputStream.computeMessageSize(10, getNetwork());
        }
        if (!language.isEmpty()) {
            size += CodedOutputStream.computeStringSize(11, getLanguage());
        }

        if (carrier != null) {
            size += CodedOutputStream.computeMessageSize(12, getCarrier());
        }
        if (adModelType != com.tapsdk.tapad.model.entities.AdModel.ADmodel_default.getNumber()) {
            // Field 13's tag is 104, still one byte; tags stay single-byte up to field 15 (tag
            // 120).
            size += CodedOutputStream.computeEnumSize(13, adModelType);
        }


        if (createTime != 0L) {
            // int64 sizing: a createTime of 1 gives 1 tag byte (112) plus 1 value byte; a negative
            // time takes 10 value bytes.
            size += CodedOutputStream.computeInt64Size(14, createTime);
        }


        if (updateTime != 0L) {
            size += CodedOutputStream.computeInt64Size(15, updateTime);
        }


        if (expireTime != 0L) {
            // Field 16 is the first whose tag (16*8+0 = 128) needs two varint bytes, so an
            // expireTime of 1 costs 3 bytes, not 2.
            size += CodedOutputStream.computeInt64Size(16, expireTime);
        }


        if (!ipAddress.isEmpty()) {
            // From field 17 on, length-delimited tags are 138 and above and take two bytes: an
            // ipAddress of "ab" adds 2 + 1 + 2 = 5.
            size += CodedOutputStream.computeStringSize(17, getIpAddress());
        }
        if (!userAgent.isEmpty()) {
            size += CodedOutputStream.computeStringSize(18, getUserAgent());
        }
        if (!androidId.isEmpty()) {
            size += CodedOutputStream.computeStringSize(19, getAndroidId());
        }
        if (!oaid.isEmpty()) {
            size += CodedOutputStream.computeStringSize(20, getOaid());
        }
        if (!mac.isEmpty()) {
            size += CodedOutputStream.computeStringSize(21, getMac());
        }
        if (!hwid.isEmpty()) {
            size += CodedOutputStream.computeStringSize(22, getHwid());
        }
        if (!ssid.isEmpty()) {
            size += CodedOutputStream.computeStringSize(23, getSsid());
        }

        if (!manufacturer.isEmpty()) {
            size += CodedOutputStream.computeStringSize(24, getManufacturer());
        }
        if (!sdkVersion.isEmpty()) {
            size += CodedOutputStream.computeStringSize(25, getSdkVersion());
        }
        if (!appVersion.isEmpty()) {
            size += CodedOutputStream.computeStringSize(26, getAppVersion());
        }


        // Stored only after every field is counted, so a partly computed size is never cached.
        memoizedSerializedSize = size;
        return size;
    }

    /**
     * 标签列表
     */
    public List<String> getTagList() {
        return tagList;
    }

    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException {
        // Fields leave in ascending field-number order, and each presence test is the one
        // getSerializedSize() counts, so both methods skip exactly the same default values.
        if (deviceType != DeviceType.DeviceType_unknown.getNumber()) {
            output.writeEnum(1, deviceType);
        }
        if (osType != OsType.OsType_unknown.getNumber()) {
            output.writeEnum(2, osType);
        }
        if (!brand.isEmpty()) {
            output.writeString(3, getBrand());
        }
        if (!model.isEmpty()) {
            output.writeString(4, getModel());
        }
        if (!osVersion.isEmpty()) {
            output.writeString(5, getOsVersion());
        }
        if (screenWidth != 0) {
            output.writeInt32(6, screenWidth);
        }
        if (screenHeight != 0) {
            output.writeInt32(7, screenHeight);
        }
        if (geo != null) {
            // writeMessage writes the tag, then the sub-message's serialized size as a length,
            // then its bytes.
            output.writeMessage(8, getGeo());
        }
        for (int i = 0; i < tagList.size(); i++) {
            // Each element gets its own tag 74 entry in list order; an empty string still costs a
            // tag and a zero length byte.
            output.writeString(9, tagList.get(i));
        }
        if (network != null) {
            output.writeMessage(10, getNetwork());
        }
        if (!language.isEmpty()) {
            output.writeString(11, getLanguage());
        }
        if (carrier != null) {
            output.writeMessage(12, getCarrier());
        }
        if (adModelType != com.tapsdk.tapad.model.entities.AdModel.ADmodel_default.getNumber()) {
            // Compared with ADmodel_default's number rather than with 0, the same test
            // getSerializedSize() applies.
            output.writeEnum(13, adModelType);
        }


        if (createTime != 0L) {
            output.writeInt64(14, createTime);
        }


        if (updateTime != 0L) {
            output.writeInt64(15, updateTime);
        }


        if (expireTime != 0L) {
            output.writeInt64(16, expireTime);
        }


        if (!ipAddress.isEmpty()) {
            output.writeString(17, getIpAddress());
        }
        if (!userAgent.isEmpty()) {
            output.writeString(18, getUserAgent());
        }
        if (!androidId.isEmpty()) {
            output.writeString(19, getAndroidId());
        }
        if (!oaid.isEmpty()) {
            output.writeString(20, getOaid());
        }
        if (!mac.isEmpty()) {
            output.writeString(21, getMac());
        }
        if (!hwid.isEmpty()) {
            output.writeString(22, getHwid());
        }
        if (!ssid.isEmpty()) {
            output.writeString(23, getSsid());
        }

        if (!manufacturer.isEmpty()) {
            output.writeString(24, getManufacturer());
        }
        if (!sdkVersion.isEmpty()) {
            output.writeString(25, getSdkVersion());
        }
        if (!appVersion.isEmpty()) {
            output.writeString(26, getAppVersion());
        }


    }

    public String getUserAgent() {
        return userAgent;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    @java.lang.Override
    protected final java.lang.Object dynamicMethod(
            MethodToInvoke method,
            java.lang.Object arg0, java.lang.Object arg1) {
        // Single entry point the protobuf-lite base class uses for construction, freezing,
        // merging, parsing and parser lookup; each MethodToInvoke value selects one case.
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                // A blank instance whose fields hold their initial defaults, including the
                // unmodifiable empty tag list.
                return new DeviceInfo2();
            }
            case IS_INITIALIZED: {
                return DEFAULT_INSTANCE;
            }
            case MAKE_IMMUTABLE: {
                // Only the tag list is frozen; geo, network and carrier are left as they are, and
                // strings and ints need no freezing.
                tagList.makeImmutable();
                return null;
            }
            case NEW_BUILDER: {
                // The returned builder wraps DEFAULT_INSTANCE and copies it on its first setter
                // call.
                return new DeviceInfoBuilder();
            }
            case VISIT: {
                Visitor visitor =
                        (Visitor) arg0;
                DeviceInfo2 other = (DeviceInfo2) arg1;
                // For numbers, presence means non-zero on either side; visitInt receives both
                // flags and both values, and its result replaces the field.
                deviceType = visitor.visitInt(deviceType != 0,
                        deviceType, other.deviceType != 0, other.deviceType);
                osType = visitor.visitInt(osType != 0,
                        osType, other.osType != 0, other.osType);
                brand = visitor.visitString(!brand.isEmpty(),
                        brand, !other.brand.isEmpty(), other.brand);
                model = visitor.visitString(!model.isEmpty(),
                        model, !other.model.isEmpty(), other.model);
                osVersion = visitor.visitString(!osVersion.isEmpty(),
                        osVersion, !other.osVersion.isEmpty(), other.osVersion);
                screenWidth = visitor.visitInt(screenWidth != 0,
                        screenWidth, other.screenWidth != 0, other.screenWidth);
                screenHeight = visitor.visitInt(screenHeight != 0,
                        screenHeight, other.screenHeight != 0, other.screenHeight);

                // Sub-message fields go to visitor.visitMessage without presence flags; null is what marks
                // them as absent.
                geo = visitor.visitMessage(geo, other.geo);


                // Lists carry no presence flag; visitList receives both lists and decides how they
                // are combined.
                tagList = visitor.visitList(tagList, other.tagList);


                network = visitor.visitMessage(network,
                        other.network);


                language = visitor.visitString(!language.isEmpty(),
                        language, !other.language.isEmpty(), other.language);


                carrier = visitor.visitMessage(carrier, other.carrier);
                adModelType = visitor.visitInt(adModelType != 0,
                        adModelType, other.adModelType != 0, other.adModelType);

                createTime = visitor.visitLong(createTime != 0L, createTime,
                        other.createTime != 0L, other.createTime);
                updateTime = visitor.visitLong(updateTime != 0L,
                        updateTime, other.updateTime != 0L, other.updateTime);
                expireTime = visitor.visitLong(expireTime != 0L, expireTime,
                        other.expireTime != 0L, other.expireTime);

                ipAddress = visitor.visitString(!ipAddress.isEmpty(), ipAddress,
                        !other.ipAddress.isEmpty(), other.ipAddress);
                userAgent = visitor.visitString(!userAgent.isEmpty(), userAgent,
                        !other.userAgent.isEmpty(), other.userAgent);
                androidId = visitor.visitString(!androidId.isEmpty(), androidId,
                        !other.androidId.isEmpty(), other.androidId);
                oaid = visitor.visitString(!oaid.isEmpty(),
                        oaid, !other.oaid.isEmpty(), other.oaid);
                mac = visitor.visitString(!mac.isEmpty(), mac,
                        !other.mac.isEmpty(), other.mac);
                hwid = visitor.visitString(!hwid.isEmpty(), hwid,
                        !other.hwid.isEmpty(), other.hwid);
                ssid = visitor.visitString(!ssid.isEmpty(), ssid,
                        !other.ssid.isEmpty(), other.ssid);

                manufacturer = visitor.visitString(!manufacturer.isEmpty(),
                        manufacturer, !other.manufacturer.isEmpty(), other.manufacturer);
                sdkVersion = visitor.visitString(!sdkVersion.isEmpty(),
                        sdkVersion, !other.sdkVersion.isEmpty(), other.sdkVersion);
                appVersion = visitor.visitString(!appVersion.isEmpty(),
                        appVersion, !other.appVersion.isEmpty(), other.appVersion);

                // bitField0 is only combined when the visitor is MergeFromVisitor.INSTANCE. Other visitors
                // leave it unchanged.
                if (visitor == MergeFromVisitor.INSTANCE) {
                    bitField0 |= other.bitField0;
                }
                // VISIT changes this instance in place and returns it.
                return this;
            }
            case MERGE_FROM_STREAM: {
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistry =
                        (ExtensionRegistryLite) arg1;

                boolean done = false;
                // The loop ends on tag 0 or when input.skipField returns false for an unlisted tag. Any
                // exception leaves the loop by throwing.
                while (!done) {
                    try {
                        // readTag() returns 0 at end of input, which case 0 turns into done =
                        // true; every other tag is field number * 8 + wire type, for example 26 =
                        // 3*8+2 for brand.
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            case 8: {
                                // readEnum() returns the raw number, so a value without a matching
                                // DeviceType constant is kept as a number and written back
                                // unchanged.
                                deviceType = input.readEnum();
                                break;
                            }
                            case 16: {
                                osType = input.readEnum();
                                break;
                            }
                            case 26: {
                                // readStringRequireUtf8() throws InvalidProtocolBufferException on
                                // malformed UTF-8, which the catch below turns into a
                                // RuntimeException.
                                brand = input.readStringRequireUtf8();
                                break;
                            }
                            case 34: {
                                model = input.readStringRequireUtf8();
                                break;
                            }
                            case 42: {
                                osVersion = input.readStringRequireUtf8();
                                break;
                            }
                            case 48: {
                                // A repeated field 6 overwrites the earlier width; the last
                                // occurrence in the stream wins.
                                screenWidth = input.readInt32();
                                break;
                            }
                            case 56: {
                                screenHeight = input.readInt32();
                                break;
                            }
                            case 66: {
                                GeoInfo.GeoInfoBuilder subBuilder = null;
                                if (geo != null) {
                                    // When geo already exists, a second field 8 is merged into it
                                    // rather than replacing it: the old value goes into a builder,
                                    // the new one is read, then merged on top.
                                    subBuilder = geo.toBuilder();
                                }
                                geo = input.readMessage(
                                        GeoInfo.parser(), extensionRegistry);
                                if (subBuilder != null) {
                                    // mergeFrom copies the set fields of the newly read geo over
                                    // the old ones, and buildPartial() returns the result without
                                    // checking initialization.
                                    subBuilder.mergeFrom(geo);
                                    geo = subBuilder.buildPartial();
                                }

                                break;
                            }
                            case 74: {
                                String s = input.readStringRequireUtf8();
                                if (!tagList.isModifiable()) {
                                    tagList = mutableCopy(tagList);
                                }
                                // Unlike the scalar cases, each field 9 occurrence appends, so
                                // repeated tags accumulate in stream order.
                                tagList.add(s);
                                break;
                            }
                            case 82: {
                                GeoPoint.GeoPointBuilder subBuilder = null;
                                if (network != null) {
                                    subBuilder = network.toBuilder();
                                }
                                network = input.readMessage(
                                        GeoPoint.parser(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(network);
                                    network = subBuilder.buildPartial();
                                }

                                break;
                            }
                            case 90: {
                                String s = input.readStringRequireUtf8();

                                // Strings overwrite on each occurrence, so the last language in
                                // the stream is kept.
                                language = s;
                                break;
                            }
                            case 98: {
                                CarrierInfo.CarrierInfoBuilder subBuilder = null;
                                if (carrier != null) {
                                    subBuilder = carrier.toBuilder();
                                }
                                carrier = input.readMessage(
                                        CarrierInfo.parser(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(carrier);
                                    // Same merge as for geo: two field 12 entries combine into one
                                    // carrier.
                                    carrier = subBuilder.buildPartial();
                                }

                                break;
                            }
                            case 104: {
                                // Stored as read, without checking against the AdModel constants.
                                adModelType = input.readEnum();
                                break;
                            }

                            // 112 = 14*8 + 0. Fields 14 to 16 are read through input.readInt64() into
                            // longs.
                            case 112: {

                                createTime = (input.readInt64());
                                break;
                            }
                            case 120: {

                                updateTime = (input.readInt64());
                                break;
                            }
                            case 128: {

                                expireTime = (input.readInt64());
                                break;
                            }
                            case 138: {
                                String s = input.readStringRequireUtf8();

                                ipAddress = s;
                                break;
                            }
                            case 146: {
                                String s = input.readStringRequireUtf8();

                                userAgent = s;
                                break;
                            }
                            case 154: {
                                String s = input.readStringRequireUtf8();

                                androidId = s;
                                break;
                            }
                            case 162: {
                                String s = input.readStringRequireUtf8();

                                oaid = s;
                                break;
                            }
                            case 170: {
                                String s = input.readStringRequireUtf8();

                                mac = s;
                                break;
                            }
                            case 178: {
                                String s = input.readStringRequireUtf8();

                                hwid = s;
                                break;
                            }
                            case 186: {
                                String s = input.readStringRequireUtf8();

                                ssid = s;
                                break;
                            }
                            case 194: {
                                String s = input.readStringRequireUtf8();

                                manufacturer = s;
                                break;
                            }

                            case 202: {
                                String s = input.readStringRequireUtf8();

                                sdkVersion = s;
                                break;
                            }

                            case 210: {
                                String s = input.readStringRequireUtf8();

                                appVersion = s;
                                break;
                            }
                            default: {
                                // Tags not listed above, including fields this class does not
                                // know, are handed to input.skipField. A false result stops parsing.
                                if (!input.skipField(tag)) {
                                    done = true;
                                }
                                break;
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Parse failures are rethrown unchecked. An IOException is first wrapped
                        // in a new InvalidProtocolBufferException carrying only its message.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw new RuntimeException(
                                new InvalidProtocolBufferException(
                                        e.getMessage()).setUnfinishedMessage(this));
                    }
                }
            }
            // MERGE_FROM_STREAM has no return after its loop, so it falls through to this case and
            // returns DEFAULT_INSTANCE.
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                // Double-checked locking: the volatile PARSER is read without the lock first, and
                // the second check inside the synchronized block keeps a second parser from being
                // created.
                if (PARSER == null) {
                    synchronized (DeviceInfo2.class) {
                        if (PARSER == null) {
                            PARSER = new DefaultInstanceBasedParser<>(
                                    DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            }
            default:
                // Any other MethodToInvoke value throws UnsupportedOperationException.
                throw new UnsupportedOperationException();
        }
    }

    public String getMac() {
        return mac;
    }

    public String getSsid() {
        return ssid;
    }

    /**
     * Mutable front end for DeviceInfo2: each setter copies the shared instance on first use, then
     * calls the matching private setter on the copy.
     */
    public static final class DeviceInfoBuilder extends
            GeneratedMessageLite.Builder<DeviceInfo2, DeviceInfo2.DeviceInfoBuilder>
            implements MessageLiteOrBuilder {
        private DeviceInfoBuilder() {
            // Starts from the frozen DEFAULT_INSTANCE; nothing is copied until a setter runs
            // copyOnWrite().
            super(DEFAULT_INSTANCE);
        }

        public DeviceInfoBuilder setOsVersion(String value) {
            // Every builder setter calls copyOnWrite() before touching instance, and new setters must keep that
            // order. The same object rules apply as in the private setters, so null arguments
            // throw.
            copyOnWrite();
            instance.setOsVersion(value);
            return this;
        }

        public DeviceInfoBuilder setSdkVersion(String value) {
            copyOnWrite();
            instance.setSdkVersion(value);
            return this;
        }

        public DeviceInfoBuilder setHwid(String value) {
            copyOnWrite();
            instance.setHwid(value);
            return this;
        }

        public DeviceInfoBuilder setAppVersion(String value) {
            copyOnWrite();
            instance.setAppVersion(value);
            return this;
        }

        public DeviceInfoBuilder setManufacturer(String value) {
            copyOnWrite();
            instance.setManufacturer(value);
            return this;
        }

        public DeviceInfoBuilder setModel(String value) {
            copyOnWrite();
            instance.setModel(value);
            return this;
        }

        public DeviceInfoBuilder setBrand(String value) {
            copyOnWrite();
            instance.setBrand(value);
            return this;
        }

        public DeviceInfoBuilder setSsid(String value) {
            copyOnWrite();
            instance.setSsid(value);
            return this;
        }

        public DeviceInfoBuilder setLanguage(String value) {
            copyOnWrite();
            instance.setLanguage(value);
            return this;
        }

        public DeviceInfoBuilder setScreenHeight(int value) {
            copyOnWrite();
            // 0 is accepted and puts the height back to unset, since a height of 0 is never
            // written.
            instance.setScreenHeight(value);
            return this;
        }

        public DeviceInfoBuilder setScreenWidth(int value) {
            copyOnWrite();
            instance.setScreenWidth(value);
            return this;
        }

        public DeviceInfoBuilder setAdModelType(com.tapsdk.tapad.model.entities.AdModel value) {
            copyOnWrite();
            // A null AdModel throws NullPointerException inside instance.setAdModelType, after
            // copyOnWrite() has already run.
            instance.setAdModelType(value);
            return this;
        }

        public DeviceInfoBuilder setDeviceType(DeviceType value) {
            copyOnWrite();
            instance.setDeviceType(value);
            return this;
        }

        public DeviceInfoBuilder setOsType(OsType value) {
            copyOnWrite();
            instance.setOsType(value);
            return this;
        }

        public DeviceInfoBuilder addAllTagList(
                Iterable<String> values) {
            copyOnWrite();
            // Appends to any tags already present: calling it twice with ["a"] leaves ["a", "a"].
            instance.addAllTagList(values);
            return this;
        }

        public DeviceInfoBuilder setGeo(GeoInfo value) {
            copyOnWrite();
            // Stores the given GeoInfo reference itself; field 8 is present from then on.
            instance.setGeo(value);
            return this;
        }

        public DeviceInfoBuilder setNetwork(GeoPoint value) {
            copyOnWrite();
            instance.setNetwork(value);
            return this;
        }

        public DeviceInfoBuilder setCarrier(CarrierInfo value) {
            copyOnWrite();
            instance.setCarrier(value);
            return this;
        }
    }

    static {
        // DEFAULT_INSTANCE is set here, during class initialization, before getDefaultInstance(),
        // newBuilder() or parser() can return it.
        DEFAULT_INSTANCE = new DeviceInfo2();
        // makeImmutable() reaches MAKE_IMMUTABLE and freezes the default's tag list, which is why
        // writes go through ensureTagListIsMutable() or mutableCopy().
        DEFAULT_INSTANCE.makeImmutable();
    }
}
