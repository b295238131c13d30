/*
 * Holds a single int64 field and converts it to and from protobuf wire format with the lite
 * runtime. Callers build one with newBuilder().setAppId(..).build() and read one back through
 * parser(). A zero value is never written, so zero and absent read back alike. DEFAULT_INSTANCE,
 * frozen in the static block, is the starting point for both builders and the parser.
 */
package com.tapsdk.tapad.model.entities;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import java.io.IOException;

/**
 * The media (app) info of an ad request: appId (1).
 */
public final class UserInfo extends GeneratedMessageLite<UserInfo, UserInfo.Builder> implements MessageLiteOrBuilder {
    private static final UserInfo DEFAULT_INSTANCE;
    private static volatile Parser<UserInfo> PARSER;
    private long appId_;

    private UserInfo() {
    }

    public static UserInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * The builder starts from the shared default, which its setter never changes, because writes
     * go through copyOnWrite.
     */
    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static Parser<UserInfo> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public long getAppId() {
        return appId_;
    }

    @Override
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        // Example: appId_ = 300 takes 1 tag byte plus 2 varint bytes, so 3; a negative value takes
        // 11 bytes in total.
        if (appId_ != 0) {
            size += CodedOutputStream.computeInt64Size(1, appId_);
        }
        memoizedSerializedSize = size;
        return size;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // Uses the same condition as getSerializedSize, so the cached size matches the bytes
        // written.
        if (appId_ != 0) {
            output.writeInt64(1, appId_);
        }
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new UserInfo();
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new Builder();
            case VISIT:
                Visitor visitor = (Visitor) arg0;
                UserInfo other = (UserInfo) arg1;
                // Zero counts as unset for the visitor, so a merge does not treat it as a value.
                appId_ = visitor.visitLong(appId_ != 0, appId_, other.appId_ != 0, other.appId_);
                return this;
            case MERGE_FROM_STREAM:
                CodedInputStream input = (CodedInputStream) arg0;
                boolean done = false;
                while (!done) {
                    try {
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            // Tag 8 is field 1 as a varint; 0 above marks the end of input.
                            case 8:
                                appId_ = input.readInt64();
                                break;
                            default:
                                // Unknown fields are skipped and dropped, and an end-group tag
                                // ends the loop.
                                if (!input.skipField(tag)) {
                                    done = true;
                                }
                                break;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // A parse failure leaves as a RuntimeException carrying the partly filled
                        // message.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    }
                }
            // When the loop ends, control falls through here, so MERGE_FROM_STREAM returns
            // DEFAULT_INSTANCE.
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                if (PARSER == null) {
                    synchronized (UserInfo.class) {
                        if (PARSER == null) {
                            PARSER = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            default:
                throw new UnsupportedOperationException();
        }
    }

    /**
     * Private, so only the Builder writes the field. Setting 0 is the same as clearing it, since
     * zero is not serialized.
     */
    private void setAppId(long value) {
        appId_ = value;
    }

    static {
        DEFAULT_INSTANCE = new UserInfo();
        DEFAULT_INSTANCE.makeImmutable();
    }

    public static final class Builder extends GeneratedMessageLite.Builder<UserInfo, Builder> implements MessageLiteOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        public Builder setAppId(long value) {
            // copyOnWrite first copies the instance if a message was already built from this
            // builder, so setting a value never changes a built message.
            copyOnWrite();
            instance.setAppId(value);
            return this;
        }
    }
}
