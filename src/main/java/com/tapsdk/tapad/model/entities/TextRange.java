package com.tapsdk.tapad.model.entities;

import java.io.IOException;

/**
 * Message with text as field 1, start as field 2 and end as field 3. Empty text and zero positions
 * are not written, so they read back the same as never set.
 */
public final class TextRange extends
        l1.k_2<TextRange, TextRange.TextRangeBuilder> implements
        l1.s_2 {
    private static final TextRange defaultInstance;

    static {
        defaultInstance = new TextRange();
        defaultInstance.w();
    }

    private String text_ = "";
    private int start_;
    private int end_;

    private TextRange() {
    }

    public static TextRange getDefaultInstance() {
        return defaultInstance;
    }

    public static l1.u_2<TextRange> parser() {
        return defaultInstance.e();
    }

    public String getText() {
        return text_;
    }

    public int getStart() {
        return start_;
    }

    public int getEnd() {
        return end_;
    }

    @Override
    public int a() {
        // -1 means the size is not yet computed. After the first call the cached total is reused,
        // so fields must not change after that point.
        int size = h;
        if (size != -1) return size;

        size = 0;
        if (!text_.isEmpty()) {
            size += l1.g_2.q(1, getText());
        }
        if (start_ != 0) {
            size += l1.g_2.j(2, start_);
        }
        if (end_ != 0) {
            size += l1.g_2.j(3, end_);
        }
        h = size;
        return size;
    }

    @Override
    public void d(l1.g_2 output)
            throws l1.g_2.c_2 {
        if (!text_.isEmpty()) {
            output.J(1, getText());
        }
        if (start_ != 0) {
            output.F(2, start_);
        }
        if (end_ != 0) {
            output.F(3, end_);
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
                return new TextRange();
            }
            case IS_INITIALIZED: {
                return defaultInstance;
            }
            case MAKE_IMMUTABLE: {
                return null;
            }
            case NEW_BUILDER: {
                return new TextRange.TextRangeBuilder();
            }
            case VISIT: {
                l1.k_2.j_2 visitor = (l1.k_2.j_2) arg1;
                TextRange other = (TextRange) arg2;
                text_ = visitor.a(!text_.isEmpty(),
                        text_, !other.text_.isEmpty(), other.text_);
                start_ = visitor.j(start_ != 0, start_,
                        other.start_ != 0, other.start_);
                end_ = visitor.j(end_ != 0, end_,
                        other.end_ != 0, other.end_);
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
                                // Tag 10 is field 1, length-delimited (1 << 3 | 2). Tags 16 and 24
                                // are fields 2 and 3 as varints (2 << 3 | 0 and 3 << 3 | 0). These
                                // must match the numbers in a() and d().
                                if (tag == 10
                                        || tag == 16 || tag == 24) {
                                    if (tag == 10) {
                                        text_ = input.w();
                                        // Each break leaves the switch, not the while loop. A
                                        // matched field therefore moves on to the next tag without
                                        // reaching input.B below.
                                        break;
                                    }
                                    if (tag == 16) {
                                        start_ = input.m();
                                        break;
                                    }
                                    if (tag == 24) {
                                        end_ = input.m();
                                        break;
                                    }
                                }
                                // Only unmatched tags reach this point. A false result from B
                                // stops parsing just as tag 0 does.
                                if (input.B(tag)) {
                                    continue;
                                }
                                done = true;
                                break;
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
                // volatile plus the lock ensure one parser is created and published whole to other
                // threads.
                if (parser == null) {
                    synchronized (TextRange.class) {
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

    private volatile static l1.u_2<TextRange> parser;

    public static final class TextRangeBuilder extends
            l1.k_2.b_2<TextRange, TextRange.TextRangeBuilder> implements
            l1.s_2 {
        private TextRangeBuilder() {
            super(defaultInstance);
        }
    }
}
