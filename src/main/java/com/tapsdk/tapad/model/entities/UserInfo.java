package com.tapsdk.tapad.model.entities;

import java.io.IOException;

/**
 * The media (app) info of an ad request: appId (1).
 */
public final class UserInfo extends l1.k_2<UserInfo, UserInfo.Builder> implements l1.s_2 {
    private static final UserInfo DEFAULT_INSTANCE;
    private static volatile l1.u_2<UserInfo> PARSER;
    private long appId_;

    private UserInfo() {
    }

    public static UserInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.c();
    }

    public static l1.u_2<UserInfo> parser() {
        return DEFAULT_INSTANCE.e();
    }

    public long getAppId() {
        return appId_;
    }

    @Override
    public int a() {
        int size = h;
        if (size != -1) {
            return size;
        }
        size = 0;
        if (appId_ != 0) {
            size += l1.g_2.l(1, appId_);
        }
        h = size;
        return size;
    }

    @Override
    public void d(l1.g_2 output) throws l1.g_2.c_2 {
        if (appId_ != 0) {
            output.G(1, appId_);
        }
    }

    @Override
    protected final Object n(l1.k_2.i_2 method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new UserInfo();
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new Builder();
            case VISIT:
                l1.k_2.j_2 visitor = (l1.k_2.j_2) arg0;
                UserInfo other = (UserInfo) arg1;
                appId_ = visitor.f(appId_ != 0, appId_, other.appId_ != 0, other.appId_);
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
                                appId_ = input.n();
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
                    synchronized (UserInfo.class) {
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

    private void setAppId(long value) {
        appId_ = value;
    }

    static {
        DEFAULT_INSTANCE = new UserInfo();
        DEFAULT_INSTANCE.w();
    }

    public static final class Builder extends l1.k_2.b_2<UserInfo, Builder> implements l1.s_2 {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        public Builder setAppId(long value) {
            p();
            ((UserInfo) g).setAppId(value);
            return this;
        }
    }
}
