package com.tapsdk.tapad.model.entities;

import java.io.IOException;
import java.util.List;

/**
 * Message with five fields: code (1), msg (2), requestId (3), uuid (4) and repeated ads (5,
 * getEventsList). A field equal to 0 or "" is neither counted nor written, so a sent 0 or "" reads
 * back the same as an unset field.
 */
public final class EventBatch
        extends l1.k_2<EventBatch, EventBatch.Builder> implements l1.s_2 {
    private static final EventBatch DEFAULT_INSTANCE;
    private static volatile l1.u_2<EventBatch> PARSER;
    private int batchSize_;
    private String appId_ = "";
    private String sessionId_ = "";
    private String userId_ = "";
    private l1.m_2.e_2<com.tapsdk.tapad.model.entities.BidRequest> events_ = l1.k_2.q();
    private int bitField0_;

    private EventBatch() {
    }

    public static EventBatch parseFrom(byte[] data) {
        return (EventBatch) l1.k_2.B(DEFAULT_INSTANCE, data);
    }

    public int getAdCount() {

        return events_.size();
    }

    public String getUuid() {
        return userId_;
    }

    public List<com.tapsdk.tapad.model.entities.BidRequest> getEventsList() {
        return events_;
    }

    public String getRequestId() {
        return sessionId_;
    }

    public String getMsg() {
        return appId_;
    }

    public int getCode() {
        return batchSize_;
    }

    @Override
    public int a() {
        // Any value other than -1 is an earlier sum and is returned without recounting.
        int size = h;
        if (size != -1) {

            return size;
        } else {
            // Each condition here must match the one guarding the same field in d(). Otherwise the
            // counted size and the written bytes disagree.
            size = 0;
            if (this.batchSize_ != 0) {
                size += l1.g_2.j(1, this.batchSize_);
            }

            if (!this.appId_.isEmpty()) {
                size += l1.g_2.q(2, this.getMsg());
            }

            if (!this.sessionId_.isEmpty()) {
                size += l1.g_2.q(3, this.getRequestId());
            }

            if (!this.userId_.isEmpty()) {
                size += l1.g_2.q(4, this.getUuid());
            }

            // Every element of events is counted under field 5, duplicates included, so n events
            // add n entries.
            for(int i = 0; i < this.events_.size(); ++i) {
                size += l1.g_2.o(5, this.events_.get(i));
            }

            h = size;
            return size;
        }
    }

    @Override
    public void d(l1.g_2 output) throws l1.g_2.c_2 {
        if (this.batchSize_ != 0) {
            output.F(1, this.batchSize_);
        }

        if (!this.appId_.isEmpty()) {
            output.J(2, this.getMsg());
        }

        if (!this.sessionId_.isEmpty()) {
            output.J(3, this.getRequestId());
        }

        if (!this.userId_.isEmpty()) {
            output.J(4, this.getUuid());
        }

        for(int i = 0; i < this.events_.size(); ++i) {
            output.I(5, this.events_.get(i));
        }

    }

    @Override
    protected final Object n(l1.k_2.i_2 method, Object arg0, Object arg1) {
        boolean hasSize = false;
        boolean otherHasSize = false;
        switch(method) {
            case NEW_MUTABLE_INSTANCE:

                return new EventBatch();
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                this.events_.b();
                return null;
            case NEW_BUILDER:
                return new Builder();
            case VISIT:
                l1.k_2.j_2 visitor = (l1.k_2.j_2)arg0;
                EventBatch other = (EventBatch)arg1;
                hasSize = this.batchSize_ != 0;
                otherHasSize = other.batchSize_ != 0;
                this.batchSize_ = visitor.j(hasSize, this.batchSize_, otherHasSize, other.batchSize_);
                this.appId_ = visitor.a(!this.appId_.isEmpty(), this.appId_, !other.appId_.isEmpty(), other.appId_);
                this.sessionId_ = visitor.a(!this.sessionId_.isEmpty(), this.sessionId_, !other.sessionId_.isEmpty(), other.sessionId_);
                this.userId_ = visitor.a(!this.userId_.isEmpty(), this.userId_, !other.userId_.isEmpty(), other.userId_);
                this.events_ = visitor.c(this.events_, other.events_);
                if (visitor == l1.k_2.h_2.a) {
                    this.bitField0_ |= other.bitField0_;
                }

                return this;
            case MERGE_FROM_STREAM:
                l1.f_2 input = (l1.f_2)arg0;
                l1.i_2 extensionRegistry = (l1.i_2)arg1;
                hasSize = false;

                // hasSize is reused here as the loop's stop flag and has nothing to do with
                // batchSize_.
                while(!hasSize) {
                    try {
                        if (false) {
                            throw (l1.n_2) null;
                        }

                        int tag = input.x();
                        if (tag != 0) {
                            // A tag is the field number times 8 plus the wire type. 8 is field 1
                            // as a varint (1*8+0); 18, 26 and 34 are fields 2 to 4 as
                            // length-delimited values; 42 is field 5 (5*8+2).
                            if (tag == 8) {
                                this.batchSize_ = input.m();
                                continue;
                            }

                            if (tag == 18) {
                                this.appId_ = input.w();
                                continue;
                            }

                            if (tag == 26) {
                                this.sessionId_ = input.w();
                                continue;
                            }

                            if (tag == 34) {
                                this.userId_ = input.w();
                                continue;
                            }

                            // Each occurrence of field 5 appends one element, so the parsed list
                            // keeps the input order and any repeats.
                            if (tag == 42) {
                                if (!this.events_.f()) {
                                    this.events_ = l1.k_2.y(this.events_);
                                }

                                this.events_.add(input.o(BidRequest.parser(), extensionRegistry));
                                continue;
                            }

                            // Any other tag is passed to input.B. Reading continues while it
                            // returns true and stops otherwise, as it does on tag 0.
                            if (input.B(tag)) {
                                continue;
                            }
                        }

                        hasSize = true;
                    } catch (l1.n_2 e) {
                        // Parse errors leave this method as an unchecked RuntimeException. An
                        // IOException is first wrapped in l1.n_2 with its message.
                        throw new RuntimeException(e.h(this));
                    } catch (IOException e) {
                        throw new RuntimeException((new l1.n_2(e.getMessage())).h(this));
                    }
                }
            case GET_DEFAULT_INSTANCE:
                break;
            case GET_PARSER:
                // PARSER is volatile, so this unlocked read sees either null or a fully built
                // parser. The second check stops two threads from each creating one.
                if (PARSER == null) {
                    synchronized(EventBatch.class) {
                        if (PARSER == null) {
                            PARSER = new l1.k_2.c_2<>(DEFAULT_INSTANCE);
                        }
                    }
                }

                return PARSER;
            default:
                throw new UnsupportedOperationException();
        }

        return DEFAULT_INSTANCE;
    }

    static {
        // DEFAULT_INSTANCE is assigned before w() is called on it. Swapping these two lines would
        // call w() on null.
        DEFAULT_INSTANCE = new EventBatch();
        DEFAULT_INSTANCE.w();
    }

    public static final class Builder extends l1.k_2.b_2<EventBatch, Builder> implements l1.s_2 {
        private Builder() {
            super(EventBatch.DEFAULT_INSTANCE);
        }

    }
}
