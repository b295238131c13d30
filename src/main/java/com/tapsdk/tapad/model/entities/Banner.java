package com.tapsdk.tapad.model.entities;

import java.io.IOException;

/**
 * Send limits per tracking URL, 0 for no limit: showLimit (1), exposureLimit (2) and
 * clickLimit (3).
 */
public final class Banner extends l1.k_2<Banner, Banner.Builder> implements l1.s_2 {
    private static final Banner DEFAULT_INSTANCE;
    private static volatile l1.u_2<Banner> PARSER;
    private int showLimit_;
    private int exposureLimit_;
    private int clickLimit_;

    private Banner() {
    }

    public static Banner getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static l1.u_2<Banner> parser() {
        return DEFAULT_INSTANCE.e();
    }

    public int getShowLimit() {
        return showLimit_;
    }

    public int getExposureLimit() {
        return exposureLimit_;
    }

    public int getClickLimit() {
        return clickLimit_;
    }

    @Override
    public int a() {
        int size = h;
        if (size != -1) {
            return size;
        }
        size = 0;
        if (showLimit_ != 0) {
            size += l1.g_2.j(1, showLimit_);
        }
        if (exposureLimit_ != 0) {
            size += l1.g_2.j(2, exposureLimit_);
        }
        if (clickLimit_ != 0) {
            size += l1.g_2.j(3, clickLimit_);
        }
        h = size;
        return size;
    }

    @Override
    public void d(l1.g_2 output) throws l1.g_2.c_2 {
        if (showLimit_ != 0) {
            output.F(1, showLimit_);
        }
        if (exposureLimit_ != 0) {
            output.F(2, exposureLimit_);
        }
        if (clickLimit_ != 0) {
            output.F(3, clickLimit_);
        }
    }

    @Override
    protected final Object n(l1.k_2.i_2 method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new Banner();
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new Builder();
            case VISIT:
                l1.k_2.j_2 visitor = (l1.k_2.j_2) arg0;
                Banner other = (Banner) arg1;
                showLimit_ = visitor.j(showLimit_ != 0, showLimit_, other.showLimit_ != 0, other.showLimit_);
                exposureLimit_ = visitor.j(exposureLimit_ != 0, exposureLimit_, other.exposureLimit_ != 0, other.exposureLimit_);
                clickLimit_ = visitor.j(clickLimit_ != 0, clickLimit_, other.clickLimit_ != 0, other.clickLimit_);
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
                                showLimit_ = input.m();
                                break;
                            case 16:
                                exposureLimit_ = input.m();
                                break;
                            case 24:
                                clickLimit_ = input.m();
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
                    synchronized (Banner.class) {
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
        DEFAULT_INSTANCE = new Banner();
        DEFAULT_INSTANCE.w();
    }

    public static final class Builder extends l1.k_2.b_2<Banner, Builder> implements l1.s_2 {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }
    }
}
