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

/**
 * Message with six int fields numbered 1 to 6 and a repeated enum field 7, held as raw ints.
 */
public final class DeviceStats extends GeneratedMessageLite<DeviceStats, DeviceStats.Builder> implements MessageLiteOrBuilder {
    private static final DeviceStats DEFAULT_INSTANCE;
    private static volatile Parser<DeviceStats> PARSER;
    private int bitField0;
    private int screenWidth_;
    private int screenHeight_;
    private int cpuCount_;
    private int memoryMb_;
    private int batteryLevel_;
    private int storageMb_;
    /**
     * Holds raw numbers, not enum constants, so values unknown to AdDisplayMetric survive parsing
     * and re-serialization.
     */
    private Internal.IntList netTypes_ = emptyIntList();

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
                this.netTypes_.makeImmutable();
                return null;
            // Zero counts as unset for every int field, as the non-zero flags show.
            case VISIT:
                Visitor visitor = (Visitor) arg0;
                DeviceStats deviceStats = (DeviceStats) arg1;
                this.screenWidth_ = visitor.visitInt(this.screenWidth_ != 0, this.screenWidth_, deviceStats.screenWidth_ != 0, deviceStats.screenWidth_);
                this.screenHeight_ = visitor.visitInt(this.screenHeight_ != 0, this.screenHeight_, deviceStats.screenHeight_ != 0, deviceStats.screenHeight_);
                this.cpuCount_ = visitor.visitInt(this.cpuCount_ != 0, this.cpuCount_, deviceStats.cpuCount_ != 0, deviceStats.cpuCount_);
                this.memoryMb_ = visitor.visitInt(this.memoryMb_ != 0, this.memoryMb_, deviceStats.memoryMb_ != 0, deviceStats.memoryMb_);
                this.batteryLevel_ = visitor.visitInt(this.batteryLevel_ != 0, this.batteryLevel_, deviceStats.batteryLevel_ != 0, deviceStats.batteryLevel_);
                this.storageMb_ = visitor.visitInt(this.storageMb_ != 0, this.storageMb_, deviceStats.storageMb_ != 0, deviceStats.storageMb_);
                this.netTypes_ = visitor.visitIntList(this.netTypes_, deviceStats.netTypes_);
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
                            // Tags 8 to 48 are fields 1 to 6 with wire type 0, for example 8 =
                            // 1<<3 and 48 = 6<<3. Tag 0 is not a valid field tag and ends parsing.
                            if (tag != 0) {
                                if (tag == 8) {
                                    this.screenWidth_ = input.readInt32();
                                } else if (tag == 16) {
                                    this.screenHeight_ = input.readInt32();
                                } else if (tag == 24) {
                                    this.cpuCount_ = input.readInt32();
                                } else if (tag == 32) {
                                    this.memoryMb_ = input.readInt32();
                                } else if (tag == 40) {
                                    this.batteryLevel_ = input.readInt32();
                                } else if (tag == 48) {
                                    this.storageMb_ = input.readInt32();
                                } else if (tag == 56) {
                                    if (!this.netTypes_.isModifiable()) {
                                        this.netTypes_ = mutableCopy(this.netTypes_);
                                    }
                                    this.netTypes_.addInt(input.readEnum());
                                } else if (tag == 58) {
                                    // packed encoding: read values until the pushed limit is reached
                                    if (!this.netTypes_.isModifiable()) {
                                        this.netTypes_ = mutableCopy(this.netTypes_);
                                    }
                                    int oldLimit = input.pushLimit(input.readRawVarint32());
                                    while (input.getBytesUntilLimit() > 0) {
                                        this.netTypes_.addInt(input.readEnum());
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
            // Reached by fall-through from MERGE_FROM_STREAM once the loop ends, so no case may be
            // inserted before it.
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                if (PARSER == null) {
                    synchronized (DeviceStats.class) {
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

    public int getScreenWidth() {
        return this.screenWidth_;
    }

    public int getScreenHeight() {
        return this.screenHeight_;
    }

    public int getCpuCount() {
        return this.cpuCount_;
    }

    public int getMemoryMb() {
        return this.memoryMb_;
    }

    public int getBatteryLevel() {
        return this.batteryLevel_;
    }

    public int getStorageMb() {
        return this.storageMb_;
    }

    private static final Internal.ListAdapter.Converter<Integer, AdDisplayMetric> CONVERTER = new Internal.ListAdapter.Converter<Integer, AdDisplayMetric>() {
        @Override
        public AdDisplayMetric convert(Integer integer) {
            AdDisplayMetric metric = AdDisplayMetric.forNumber(integer);
            return metric == null ? AdDisplayMetric.UNRECOGNIZED : metric;
        }
    };

    /**
     * Builds a new converting view on each call; numbers without a constant read as UNRECOGNIZED.
     */
    public List<AdDisplayMetric> getNetTypesList() {
        return new Internal.ListAdapter<>(this.netTypes_, CONVERTER);
    }

    /**
     * Calls getSerializedSize() first, which fills memoizedSerializedSize if it is still -1.
     */
    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        getSerializedSize();
        int screenWidth = this.screenWidth_;
        if (screenWidth != 0) {
            output.writeInt32(1, screenWidth);
        }
        int screenHeight = this.screenHeight_;
        if (screenHeight != 0) {
            output.writeInt32(2, screenHeight);
        }
        int cpuCount = this.cpuCount_;
        if (cpuCount != 0) {
            output.writeInt32(3, cpuCount);
        }
        int memoryMb = this.memoryMb_;
        if (memoryMb != 0) {
            output.writeInt32(4, memoryMb);
        }
        int batteryLevel = this.batteryLevel_;
        if (batteryLevel != 0) {
            output.writeInt32(5, batteryLevel);
        }
        int storageMb = this.storageMb_;
        if (storageMb != 0) {
            output.writeInt32(6, storageMb);
        }
        // Written unpacked, one tag per element, which is what getSerializedSize() counts. Switching to packed
        // output would also require changing the sizing.
        for (int i = 0; i < this.netTypes_.size(); i++) {
            output.writeEnum(7, this.netTypes_.getInt(i));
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
        int screenWidth = this.screenWidth_;
        // dataSize sums only the element values; their tags are added separately below.
        int dataSize = 0;
        int size = 0 + (screenWidth != 0 ? CodedOutputStream.computeInt32Size(1, screenWidth) : 0);
        int screenHeight = this.screenHeight_;
        if (screenHeight != 0) {
            size += CodedOutputStream.computeInt32Size(2, screenHeight);
        }
        int cpuCount = this.cpuCount_;
        if (cpuCount != 0) {
            size += CodedOutputStream.computeInt32Size(3, cpuCount);
        }
        int memoryMb = this.memoryMb_;
        if (memoryMb != 0) {
            size += CodedOutputStream.computeInt32Size(4, memoryMb);
        }
        int batteryLevel = this.batteryLevel_;
        if (batteryLevel != 0) {
            size += CodedOutputStream.computeInt32Size(5, batteryLevel);
        }
        int storageMb = this.storageMb_;
        if (storageMb != 0) {
            size += CodedOutputStream.computeInt32Size(6, storageMb);
        }
        for (int i = 0; i < this.netTypes_.size(); i++) {
            dataSize += CodedOutputStream.computeEnumSizeNoTag(this.netTypes_.getInt(i));
        }
        // one tag byte per repeated element
        int total = size + dataSize + (this.netTypes_.size() * 1);
        memoizedSerializedSize = total;
        return total;
    }
}
