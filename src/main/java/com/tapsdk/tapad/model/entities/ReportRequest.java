/*
 * Reads and writes a protobuf lite message for a report: request and session ids, optional nested
 * UserInfo and DeviceInfo2 messages, a repeated list of TrackingEvent messages and an extra
 * string. Builder methods call copyOnWrite() and then the private setters or addItems(), which
 * uses ensureItemsIsMutable(). parseFrom(InputStream) drives dynamicMethod() with
 * MERGE_FROM_STREAM, and getSerializedSize() and writeTo() produce the bytes. Null marks an absent
 * nested message and "" marks an absent string, and both serializing methods skip absent fields by
 * the same tests. The frozen DEFAULT_INSTANCE backs newBuilder() and the parser.
 */
package com.tapsdk.tapad.model.entities;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/**
 * Field numbers are requestId 1, sessionId 2, user 3, device 4, items 5 (repeated) and extra 6.
 */
public final class ReportRequest extends GeneratedMessageLite<ReportRequest, ReportRequest.Builder> implements MessageLiteOrBuilder {

    /**
     * items_ starts as the list from emptyProtobufList(). user_ and device_ stay null, which means unset.
     */
    private ReportRequest() {
        this.requestId_ = "";
        this.sessionId_ = "";
        this.items_ = emptyProtobufList();
        this.extra_ = "";
    }

    /**
     * This is called before every add. When isModifiable() returns false, items_ is replaced by mutableCopy(items_)
     * first, and the add goes to that result.
     */
    private void ensureItemsIsMutable() {
        if (this.items_.isModifiable() == false) {
            this.items_ = mutableCopy(this.items_);
        }

    }

    public static ReportRequest.Builder newBuilder() {
        // Starts from the frozen default, and the first builder change copies it through
        // copyOnWrite().
        return DEFAULT_INSTANCE.toBuilder();
    }

    /**
     * Stores the message returned by value.build(), not the builder itself. A null value throws
     * NullPointerException at that call, before anything is added.
     */
    private void addItems(TrackingEvent.TrackingEventBuilder value) {

        this.ensureItemsIsMutable();
        this.items_.add(value.build());
    }

    private void setRequestId(String value) {

        // getClass() only serves to throw NullPointerException on a null value before the field is
        // set. setDevice, setUser, setExtra and setSessionId do the same.
        value.getClass();

        this.requestId_ = value;
    }

    public static ReportRequest parseFrom(InputStream input) throws InvalidProtocolBufferException {
        // Everything left in the stream is read as part of this one message, since parsing runs
        // until readTag() reports the end of the input.
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    private void setDevice(DeviceInfo2 value) {

        value.getClass();

        // Replaces any earlier device outright, unlike a repeated field 4 during parsing, which is
        // merged.
        this.device_ = value;
    }

    private void setUser(UserInfo value) {

        value.getClass();

        this.user_ = value;
    }

    private void setExtra(String value) {

        value.getClass();

        this.extra_ = value;
    }

    private void setSessionId(String value) {

        value.getClass();

        this.sessionId_ = value;
    }

    public TrackingEvent getEvent(int index) {
        // index must be in the range 0 to getEventCount()-1.
        return this.items_.get(index);
    }

    public DeviceInfo2 getDevice() {
        // Neither getter ever returns null: an absent device or user yields the type's default
        // instance. getSerializedSize() and writeTo() test the field itself, so an absent one is not written.
        return this.device_ == null ? DeviceInfo2.getDefaultInstance() : this.device_;
    }

    public UserInfo getAppInfo() {
        // Returns user_, the field written as number 3, under the name getAppInfo.
        return this.user_ == null ? UserInfo.getDefaultInstance() : this.user_;
    }

    public String getExtra() {
        return this.extra_;
    }

    @Override
    public int getSerializedSize() {
        int size = super.memoizedSerializedSize;
        // -1 means the size has not been counted yet. Any other value was cached by an earlier
        // call.
        if (size != -1) {
            return size;
        } else {
            size = 0;
            // Each condition here must match the one guarding the same field in writeTo(). Otherwise the
            // counted size and the written bytes disagree.
            if (this.requestId_.isEmpty()) {
            } else {
                // This is the first counted field, so the size is assigned rather than added.
                // computeStringSize counts the tag, a varint length and the UTF-8 bytes, so an id
                // of 20 ASCII characters gives 1 + 1 + 20 = 22 bytes.
                size = 0 + CodedOutputStream.computeStringSize(1, this.getRequestId());
            }

            if (!this.sessionId_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(2, this.getSessionId());
            }

            if (this.user_ != null) {
                // The test is on user_ itself, not on getAppInfo(), which never returns null.
                // computeMessageSize adds the tag and length prefix to the nested size.
                size += CodedOutputStream.computeMessageSize(3, this.getAppInfo());
            }

            if (this.device_ != null) {
                size += CodedOutputStream.computeMessageSize(4, this.getDevice());
            }

            for(int i = 0; i < this.items_.size(); ++i) {
                // Every event is counted as its own field-5 entry, so two events of 10 bytes each
                // add 2 × (1 + 1 + 10) = 24.
                size += CodedOutputStream.computeMessageSize(5, this.items_.get(i));
            }

            if (!this.extra_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(6, this.getExtra());
            }

            super.memoizedSerializedSize = size;
            return size;
        }
    }

    public int getEventCount() {
        return this.items_.size();
    }

    /**
     * Only combined, during merges in VISIT.
     */
    private int bitField0_;
    /**
     * Frozen by MAKE_IMMUTABLE. ensureItemsIsMutable() and the parse loop copy it before adding.
     */
    private Internal.ProtobufList<TrackingEvent> items_;
    private String sessionId_;
    private String requestId_;

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // Fields are written in ascending number order, with field 6 after all the field-5 events.
        if (!this.requestId_.isEmpty()) {
            output.writeString(1, this.getRequestId());
        }

        if (!this.sessionId_.isEmpty()) {
            output.writeString(2, this.getSessionId());
        }

        if (this.user_ != null) {
            output.writeMessage(3, this.getAppInfo());
        }

        if (this.device_ != null) {
            output.writeMessage(4, this.getDevice());
        }

        for(int i = 0; i < this.items_.size(); ++i) {
            output.writeMessage(5, this.items_.get(i));
        }

        if (!this.extra_.isEmpty()) {
            output.writeString(6, this.getExtra());
        }

    }

