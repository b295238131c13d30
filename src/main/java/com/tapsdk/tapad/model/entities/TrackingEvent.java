package com.tapsdk.tapad.model.entities;

import java.io.IOException;
import java.util.List;

/**
 * Message with timestamp (1), label (2), repeated tags (3), startedAt (4), repeated categories (5)
 * and endedAt (6). Zero longs and an empty label are not written. Empty lists write nothing.
 */
public final class TrackingEvent extends
        l1.k_2<TrackingEvent, TrackingEvent.TrackingEventBuilder> implements
        l1.s_2 {
    private static final TrackingEvent defaultInstance;

    static {
        defaultInstance = new TrackingEvent();
        defaultInstance.w();
    }

    private int bitField0_;
    private long timestamp;
    private String label_ = "";
    private l1.m_2.e_2<String> tags_ = l1.k_2
            .q();

    private long startedAt;
    private l1.m_2.c_2 categories_ = l1.k_2
            .p();
    private long endedAt;
    private static final l1.m_2.d_2.a_2<Integer, BidType> bidType_converter_ =
            new l1.m_2.d_2.a_2<Integer, BidType>() {
                @Override
                public BidType convert(Integer integerValue) {
                    BidType result = BidType.forNumber(integerValue);
                    return result == null ? BidType.UNRECOGNIZED : result;
                }
            };

    private TrackingEvent() {
    }

    public static TrackingEventBuilder newBuilder() {
        return defaultInstance.c();
    }

    public static l1.u_2<TrackingEvent> parser() {
        return defaultInstance.e();
    }

    private void setLabel(String label) {
        // A null label throws NullPointerException here, before the field is touched.
        label.getClass();
        this.label_ = label;
    }

    private void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getLabel() {
        return label_;
    }

    public List<String> getTagsList() {
        return tags_;
    }


    public long getTimestamp() {
        return timestamp;
    }

    @Override
    public int a() {
        int size = h;
        if (size != -1) return size;

        size = 0;
        if (timestamp != 0) {
            size += l1.g_2
                    .l(1, timestamp);
        }
        if (!label_.isEmpty()) {
            size += l1.g_2.q(2, getLabel());
        }
        {
            int dataSize = 0;
            for (int i = 0; i < tags_.size(); i++) {
                dataSize += l1.g_2
                        .r(tags_.get(i));
            }
            size += dataSize;
            // Each entry costs one extra byte for the field 3 tag, since 26 fits in a single byte.
            // For example, tags "a" and "bc" add their two data sizes plus 2.
            size += getTagsList().size();
        }
        if (startedAt != 0) {
            size += l1.g_2
                    .l(4, startedAt);
        }
        {
            int dataSize = 0;
            for (int i = 0; i < categories_.size(); i++) {
                dataSize += l1.g_2
                        .g(categories_
                                .getInt(i));
            }
            size += dataSize;
            // The same rule applies to field 5. Tag 40 is one byte, and d() writes it once per
            // entry because categories are written unpacked.
            size += categories_.size() * 1;
        }
        if (endedAt != 0) {
            size += l1.g_2
                    .l(6, endedAt);
        }
        h = size;
        return size;
    }

    @Override
    public void d(l1.g_2 arg0)
            throws l1.g_2.c_2 {
        // The size is filled into h before any bytes are written.
        a();
        if (timestamp != 0) {
            arg0.G(1, timestamp);
        }
        if (!label_.isEmpty()) {
            arg0.J(2, getLabel());
        }
        for (int i = 0; i < tags_.size(); i++) {
            arg0.J(3, (tags_.get(i)));
        }
        if (startedAt != 0) {
            arg0.G(4, startedAt);
        }
        for (int i = 0; i < categories_.size(); i++) {
            arg0.B(5, categories_.getInt(i));
        }
        if (endedAt != 0) {
            arg0.G(6, endedAt);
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
                return new TrackingEvent();
            }
            case IS_INITIALIZED: {
                return defaultInstance;
            }
            case MAKE_IMMUTABLE: {
                // Only the two list fields need a step here; the remaining fields are plain values
                // or strings.
                tags_.b();
                categories_.b();
                return null;
            }
            case NEW_BUILDER: {
                return new TrackingEventBuilder();
            }
            case VISIT: {
                l1.k_2.j_2 visitor = (l1.k_2.j_2) arg1;
                TrackingEvent other = (TrackingEvent) arg2;
                // The scalars use "differs from zero" as presence. The two lists go through c and
                // e instead, with no presence test.
                timestamp = visitor.f(timestamp != 0, timestamp,
                        other.timestamp != 0, other.timestamp);
                label_ = visitor.a(!label_.isEmpty(), label_,
                        !other.label_.isEmpty(), other.label_);
                tags_ = visitor.c(tags_,
                        other.tags_);
                startedAt = visitor.f(startedAt != 0, startedAt,
                        other.startedAt != 0, other.startedAt);
                categories_ = visitor.e(categories_,
                        other.categories_);
                endedAt = visitor.f(endedAt != 0, endedAt,
                        other.endedAt != 0, other.endedAt);
                if (visitor == l1.k_2.h_2.a) {
                    bitField0_ |= other.bitField0_;
                }
                return this;
            }
            case MERGE_FROM_STREAM: {
                l1.f_2 input =
                        (l1.f_2) arg1;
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
                                // Tag 40 (5 << 3 | 0) carries one field 5 varint per tag. Tag 42
                                // (5 << 3 | 2) carries a length-prefixed block of them. Both forms
                                // are read into the same list in input order. Tags 8, 32 and 48
                                // are the three longs, and 18 and 26 are label and tags.
                                if (tag == 8
                                        || tag == 18
                                        || tag == 26
                                        || tag == 32
                                        || tag == 40
                                        || tag == 42
                                        || tag == 48) {
                                    if (tag == 8) {
                                        timestamp = input.n();
                                        break;
                                    }
                                    if (tag == 18) {
                                        label_ = input.w();
                                        break;
                                    }
                                    if (tag == 26) {
                                        String s = input.w();
                                        // A list that fails f() is replaced by the one y returns,
                                        // before the add. categories follows the same rule using
                                        // x.
                                        if (!tags_.f()) {
                                            tags_ = l1.k_2
                                                    .y(tags_);
                                        }
                                        tags_.add(s);
                                        break;
                                    }
                                    if (tag == 32) {
                                        startedAt = input.n();
                                        break;
                                    }
                                    if (tag == 40) {
                                        if (!categories_.f()) {
                                            categories_ = l1.k_2
                                                    .x(categories_);
                                        }
                                        categories_.c((input.k()));
                                        break;
                                    }
                                    if (tag == 42) {
                                        if (!categories_.f()) {
                                            categories_ = l1.k_2
                                                    .x(categories_);
                                        }
                                        // The value returned here is passed back to input.h after
                                        // the loop. Keep the two calls paired around the loop.
                                        int limit = input.i(input
                                                .t());
                                        while (input.b() > 0) {
                                            categories_
                                                    .c((input
                                                            .k()));
                                        }
                                        input.h(limit);
                                        break;
                                    }
                                    if (tag == 48) {
                                        endedAt = input.n();
                                        break;
                                    }
                                }
                                // Unmatched tags go to B, and a false result ends parsing just as
                                // tag 0 does.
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
                if (parser == null) {
                    // Double-checked creation on a volatile field, so only a fully built parser is
                    // seen by other threads.
                    synchronized (TrackingEvent.class) {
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

    private volatile static l1.u_2<TrackingEvent>
            parser;

    public static final class TrackingEventBuilder extends
            l1.k_2.b_2<TrackingEvent, TrackingEvent.TrackingEventBuilder> implements
            l1.s_2 {
        private TrackingEventBuilder() {
            super(defaultInstance);
        }

        public TrackingEventBuilder setLabel(String label) {
            p();
            ((TrackingEvent) g).setLabel(label);
            return this;
        }

        public TrackingEventBuilder setTimestamp(long timestamp) {
            p();
            ((TrackingEvent) g).setTimestamp(timestamp);
            return this;
        }
    }
}
