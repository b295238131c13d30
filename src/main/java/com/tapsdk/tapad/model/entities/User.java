package com.tapsdk.tapad.model.entities;

import java.io.IOException;

/**
 * The ad's logo badge: title (1), status (2, the default show state) and image (3, a TextRange
 * image message). Empty and zero values are not written.
 */
public final class User extends l1.k_2<User, User.Builder> implements l1.s_2 {
    private static final User DEFAULT_INSTANCE;
    private static volatile l1.u_2<User> PARSER;
    private String title_ = "";
    private int status_;
    private TextRange image_;

    private User() {
    }

    public static User getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static l1.u_2<User> parser() {
        return DEFAULT_INSTANCE.e();
    }

    public String getTitle() {
        return title_;
    }

    public int getStatus() {
        return status_;
    }

    /**
     * Never null: an absent image reads as TextRange's default instance.
     */
    public TextRange getImage() {
        return image_ == null ? TextRange.getDefaultInstance() : image_;
    }

    @Override
    public int a() {
        int size = h;
        if (size != -1) {
            return size;
        }
        size = 0;
        if (!title_.isEmpty()) {
            size += l1.g_2.q(1, getTitle());
        }
        if (status_ != 0) {
            size += l1.g_2.j(2, status_);
        }
        if (image_ != null) {
            size += l1.g_2.o(3, getImage());
        }
        h = size;
        return size;
    }

    @Override
    public void d(l1.g_2 output) throws l1.g_2.c_2 {
        if (!title_.isEmpty()) {
            output.J(1, getTitle());
        }
        if (status_ != 0) {
            output.F(2, status_);
        }
        if (image_ != null) {
            output.I(3, getImage());
        }
    }

    @Override
    protected final Object n(l1.k_2.i_2 method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new User();
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new Builder();
            case VISIT:
                l1.k_2.j_2 visitor = (l1.k_2.j_2) arg0;
                User other = (User) arg1;
                title_ = visitor.a(!title_.isEmpty(), title_, !other.title_.isEmpty(), other.title_);
                status_ = visitor.j(status_ != 0, status_, other.status_ != 0, other.status_);
                image_ = visitor.h(image_, other.image_);
                return this;
            case MERGE_FROM_STREAM:
                l1.f_2 input = (l1.f_2) arg0;
                l1.i_2 extensionRegistry = (l1.i_2) arg1;
                boolean done = false;
                while (!done) {
                    try {
                        int tag = input.x();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            case 10:
                                title_ = input.w();
                                break;
                            case 16:
                                status_ = input.m();
                                break;
                            case 26:
                                // A second image is merged into the first one.
                                l1.k_2.b_2 imageBuilder = image_ != null ? image_.c() : null;
                                image_ = input.o(TextRange.parser(), extensionRegistry);
                                if (imageBuilder != null) {
                                    imageBuilder.s(image_);
                                    image_ = (TextRange) imageBuilder.m();
                                }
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
                    synchronized (User.class) {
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
        DEFAULT_INSTANCE = new User();
        DEFAULT_INSTANCE.w();
    }

    public static final class Builder extends l1.k_2.b_2<User, Builder> implements l1.s_2 {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }
    }
}
