/*
 * Holds five device and app strings as a protobuf lite message and converts them to and from the
 * wire format. Builder setters call copyOnWrite() and then the private setters, and the getters
 * read the fields back. GeneratedMessageLite calls dynamicMethod() to create instances, merge
 * them, parse them and fetch the parser, while getSerializedSize() and writeTo() produce the
 * bytes. Both skip any field holding "", so they must stay in step, and the size is cached once it
 * has been counted. DEFAULT_INSTANCE is created and frozen during static initialization and is the
 * starting point for builders and the parser.
 */
package com.tapsdk.tapad.model.entities;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import java.io.IOException;

/**
 * Field numbers are deviceModel 1, osVersion 2, packageName 3, channel 4 and sdkVersion 5, and
 * every field is a string.
 */
public final class DeviceInfo extends GeneratedMessageLite<DeviceInfo, DeviceInfo.Builder> implements MessageLiteOrBuilder {

    /**
     * The fields are declared without initializers. Setting them to "" here keeps the isEmpty()
     * calls in getSerializedSize(), writeTo() and VISIT from hitting null.
     */
    private DeviceInfo() {
        this.deviceModel_ = "";
        this.osVersion_ = "";
        this.packageName_ = "";
        this.channel_ = "";
        this.sdkVersion_ = "";
    }

    public static DeviceInfo getDefaultInstance() {
        // Returns the shared instance frozen in the static block, on which every getter returns
        // "".
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        // The builder starts from the frozen default instance, and its first setter call copies it
        // through copyOnWrite(), so DEFAULT_INSTANCE itself is left as it is.
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static Parser<DeviceInfo> parser() {
        // getParserForType() reaches dynamicMethod() with GET_PARSER, which creates the parser on
        // first use and returns the same one afterwards.
        return DEFAULT_INSTANCE.getParserForType();
    }


    private void setChannel(String value) {

        // getClass() is called only for its side effect: a null value throws NullPointerException
        // here, before the field is touched. The other setters do the same.
        value.getClass();

        this.channel_ = value;
    }

    private void setOsVersion(String value) {
        value.getClass();

        this.osVersion_ = value;
    }

    private void setPackageName(String value) {
        value.getClass();

        this.packageName_ = value;
    }

    private void setDeviceModel(String value) {
        value.getClass();

        this.deviceModel_ = value;
    }



    private void setSdkVersion(String value) {
        value.getClass();

        this.sdkVersion_ = value;
    }

    public String getChannel() {
        return this.channel_;
    }

    public String getPackageName() {
        return this.packageName_;
    }

    public String getDeviceModel() {
        return this.deviceModel_;
    }

    public String getOsVersion() {
        return this.osVersion_;
    }

    public String getSdkVersion() {
        return this.sdkVersion_;
    }

    @Override
    public int getSerializedSize() {
        int size = super.memoizedSerializedSize;
        // -1 marks a size not yet counted. Any other value was stored by an earlier call and is
        // returned without counting again.
        if (size != -1) {
            return size;
        }
        else {
            size = 0;
            // The conditions in this method must mirror those in writeTo(), field by field, or the
            // counted size and the written bytes differ.
            if (this.deviceModel_.isEmpty()) {
            }
            else {
                // computeStringSize counts the tag, a varint length and the UTF-8 bytes, so
                // "Pixel" gives 1 + 1 + 5 = 7 bytes. The length counts bytes, not chars.
                size = 0 + CodedOutputStream.computeStringSize(1, this.getDeviceModel());
            }

            if (!this.osVersion_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(2, this.getOsVersion());
            }

            if (!this.packageName_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(3, this.getPackageName());
            }

            if (!this.channel_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(4, this.getChannel());
            }

            if (!this.sdkVersion_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(5, this.getSdkVersion());
            }

            super.memoizedSerializedSize = size;
            return size;
        }
    }

    private String deviceModel_;
    private String osVersion_;
    private String packageName_;
    private String channel_;
    private String sdkVersion_;

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // Fields go out in ascending number order, each one only when it is non-empty, so a
        // message with all five fields "" writes zero bytes.
        if (!this.deviceModel_.isEmpty()) {
            output.writeString(1, this.getDeviceModel());
        }

        if (!this.osVersion_.isEmpty()) {
            output.writeString(2, this.getOsVersion());
        }

        if (!this.packageName_.isEmpty()) {
            output.writeString(3, this.getPackageName());
        }

        if (!this.channel_.isEmpty()) {
            output.writeString(4, this.getChannel());
        }

        if (!this.sdkVersion_.isEmpty()) {
            output.writeString(5, this.getSdkVersion());
        }

    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch(method) {
            case NEW_MUTABLE_INSTANCE:

                // A fresh instance with all five fields set to "", used as the target for building
                // or parsing.
                return new DeviceInfo();
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                // There is nothing to freeze, because the fields are Strings and there is no list.
                return null;
            case NEW_BUILDER:
                return new DeviceInfo.Builder();
            case VISIT:
                Visitor visitor = (Visitor)arg0;
                DeviceInfo other = (DeviceInfo) arg1;
                // Each call passes, for both sides, whether the field is non-empty, so "" counts
                // as unset. The visitor's result becomes the field's new value, and this instance
                // is returned.
                deviceModel_ = visitor.visitString(!this.deviceModel_.isEmpty(), this.deviceModel_, !other.deviceModel_.isEmpty(), other.deviceModel_);
                osVersion_ = visitor.visitString(!this.osVersion_.isEmpty(), this.osVersion_, !other.osVersion_.isEmpty(), other.osVersion_);
                packageName_ = visitor.visitString(!this.packageName_.isEmpty(), this.packageName_, !other.packageName_.isEmpty(), other.packageName_);
                channel_ = visitor.visitString(!this.channel_.isEmpty(), this.channel_, !other.channel_.isEmpty(), other.channel_);
                sdkVersion_ = visitor.visitString(!this.sdkVersion_.isEmpty(), this.sdkVersion_, !other.sdkVersion_.isEmpty(), other.sdkVersion_);
                return this;
            case MERGE_FROM_STREAM:
                CodedInputStream input = (CodedInputStream)arg0;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite)arg1;
                boolean done = false;

                while(!done) {
                    try {
                        if (false) {
                            throw (InvalidProtocolBufferException) null;
                        }

                        // readTag() returns 0 at the end of the input, which ends the loop below.
                        int tag = input.readTag();
                        if (tag != 0) {
                            // A tag is the field number shifted left three bits plus the wire
                            // type: 10 = (1 << 3) | 2, which is field 1 as a length-delimited
                            // value. Tags 18, 26, 34 and 42 are fields 2 to 5 in the same way.
                            if (tag == 10) {
                                // Bytes that are not valid UTF-8 make readStringRequireUtf8 throw
                                // InvalidProtocolBufferException. If a field appears twice, the
                                // later value overwrites the earlier one.
                                this.deviceModel_ = input.readStringRequireUtf8();
                                continue;
                            }

                            if (tag == 18) {
                                this.osVersion_ = input.readStringRequireUtf8();
                                continue;
                            }

                            if (tag == 26) {
                                this.packageName_ = input.readStringRequireUtf8();
                                continue;
                            }

                            if (tag == 34) {
                                this.channel_ = input.readStringRequireUtf8();
                                     continue;
                            }

                            if (tag == 42) {
                                this.sdkVersion_ = input.readStringRequireUtf8();
                                continue;
                            }

                            // Unknown tags go to input.skipField. The loop continues while it returns true
                            // and ends otherwise, as it does on tag 0.
                            if (input.skipField(tag)) {
                                continue;
                            }
                        }

                        done = true;
                    } catch (InvalidProtocolBufferException e) {
                        // Errors leave as an unchecked RuntimeException. An IOException is first
                        // wrapped in InvalidProtocolBufferException carrying its message.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw new RuntimeException((new InvalidProtocolBufferException(e.getMessage())).setUnfinishedMessage(this));
                    } finally {
                        ;
                    }
                }
            // When the parse loop ends, control falls through to this case, leaves the switch and
            // returns DEFAULT_INSTANCE.
            case GET_DEFAULT_INSTANCE:
                break;
            case GET_PARSER:
                // Double-checked locking: the volatile PARSER is read without the lock, and the
                // test is repeated inside it so that only one parser is stored when threads race.
                if (PARSER == null) {
                    synchronized(DeviceInfo.class) {
                        if (PARSER == null) {
                            PARSER = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                        }
                    }
                }

                return PARSER;
            default:
                throw new UnsupportedOperationException();
        }

