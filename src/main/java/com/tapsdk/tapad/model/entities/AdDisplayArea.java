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
 * 广告位属性
 */
public final class AdDisplayArea extends GeneratedMessageLite<AdDisplayArea, AdDisplayArea.Builder>
        implements MessageLiteOrBuilder {
   
    private static final AdDisplayArea DEFAULT_INSTANCE;
    private static volatile Parser<AdDisplayArea> PARSER;
    /**
     * Four int32 values where zero is the default and is never written, so with all four at zero
     * getSerializedSize() returns 0.
     */
    private int top_;
    private int left_;
    private int width_;
    private int height_;

    private AdDisplayArea() {
    }

    public static AdDisplayArea getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public int getHeight() {
        return height_;
    }

    public int getLeft() {
        return this.left_;
    }

    public int getTop() {
        return top_;
    }

    public int getWidth() {
        return this.width_;
    }

    /**
     * message AdDisplayArea {
     * int32 top = 1;
     * int32 left = 2;
     * int32 width = 3;
     * int32 height = 4;
     * }
     */
    @Override
    public int getSerializedSize() {
        // A value of memoizedSerializedSize other than -1 is a size from an earlier call and is returned unchanged.
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        } else {
            size = 0;
            if (top_ != 0) {
                size += CodedOutputStream.computeInt32Size(1, this.top_);
            }

            if (left_ != 0) {
                size += CodedOutputStream.computeInt32Size(2, this.left_);
            }

            if (width_ != 0) {
                size += CodedOutputStream.computeInt32Size(3, this.width_);
            }

            if (height_ != 0) {
                size += CodedOutputStream.computeInt32Size(4, this.height_);
            }

            this.memoizedSerializedSize = size;
            return size;
        }
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // Negative values are nonzero and so are written. As an int32 varint, a negative value
        // takes 10 bytes.
        if (top_ != 0) {
            output.writeInt32(1, this.top_);
        }

        if (left_ != 0) {
            output.writeInt32(2, this.left_);
        }

        if (width_ != 0) {
            output.writeInt32(3, this.width_);
        }

        if (height_ != 0) {
            output.writeInt32(4, this.height_);
        }

    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new AdDisplayArea();
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new AdDisplayArea.Builder();
            case VISIT:
                Visitor visitor = (Visitor) arg0;
                AdDisplayArea other = (AdDisplayArea) arg1;
                // visitor.visitInt gets value != 0 as the has-flag on each side, so an explicit zero
                // counts as unset when merging.
                top_ = visitor.visitInt(top_ != 0, top_, other.top_ != 0, other.top_);
                left_ = visitor.visitInt(left_ != 0, left_, other.left_ != 0, other.left_);
                width_ = visitor.visitInt(width_ != 0, width_, other.width_ != 0, other.width_);
                height_ = visitor.visitInt(height_ != 0, height_, other.height_ != 0, other.height_);
                return this;
            case MERGE_FROM_STREAM:
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                boolean done = false;

                while (!done) {
                    try {
                        int tag = input.readTag();
                        if (tag != 0) {
                            // Tags 8, 16, 24 and 32 are field numbers 1 to 4 times 8, with wire
                            // type 0 (varint).
                            if (tag == 8) {
                                top_ = input.readInt32();
                                continue;
                            }

                            if (tag == 16) {
                                left_ = input.readInt32();
                                continue;
                            }

                            if (tag == 24) {
                                width_ = input.readInt32();
                                continue;
                            }

                            if (tag == 32) {
                                height_ = input.readInt32();
                                continue;
                            }

                            if (input.skipField(tag)) {
                                continue;
                            }
                        }

                        done = true;
                    } catch (InvalidProtocolBufferException e) {
                        // IOException is rewrapped in InvalidProtocolBufferException before leaving as RuntimeException.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw new RuntimeException((new InvalidProtocolBufferException(e.getMessage())).setUnfinishedMessage(this));
                    }
                }
            // The loop falls through here, so MERGE_FROM_STREAM returns DEFAULT_INSTANCE.
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                if (PARSER == null) {
                    synchronized (AdDisplayArea.class) {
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
        DEFAULT_INSTANCE = new AdDisplayArea();
        DEFAULT_INSTANCE.makeImmutable();
    }

    public static Parser<AdDisplayArea> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static final class Builder
            extends GeneratedMessageLite.Builder<AdDisplayArea, AdDisplayArea.Builder> implements MessageLiteOrBuilder {
       
        private Builder() {
            super(AdDisplayArea.DEFAULT_INSTANCE);
        }
    }
}
