/*
 * Holds a protobuf-lite message of eighteen numbered fields (strings, int64 and float scalars, one
 * nested TextRange, a repeated EventItem list and an enum) and converts it to and from the proto3
 * wire format. dynamicMethod is the single entry point the GeneratedMessageLite runtime calls to
 * create instances, merge or compare them, parse a stream, freeze the list and find the parser.
 * MERGE_FROM_STREAM fills fields tag by tag, while writeTo and getSerializedSize emit the same
 * fields in ascending number order and must agree on which ones are skipped. The static block
 * freezes an all-defaults instance as DEFAULT_INSTANCE, which the Builder and the parser start
 * from.
 */
package com.tapsdk.tapad.model.entities;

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
 * The constructor is private, so instances come only from the static block or from dynamicMethod's
 * NEW_MUTABLE_INSTANCE, and they are filled only by parsing or by VISIT.
 */
public final class AppEventRecord extends GeneratedMessageLite<AppEventRecord, AppEventRecord.Builder> implements MessageLiteOrBuilder {
    /**
     * All-defaults message, frozen in the static block and returned for GET_DEFAULT_INSTANCE and
     * IS_INITIALIZED; it is also the Builder's prototype and the parser's template.
     */
    private static final AppEventRecord DEFAULT_INSTANCE;
    /**
     * Volatile so that the double-checked lazy creation in GET_PARSER publishes a fully built
     * parser to other threads.
     */
    private static volatile Parser<AppEventRecord> PARSER;
    private int bitField0;
    /**
     * Proto3 strings have no separate presence flag: "" is the default, and writeTo,
     * getSerializedSize and VISIT all treat an empty string as unset.
     */
    private String name_ = "";
    private String version_ = "";
    private String packageName_ = "";
    private String developer_ = "";
    private String appSize_ = "";
    private String descUrl_ = "";
    private String privacyUrl_ = "";
    private String permissionsUrl_ = "";
    /**
     * Starts as the shared empty list; MERGE_FROM_STREAM swaps in a mutable copy before the first
     * add, and MAKE_IMMUTABLE freezes it.
     */
    private Internal.ProtobufList<EventItem> items_ = emptyProtobufList();
    /**
     * Field 11. Null means absent, but getIcon hides that by returning the default instance, so
     * presence checks must read icon_ directly.
     */
    private TextRange icon_;
    /**
     * Field 12, an int64 written as a varint. appSize_, by contrast, is the string field 6.
     */
    private long apkSize_;
    private long timestamp_;
    /**
     * A score of 0.0f counts as unset. Since -0.0f == 0.0f in Java, a negative zero is skipped on
     * write as well.
     */
    private float score_;
    private String sessionId_ = "";
    private long startTime_;
    private String channel_ = "";
    private String extra_ = "";
    /**
     * Holds the raw enum number, including numbers ApkVerifyType does not define. getVerifyType
     * maps those to UNRECOGNIZED, while writeTo still writes the raw number.
     */
    private int verifyType_;

    private AppEventRecord() {
    }

