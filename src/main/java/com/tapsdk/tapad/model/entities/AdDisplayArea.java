package com.tapsdk.tapad.model.entities;

import java.io.IOException;

/**
 * 广告位属性
 */
public final class AdDisplayArea extends l1.k_2<AdDisplayArea, AdDisplayArea.Builder>
        implements l1.s_2 {
   
    private static final AdDisplayArea DEFAULT_INSTANCE;
    private static volatile l1.u_2<AdDisplayArea> PARSER;
    /**
     * Four int32 values where zero is the default and is never written, so with all four at zero
     * a() returns 0.
     */
    private int top_;
    private int left_;
    private int width_;
    private int height_;

    private AdDisplayArea() {
    }

    public static AdDisplayArea getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public int getHeight() {
        return height_;
    }

    public int getLeft() {
        return this.left_;
    }

    public int getTop() {
        return top_;
    }

    public int getWidth() {
        return this.width_;
    }

    /**
     * message AdDisplayArea {
     * int32 top = 1;
     * int32 left = 2;
     * int32 width = 3;
     * int32 height = 4;
     * }
     */
    @Override
    public int a() {
        // A value of h other than -1 is a size from an earlier call and is returned unchanged.
        int size = this.h;
        if (size != -1) {
            return size;
        } else {
            size = 0;
            if (top_ != 0) {
                size += l1.g_2.j(1, this.top_);
            }

            if (left_ != 0) {
                size += l1.g_2.j(2, this.left_);
            }

            if (width_ != 0) {
                size += l1.g_2.j(3, this.width_);
            }

            if (height_ != 0) {
                size += l1.g_2.j(4, this.height_);
            }

            this.h = size;
            return size;
        }
    }

    @Override
    public void d(l1.g_2 output) throws l1.g_2.c_2 {
        // Negative values are nonzero and so are written. As an int32 varint, a negative value
        // takes 10 bytes.
        if (top_ != 0) {
            output.F(1, this.top_);
        }

        if (left_ != 0) {
            output.F(2, this.left_);
        }

        if (width_ != 0) {
            output.F(3, this.width_);
        }

        if (height_ != 0) {
            output.F(4, this.height_);
        }

    }

    @Override
    protected final Object n(l1.k_2.i_2 method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new AdDisplayArea();
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new AdDisplayArea.Builder();
            case VISIT:
                l1.k_2.j_2 visitor = (l1.k_2.j_2) arg0;
                AdDisplayArea other = (AdDisplayArea) arg1;
                // visitor.j gets value != 0 as the has-flag on each side, so an explicit zero
                // counts as unset when merging.
                top_ = visitor.j(top_ != 0, top_, other.top_ != 0, other.top_);
                left_ = visitor.j(left_ != 0, left_, other.left_ != 0, other.left_);
                width_ = visitor.j(width_ != 0, width_, other.width_ != 0, other.width_);
                height_ = visitor.j(height_ != 0, height_, other.height_ != 0, other.height_);
                l1.k_2.h_2 mergeVisitor = l1.k_2.h_2.a;
                return this;
            case MERGE_FROM_STREAM:
                l1.f_2 input = (l1.f_2) arg0;
                l1.i_2 extensionRegistry = (l1.i_2) arg1;
                boolean done = false;

                while (!done) {
                    try {
                        int tag = input.x();
                        if (tag != 0) {
                            // Tags 8, 16, 24 and 32 are field numbers 1 to 4 times 8, with wire
                            // type 0 (varint).
                            if (tag == 8) {
                                top_ = input.m();
                                continue;
                            }

                            if (tag == 16) {
                                left_ = input.m();
                                continue;
                            }

                            if (tag == 24) {
                                width_ = input.m();
                                continue;
                            }

                            if (tag == 32) {
                                height_ = input.m();
                                continue;
                            }

                            if (input.B(tag)) {
                                continue;
                            }
                        }

                        done = true;
                    } catch (l1.n_2 e) {
                        // IOException is rewrapped in l1.n_2 before leaving as RuntimeException.
                        throw new RuntimeException(e.h(this));
                    } catch (IOException e) {
                        throw new RuntimeException((new l1.n_2(e.getMessage())).h(this));
                    }
                }
            // The loop falls through here, so MERGE_FROM_STREAM returns DEFAULT_INSTANCE.
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                if (PARSER == null) {
                    synchronized (AdDisplayArea.class) {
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
        DEFAULT_INSTANCE = new AdDisplayArea();
        DEFAULT_INSTANCE.w();
    }

    public static l1.u_2<AdDisplayArea> parser() {
        return DEFAULT_INSTANCE.e();
    }

    public static final class Builder
            extends l1.k_2.b_2<AdDisplayArea, AdDisplayArea.Builder> implements l1.s_2 {
       
        private Builder() {
            super(AdDisplayArea.DEFAULT_INSTANCE);
        }
    }
}
