/*
 * Protocol Buffers lite message holding three int32 limits, which callers read through the getters
 * after parsing with parser(). Parsing happens in dynamicMethod's MERGE_FROM_STREAM case, and
 * writing happens in getSerializedSize and writeTo. Both writers skip any field equal to 0, so an
 * all-zero Banner encodes as no bytes. The shared DEFAULT_INSTANCE, built and frozen in the static
 * block, seeds both the parser and every Builder.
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
 * Send limits per tracking URL, 0 for no limit: showLimit (1), exposureLimit (2) and
 * clickLimit (3).
 */
public final class Banner extends GeneratedMessageLite<Banner, Banner.Builder> implements MessageLiteOrBuilder {
    private static final Banner DEFAULT_INSTANCE;
    /**
     * Created on the first GET_PARSER request; volatile so the double-checked lock hands other
     * threads a fully built parser.
     */
    private static volatile Parser<Banner> PARSER;
    private int showLimit_;
    private int exposureLimit_;
    private int clickLimit_;

    private Banner() {
    }

    public static Banner getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<Banner> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public int getShowLimit() {
        return showLimit_;
    }

    public int getExposureLimit() {
        return exposureLimit_;
    }

    public int getClickLimit() {
        return clickLimit_;
    }

    @Override
    public int getSerializedSize() {
        // -1 means not yet computed; the first call stores the total here for later calls.
        int size = memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        // Zero fields cost nothing. Example: showLimit_ = 5 takes one tag byte plus one varint
        // byte, so 2 bytes.
        if (showLimit_ != 0) {
            size += CodedOutputStream.computeInt32Size(1, showLimit_);
        }
        if (exposureLimit_ != 0) {
            size += CodedOutputStream.computeInt32Size(2, exposureLimit_);
        }
        if (clickLimit_ != 0) {
            size += CodedOutputStream.computeInt32Size(3, clickLimit_);
        }
        memoizedSerializedSize = size;
        return size;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // Must leave out exactly the zero fields getSerializedSize left out, so the reported size
        // matches the bytes written.
        if (showLimit_ != 0) {
            output.writeInt32(1, showLimit_);
        }
        if (exposureLimit_ != 0) {
            output.writeInt32(2, exposureLimit_);
        }
        if (clickLimit_ != 0) {
            output.writeInt32(3, clickLimit_);
        }
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new Banner();
            case IS_INITIALIZED:
                // A non-null result tells the runtime the message is initialized; it has no
                // required fields.
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new Builder();
            case VISIT:
                Visitor visitor = (Visitor) arg0;
                Banner other = (Banner) arg1;
                // With the merge visitor, each limit takes other's value when that value is
                // nonzero, so a 0 in other never clears a limit here.
                showLimit_ = visitor.visitInt(showLimit_ != 0, showLimit_, other.showLimit_ != 0, other.showLimit_);
                exposureLimit_ = visitor.visitInt(exposureLimit_ != 0, exposureLimit_, other.exposureLimit_ != 0, other.exposureLimit_);
                clickLimit_ = visitor.visitInt(clickLimit_ != 0, clickLimit_, other.clickLimit_ != 0, other.clickLimit_);
                return this;
            case MERGE_FROM_STREAM:
                CodedInputStream input = (CodedInputStream) arg0;
                boolean done = false;
                while (!done) {
                    try {
                        int tag = input.readTag();
                        // A tag is the field number times 8 plus wire type 0 (varint), so 8, 16
                        // and 24 are fields 1, 2 and 3. Tag 0 marks the end of input.
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            case 8:
                                showLimit_ = input.readInt32();
                                break;
                            case 16:
                                exposureLimit_ = input.readInt32();
                                break;
                            case 24:
                                clickLimit_ = input.readInt32();
                                break;
                            default:
                                // Unknown fields are skipped; skipField returns false on an
                                // end-group tag, which also ends the loop.
                                if (!input.skipField(tag)) {
                                    done = true;
                                }
                                break;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Parse errors are rethrown unchecked, with this partly filled message
                        // attached.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    }
                }
            // MERGE_FROM_STREAM falls through to here after its loop, so it returns the default
            // instance while the parsed values stay in this.
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                if (PARSER == null) {
                    // Class-level lock with a second null check, so racing first callers share one
                    // parser.
                    synchronized (Banner.class) {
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
        DEFAULT_INSTANCE = new Banner();
        DEFAULT_INSTANCE.makeImmutable();
    }

    public static final class Builder extends GeneratedMessageLite.Builder<Banner, Builder> implements MessageLiteOrBuilder {
        /**
         * New builders start from the all-zero default instance.
         */
        private Builder() {
            super(DEFAULT_INSTANCE);
        }
    }
}
