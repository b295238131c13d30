/*
 * Holds a longitude and latitude pair as protobuf doubles and converts it to and from wire bytes,
 * with latitude as field 1 and longitude as field 2. getSerializedSize() and writeTo() both skip a
 * coordinate equal to zero, and MERGE_FROM_STREAM reads the coordinates back by tag. A zero
 * coordinate and a missing one therefore cannot be told apart after a round trip. Values change
 * only through GeoPointBuilder, which copies the message before calling the private setters.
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

public final class GeoPoint extends
        GeneratedMessageLite<GeoPoint, GeoPoint.GeoPointBuilder> implements
        MessageLiteOrBuilder {
    /**
     * Shared empty message, frozen by makeImmutable(), that both the builder and the parser start
     * from.
     */
    private static final GeoPoint defaultInstance;

    static {
        defaultInstance = new GeoPoint();
        defaultInstance.makeImmutable();
    }

    /**
     * longitude_ is declared first, but on the wire it is field 2; latitude_ is field 1.
     */
    private double longitude_;
    private double latitude_;

    private GeoPoint() {
    }

    public static GeoPoint getDefaultInstance() {
        return defaultInstance;
    }

    public static GeoPoint.GeoPointBuilder newBuilder() {
        return defaultInstance.toBuilder();
    }

    public static Parser<GeoPoint> parser() {
        return defaultInstance.getParserForType();
    }

    /**
     * Any double is accepted. NaN and the infinities differ from zero, so they are written out as
     * they are.
     */
    private void setLatitude(double latitude) {
        this.latitude_ = latitude;
    }

    private void setLongitude(double longitude) {
        this.longitude_ = longitude;
    }

    @Override
    public int getSerializedSize() {
        // memoizedSerializedSize holds -1 until the first call. Later calls return the cached total, so fields must not
        // change once the size has been taken.
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        // Each set coordinate costs 9 bytes, a one-byte tag plus 8 fixed bytes, so a point with
        // both set is 18 bytes. A value of -0.0 compares equal to 0, so it is dropped and reads
        // back as 0.0.
        if (latitude_ != 0) {
            size += CodedOutputStream.computeDoubleSize(1, latitude_);
        }
        if (longitude_ != 0) {
            size += CodedOutputStream.computeDoubleSize(2, longitude_);
        }
        memoizedSerializedSize = size;
        return size;
    }

    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException {
        // Same order and conditions as getSerializedSize(), so the bytes written match the cached
        // size.
        if (latitude_ != 0) {
            output.writeDouble(1, latitude_);
        }
        if (longitude_ != 0) {
            output.writeDouble(2, longitude_);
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
                return new GeoPoint();
            }
            case IS_INITIALIZED: {
                // A non-null result reports the message as initialized; neither field is required.
                return defaultInstance;
            }
            case MAKE_IMMUTABLE: {
                return null;
            }
            case NEW_BUILDER: {
                return new GeoPoint.GeoPointBuilder();
            }
            case VISIT: {
                Visitor visitor = (Visitor) arg1;
                GeoPoint other = (GeoPoint) arg2;
                // Presence is passed as "differs from zero", the same test that getSerializedSize() and writeTo() use.
                latitude_ = visitor.visitDouble(latitude_ != 0, latitude_,
                        other.latitude_ != 0, other.latitude_);
                longitude_ = visitor.visitDouble(longitude_ != 0, longitude_,
                        other.longitude_ != 0, other.longitude_);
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
                                // Tags are field << 3 | wire type. Tag 9 is field 1 with type 1 (1
                                // << 3 | 1), and tag 17 is field 2 with type 1 (2 << 3 | 1). Both
                                // must match the field numbers used in getSerializedSize() and writeTo(). Any other tag
                                // goes to input.skipField, and a false result ends the loop just as tag 0
                                // does.
                                if (tag != 9 && tag != 17) {
                                    if (input.skipField(tag)) {
                                        continue;
                                    }
                                    done = true;
                                    break;
                                }
                                if (tag == 9) {
                                    // readDouble() consumes 8 fixed bytes. A repeated tag
                                    // overwrites the earlier value, so the last one read wins.
                                    latitude_ = input.readDouble();
                                    break;
                                }
                                if (tag == 17) {
                                    longitude_ = input.readDouble();
                                    break;
                                }
                            }
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    // The partly filled message is attached to the exception before it is wrapped
                    // in a RuntimeException.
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
                // Double-checked locking on the volatile parser field, so the parser is created
                // once and is seen by every thread.
                if (parser == null) {
                    synchronized (GeoPoint.class) {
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

    private volatile static Parser<GeoPoint> parser;

    /**
     * Starts from defaultInstance. Each setter calls copyOnWrite() before touching the instance,
     * so a message already built is left unchanged.
     */
    public static final class GeoPointBuilder extends
            GeneratedMessageLite.Builder<GeoPoint, GeoPoint.GeoPointBuilder> implements
            MessageLiteOrBuilder {
        private GeoPointBuilder() {
            super(defaultInstance);
        }


        public GeoPoint.GeoPointBuilder setLatitude(double latitude) {
            copyOnWrite();
            instance.setLatitude(latitude);
            return this;
        }

        public GeoPoint.GeoPointBuilder setLongitude(double longitude) {
            copyOnWrite();
            instance.setLongitude(longitude);
            return this;
        }

    }
}