    public String getSessionId() {
        return this.sessionId_;
    }

    public String getRequestId() {
        return this.requestId_;
    }
    private DeviceInfo2 device_;
    private UserInfo user_;
    private String extra_;

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch(method) {
            case NEW_MUTABLE_INSTANCE:
                return new ReportRequest();
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                // Only the list is frozen. The strings cannot change, and the nested messages are
                // not touched here.
                this.items_.makeImmutable();
                return null;
            case NEW_BUILDER:
                return new ReportRequest.Builder();
            case VISIT:
                Visitor visitor = (Visitor)arg0;
                ReportRequest other = (ReportRequest) arg1;
                this.requestId_ = visitor.visitString(!this.requestId_.isEmpty(), this.requestId_, !other.requestId_.isEmpty(), other.requestId_);
                this.sessionId_ = visitor.visitString(!this.sessionId_.isEmpty(), this.sessionId_, !other.sessionId_.isEmpty(), other.sessionId_);
                // For the nested messages the visitor gets both references, with null meaning
                // absent on either side.
                this.user_ = visitor.visitMessage(this.user_, other.user_);
                this.device_ = visitor.visitMessage(this.device_, other.device_);
                // The events list is handed to the visitor whole.
                this.items_ = visitor.visitList(this.items_, other.items_);
                this.extra_ = visitor.visitString(!this.extra_.isEmpty(), this.extra_, !other.extra_.isEmpty(), other.extra_);
                if (visitor == MergeFromVisitor.INSTANCE) {
                    this.bitField0_ |= other.bitField0_;
                }

                return this;
            case MERGE_FROM_STREAM:
                CodedInputStream input = (CodedInputStream)arg0;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite)arg1;
                boolean done = false;

