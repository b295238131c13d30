/*
 * Protocol Buffers lite message that stores no values. Parsing walks the input and skips every
 * field, and writing emits zero bytes, so any GeoInfo serializes as empty. parser() reaches
 * dynamicMethod's GET_PARSER case, which creates one parser around the frozen DEFAULT_INSTANCE on
 * first use. The other cases return fixed answers.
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
 * The device's location of an ad request (DeviceInfo2 field 8). The SDK sets no field of it.
 */
public final class GeoInfo extends GeneratedMessageLite<GeoInfo, GeoInfo.GeoInfoBuilder> implements MessageLiteOrBuilder {
    private static final GeoInfo DEFAULT_INSTANCE;
    /**
     * Lazily created parser; volatile so the double-checked lock publishes it fully to other
     * threads.
     */
    private static volatile Parser<GeoInfo> PARSER;

    private GeoInfo() {
    }

    public static GeoInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<GeoInfo> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    @Override
    public int getSerializedSize() {
        // No field is kept, so nothing is written.
        return 0;
    }

    /**
     * No bytes are written, agreeing with the size of 0 above.
     */
    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new GeoInfo();
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new GeoInfoBuilder();
            case VISIT:
                // With no fields, a merge changes nothing.
                return this;
            case MERGE_FROM_STREAM:
                CodedInputStream input = (CodedInputStream) arg0;
                boolean done = false;
                while (!done) {
                    try {
                        int tag = input.readTag();
                        // Tag 0 ends the input. Every other tag is skipped, and a false from
                        // skipField (an end-group tag) stops reading too.
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            default:
                                if (!input.skipField(tag)) {
                                    done = true;
                                }
                                break;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Failures are turned into unchecked exceptions that keep the partly
                        // parsed message.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    }
                }
            // After the merge loop control falls through here, returning the default instance.
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                if (PARSER == null) {
                    // The lock and second null check ensure only one parser is ever stored.
                    synchronized (GeoInfo.class) {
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
        // Created and frozen once, when the class loads.
        DEFAULT_INSTANCE = new GeoInfo();
        DEFAULT_INSTANCE.makeImmutable();
    }

    public static final class GeoInfoBuilder extends GeneratedMessageLite.Builder<GeoInfo, GeoInfoBuilder> implements MessageLiteOrBuilder {
        /**
         * New builders copy from the empty default instance.
         */
        private GeoInfoBuilder() {
            super(DEFAULT_INSTANCE);
        }
    }
}
