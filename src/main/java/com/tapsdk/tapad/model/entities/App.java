package com.tapsdk.tapad.model.entities;

import java.io.IOException;

/**
 * The banner close button setting: value (1), the position of the close button.
 */
public final class App extends l1.k_2<App, App.Builder> implements l1.s_2 {
    private static final App DEFAULT_INSTANCE;
    private static volatile l1.u_2<App> PARSER;
    private int value_;

    private App() {
    }

    public static App getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static l1.u_2<App> parser() {
        return DEFAULT_INSTANCE.e();
    }

    public int getValue() {
        return value_;
    }

    @Override
    public int a() {
        int size = h;
        if (size != -1) {
            return size;
        }
        size = 0;
        if (value_ != 0) {
            size += l1.g_2.j(1, value_);
        }
        h = size;
        return size;
    }

    @Override
    public void d(l1.g_2 output) throws l1.g_2.c_2 {
        if (value_ != 0) {
            output.F(1, value_);
        }
    }

    @Override
    protected final Object n(l1.k_2.i_2 method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new App();
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new Builder();
            case VISIT:
                l1.k_2.j_2 visitor = (l1.k_2.j_2) arg0;
                App other = (App) arg1;
                value_ = visitor.j(value_ != 0, value_, other.value_ != 0, other.value_);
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
                                value_ = input.m();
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
                    synchronized (App.class) {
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
        DEFAULT_INSTANCE = new App();
        DEFAULT_INSTANCE.w();
    }

    public static final class Builder extends l1.k_2.b_2<App, Builder> implements l1.s_2 {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }
    }
}
