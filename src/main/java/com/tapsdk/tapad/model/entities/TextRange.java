/*
 * Holds a url and two int sizes and converts them between object form and protobuf wire bytes.
 * getSerializedSize() and writeTo() emit fields 1 to 3 in order and skip default values.
 * MERGE_FROM_STREAM reads the fields back by tag, and a repeated tag overwrites the earlier value.
 * The shared defaultInstance, frozen in the static block, is where the parser and TextRangeBuilder
 * start. Callers read values through the getters.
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
 * Message with url as field 1, width as field 2 and height as field 3. An empty url and zero sizes
 * are not written, so they read back the same as never set.
 */
public final class TextRange extends
        GeneratedMessageLite<TextRange, TextRange.TextRangeBuilder> implements
        MessageLiteOrBuilder {
    private static final TextRange defaultInstance;

    static {
        defaultInstance = new TextRange();
        defaultInstance.makeImmutable();
    }

    /**
     * Starts empty rather than null, because getSerializedSize(), writeTo() and VISIT all call
     * isEmpty() on it.
     */
    private String url_ = "";
    /**
     * width_ and height_ travel as int32 varints, so a negative value costs 10 value bytes.
     */
    private int width_;
    private int height_;

    private TextRange() {
    }

    public static TextRange getDefaultInstance() {
        return defaultInstance;
    }

    public static Parser<TextRange> parser() {
        return defaultInstance.getParserForType();
    }

    public String getUrl() {
        return url_;
    }

    public int getWidth() {
        return width_;
    }

    public int getHeight() {
        return height_;
    }

    @Override
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        if (!url_.isEmpty()) {
            // A 10-character ASCII url adds 1 tag byte, 1 length byte and 10 data bytes, 12 in
            // all. A width of 300 adds 1 + 2 = 3 bytes.
            size += CodedOutputStream.computeStringSize(1, getUrl());
        }
        if (width_ != 0) {
            size += CodedOutputStream.computeInt32Size(2, width_);
        }
        if (height_ != 0) {
            size += CodedOutputStream.computeInt32Size(3, height_);
        }
        memoizedSerializedSize = size;
        return size;
    }

    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException {
        // Same fields, order and conditions as getSerializedSize(), so the output length equals
        // the cached size.
        if (!url_.isEmpty()) {
            output.writeString(1, getUrl());
        }
        if (width_ != 0) {
            output.writeInt32(2, width_);
        }
        if (height_ != 0) {
            output.writeInt32(3, height_);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    protected final Object dynamicMethod(
            MethodToInvoke methodToInvoke, Object arg1, Object arg2) {
        switch (methodToInvoke) {
            case GET_DEFAULT_INSTANCE: {
                return defaultInstance;
            }
            case NEW_MUTABLE_INSTANCE: {
                return new TextRange();
            }
            case IS_INITIALIZED: {
                // A non-null result reports the message as initialized; none of the three fields
                // is required.
                return defaultInstance;
            }
            case MAKE_IMMUTABLE: {
                // The fields are only a string and two ints, so nothing extra needs freezing.
                return null;
            }
            case NEW_BUILDER: {
                return new TextRange.TextRangeBuilder();
            }
            case VISIT: {
                Visitor visitor = (Visitor) arg1;
                TextRange other = (TextRange) arg2;
                // Presence is "not empty" for url_ and "not zero" for the sizes, matching the
                // tests used when writing.
                url_ = visitor.visitString(!url_.isEmpty(),
                        url_, !other.url_.isEmpty(), other.url_);
                width_ = visitor.visitInt(width_ != 0, width_,
                        other.width_ != 0, other.width_);
                height_ = visitor.visitInt(height_ != 0, height_,
                        other.height_ != 0, other.height_);
                return this;
            }
            case MERGE_FROM_STREAM: {
                CodedInputStream input = (CodedInputStream) arg1;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg2;
                try {
                    boolean done = false;
                    while (!done) {
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            default: {
                                // Tag 10 is field 1, length-delimited (1 << 3 | 2). Tags 16 and 24
                                // are fields 2 and 3 as varints (2 << 3 | 0 and 3 << 3 | 0). These
                                // must match the numbers in getSerializedSize() and writeTo().
                                if (tag == 10
                                        || tag == 16 || tag == 24) {
                                    if (tag == 10) {
                                        // Invalid UTF-8 makes readStringRequireUtf8() throw, and
                                        // the catch below wraps that in a RuntimeException.
                                        url_ = input.readStringRequireUtf8();
                                        // Each break leaves the switch, not the while loop. A
                                        // matched field therefore moves on to the next tag without
                                        // reaching input.skipField below.
                                        break;
                                    }
                                    if (tag == 16) {
                                        // A repeated field 2 tag overwrites width_, so the last
                                        // value read wins; height_ works the same way.
                                        width_ = input.readInt32();
                                        break;
                                    }
                                    if (tag == 24) {
                                        height_ = input.readInt32();
                                        break;
                                    }
                                }
                                // Only unmatched tags reach this point. A false result from skipField
                                // stops parsing just as tag 0 does.
                                if (input.skipField(tag)) {
                                    continue;
                                }
                                done = true;
                                break;
                            }
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    // The partly filled message is attached to the exception before it is rethrown
                    // unchecked.
                    throw new RuntimeException(e.setUnfinishedMessage(this));
                } catch (IOException e) {
                    // Any other I/O error is first turned into an InvalidProtocolBufferException
                    // and wrapped the same way.
                    throw new RuntimeException(new InvalidProtocolBufferException(
                            e.getMessage()).setUnfinishedMessage(this));
                }
                return defaultInstance;
            }
            case GET_PARSER: {
                // Double-checked locking on the volatile parser field, so concurrent first calls
                // end up sharing one parser.
                if (parser == null) {
                    synchronized (TextRange.class) {
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser(
                                    defaultInstance);
                        }
                    }
                }
                return parser;
            }
        }
        throw new UnsupportedOperationException();
    }

    private volatile static Parser<TextRange> parser;

    public static final class TextRangeBuilder extends
            GeneratedMessageLite.Builder<TextRange, TextRange.TextRangeBuilder> implements
            MessageLiteOrBuilder {
        /**
         * Builders start from the shared frozen defaultInstance.
         */
        private TextRangeBuilder() {
            super(defaultInstance);
        }
    }
}
