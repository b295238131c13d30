/*
 * Holds one record of three proto3 scalar fields and converts it to and from the protobuf wire
 * format through the lite runtime. Parsing runs through the MERGE_FROM_STREAM case of
 * dynamicMethod, reached via parser(). getSerializedSize and writeTo share one rule: a zero or
 * empty field is left out, so an absent field and a zero one read back the same. The shared
 * DEFAULT_INSTANCE is frozen in the static block and backs getDefaultInstance, the parser and
 * every Builder.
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
 * A highlight tag: tagId (1), tagText (2) and iconType (3).
 */
public final class Segment extends GeneratedMessageLite<Segment, Segment.Builder> implements MessageLiteOrBuilder {
    private static final Segment DEFAULT_INSTANCE;
    /**
     * Built lazily, once, under the class lock in GET_PARSER; it is volatile so another thread
     * never sees a half-published parser.
     */
    private static volatile Parser<Segment> PARSER;
    private long tagId_;
    private String tagText_ = "";
    private int iconType_;

    private Segment() {
    }

    public static Segment getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<Segment> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public long getTagId() {
        return tagId_;
    }

    public String getTagText() {
        return tagText_;
    }

    public int getIconType() {
        return iconType_;
    }

    @Override
    public int getSerializedSize() {
        // memoizedSerializedSize starts at -1, so the first call computes the size and later calls
        // return the cached value. Example: tagId_ = 5 alone gives 1 tag byte plus 1 varint byte,
        // so 2; a negative tagId_ takes 10 varint bytes.
        int size = memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if (tagId_ != 0) {
            size += CodedOutputStream.computeInt64Size(1, tagId_);
        }
        if (!tagText_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(2, getTagText());
        }
        if (iconType_ != 0) {
            size += CodedOutputStream.computeInt32Size(3, iconType_);
        }
        memoizedSerializedSize = size;
        return size;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // Writes the same fields under the same conditions as getSerializedSize; otherwise the
        // cached size would not match the bytes written.
        if (tagId_ != 0) {
            output.writeInt64(1, tagId_);
        }
        if (!tagText_.isEmpty()) {
            output.writeString(2, getTagText());
        }
        if (iconType_ != 0) {
            output.writeInt32(3, iconType_);
        }
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new Segment();
            // A non-null result tells the runtime the message is initialized, and with no required
            // fields it always is.
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            // There is nothing to freeze, because the fields are scalars and a String.
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new Builder();
            case VISIT:
                Visitor visitor = (Visitor) arg0;
                Segment other = (Segment) arg1;
                // The presence flags treat zero and empty as unset, so the visitor can tell a set
                // value from a default one, for example when merging other into this.
                tagId_ = visitor.visitLong(tagId_ != 0, tagId_, other.tagId_ != 0, other.tagId_);
                tagText_ = visitor.visitString(!tagText_.isEmpty(), tagText_, !other.tagText_.isEmpty(), other.tagText_);
                iconType_ = visitor.visitInt(iconType_ != 0, iconType_, other.iconType_ != 0, other.iconType_);
                return this;
            case MERGE_FROM_STREAM:
                CodedInputStream input = (CodedInputStream) arg0;
                boolean done = false;
                while (!done) {
                    try {
                        // Each tag is (field number << 3) | wire type: 8 is field 1 as a varint,
                        // 18 is field 2 length-delimited, 24 is field 3 as a varint, and 0 means
                        // end of input. If a field number repeats, the later value overwrites the
                        // earlier one.
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            case 8:
                                tagId_ = input.readInt64();
                                break;
                            case 18:
                                // Invalid UTF-8 throws here and ends parsing through the catch
                                // below.
                                tagText_ = input.readStringRequireUtf8();
                                break;
                            case 24:
                                iconType_ = input.readInt32();
                                break;
                            default:
                                // Unknown fields are skipped and dropped. skipField returns false
                                // on an end-group tag, which also stops the loop.
                                if (!input.skipField(tag)) {
                                    done = true;
                                }
                                break;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // A parse failure leaves as a RuntimeException that wraps the protobuf
                        // exception, with this partly filled message attached.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    }
                }
            // When the loop ends, control falls through into this case, so MERGE_FROM_STREAM
            // returns DEFAULT_INSTANCE.
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                if (PARSER == null) {
                    synchronized (Segment.class) {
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
        DEFAULT_INSTANCE = new Segment();
        DEFAULT_INSTANCE.makeImmutable();
    }

    /**
     * The Builder has no setters, so a Segment's fields get values only from parsing or from a
     * VISIT merge.
     */
    public static final class Builder extends GeneratedMessageLite.Builder<Segment, Builder> implements MessageLiteOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }
    }
}