    /**
     * Starts from DEFAULT_INSTANCE and declares no setters of its own, so it offers only what
     * GeneratedMessageLite.Builder provides.
     */
    public static final class Builder extends GeneratedMessageLite.Builder<AppEventRecord, AppEventRecord.Builder> implements MessageLiteOrBuilder {
        private Builder() {
            super(AppEventRecord.DEFAULT_INSTANCE);
        }
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new AppEventRecord();
            case NEW_BUILDER:
                return new Builder();
            case IS_INITIALIZED:
                // A non-null result marks the message as initialized; there are no required fields
                // to check.
                return DEFAULT_INSTANCE;
            // items_ is the only container field; the strings, scalars and icon reference need
            // nothing here.
            case MAKE_IMMUTABLE:
                this.items_.makeImmutable();
                return null;
            // Merges or compares field by field, depending on the visitor. Each scalar's "present"
            // flag is a non-default test, so in a merge a non-default value in appEventRecord
            // overwrites this one, while a default leaves this one alone: for example, name_ "a"
            // merged with "" stays "a".
            case VISIT:
                Visitor visitor = (Visitor) arg0;
                AppEventRecord appEventRecord = (AppEventRecord) arg1;
                this.timestamp_ = visitor.visitLong(this.timestamp_ != 0, this.timestamp_, appEventRecord.timestamp_ != 0, appEventRecord.timestamp_);
                this.name_ = visitor.visitString(!this.name_.isEmpty(), this.name_, !appEventRecord.name_.isEmpty(), appEventRecord.name_);
                this.version_ = visitor.visitString(!this.version_.isEmpty(), this.version_, !appEventRecord.version_.isEmpty(), appEventRecord.version_);
                this.packageName_ = visitor.visitString(!this.packageName_.isEmpty(), this.packageName_, !appEventRecord.packageName_.isEmpty(), appEventRecord.packageName_);
                this.developer_ = visitor.visitString(!this.developer_.isEmpty(), this.developer_, !appEventRecord.developer_.isEmpty(), appEventRecord.developer_);
                this.appSize_ = visitor.visitString(!this.appSize_.isEmpty(), this.appSize_, !appEventRecord.appSize_.isEmpty(), appEventRecord.appSize_);
                this.descUrl_ = visitor.visitString(!this.descUrl_.isEmpty(), this.descUrl_, !appEventRecord.descUrl_.isEmpty(), appEventRecord.descUrl_);
                this.privacyUrl_ = visitor.visitString(!this.privacyUrl_.isEmpty(), this.privacyUrl_, !appEventRecord.privacyUrl_.isEmpty(), appEventRecord.privacyUrl_);
                this.permissionsUrl_ = visitor.visitString(!this.permissionsUrl_.isEmpty(), this.permissionsUrl_, !appEventRecord.permissionsUrl_.isEmpty(), appEventRecord.permissionsUrl_);
                this.score_ = visitor.visitFloat(this.score_ != 0.0f, this.score_, appEventRecord.score_ != 0.0f, appEventRecord.score_);
                // In a merge, two non-null icons are combined field by field; if only one is
                // non-null, that one is kept.
                this.icon_ = visitor.visitMessage(this.icon_, appEventRecord.icon_);
                this.apkSize_ = visitor.visitLong(this.apkSize_ != 0, this.apkSize_, appEventRecord.apkSize_ != 0, appEventRecord.apkSize_);
                // In a merge, appEventRecord's items are appended after this message's items, not
                // substituted for them.
                this.items_ = visitor.visitList(this.items_, appEventRecord.items_);
                this.sessionId_ = visitor.visitString(!this.sessionId_.isEmpty(), this.sessionId_, !appEventRecord.sessionId_.isEmpty(), appEventRecord.sessionId_);
                this.startTime_ = visitor.visitLong(this.startTime_ != 0, this.startTime_, appEventRecord.startTime_ != 0, appEventRecord.startTime_);
                this.channel_ = visitor.visitString(!this.channel_.isEmpty(), this.channel_, !appEventRecord.channel_.isEmpty(), appEventRecord.channel_);
                this.extra_ = visitor.visitString(!this.extra_.isEmpty(), this.extra_, !appEventRecord.extra_.isEmpty(), appEventRecord.extra_);
                this.verifyType_ = visitor.visitInt(this.verifyType_ != 0, this.verifyType_, appEventRecord.verifyType_ != 0, appEventRecord.verifyType_);
                // bitField0 is combined only for the MergeFromVisitor.INSTANCE visitor.
                if (visitor == MergeFromVisitor.INSTANCE) {
                    this.bitField0 |= appEventRecord.bitField0;
                }
                return this;
            // Reads tags until tag 0 (end of input) or a tag that skipField refuses. Each tag is
            // fieldNumber<<3|wireType, so 18 = 2<<3|2 is name as a length-delimited string. A
            // repeated scalar or string tag overwrites the earlier value, items append, and icon
            // merges.
            case MERGE_FROM_STREAM:
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                boolean done = false;
                while (!done) {
                    try {
                        try {
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                case 8:
                                    // 8 = 1<<3|0, a varint int64.
                                    this.timestamp_ = input.readInt64();
                                    break;
                                case 18:
                                    // readStringRequireUtf8 throws InvalidProtocolBufferException
                                    // on invalid UTF-8, which the catch below wraps.
                                    this.name_ = input.readStringRequireUtf8();
                                    break;
                                case 26:
                                    this.version_ = input.readStringRequireUtf8();
                                    break;
                                case 34:
                                    this.packageName_ = input.readStringRequireUtf8();
                                    break;
                                case 42:
                                    this.developer_ = input.readStringRequireUtf8();
                                    break;
                                case 50:
                                    this.appSize_ = input.readStringRequireUtf8();
                                    break;
                                case 58:
                                    this.descUrl_ = input.readStringRequireUtf8();
                                    break;
                                case 66:
                                    this.privacyUrl_ = input.readStringRequireUtf8();
                                    break;
                                case 74:
                                    this.permissionsUrl_ = input.readStringRequireUtf8();
                                    break;
                                // 85 = 10<<3|5, so score travels as a 32-bit fixed-width float.
                                case 85:
                                    this.score_ = input.readFloat();
                                    break;
                                case 90:
                                    // merge into an already present icon message
                                    GeneratedMessageLite.Builder iconBuilder = this.icon_ != null ? this.icon_.toBuilder() : null;
                                    this.icon_ = input.readMessage(TextRange.parser(), extensionRegistry);
                                    // If no icon was read before this tag, the parsed message is
                                    // kept as is.
                                    if (iconBuilder != null) {
                                        iconBuilder.mergeFrom(this.icon_);
                                        this.icon_ = (TextRange) iconBuilder.buildPartial();
                                        break;
                                    }
                                    break;
                                case 96:
                                    // 96 = 12<<3|0.
                                    this.apkSize_ = input.readInt64();
                                    break;
                                case 106:
                                    // 106 = 13<<3|2: each occurrence carries one whole EventItem,
                                    // appended in wire order.
                                    if (!this.items_.isModifiable()) {
                                        this.items_ = mutableCopy(this.items_);
                                    }
                                    this.items_.add(input.readMessage(EventItem.parser(), extensionRegistry));
                                    break;
                                case 114:
                                    this.sessionId_ = input.readStringRequireUtf8();
                                    break;
                                case 120:
                                    // 120 = 15<<3|0.
                                    this.startTime_ = input.readInt64();
                                    break;
                                case 130:
                                    // 130 = 16<<3|2. Field numbers above 15 need a two-byte tag
                                    // varint, since 130 is not below 128.
                                    this.channel_ = input.readStringRequireUtf8();
                                    break;
                                case 138:
                                    this.extra_ = input.readStringRequireUtf8();
                                    break;
                                case 144:
                                    // 144 = 18<<3|0. readEnum keeps the raw number even when
                                    // ApkVerifyType does not define it.
                                    this.verifyType_ = input.readEnum();
                                    break;
                                default:
                                    // Unknown fields are skipped and not kept. skipField returns
                                    // false for an end-group tag, which ends the loop.
                                    if (!input.skipField(tag)) {
                                        done = true;
                                        break;
                                    } else {
                                        break;
                                    }
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // Wraps the error in a RuntimeException, with this partly filled
                            // message attached through setUnfinishedMessage.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            // Converts a plain IOException into an InvalidProtocolBufferException,
                            // so both failure kinds reach the caller in the same form.
                            throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                        }
                    } catch (Throwable t) {
                        throw t;
                    }
                }
            // MERGE_FROM_STREAM falls through to here once its loop ends and returns
            // DEFAULT_INSTANCE; the parsed data lives in this instance, not in the returned value.
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // Double-checked locking: the unsynchronized check keeps later calls lock-free,
                // and the second check stops two threads from each building a parser.
                if (PARSER == null) {
                    synchronized (AppEventRecord.class) {
                        if (PARSER == null) {
                            // This parser makes a new instance through DEFAULT_INSTANCE's
                            // NEW_MUTABLE_INSTANCE and fills it through MERGE_FROM_STREAM.
                            PARSER = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            default:
                // Any other MethodToInvoke value is rejected.
                throw new UnsupportedOperationException();
        }
    }

    static {
        AppEventRecord appEventRecord = new AppEventRecord();
        DEFAULT_INSTANCE = appEventRecord;
        // Freezes the shared default by running MAKE_IMMUTABLE, which makes its empty items_ list
        // unmodifiable.
        appEventRecord.makeImmutable();
    }

    public static AppEventRecord getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<AppEventRecord> parser() {
        // Goes through getParserForType, which calls dynamicMethod with GET_PARSER, so the parser
        // is created on first use.
        return DEFAULT_INSTANCE.getParserForType();
    }

    public long getTimestamp() {
        return this.timestamp_;
    }

    public String getName() {
        return this.name_;
    }

    public String getVersion() {
        return this.version_;
    }

    public String getPackageName() {
        return this.packageName_;
    }

    public String getDeveloper() {
        return this.developer_;
    }

    public String getAppSize() {
        return this.appSize_;
    }

    public String getDescUrl() {
        return this.descUrl_;
    }

    public String getPrivacyUrl() {
        return this.privacyUrl_;
    }

    public String getPermissionsUrl() {
        return this.permissionsUrl_;
    }

    public float getScore() {
        return this.score_;
    }

    public TextRange getIcon() {
        TextRange imageData = this.icon_;
        // Never returns null: an absent icon reads as TextRange's default instance.
        return imageData == null ? TextRange.getDefaultInstance() : imageData;
    }

    public long getApkSize() {
        return this.apkSize_;
    }

    public List<EventItem> getItemsList() {
        // Returns the stored list itself, not a copy; once frozen it rejects changes.
        return this.items_;
    }

    public int getItemsCount() {
        return this.items_.size();
    }

    public String getSessionId() {
        return this.sessionId_;
    }

    public long getStartTime() {
        return this.startTime_;
    }

    public String getChannel() {
        return this.channel_;
    }

    public String getExtra() {
        return this.extra_;
    }

    public ApkVerifyType getVerifyType() {
        // forNumber returns null for a number ApkVerifyType does not define; that case becomes
        // UNRECOGNIZED.
        ApkVerifyType available = ApkVerifyType.forNumber(this.verifyType_);
        return available == null ? ApkVerifyType.UNRECOGNIZED : available;
    }

    /**
     * Writes fields in ascending number order and skips defaults. The conditions must stay
     * identical to getSerializedSize(), which sizes this same output.
     */
    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        long timestamp = this.timestamp_;
        if (timestamp != 0) {
            // A negative int64 takes ten bytes as a varint.
            output.writeInt64(1, timestamp);
        }
        if (!this.name_.isEmpty()) {
            output.writeString(2, getName());
        }
        if (!this.version_.isEmpty()) {
            output.writeString(3, getVersion());
        }
        if (!this.packageName_.isEmpty()) {
            output.writeString(4, getPackageName());
        }
        if (!this.developer_.isEmpty()) {
            output.writeString(5, getDeveloper());
        }
        if (!this.appSize_.isEmpty()) {
            output.writeString(6, getAppSize());
        }
        if (!this.descUrl_.isEmpty()) {
            output.writeString(7, getDescUrl());
        }
        if (!this.privacyUrl_.isEmpty()) {
            output.writeString(8, getPrivacyUrl());
        }
        if (!this.permissionsUrl_.isEmpty()) {
            output.writeString(9, getPermissionsUrl());
        }
        float score = this.score_;
        if (score != 0.0f) {
            // A float is written as a tag plus four fixed bytes.
            output.writeFloat(10, score);
        }
        // Presence is tested on icon_, not on getIcon(). A set but empty icon is written as a
        // zero-length message, while a null icon is left out.
        if (this.icon_ != null) {
            output.writeMessage(11, getIcon());
        }
        long apkSize = this.apkSize_;
        if (apkSize != 0) {
            output.writeInt64(12, apkSize);
        }
        for (int i = 0; i < this.items_.size(); i++) {
            // One tag-13 record is written per item, in list order.
            output.writeMessage(13, this.items_.get(i));
        }
        if (!this.sessionId_.isEmpty()) {
            output.writeString(14, getSessionId());
        }
        long startTime = this.startTime_;
        if (startTime != 0) {
            output.writeInt64(15, startTime);
        }
        if (!this.channel_.isEmpty()) {
            output.writeString(16, getChannel());
        }
        if (!this.extra_.isEmpty()) {
            output.writeString(17, getExtra());
        }
        // The test compares against ApkVerifyType_default's number, and getSerializedSize uses the
        // same test, so the two stay in step.
        if (this.verifyType_ != ApkVerifyType.ApkVerifyType_default.getNumber()) {
            output.writeEnum(18, this.verifyType_);
        }
    }

