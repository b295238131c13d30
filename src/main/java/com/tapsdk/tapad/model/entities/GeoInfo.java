package com.tapsdk.tapad.model.entities;

import java.io.IOException;

/**
 * The device's location of an ad request (DeviceInfo2 field 8). The SDK sets no field of it.
 */
public final class GeoInfo extends l1.k_2<GeoInfo, GeoInfo.GeoInfoBuilder> implements l1.s_2 {
    private static final GeoInfo DEFAULT_INSTANCE;
    private static volatile l1.u_2<GeoInfo> PARSER;

    private GeoInfo() {
    }

    public static GeoInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static l1.u_2<GeoInfo> parser() {
        return DEFAULT_INSTANCE.e();
    }

    @Override
    public int a() {
        // No field is kept, so nothing is written.
        return 0;
    }

    @Override
    public void d(l1.g_2 output) throws l1.g_2.c_2 {
    }

    @Override
    protected final Object n(l1.k_2.i_2 method, Object arg0, Object arg1) {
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
                    synchronized (GeoInfo.class) {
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
        DEFAULT_INSTANCE = new GeoInfo();
        DEFAULT_INSTANCE.w();
    }

    public static final class GeoInfoBuilder extends l1.k_2.b_2<GeoInfo, GeoInfoBuilder> implements l1.s_2 {
        private GeoInfoBuilder() {
            super(DEFAULT_INSTANCE);
        }
    }
}
