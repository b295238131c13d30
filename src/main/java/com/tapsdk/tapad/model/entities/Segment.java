package com.tapsdk.tapad.model.entities;

import java.io.IOException;

/**
 * A highlight tag: tagId (1), tagText (2) and iconType (3).
 */
public final class Segment extends l1.k_2<Segment, Segment.Builder> implements l1.s_2 {
    private static final Segment DEFAULT_INSTANCE;
    private static volatile l1.u_2<Segment> PARSER;
    private long tagId_;
    private String tagText_ = "";
    private int iconType_;

    private Segment() {
    }

    public static Segment getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static l1.u_2<Segment> parser() {
        return DEFAULT_INSTANCE.e();
    }

    public long getTagId() {
        return tagId_;
    }

    public String getTagText() {
        return tagText_;
    }

    public int getIconType() {
        return iconType_;
    }

    @Override
    public int a() {
        int size = h;
        if (size != -1) {
            return size;
        }
        size = 0;
        if (tagId_ != 0) {
            size += l1.g_2.l(1, tagId_);
        }
        if (!tagText_.isEmpty()) {
            size += l1.g_2.q(2, getTagText());
        }
        if (iconType_ != 0) {
            size += l1.g_2.j(3, iconType_);
        }
        h = size;
        return size;
    }

    @Override
    public void d(l1.g_2 output) throws l1.g_2.c_2 {
        if (tagId_ != 0) {
            output.G(1, tagId_);
        }
        if (!tagText_.isEmpty()) {
            output.J(2, getTagText());
        }
        if (iconType_ != 0) {
            output.F(3, iconType_);
        }
    }

    @Override
    protected final Object n(l1.k_2.i_2 method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new Segment();
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new Builder();
            case VISIT:
                l1.k_2.j_2 visitor = (l1.k_2.j_2) arg0;
                Segment other = (Segment) arg1;
                tagId_ = visitor.f(tagId_ != 0, tagId_, other.tagId_ != 0, other.tagId_);
                tagText_ = visitor.a(!tagText_.isEmpty(), tagText_, !other.tagText_.isEmpty(), other.tagText_);
                iconType_ = visitor.j(iconType_ != 0, iconType_, other.iconType_ != 0, other.iconType_);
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
                                tagId_ = input.n();
                                break;
                            case 18:
                                tagText_ = input.w();
                                break;
                            case 24:
                                iconType_ = input.m();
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
                    synchronized (Segment.class) {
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
        DEFAULT_INSTANCE = new Segment();
        DEFAULT_INSTANCE.w();
    }

    public static final class Builder extends l1.k_2.b_2<Segment, Builder> implements l1.s_2 {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }
    }
}
