package com.tapsdk.tapad.model.entities;

import java.io.IOException;
import java.util.List;

/**
 * Message with six int fields numbered 1 to 6 and a repeated enum field 7, held as raw ints.
 */
public final class DeviceStats extends l1.k_2<DeviceStats, DeviceStats.Builder> implements l1.s_2 {
    private static final DeviceStats DEFAULT_INSTANCE;
    private static volatile l1.u_2<DeviceStats> PARSER;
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
    private l1.m_2.c_2 netTypes_ = l1.k_2.p();

    private DeviceStats() {
    }

    public static final class Builder extends l1.k_2.b_2<DeviceStats, DeviceStats.Builder> implements l1.s_2 {
        private Builder() {
            super(DeviceStats.DEFAULT_INSTANCE);
        }
    }

    @Override
    protected final Object n(l1.k_2.i_2 method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new DeviceStats();
            case NEW_BUILDER:
                return new Builder();
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                this.netTypes_.b();
                return null;
            // Zero counts as unset for every int field, as the non-zero flags show.
            case VISIT:
                l1.k_2.j_2 visitor = (l1.k_2.j_2) arg0;
                DeviceStats deviceStats = (DeviceStats) arg1;
                this.screenWidth_ = visitor.j(this.screenWidth_ != 0, this.screenWidth_, deviceStats.screenWidth_ != 0, deviceStats.screenWidth_);
                this.screenHeight_ = visitor.j(this.screenHeight_ != 0, this.screenHeight_, deviceStats.screenHeight_ != 0, deviceStats.screenHeight_);
                this.cpuCount_ = visitor.j(this.cpuCount_ != 0, this.cpuCount_, deviceStats.cpuCount_ != 0, deviceStats.cpuCount_);
                this.memoryMb_ = visitor.j(this.memoryMb_ != 0, this.memoryMb_, deviceStats.memoryMb_ != 0, deviceStats.memoryMb_);
                this.batteryLevel_ = visitor.j(this.batteryLevel_ != 0, this.batteryLevel_, deviceStats.batteryLevel_ != 0, deviceStats.batteryLevel_);
                this.storageMb_ = visitor.j(this.storageMb_ != 0, this.storageMb_, deviceStats.storageMb_ != 0, deviceStats.storageMb_);
                this.netTypes_ = visitor.e(this.netTypes_, deviceStats.netTypes_);
                if (visitor == l1.k_2.h_2.a) {
                    this.bitField0 |= deviceStats.bitField0;
                }
                return this;
            case MERGE_FROM_STREAM:
                l1.f_2 input = (l1.f_2) arg0;
                l1.i_2 extensionRegistry = (l1.i_2) arg1;
                boolean done = false;
                while (!done) {
                    try {
                        try {
                            int tag = input.x();
                            // Tags 8 to 48 are fields 1 to 6 with wire type 0, for example 8 =
                            // 1<<3 and 48 = 6<<3. Tag 0 is not a valid field tag and ends parsing.
                            if (tag != 0) {
                                if (tag == 8) {
                                    this.screenWidth_ = input.m();
                                } else if (tag == 16) {
                                    this.screenHeight_ = input.m();
                                } else if (tag == 24) {
                                    this.cpuCount_ = input.m();
                                } else if (tag == 32) {
                                    this.memoryMb_ = input.m();
                                } else if (tag == 40) {
                                    this.batteryLevel_ = input.m();
                                } else if (tag == 48) {
                                    this.storageMb_ = input.m();
                                } else if (tag == 56) {
                                    if (!this.netTypes_.f()) {
                                        this.netTypes_ = l1.k_2.x(this.netTypes_);
                                    }
                                    this.netTypes_.c(input.k());
                                } else if (tag == 58) {
                                    // packed encoding: read values until the pushed limit is reached
                                    if (!this.netTypes_.f()) {
                                        this.netTypes_ = l1.k_2.x(this.netTypes_);
                                    }
                                    int oldLimit = input.i(input.t());
                                    while (input.b() > 0) {
                                        this.netTypes_.c(input.k());
                                    }
                                    input.h(oldLimit);
                                } else if (!input.B(tag)) {
                                    done = true;
                                }
                            } else {
                                done = true;
                            }
                        } catch (l1.n_2 e) {
                            throw new RuntimeException(e.h(this));
                        } catch (IOException e) {
                            throw new RuntimeException(new l1.n_2(e.getMessage()).h(this));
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
                            PARSER = new l1.k_2.c_2<>(DEFAULT_INSTANCE);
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
        deviceStats.w();
    }

    public static DeviceStats getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static l1.u_2<DeviceStats> parser() {
        return DEFAULT_INSTANCE.e();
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

    private static final l1.m_2.d_2.a_2<Integer, AdDisplayMetric> CONVERTER = new l1.m_2.d_2.a_2<Integer, AdDisplayMetric>() {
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
        return new l1.m_2.d_2<>(this.netTypes_, CONVERTER);
    }

    /**
     * Calls a() first, which fills h if it is still -1.
     */
    @Override
    public void d(l1.g_2 output) throws l1.g_2.c_2 {
        a();
        int screenWidth = this.screenWidth_;
        if (screenWidth != 0) {
            output.F(1, screenWidth);
        }
        int screenHeight = this.screenHeight_;
        if (screenHeight != 0) {
            output.F(2, screenHeight);
        }
        int cpuCount = this.cpuCount_;
        if (cpuCount != 0) {
            output.F(3, cpuCount);
        }
        int memoryMb = this.memoryMb_;
        if (memoryMb != 0) {
            output.F(4, memoryMb);
        }
        int batteryLevel = this.batteryLevel_;
        if (batteryLevel != 0) {
            output.F(5, batteryLevel);
        }
        int storageMb = this.storageMb_;
        if (storageMb != 0) {
            output.F(6, storageMb);
        }
        // Written unpacked, one tag per element, which is what a() counts. Switching to packed
        // output would also require changing the sizing.
        for (int i = 0; i < this.netTypes_.size(); i++) {
            output.B(7, this.netTypes_.getInt(i));
        }
    }

    /**
     * Caches the size in h; after the first call, later field changes are not reflected.
     */
    @Override
    public int a() {
        int cached = h;
        if (cached != -1) {
            return cached;
        }
        int screenWidth = this.screenWidth_;
        // dataSize sums only the element values; their tags are added separately below.
        int dataSize = 0;
        int size = 0 + (screenWidth != 0 ? l1.g_2.j(1, screenWidth) : 0);
        int screenHeight = this.screenHeight_;
        if (screenHeight != 0) {
            size += l1.g_2.j(2, screenHeight);
        }
        int cpuCount = this.cpuCount_;
        if (cpuCount != 0) {
            size += l1.g_2.j(3, cpuCount);
        }
        int memoryMb = this.memoryMb_;
        if (memoryMb != 0) {
            size += l1.g_2.j(4, memoryMb);
        }
        int batteryLevel = this.batteryLevel_;
        if (batteryLevel != 0) {
            size += l1.g_2.j(5, batteryLevel);
        }
        int storageMb = this.storageMb_;
        if (storageMb != 0) {
            size += l1.g_2.j(6, storageMb);
        }
        for (int i = 0; i < this.netTypes_.size(); i++) {
            dataSize += l1.g_2.g(this.netTypes_.getInt(i));
        }
        // one tag byte per repeated element
        int total = size + dataSize + (this.netTypes_.size() * 1);
        h = total;
        return total;
    }
}