    /**
     * Returns the serialized size and stores it in memoizedSerializedSize. Once memoizedSerializedSize is not -1 the size is never
     * recomputed, so fields must not change after the first call.
     */
    @Override
    public int getSerializedSize() {
        int cached = memoizedSerializedSize;
        if (cached != -1) {
            return cached;
        }
        long timestamp = this.timestamp_;
        // For example, timestamp 1 adds 2 bytes: one tag byte and one varint byte.
        int size = 0 + (timestamp != 0 ? CodedOutputStream.computeInt64Size(1, timestamp) : 0);
        if (!this.name_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(2, getName());
        }
        if (!this.version_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(3, getVersion());
        }
        if (!this.packageName_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(4, getPackageName());
        }
        if (!this.developer_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(5, getDeveloper());
        }
        if (!this.appSize_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(6, getAppSize());
        }
        if (!this.descUrl_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(7, getDescUrl());
        }
        if (!this.privacyUrl_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(8, getPrivacyUrl());
        }
        if (!this.permissionsUrl_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(9, getPermissionsUrl());
        }
        float score = this.score_;
        if (score != 0.0f) {
            size += CodedOutputStream.computeFloatSize(10, score);
        }
        if (this.icon_ != null) {
            // computeMessageSize counts the tag, the length prefix and the icon's own serialized
            // size.
            size += CodedOutputStream.computeMessageSize(11, getIcon());
        }
        long apkSize = this.apkSize_;
        if (apkSize != 0) {
            size += CodedOutputStream.computeInt64Size(12, apkSize);
        }
        for (int i = 0; i < this.items_.size(); i++) {
            // Each item adds its tag, its length prefix and its body size, matching the loop in
            // writeTo.
            size += CodedOutputStream.computeMessageSize(13, this.items_.get(i));
        }
        if (!this.sessionId_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(14, getSessionId());
        }
        long startTime = this.startTime_;
        if (startTime != 0) {
            size += CodedOutputStream.computeInt64Size(15, startTime);
        }
        if (!this.channel_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(16, getChannel());
        }
        if (!this.extra_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(17, getExtra());
        }
        if (this.verifyType_ != ApkVerifyType.ApkVerifyType_default.getNumber()) {
            // Mirrors the enum condition in writeTo. If the two differ, the size no longer matches
            // the bytes written.
            size += CodedOutputStream.computeEnumSize(18, this.verifyType_);
        }
        memoizedSerializedSize = size;
        return size;
    }
}
