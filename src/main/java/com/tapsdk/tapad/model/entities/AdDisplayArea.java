/*
 * Holds four int32 settings of an ad display area as a protobuf-lite message with field numbers 1
 * to 4, and converts it to and from the proto3 wire format. getSerializedSize() and writeTo() both
 * skip any field equal to zero, so the counted size matches the bytes written. Parsing, merging,
 * builder creation and parser lookup all go through dynamicMethod, which the GeneratedMessageLite
 * base calls with a MethodToInvoke code. One immutable DEFAULT_INSTANCE, built in the static
 * block, backs getDefaultInstance(), every Builder and the lazily created parser.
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
 * 广告位属性
 */
public final class AdDisplayArea extends GeneratedMessageLite<AdDisplayArea, AdDisplayArea.Builder>
        implements MessageLiteOrBuilder {
   
    /**
     * All-zero shared instance, frozen by makeImmutable() in the static block and handed out
     * wherever an empty AdDisplayArea is needed.
     */
    private static final AdDisplayArea DEFAULT_INSTANCE;
    /**
     * Left null until the first GET_PARSER request. It is volatile so the double-checked locking
     * there lets other threads see the parser only after it is fully built.
     */
    private static volatile Parser<AdDisplayArea> PARSER;
    /**
     * Four int32 values where zero is the default and is never written, so with all four at zero
     * getSerializedSize() returns 0.
     */
    private int adSpaceId_;
    private int installStyle_;
    private int adSpaceStyle_;
    private int orientation_;

    private AdDisplayArea() {
    }

    public static AdDisplayArea getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public int getOrientation() {
        return orientation_;
    }

    public int getInstallStyle() {
        return this.installStyle_;
    }

    public int getAdSpaceId() {
        return adSpaceId_;
    }

    public int getAdSpaceStyle() {
        return this.adSpaceStyle_;
    }

    /**
     * message AdDisplayArea {
     * int32 adSpaceId = 1;
     * int32 installStyle = 2;
     * int32 adSpaceStyle = 3;
     * int32 orientation = 4;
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
            if (adSpaceId_ != 0) {
                // Each size is one tag byte plus a varint. adSpaceId_ = 300 gives 1 + 2 = 3 bytes,
                // while a negative value such as -1 takes 1 + 10 = 11 bytes because int32 is
                // sign-extended to 64 bits.
                size += CodedOutputStream.computeInt32Size(1, this.adSpaceId_);
            }

            if (installStyle_ != 0) {
                size += CodedOutputStream.computeInt32Size(2, this.installStyle_);
            }

            if (adSpaceStyle_ != 0) {
                size += CodedOutputStream.computeInt32Size(3, this.adSpaceStyle_);
            }

            if (orientation_ != 0) {
                size += CodedOutputStream.computeInt32Size(4, this.orientation_);
            }

            // Nothing in this class resets the cache, so later calls return the size the fields
            // had at the first call.
            this.memoizedSerializedSize = size;
            return size;
        }
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // Fields go out in number order 1 to 4 under the same non-zero tests as
        // getSerializedSize(), so the bytes written equal the cached size.
        if (adSpaceId_ != 0) {
            output.writeInt32(1, this.adSpaceId_);
        }

        if (installStyle_ != 0) {
            output.writeInt32(2, this.installStyle_);
        }

        if (adSpaceStyle_ != 0) {
            output.writeInt32(3, this.adSpaceStyle_);
        }

        if (orientation_ != 0) {
            output.writeInt32(4, this.orientation_);
        }

    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        // The protobuf-lite runtime calls this single entry point for construction, freezing,
        // merging, parsing and parser lookup, choosing the action by method.
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new AdDisplayArea();
            // A non-null result reports the message as initialized, and none of its fields is
            // required.
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            // Only int fields are present, so there is no list to freeze here.
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new AdDisplayArea.Builder();
            case VISIT:
                Visitor visitor = (Visitor) arg0;
                AdDisplayArea other = (AdDisplayArea) arg1;
                // visitor.visitInt gets value != 0 as the has-flag on each side, so an explicit zero
                // counts as unset when merging.
                adSpaceId_ = visitor.visitInt(adSpaceId_ != 0, adSpaceId_, other.adSpaceId_ != 0, other.adSpaceId_);
                installStyle_ = visitor.visitInt(installStyle_ != 0, installStyle_, other.installStyle_ != 0, other.installStyle_);
                adSpaceStyle_ = visitor.visitInt(adSpaceStyle_ != 0, adSpaceStyle_, other.adSpaceStyle_ != 0, other.adSpaceStyle_);
                orientation_ = visitor.visitInt(orientation_ != 0, orientation_, other.orientation_ != 0, other.orientation_);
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
                            // A tag is the field number shifted left by 3, plus wire type 0 for
                            // varints: 1<<3 = 8, 2<<3 = 16, 3<<3 = 24 and 4<<3 = 32. If a tag
                            // appears again, its later value overwrites the earlier one.
                            if (tag == 8) {
                                adSpaceId_ = input.readInt32();
                                continue;
                            }

                            if (tag == 16) {
                                installStyle_ = input.readInt32();
                                continue;
                            }

                            if (tag == 24) {
                                adSpaceStyle_ = input.readInt32();
                                continue;
                            }

                            if (tag == 32) {
                                orientation_ = input.readInt32();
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
            // Once the parse loop ends, MERGE_FROM_STREAM falls through to here and returns
            // DEFAULT_INSTANCE.
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // The unsynchronized check skips the lock once PARSER is set. The second check
                // inside the lock stops two threads from each creating a parser.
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

    /**
     * Delegates to the default instance, whose getParserForType() reaches the GET_PARSER branch of
     * dynamicMethod.
     */
    public static Parser<AdDisplayArea> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    /**
     * Starts from DEFAULT_INSTANCE and has no field setters of its own, so only the inherited
     * GeneratedMessageLite.Builder operations are available.
     */
    public static final class Builder
            extends GeneratedMessageLite.Builder<AdDisplayArea, AdDisplayArea.Builder> implements MessageLiteOrBuilder {
       
        private Builder() {
            super(AdDisplayArea.DEFAULT_INSTANCE);
        }
    }
}
