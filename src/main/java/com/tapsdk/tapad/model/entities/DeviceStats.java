/*
 * Holds a protobuf-lite message of six int32 fields and a repeated enum field stored as raw
 * numbers, and converts it to and from the wire format. dynamicMethod serves the
 * GeneratedMessageLite runtime: VISIT merges or compares, MAKE_IMMUTABLE freezes the list, and
 * MERGE_FROM_STREAM reads the ints and accepts the list in both unpacked form (tag 56) and packed
 * form (tag 58). getMetricsList exposes the stored numbers as AdDisplayMetric values through
 * CONVERTER. writeTo and getSerializedSize both emit the list unpacked, and getSerializedSize
 * caches its result in memoizedSerializedSize.
 */
package com.tapsdk.tapad.model.entities;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import java.io.IOException;
import java.util.List;

public final class DeviceStats extends GeneratedMessageLite<DeviceStats, DeviceStats.Builder> implements MessageLiteOrBuilder {
    /**
     * All-defaults instance, frozen in the static block and shared by the Builder, the parser and
     * GET_DEFAULT_INSTANCE.
     */
    private static final DeviceStats DEFAULT_INSTANCE;
    private static volatile Parser<DeviceStats> PARSER;
    private int bitField0;
    /**
     * Each int field treats 0 as unset: zero is skipped on write and is not seen as present by
     * VISIT.
     */
    private int screenAreaPercent_;
    private int imageDisplayMillis_;
    private int adAreaPercent_;
    private int adWidthPixels_;
    private int adDisplayMillis_;
    private int videoPlayMillis_;
    /**
     * Holds raw enum numbers, including ones AdDisplayMetric does not define; they are converted
     * only when read through getMetricsList.
     */
    private Internal.IntList metrics_ = emptyIntList();

    private DeviceStats() {
    }