                while(!done) {
                    try {
                        if (false) {
                            throw (InvalidProtocolBufferException) null;
                        }

                        // A tag of 0 means the end of the input.
                        int tag = input.readTag();
                        if (tag != 0) {
                            // Tag 10 = (1 << 3) | 2, which is field 1 as a length-delimited
                            // string. Tag 18 is field 2.
                            if (tag == 10) {
                                this.requestId_ = input.readStringRequireUtf8();
                                continue;
                            }

                            if (tag == 18) {
                                this.sessionId_ = input.readStringRequireUtf8();
                                continue;
                            }

                            // Tag 26 = (3 << 3) | 2, which is field 3, a nested message.
                            if (tag == 26) {
                                UserInfo.Builder subBuilder = null;
                                // A repeated field 3 does not simply replace user_. The new value
                                // goes via mergeFrom() into the builder taken from the earlier value, and
                                // buildPartial()'s result is kept.
                                if (this.user_ != null) {
                                    subBuilder = this.user_.toBuilder();
                                }

                                this.user_ = input.readMessage(UserInfo.parser(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(this.user_);
                                    this.user_ = subBuilder.buildPartial();
                                }
                                continue;
                            }

                            // Tag 34 = (4 << 3) | 2, which is field 4. It is merged with any
                            // earlier value in the same way as field 3.
                            if (tag == 34) {
                                com.tapsdk.tapad.model.entities.DeviceInfo2.DeviceInfoBuilder subBuilder = null;
                                if (this.device_ != null) {
                                    subBuilder = this.device_.toBuilder();
                                }

                                this.device_ = input.readMessage(com.tapsdk.tapad.model.entities.DeviceInfo2.parser(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(this.device_);
                                    this.device_ = subBuilder.buildPartial();
                                }
                                continue;
                            }

                            // Tag 42 = (5 << 3) | 2. Each occurrence appends one TrackingEvent,
                            // and the list is copied first if it is the shared empty list or a
                            // frozen one.
                            if (tag == 42) {
                                if (!this.items_.isModifiable()) {
                                    this.items_ = mutableCopy(this.items_);
                                }

                                this.items_.add(input.readMessage(TrackingEvent.parser(), extensionRegistry));
                                continue;
                            }

                            // Tag 50 = (6 << 3) | 2, which is field 6. A repeated field 6 keeps
                            // its last value.
                            if (tag == 50) {
                                this.extra_ = input.readStringRequireUtf8();
                                continue;
                            }

                            // Unknown tags go to input.skipField. The loop continues while it returns true
                            // and ends otherwise, as it does on tag 0.
                            if (input.skipField(tag)) {
                                continue;
                            }
                        }

                        done = true;
                    } catch (InvalidProtocolBufferException e) {
                        // Errors leave as an unchecked RuntimeException. An IOException is first
                        // wrapped in InvalidProtocolBufferException with its message.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw new RuntimeException((new InvalidProtocolBufferException(e.getMessage())).setUnfinishedMessage(this));
                    } finally {
                        ;
                    }
                }
            // The parse loop falls through to this case, and the method returns DEFAULT_INSTANCE.
            case GET_DEFAULT_INSTANCE:
                break;
            case GET_PARSER:
                // Double-checked locking on the volatile PARSER, so it is created once even when
                // threads race on first use.
                if (PARSER == null) {
                    synchronized(ReportRequest.class) {
                        if (PARSER == null) {
                            PARSER = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                        }
                    }
                }

                return PARSER;
            default:
                throw new UnsupportedOperationException();
        }

        return DEFAULT_INSTANCE;
    }

    public List<TrackingEvent> getTrackingEvents() {
        // Returns the stored list itself, not a copy. getEventCount() is its size and getEvent(i)
        // is its entry at index i.
        return this.items_;
    }

    /**
     * This declaration must stay above the static block that calls makeImmutable() on it, since static
     * initializers run in text order.
     */
    private static final ReportRequest DEFAULT_INSTANCE = new ReportRequest();
    private static volatile Parser<ReportRequest> PARSER;

    static {
        // Freezes the default's items_, so builders and the parser start from a list that must be
        // copied before any add.
        DEFAULT_INSTANCE.makeImmutable();
    }

    public static final class Builder extends GeneratedMessageLite.Builder<ReportRequest, ReportRequest.Builder> implements MessageLiteOrBuilder {
        /**
         * Private, so a Builder is obtained through newBuilder() or NEW_BUILDER, starting from the
         * frozen default.
         */
        private Builder() {
            super(ReportRequest.DEFAULT_INSTANCE);
        }

        /**
         * Builder methods return this for chaining, and copyOnWrite() runs before every change to instance. Null
         * arguments are rejected by the message's private setters.
         */
        public ReportRequest.Builder addItems(TrackingEvent.TrackingEventBuilder value) {
            copyOnWrite();
            instance.addItems(value);
            return this;
        }

        public ReportRequest.Builder setRequestId(String value) {
            copyOnWrite();
            instance.setRequestId(value);
            return this;
        }

        public ReportRequest.Builder setDevice(DeviceInfo2 value) {
            copyOnWrite();
            instance.setDevice(value);
            return this;
        }

        public ReportRequest.Builder setUser(UserInfo value) {
            copyOnWrite();
            instance.setUser(value);
            return this;
        }

        public ReportRequest.Builder setExtra(String value) {
            copyOnWrite();
            instance.setExtra(value);
            return this;
        }

        public ReportRequest.Builder setSessionId(String value) {
            copyOnWrite();
            instance.setSessionId(value);
            return this;
        }

    }
}
