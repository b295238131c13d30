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
 * Message of four strings: name (1), title (2), url (3) and text (4). An empty string counts as
 * unset and is not serialized.
 */
public final class AdLandingInfo extends GeneratedMessageLite<AdLandingInfo, AdLandingInfo.Builder> implements MessageLiteOrBuilder {

    private static final AdLandingInfo DEFAULT_INSTANCE;
    private static volatile Parser<AdLandingInfo> PARSER;
    private String name_ = "";
    private String title_ = "";
    private String url_ = "";
    private String text_ = "";

    private AdLandingInfo() {

    }

    public static AdLandingInfo.Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    /**
     * The private setters reject null with NullPointerException, so a null never reaches a field
     * through them.
     */
    private void setText(String value) {
        if (value == null) {
            throw new NullPointerException();
        } else {
            text_ = value;
        }
    }

    private void setTitle(String value) {
        if (value == null) {
            throw new NullPointerException();
        } else {
            title_ = value;
        }
    }

    private void setUrl(String value) {
        if (value == null) {
            throw new NullPointerException();
        } else {
            url_ = value;
        }
    }

    public String getUrl() {
        return this.url_;
    }

    public String getTitle() {
        return this.title_;
    }

    public String getName() {
        return this.name_;
    }

    public String getText() {
        return text_;
    }

    /**
     * Cached in memoizedSerializedSize after the first call, with -1 meaning not yet computed. Adding a field means
     * updating getSerializedSize(), writeTo() and the parser's tag list together.
     */
    @Override
    public int getSerializedSize() {
        int res = memoizedSerializedSize;
        if (res != -1) {
            return res;
        } else {
            res = 0;
            if (!name_.isEmpty()) {
                res += CodedOutputStream.computeStringSize(1, this.getName());
            }

            if (!title_.isEmpty()) {
                res += CodedOutputStream.computeStringSize(2, this.getTitle());
            }

            if (!url_.isEmpty()) {
                res += CodedOutputStream.computeStringSize(3, this.getUrl());
            }

            if (!text_.isEmpty()) {
                res += CodedOutputStream.computeStringSize(4, this.getText());
            }

            memoizedSerializedSize = res;
            return res;
        }
    }

    /**
     * Writes fields in order 1 to 4 under the same conditions as getSerializedSize(), so the counted total covers
     * exactly what is written.
     */
    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        if (!name_.isEmpty()) {
            output.writeString(1, this.getName());
        }

        if (!title_.isEmpty()) {
            output.writeString(2, this.getTitle());
        }

        if (!url_.isEmpty()) {
            output.writeString(3, this.getUrl());
        }

        if (!text_.isEmpty()) {
            output.writeString(4, this.getText());
        }

    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new AdLandingInfo();
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new AdLandingInfo.Builder();
            case VISIT:
                Visitor visitor = (Visitor) arg0;
                AdLandingInfo other = (AdLandingInfo) arg1;
                name_ = visitor.visitString(!name_.isEmpty(), name_, !other.name_.isEmpty(), other.name_);
                title_ = visitor.visitString(!title_.isEmpty(), title_, !other.title_.isEmpty(), other.title_);
                url_ = visitor.visitString(!url_.isEmpty(), url_, !other.url_.isEmpty(), other.url_);
                text_ = visitor.visitString(!text_.isEmpty(), text_, !other.text_.isEmpty(), other.text_);
                return this;
            case MERGE_FROM_STREAM:
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                boolean done = false;

                while (!done) {
                    try {
                        // These length-delimited strings use tags of field number × 8 + 2: 10, 18,
                        // 26 and 34. A repeated tag overwrites the earlier value.
                        int tag = input.readTag();
                        if (tag != 0) {
                            if (tag == 10) {
                                name_ = input.readStringRequireUtf8();
                                continue;
                            }

                            if (tag == 18) {
                                title_ = input.readStringRequireUtf8();
                                continue;
                            }

                            if (tag == 26) {
                                url_ = input.readStringRequireUtf8();
                                continue;
                            }

                            if (tag == 34) {
                                text_ = input.readStringRequireUtf8();
                                continue;
                            }

                            // Unknown tags go to skipField: true skips them and keeps reading, false ends
                            // the loop.
                            if (input.skipField(tag)) {
                                continue;
                            }
                        }

                        done = true;
                    } catch (InvalidProtocolBufferException e) {
                        // Both failure paths end in RuntimeException; an IOException is rewrapped
                        // in InvalidProtocolBufferException first.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw new RuntimeException((new InvalidProtocolBufferException(e.getMessage())).setUnfinishedMessage(this));
                    }
                }
            // The loop falls through here, so MERGE_FROM_STREAM returns DEFAULT_INSTANCE.
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // Double-checked creation; volatile PARSER makes the built instance visible across
                // threads.
                if (PARSER == null) {
                    synchronized (AdLandingInfo.class) {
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

    static {
        DEFAULT_INSTANCE = new AdLandingInfo();
        DEFAULT_INSTANCE.makeImmutable();
    }

    public static AdLandingInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<AdLandingInfo> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static final class Builder extends GeneratedMessageLite.Builder<AdLandingInfo, AdLandingInfo.Builder> implements MessageLiteOrBuilder {

        private Builder() {
            super(AdLandingInfo.DEFAULT_INSTANCE);
        }

        /**
         * Each setter calls copyOnWrite() before writing to instance and returns this for chaining. A null argument
         * throws NullPointerException.
         */
        public AdLandingInfo.Builder setText(String value) {
            copyOnWrite();
            instance.setText(value);
            return this;
        }

        public AdLandingInfo.Builder setTitle(String value) {
            copyOnWrite();
            instance.setTitle(value);
            return this;
        }

        public AdLandingInfo.Builder setUrl(String value) {
            copyOnWrite();
            instance.setUrl(value);
            return this;
        }
    }
}
