package com.tapsdk.tapad.model.entities;

import java.io.IOException;

/**
 * Message with two doubles: latitude is field 1 and longitude is field 2. A value of exactly zero
 * counts as unset. It is neither sized nor written, so it reads back as 0.0 either way.
 */
public final class GeoPoint extends
        l1.k_2<GeoPoint, GeoPoint.GeoPointBuilder> implements
        l1.s_2 {
    private static final GeoPoint defaultInstance;

    static {
        defaultInstance = new GeoPoint();
        defaultInstance.w();
    }

    private double longitude_;
    private double latitude_;

    private GeoPoint() {
    }

    public static GeoPoint getDefaultInstance() {
        return defaultInstance;
    }

    public static GeoPoint.GeoPointBuilder newBuilder() {
        return defaultInstance.c();
    }

    public static l1.u_2<GeoPoint> parser() {
        return defaultInstance.e();
    }

    private void setLatitude(double latitude) {
        this.latitude_ = latitude;
    }

    private void setLongitude(double longitude) {
        this.longitude_ = longitude;
    }

    @Override
    public int a() {
        // h holds -1 until the first call. Later calls return the cached total, so fields must not
        // change once the size has been taken.
        int size = h;
        if (size != -1) return size;

        size = 0;
        // The test is numeric, so -0.0 is skipped like 0.0 and reads back as positive zero. NaN
        // compares unequal to zero, so it is written.
        if (latitude_ != 0) {
            size += l1.g_2
                    .d(1, latitude_);
        }
        if (longitude_ != 0) {
            size += l1.g_2
                    .d(2, longitude_);
        }
        h = size;
        return size;
    }

    @Override
    public void d(l1.g_2 output)
            throws l1.g_2.c_2 {
        if (latitude_ != 0) {
            output.A(1, latitude_);
        }
        if (longitude_ != 0) {
            output.A(2, longitude_);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    protected final Object n(
            l1.k_2.i_2 methodToInvoke, Object arg1, Object arg2) {
        switch (methodToInvoke) {
            case GET_DEFAULT_INSTANCE: {
                return defaultInstance;
            }
            case NEW_MUTABLE_INSTANCE: {
                return new GeoPoint();
            }
            case IS_INITIALIZED: {
                return defaultInstance;
            }
            case MAKE_IMMUTABLE: {
                return null;
            }
            case NEW_BUILDER: {
                return new GeoPoint.GeoPointBuilder();
            }
            case VISIT: {
                l1.k_2.j_2 visitor = (l1.k_2.j_2) arg1;
                GeoPoint other = (GeoPoint) arg2;
                // Presence is passed as "differs from zero", the same test that a() and d() use.
                latitude_ = visitor.g(latitude_ != 0, latitude_,
                        other.latitude_ != 0, other.latitude_);
                longitude_ = visitor.g(longitude_ != 0, longitude_,
                        other.longitude_ != 0, other.longitude_);
                l1.k_2.h_2 unused = l1.k_2.h_2.a;
                return this;
            }
            case MERGE_FROM_STREAM: {
                l1.f_2 input = (l1.f_2) arg1;
                l1.i_2 extensionRegistry = (l1.i_2) arg2;
                try {
                    boolean done = false;
                    while (!done) {
                        int tag = input.x();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            default: {
                                // Tags are field << 3 | wire type. Tag 9 is field 1 with type 1 (1
                                // << 3 | 1), and tag 17 is field 2 with type 1 (2 << 3 | 1). Both
                                // must match the field numbers used in a() and d(). Any other tag
                                // goes to input.B, and a false result ends the loop just as tag 0
                                // does.
                                if (tag != 9 && tag != 17) {
                                    if (input.B(tag)) {
                                        continue;
                                    }
                                    done = true;
                                    break;
                                }
                                if (tag == 9) {
                                    latitude_ = input.j();
                                    break;
                                }
                                if (tag == 17) {
                                    longitude_ = input.j();
                                    break;
                                }
                            }
                        }
                    }
                } catch (l1.n_2 e) {
                    throw new RuntimeException(e.h(this));
                } catch (IOException e) {
                    throw new RuntimeException(new l1.n_2(
                            e.getMessage()).h(this));
                }
                return defaultInstance;
            }
            case GET_PARSER: {
                // This is double-checked creation. The field is volatile, so another thread cannot
                // see the parser reference before its construction is visible.
                if (parser == null) {
                    synchronized (GeoPoint.class) {
                        if (parser == null) {
                            parser = new l1.k_2.c_2(
                                    defaultInstance);
                        }
                    }
                }
                return parser;
            }
        }
        throw new UnsupportedOperationException();
    }

    private volatile static l1.u_2<GeoPoint> parser;

    public static final class GeoPointBuilder extends
            l1.k_2.b_2<GeoPoint, GeoPoint.GeoPointBuilder> implements
            l1.s_2 {
        private GeoPointBuilder() {
            super(defaultInstance);
        }


        public GeoPoint.GeoPointBuilder setLatitude(double latitude) {
            p();
            ((GeoPoint) g).setLatitude(latitude);
            return this;
        }

        public GeoPoint.GeoPointBuilder setLongitude(double longitude) {
            p();
            ((GeoPoint) g).setLongitude(longitude);
            return this;
        }

    }
}