        return DEFAULT_INSTANCE;
    }

    /**
     * This declaration must stay above the static block. Static initializers run in text order,
     * and makeImmutable() would otherwise be called on null.
     */
    private static final DeviceInfo DEFAULT_INSTANCE = new DeviceInfo();
    /**
     * Created lazily in dynamicMethod() under GET_PARSER. It is volatile so that a thread which
     * sees it non-null also sees it fully built.
     */
    private static volatile Parser<DeviceInfo> PARSER;

    static {
        // Freezes the shared default, which then serves as the read-only starting point for
        // builders and the parser.
        DEFAULT_INSTANCE.makeImmutable();
    }

    public static final class Builder extends GeneratedMessageLite.Builder<DeviceInfo, DeviceInfo.Builder> implements MessageLiteOrBuilder {
        /**
         * Private, so a Builder comes from newBuilder() or NEW_BUILDER, and it starts from the
         * frozen default instance.
         */
        private Builder() {
            super(DeviceInfo.DEFAULT_INSTANCE);
        }

        /**
         * Each setter returns this so that calls can be chained, and copyOnWrite() runs before every change
         * to instance. A null value is rejected by the message's setter.
         */
        public com.tapsdk.tapad.model.entities.DeviceInfo.Builder setChannel(String value) {
            copyOnWrite();
            instance.setChannel(value);
            return this;
        }

        public com.tapsdk.tapad.model.entities.DeviceInfo.Builder setOsVersion(String value) {
            copyOnWrite();
            instance.setOsVersion(value);
            return this;
        }

        public com.tapsdk.tapad.model.entities.DeviceInfo.Builder setPackageName(String value) {
            copyOnWrite();
            instance.setPackageName(value);
            return this;
        }

        public com.tapsdk.tapad.model.entities.DeviceInfo.Builder setDeviceModel(String value) {
            copyOnWrite();
            instance.setDeviceModel(value);
            return this;
        }

        public com.tapsdk.tapad.model.entities.DeviceInfo.Builder setSdkVersion(String value) {
            copyOnWrite();
            instance.setSdkVersion(value);
            return this;
        }
    }
}
