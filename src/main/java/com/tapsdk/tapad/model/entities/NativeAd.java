package com.tapsdk.tapad.model.entities;

import java.io.IOException;

/**
 * Sampling ratios of the SDK's own reports: download (1), fill (2), install (3), compliance
 * open (4) and network state (5).
 */
public final class NativeAd extends l1.k_2<NativeAd, NativeAd.Builder> implements l1.s_2 {
    private static final NativeAd DEFAULT_INSTANCE;
    private static volatile l1.u_2<NativeAd> PARSER;
    private int sampleRatioDownload_;
    private int sampleRatioFillAd_;
    private int sampleRatioInstall_;
    private int sampleRatioComplianceOpen_;
    private int sampleRatioNetworkState_;

    private NativeAd() {
    }

    public static NativeAd getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static l1.u_2<NativeAd> parser() {
        return DEFAULT_INSTANCE.e();
    }

    public int getSampleRatioDownload() {
        return sampleRatioDownload_;
    }

    public int getSampleRatioFillAd() {
        return sampleRatioFillAd_;
    }

    public int getSampleRatioInstall() {
        return sampleRatioInstall_;
    }

    public int getSampleRatioComplianceOpen() {
        return sampleRatioComplianceOpen_;
    }

    public int getSampleRatioNetworkState() {
        return sampleRatioNetworkState_;
    }

    @Override
    public int a() {
        int size = h;
        if (size != -1) {
            return size;
        }
        size = 0;
        if (sampleRatioDownload_ != 0) {
            size += l1.g_2.j(1, sampleRatioDownload_);
        }
        if (sampleRatioFillAd_ != 0) {
            size += l1.g_2.j(2, sampleRatioFillAd_);
        }
        if (sampleRatioInstall_ != 0) {
            size += l1.g_2.j(3, sampleRatioInstall_);
        }
        if (sampleRatioComplianceOpen_ != 0) {
            size += l1.g_2.j(4, sampleRatioComplianceOpen_);
        }
        if (sampleRatioNetworkState_ != 0) {
            size += l1.g_2.j(5, sampleRatioNetworkState_);
        }
        h = size;
        return size;
    }

    @Override
    public void d(l1.g_2 output) throws l1.g_2.c_2 {
        if (sampleRatioDownload_ != 0) {
            output.F(1, sampleRatioDownload_);
        }
        if (sampleRatioFillAd_ != 0) {
            output.F(2, sampleRatioFillAd_);
        }
        if (sampleRatioInstall_ != 0) {
            output.F(3, sampleRatioInstall_);
        }
        if (sampleRatioComplianceOpen_ != 0) {
            output.F(4, sampleRatioComplianceOpen_);
        }
        if (sampleRatioNetworkState_ != 0) {
            output.F(5, sampleRatioNetworkState_);
        }
    }

    @Override
    protected final Object n(l1.k_2.i_2 method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new NativeAd();
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new Builder();
            case VISIT:
                l1.k_2.j_2 visitor = (l1.k_2.j_2) arg0;
                NativeAd other = (NativeAd) arg1;
                sampleRatioDownload_ = visitor.j(sampleRatioDownload_ != 0, sampleRatioDownload_, other.sampleRatioDownload_ != 0, other.sampleRatioDownload_);
                sampleRatioFillAd_ = visitor.j(sampleRatioFillAd_ != 0, sampleRatioFillAd_, other.sampleRatioFillAd_ != 0, other.sampleRatioFillAd_);
                sampleRatioInstall_ = visitor.j(sampleRatioInstall_ != 0, sampleRatioInstall_, other.sampleRatioInstall_ != 0, other.sampleRatioInstall_);
                sampleRatioComplianceOpen_ = visitor.j(sampleRatioComplianceOpen_ != 0, sampleRatioComplianceOpen_, other.sampleRatioComplianceOpen_ != 0, other.sampleRatioComplianceOpen_);
                sampleRatioNetworkState_ = visitor.j(sampleRatioNetworkState_ != 0, sampleRatioNetworkState_, other.sampleRatioNetworkState_ != 0, other.sampleRatioNetworkState_);
                return this;
            case MERGE_FROM_STREAM:
                l1.f_2 input = (l1.f_2) arg0;
                boolean done = false;
                while (!done) {
                    try {
                        int tag = input.x();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            case 8:
                                sampleRatioDownload_ = input.m();
                                break;
                            case 16:
                                sampleRatioFillAd_ = input.m();
                                break;
                            case 24:
                                sampleRatioInstall_ = input.m();
                                break;
                            case 32:
                                sampleRatioComplianceOpen_ = input.m();
                                break;
                            case 40:
                                sampleRatioNetworkState_ = input.m();
                                break;
                            default:
                                if (!input.B(tag)) {
                                    done = true;
                                }
                                break;
                        }
                    } catch (l1.n_2 e) {
                        throw new RuntimeException(e.h(this));
                    } catch (IOException e) {
                        throw new RuntimeException(new l1.n_2(e.getMessage()).h(this));
                    }
                }
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                if (PARSER == null) {
                    synchronized (NativeAd.class) {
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
        DEFAULT_INSTANCE = new NativeAd();
        DEFAULT_INSTANCE.w();
    }

    public static final class Builder extends l1.k_2.b_2<NativeAd, Builder> implements l1.s_2 {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }
    }
}
