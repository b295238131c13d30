package com.tapsdk.tapad.model.entities;

import java.io.IOException;

/**
 * Message of four strings: name (1), title (2), url (3) and text (4). An empty string counts as
 * unset and is not serialized.
 */
public final class AdLandingInfo extends l1.k_2<AdLandingInfo, AdLandingInfo.Builder> implements l1.s_2 {

    private static final AdLandingInfo DEFAULT_INSTANCE;
    private static volatile l1.u_2<AdLandingInfo> PARSER;
    private String name_ = "";
    private String title_ = "";
    private String url_ = "";
    private String text_ = "";

    private AdLandingInfo() {

    }

    public static AdLandingInfo.Builder newBuilder() {
        return DEFAULT_INSTANCE.c();
    }

    /**
     * The private setters reject null with NullPointerException, so a null never reaches a field
     * through them.
     */
    private void setText(String value) {
        if (value == null) {
            throw new NullPointerException();
        } else {
            text_ = value;
        }
    }

    private void setTitle(String value) {
        if (value == null) {
            throw new NullPointerException();
        } else {
            title_ = value;
        }
    }

    private void setUrl(String value) {
        if (value == null) {
            throw new NullPointerException();
        } else {
            url_ = value;
        }
    }

    public String getUrl() {
        return this.url_;
    }

    public String getTitle() {
        return this.title_;
    }

    public String getName() {
        return this.name_;
    }

    public String getText() {
        return text_;
    }

    /**
     * Cached in h after the first call, with -1 meaning not yet computed. Adding a field means
     * updating a(), d() and the parser's tag list together.
     */
    @Override
    public int a() {
        int res = h;
        if (res != -1) {
            return res;
        } else {
            res = 0;
            if (!name_.isEmpty()) {
                res += l1.g_2.q(1, this.getName());
            }

            if (!title_.isEmpty()) {
                res += l1.g_2.q(2, this.getTitle());
            }

            if (!url_.isEmpty()) {
                res += l1.g_2.q(3, this.getUrl());
            }

            if (!text_.isEmpty()) {
                res += l1.g_2.q(4, this.getText());
            }

            h = res;
            return res;
        }
    }

    /**
     * Writes fields in order 1 to 4 under the same conditions as a(), so the counted total covers
     * exactly what is written.
     */
    @Override
    public void d(l1.g_2 output) throws l1.g_2.c_2 {
        if (!name_.isEmpty()) {
            output.J(1, this.getName());
        }

        if (!title_.isEmpty()) {
            output.J(2, this.getTitle());
        }

        if (!url_.isEmpty()) {
            output.J(3, this.getUrl());
        }

        if (!text_.isEmpty()) {
            output.J(4, this.getText());
        }

    }

    @Override
    protected final Object n(l1.k_2.i_2 method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new AdLandingInfo();
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new AdLandingInfo.Builder();
            case VISIT:
                l1.k_2.j_2 visitor = (l1.k_2.j_2) arg0;
                AdLandingInfo other = (AdLandingInfo) arg1;
                name_ = visitor.a(!name_.isEmpty(), name_, !other.name_.isEmpty(), other.name_);
                title_ = visitor.a(!title_.isEmpty(), title_, !other.title_.isEmpty(), other.title_);
                url_ = visitor.a(!url_.isEmpty(), url_, !other.url_.isEmpty(), other.url_);
                text_ = visitor.a(!text_.isEmpty(), text_, !other.text_.isEmpty(), other.text_);
                l1.k_2.h_2 mergeVisitor = l1.k_2.h_2.a;
                return this;
            case MERGE_FROM_STREAM:
                l1.f_2 input = (l1.f_2) arg0;
                l1.i_2 extensionRegistry = (l1.i_2) arg1;
                boolean done = false;

                while (!done) {
                    try {
                        // These length-delimited strings use tags of field number × 8 + 2: 10, 18,
                        // 26 and 34. A repeated tag overwrites the earlier value.
                        int tag = input.x();
                        if (tag != 0) {
                            if (tag == 10) {
                                name_ = input.w();
                                continue;
                            }

                            if (tag == 18) {
                                title_ = input.w();
                                continue;
                            }

                            if (tag == 26) {
                                url_ = input.w();
                                continue;
                            }

                            if (tag == 34) {
                                text_ = input.w();
                                continue;
                            }

                            // Unknown tags go to B: true skips them and keeps reading, false ends
                            // the loop.
                            if (input.B(tag)) {
                                continue;
                            }
                        }

                        done = true;
                    } catch (l1.n_2 e) {
                        // Both failure paths end in RuntimeException; an IOException is rewrapped
                        // in l1.n_2 first.
                        throw new RuntimeException(e.h(this));
                    } catch (IOException e) {
                        throw new RuntimeException((new l1.n_2(e.getMessage())).h(this));
                    }
                }
            // The loop falls through here, so MERGE_FROM_STREAM returns DEFAULT_INSTANCE.
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // Double-checked creation; volatile PARSER makes the built instance visible across
                // threads.
                if (PARSER == null) {
                    synchronized (AdLandingInfo.class) {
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
        DEFAULT_INSTANCE = new AdLandingInfo();
        DEFAULT_INSTANCE.w();
    }

    public static AdLandingInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static l1.u_2<AdLandingInfo> parser() {
        return DEFAULT_INSTANCE.e();
    }

    public static final class Builder extends l1.k_2.b_2<AdLandingInfo, AdLandingInfo.Builder> implements l1.s_2 {

        private Builder() {
            super(AdLandingInfo.DEFAULT_INSTANCE);
        }

        /**
         * Each setter calls p() before writing to g and returns this for chaining. A null argument
         * throws NullPointerException.
         */
        public AdLandingInfo.Builder setText(String value) {
            p();
            ((AdLandingInfo) g).setText(value);
            return this;
        }

        public AdLandingInfo.Builder setTitle(String value) {
            p();
            ((AdLandingInfo) g).setTitle(value);
            return this;
        }

        public AdLandingInfo.Builder setUrl(String value) {
            p();
            ((AdLandingInfo) g).setUrl(value);
            return this;
        }
    }
}