    public static final class Builder extends GeneratedMessageLite.Builder<DeviceStats, DeviceStats.Builder> implements MessageLiteOrBuilder {
        private Builder() {
            super(DeviceStats.DEFAULT_INSTANCE);
        }
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new DeviceStats();
            case NEW_BUILDER:
                return new Builder();
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                // metrics_ is the only container field, so it is the only one that needs freezing.
                this.metrics_.makeImmutable();
                return null;
            case VISIT:
                Visitor visitor = (Visitor) arg0;
                DeviceStats deviceStats = (DeviceStats) arg1;
                this.screenAreaPercent_ = visitor.visitInt(this.screenAreaPercent_ != 0, this.screenAreaPercent_, deviceStats.screenAreaPercent_ != 0, deviceStats.screenAreaPercent_);
                this.imageDisplayMillis_ = visitor.visitInt(this.imageDisplayMillis_ != 0, this.imageDisplayMillis_, deviceStats.imageDisplayMillis_ != 0, deviceStats.imageDisplayMillis_);
                this.adAreaPercent_ = visitor.visitInt(this.adAreaPercent_ != 0, this.adAreaPercent_, deviceStats.adAreaPercent_ != 0, deviceStats.adAreaPercent_);
                this.adWidthPixels_ = visitor.visitInt(this.adWidthPixels_ != 0, this.adWidthPixels_, deviceStats.adWidthPixels_ != 0, deviceStats.adWidthPixels_);
                this.adDisplayMillis_ = visitor.visitInt(this.adDisplayMillis_ != 0, this.adDisplayMillis_, deviceStats.adDisplayMillis_ != 0, deviceStats.adDisplayMillis_);
                this.videoPlayMillis_ = visitor.visitInt(this.videoPlayMillis_ != 0, this.videoPlayMillis_, deviceStats.videoPlayMillis_ != 0, deviceStats.videoPlayMillis_);
                // In a merge, deviceStats' numbers are appended after this message's numbers.
                this.metrics_ = visitor.visitIntList(this.metrics_, deviceStats.metrics_);
                if (visitor == MergeFromVisitor.INSTANCE) {
                    this.bitField0 |= deviceStats.bitField0;
                }
                return this;
            case MERGE_FROM_STREAM:
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                boolean done = false;
                while (!done) {
                    try {
                        try {
                            int tag = input.readTag();
                            if (tag != 0) {
                                if (tag == 8) {
                                    // 8 = 1<<3|0. Fields 1 to 6 are varints on tags 8, 16, 24, 32,
                                    // 40 and 48.
                                    this.screenAreaPercent_ = input.readInt32();
                                } else if (tag == 16) {
                                    this.imageDisplayMillis_ = input.readInt32();
                                } else if (tag == 24) {
                                    this.adAreaPercent_ = input.readInt32();
                                } else if (tag == 32) {
                                    this.adWidthPixels_ = input.readInt32();
                                } else if (tag == 40) {
                                    this.adDisplayMillis_ = input.readInt32();
                                } else if (tag == 48) {
                                    this.videoPlayMillis_ = input.readInt32();
                                } else if (tag == 56) {
                                    // 56 = 7<<3|0, a single unpacked element.
                                    if (!this.metrics_.isModifiable()) {
                                        this.metrics_ = mutableCopy(this.metrics_);
                                    }
                                    this.metrics_.addInt(input.readEnum());
                                } else if (tag == 58) {
                                    // packed encoding: read values until the pushed limit is reached
                                    if (!this.metrics_.isModifiable()) {
                                        this.metrics_ = mutableCopy(this.metrics_);
                                    }
                                    // pushLimit confines reads to the length prefix. For example,
                                    // length 3 followed by values 1, 2 and 3 yields three one-byte
                                    // enums, and then popLimit restores the outer limit. Without
                                    // popLimit, later fields would be cut off.
                                    int oldLimit = input.pushLimit(input.readRawVarint32());
                                    while (input.getBytesUntilLimit() > 0) {
                                        this.metrics_.addInt(input.readEnum());
                                    }
                                    input.popLimit(oldLimit);
                                } else if (!input.skipField(tag)) {
                                    done = true;
                                }
                            } else {
                                done = true;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                        }
                    } catch (Throwable t) {
                        throw t;
                    }
                }
            // MERGE_FROM_STREAM falls through to here and returns DEFAULT_INSTANCE; the parsed
            // values are in this instance.
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                if (PARSER == null) {
                    synchronized (DeviceStats.class) {
                        if (PARSER == null) {
                            // Created once under the class lock; the volatile PARSER makes the
                            // finished object visible to other threads.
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
        DeviceStats deviceStats = new DeviceStats();
        DEFAULT_INSTANCE = deviceStats;
        deviceStats.makeImmutable();
    }

    public static DeviceStats getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<DeviceStats> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public int getScreenAreaPercent() {
        return this.screenAreaPercent_;
    }

    public int getImageDisplayMillis() {
        return this.imageDisplayMillis_;
    }

    public int getAdAreaPercent() {
        return this.adAreaPercent_;
    }

    public int getAdWidthPixels() {
        return this.adWidthPixels_;
    }

    public int getAdDisplayMillis() {
        return this.adDisplayMillis_;
    }

    public int getVideoPlayMillis() {
        return this.videoPlayMillis_;
    }

    /**
     * Maps a stored number to its constant, or to UNRECOGNIZED when forNumber finds none, so the
     * list view never yields null.
     */
    private static final Internal.ListAdapter.Converter<Integer, AdDisplayMetric> CONVERTER = new Internal.ListAdapter.Converter<Integer, AdDisplayMetric>() {
        @Override
        public AdDisplayMetric convert(Integer integer) {
            AdDisplayMetric metric = AdDisplayMetric.forNumber(integer);
            return metric == null ? AdDisplayMetric.UNRECOGNIZED : metric;
        }
    };

    public List<AdDisplayMetric> getMetricsList() {
        // A view over metrics_, not a copy: each element is converted when it is read, and the
        // view reflects the current list.
        return new Internal.ListAdapter<>(this.metrics_, CONVERTER);
    }

    /**
     * Calls getSerializedSize() first, which fills memoizedSerializedSize if it is still -1.
     */
    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        getSerializedSize();
        int screenAreaPercent = this.screenAreaPercent_;
        if (screenAreaPercent != 0) {
            // A negative int32 is written as a ten-byte varint.
            output.writeInt32(1, screenAreaPercent);
        }
        int imageDisplayMillis = this.imageDisplayMillis_;
        if (imageDisplayMillis != 0) {
            output.writeInt32(2, imageDisplayMillis);
        }
        int adAreaPercent = this.adAreaPercent_;
        if (adAreaPercent != 0) {
            output.writeInt32(3, adAreaPercent);
        }
        int adWidthPixels = this.adWidthPixels_;
        if (adWidthPixels != 0) {
            output.writeInt32(4, adWidthPixels);
        }
        int adDisplayMillis = this.adDisplayMillis_;
        if (adDisplayMillis != 0) {
            output.writeInt32(5, adDisplayMillis);
        }
        int videoPlayMillis = this.videoPlayMillis_;
        if (videoPlayMillis != 0) {
            output.writeInt32(6, videoPlayMillis);
        }
        // Written unpacked, one tag per element, which is what getSerializedSize() counts. Switching to packed
        // output would also require changing the sizing.
        for (int i = 0; i < this.metrics_.size(); i++) {
            // Each element is written with its tag 56 and its raw number, including numbers
            // AdDisplayMetric does not define.
            output.writeEnum(7, this.metrics_.getInt(i));
        }
    }

    /**
     * Caches the size in memoizedSerializedSize; after the first call, later field changes are not reflected.
     */
    @Override
    public int getSerializedSize() {
        int cached = memoizedSerializedSize;
        if (cached != -1) {
            return cached;
        }
        int screenAreaPercent = this.screenAreaPercent_;
        int dataSize = 0;
        // For example, a value of 50 adds 2 bytes: one tag byte for field 1 and one varint byte.
        int size = 0 + (screenAreaPercent != 0 ? CodedOutputStream.computeInt32Size(1, screenAreaPercent) : 0);
        int imageDisplayMillis = this.imageDisplayMillis_;
        if (imageDisplayMillis != 0) {
            size += CodedOutputStream.computeInt32Size(2, imageDisplayMillis);
        }
        int adAreaPercent = this.adAreaPercent_;
        if (adAreaPercent != 0) {
            size += CodedOutputStream.computeInt32Size(3, adAreaPercent);
        }
        int adWidthPixels = this.adWidthPixels_;
        if (adWidthPixels != 0) {
            size += CodedOutputStream.computeInt32Size(4, adWidthPixels);
        }
        int adDisplayMillis = this.adDisplayMillis_;
        if (adDisplayMillis != 0) {
            size += CodedOutputStream.computeInt32Size(5, adDisplayMillis);
        }
        int videoPlayMillis = this.videoPlayMillis_;
        if (videoPlayMillis != 0) {
            size += CodedOutputStream.computeInt32Size(6, videoPlayMillis);
        }
        for (int i = 0; i < this.metrics_.size(); i++) {
            // Counts only each number's varint length: 1 byte up to 127, 2 bytes up to 16383, and
            // 10 bytes for a negative number.
            dataSize += CodedOutputStream.computeEnumSizeNoTag(this.metrics_.getInt(i));
        }
        // one tag byte per repeated element
        int total = size + dataSize + (this.metrics_.size() * 1);
        // The cached value is returned on every later call, so fields must not change once it is
        // set.
        memoizedSerializedSize = total;
        return total;
    }
}
