/*
 * Carries four strings about a file (name, URL, md5 and local path) as a protobuf-lite message and
 * converts it to and from the proto3 wire format. Callers change fields through Builder: each
 * builder setter calls copyOnWrite() and then a private setter on the builder's instance.
 * getSerializedSize() and writeTo() apply the same skip rule for empty strings. dynamicMethod
 * serves the runtime's parse, merge, builder and parser requests. The frozen DEFAULT_INSTANCE is
 * the starting point for newBuilder() and for the parser.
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
 * Message of four strings: fileName (1), fileUrl (2), md5 (3) and filePath (4). An empty string counts as
 * unset and is not serialized.
 */
public final class AdLandingInfo extends GeneratedMessageLite<AdLandingInfo, AdLandingInfo.Builder> implements MessageLiteOrBuilder {

    /**
     * Empty, immutable instance created in the static block. Builders start from it, and parser()
     * is obtained through it.
     */
    private static final AdLandingInfo DEFAULT_INSTANCE;
    private static volatile Parser<AdLandingInfo> PARSER;
    /**
     * Each string starts empty rather than null, so the isEmpty() checks in the size, write and
     * merge code never meet null. The setters keep this true by rejecting null.
     */
    private String fileName_ = "";
    private String fileUrl_ = "";
    private String md5_ = "";
    private String filePath_ = "";

    private AdLandingInfo() {

    }

    /**
     * Returns a builder seeded from the empty default. Its first setter call copies the instance
     * before changing anything, so DEFAULT_INSTANCE stays untouched.
     */
    public static AdLandingInfo.Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    /**
     * Private, so outside code changes values only through Builder, which copies the instance
     * first. A null value throws NullPointerException so that fields never hold null.
     */
    private void setFilePath(String value) {
        if (value == null) {
            throw new NullPointerException();
        } else {
            filePath_ = value;
        }
    }

    private void setFileUrl(String value) {
        if (value == null) {
            throw new NullPointerException();
        } else {
            fileUrl_ = value;
        }
    }

    private void setMd5(String value) {
        if (value == null) {
            throw new NullPointerException();
        } else {
            md5_ = value;
        }
    }

    public String getMd5() {
        return this.md5_;
    }

    public String getFileUrl() {
        return this.fileUrl_;
    }

    public String getFileName() {
        return this.fileName_;
    }

    public String getFilePath() {
        return filePath_;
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
            if (!fileName_.isEmpty()) {
                // A string field costs a tag byte, a length varint and its UTF-8 bytes, so "abc"
                // in field 1 takes 1 + 1 + 3 = 5 bytes.
                res += CodedOutputStream.computeStringSize(1, this.getFileName());
            }

            if (!fileUrl_.isEmpty()) {
                res += CodedOutputStream.computeStringSize(2, this.getFileUrl());
            }

            if (!md5_.isEmpty()) {
                res += CodedOutputStream.computeStringSize(3, this.getMd5());
            }

            if (!filePath_.isEmpty()) {
                res += CodedOutputStream.computeStringSize(4, this.getFilePath());
            }

            // Cached once computed. Nothing here resets the cache, so later calls repeat this
            // first result.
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
        if (!fileName_.isEmpty()) {
            output.writeString(1, this.getFileName());
        }

        if (!fileUrl_.isEmpty()) {
            output.writeString(2, this.getFileUrl());
        }

        if (!md5_.isEmpty()) {
            output.writeString(3, this.getMd5());
        }

        if (!filePath_.isEmpty()) {
            output.writeString(4, this.getFilePath());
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
                // An empty string counts as unset on either side, so a merge never overwrites a
                // value with an empty string.
                fileName_ = visitor.visitString(!fileName_.isEmpty(), fileName_, !other.fileName_.isEmpty(), other.fileName_);
                fileUrl_ = visitor.visitString(!fileUrl_.isEmpty(), fileUrl_, !other.fileUrl_.isEmpty(), other.fileUrl_);
                md5_ = visitor.visitString(!md5_.isEmpty(), md5_, !other.md5_.isEmpty(), other.md5_);
                filePath_ = visitor.visitString(!filePath_.isEmpty(), filePath_, !other.filePath_.isEmpty(), other.filePath_);
                return this;
            case MERGE_FROM_STREAM:
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                boolean done = false;

                // Keeps reading until readTag() returns 0 at end of input or skipField() returns
                // false.
                while (!done) {
                    try {
                        int tag = input.readTag();
                        if (tag != 0) {
                            // Tags are the field number shifted left by 3, plus wire type 2 for
                            // length-delimited data: 10, 18, 26 and 34 for fields 1 to 4.
                            // readStringRequireUtf8 throws InvalidProtocolBufferException on bytes
                            // that are not valid UTF-8.
                            if (tag == 10) {
                                fileName_ = input.readStringRequireUtf8();
                                continue;
                            }

                            if (tag == 18) {
                                fileUrl_ = input.readStringRequireUtf8();
                                continue;
                            }

                            if (tag == 26) {
                                md5_ = input.readStringRequireUtf8();
                                continue;
                            }

                            if (tag == 34) {
                                filePath_ = input.readStringRequireUtf8();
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
            // Once the parse loop ends, MERGE_FROM_STREAM falls through to here and returns
            // DEFAULT_INSTANCE.
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // Double-checked locking on the volatile PARSER, so at most one parser is created
                // even if several threads ask at once.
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

    /**
     * Goes through the default instance's getParserForType(), which ends in the GET_PARSER branch
     * above.
     */
    public static Parser<AdLandingInfo> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    /**
     * Wraps an instance that starts as DEFAULT_INSTANCE. Builder offers setters for the path, URL
     * and md5.
     */
    public static final class Builder extends GeneratedMessageLite.Builder<AdLandingInfo, AdLandingInfo.Builder> implements MessageLiteOrBuilder {

        private Builder() {
            super(AdLandingInfo.DEFAULT_INSTANCE);
        }

        /**
         * Each setter calls copyOnWrite() before writing to instance and returns this for chaining. A null argument
         * throws NullPointerException.
         */
        public AdLandingInfo.Builder setFilePath(String value) {
            copyOnWrite();
            instance.setFilePath(value);
            return this;
        }

        public AdLandingInfo.Builder setFileUrl(String value) {
            copyOnWrite();
            instance.setFileUrl(value);
            return this;
        }

        public AdLandingInfo.Builder setMd5(String value) {
            copyOnWrite();
            instance.setMd5(value);
            return this;
        }
    }
}
