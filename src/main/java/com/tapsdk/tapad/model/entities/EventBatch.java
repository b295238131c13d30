/*
 * Reads and writes a protobuf lite message that carries a result code, three strings and a
 * repeated list of BidRequest messages. Data arrives through parseFrom(byte[]), which drives
 * dynamicMethod() with MERGE_FROM_STREAM, and it leaves through getSerializedSize() and writeTo().
 * The ads list starts as the shared empty list. During parsing it is replaced by a modifiable copy
 * before the first add, and MAKE_IMMUTABLE freezes it. Builder adds no setters of its own.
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
import java.util.List;

/**
 * Message with five fields: code (1), msg (2), requestId (3), uuid (4) and repeated ads (5,
 * getAdsList). A field equal to 0 or "" is neither counted nor written, so a sent 0 or "" reads
 * back the same as an unset field.
 */
public final class EventBatch
        extends GeneratedMessageLite<EventBatch, EventBatch.Builder> implements MessageLiteOrBuilder {
    /**
     * Assigned in the static block at the end of the class and frozen there.
     */
    private static final EventBatch DEFAULT_INSTANCE;
    private static volatile Parser<EventBatch> PARSER;
    private int code_;
    private String msg_ = "";
    private String requestId_ = "";
    private String uuid_ = "";
    /**
     * Starts as the shared empty list, which cannot be added to. Parsing swaps in mutableCopy()
     * before the first add.
     */
    private Internal.ProtobufList<com.tapsdk.tapad.model.entities.BidRequest> ads_ = emptyProtobufList();
    private int bitField0_;

    private EventBatch() {
    }

    /**
     * Parses the whole array as one message, starting from a new instance made under
     * NEW_MUTABLE_INSTANCE.
     */
    public static EventBatch parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public int getAdCount() {

        // Counts list entries, duplicates included, and is 0 when no field 5 was read.
        return ads_.size();
    }

    public String getUuid() {
        return uuid_;
    }

    public List<com.tapsdk.tapad.model.entities.BidRequest> getAdsList() {
        // Returns the stored list itself, not a copy.
        return ads_;
    }

    public String getRequestId() {
        return requestId_;
    }

    public String getMsg() {
        return msg_;
    }

    public int getCode() {
        return code_;
    }

    @Override
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        // -1 means the size has not been counted yet. Any other value is a size cached by an
        // earlier call.
        if (size != -1) {

            return size;
        } else {
            // Each condition here must match the one guarding the same field in writeTo(). Otherwise the
            // counted size and the written bytes disagree.
            size = 0;
            if (this.code_ != 0) {
                // code_ is sized as a varint. A code of 1 takes 1 tag byte + 1 byte = 2, while a
                // negative code such as -1 is sign-extended to 10 varint bytes, 11 in all.
                size += CodedOutputStream.computeInt32Size(1, this.code_);
            }

            if (!this.msg_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(2, this.getMsg());
            }

            if (!this.requestId_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(3, this.getRequestId());
            }

            if (!this.uuid_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(4, this.getUuid());
            }

            // Every element of ads is counted under field 5, duplicates included, so n ads
            // add n entries.
            for(int i = 0; i < this.ads_.size(); ++i) {
                // computeMessageSize counts the tag, the varint length and the nested message's
                // own serialized size.
                size += CodedOutputStream.computeMessageSize(5, this.ads_.get(i));
            }

            memoizedSerializedSize = size;
            return size;
        }
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        if (this.code_ != 0) {
            output.writeInt32(1, this.code_);
        }

        if (!this.msg_.isEmpty()) {
            output.writeString(2, this.getMsg());
        }

        if (!this.requestId_.isEmpty()) {
            output.writeString(3, this.getRequestId());
        }

        if (!this.uuid_.isEmpty()) {
            output.writeString(4, this.getUuid());
        }

        // Each BidRequest is written as a separate field-5 entry in list order, which is the order
        // in which parsing reads them back.
        for(int i = 0; i < this.ads_.size(); ++i) {
            output.writeMessage(5, this.ads_.get(i));
        }

    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        // Declared before the switch because VISIT and MERGE_FROM_STREAM both use these locals.
        boolean hasCode = false;
        boolean otherHasCode = false;
        switch(method) {
            case NEW_MUTABLE_INSTANCE:

                return new EventBatch();
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                // Freezes the list so no further adds can change it. The int and string fields
                // need nothing.
                this.ads_.makeImmutable();
                return null;
            case NEW_BUILDER:
                return new Builder();
            case VISIT:
                Visitor visitor = (Visitor)arg0;
                EventBatch other = (EventBatch)arg1;
                hasCode = this.code_ != 0;
                otherHasCode = other.code_ != 0;
                // 0 counts as unset for code_, the same test that getSerializedSize() and
                // writeTo() use.
                this.code_ = visitor.visitInt(hasCode, this.code_, otherHasCode, other.code_);
                this.msg_ = visitor.visitString(!this.msg_.isEmpty(), this.msg_, !other.msg_.isEmpty(), other.msg_);
                this.requestId_ = visitor.visitString(!this.requestId_.isEmpty(), this.requestId_, !other.requestId_.isEmpty(), other.requestId_);
                this.uuid_ = visitor.visitString(!this.uuid_.isEmpty(), this.uuid_, !other.uuid_.isEmpty(), other.uuid_);
                // The two lists go to the visitor whole rather than element by element.
                this.ads_ = visitor.visitList(this.ads_, other.ads_);
                // bitField0_ is combined only for the merge visitor, and other visitors leave it
                // as it is.
                if (visitor == MergeFromVisitor.INSTANCE) {
                    this.bitField0_ |= other.bitField0_;
                }

                return this;
            case MERGE_FROM_STREAM:
                CodedInputStream input = (CodedInputStream)arg0;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite)arg1;
                hasCode = false;

                // hasCode is reused here as the loop's stop flag and has nothing to do with
                // code_.
                while(!hasCode) {
                    try {
                        if (false) {
                            throw (InvalidProtocolBufferException) null;
                        }

                        // A tag of 0 means the end of the input.
                        int tag = input.readTag();
                        if (tag != 0) {
                            // Tag 8 = (1 << 3) | 0, which is field 1 as a varint. Tags 18, 26 and
                            // 34 are fields 2 to 4 as length-delimited strings, and 42 is field 5.
                            if (tag == 8) {
                                this.code_ = input.readInt32();
                                continue;
                            }

                            if (tag == 18) {
                                this.msg_ = input.readStringRequireUtf8();
                                continue;
                            }

                            if (tag == 26) {
                                this.requestId_ = input.readStringRequireUtf8();
                                continue;
                            }

                            if (tag == 34) {
                                this.uuid_ = input.readStringRequireUtf8();
                                continue;
                            }

                            if (tag == 42) {
                                // The shared empty list and a frozen list are not modifiable, so
                                // such a list is copied once, and later entries go into that same
                                // copy.
                                if (!this.ads_.isModifiable()) {
                                    this.ads_ = mutableCopy(this.ads_);
                                }

                                // Each field-5 entry is parsed as a separate BidRequest and
                                // appended, so three entries give a list of three.
                                this.ads_.add(input.readMessage(BidRequest.parser(), extensionRegistry));
                                continue;
                            }

                            // Any other tag is passed to input.skipField. Reading continues while it
                            // returns true and stops otherwise, as it does on tag 0.
                            if (input.skipField(tag)) {
                                continue;
                            }
                        }

                        hasCode = true;
                    } catch (InvalidProtocolBufferException e) {
                        // Parse errors leave this method as an unchecked RuntimeException. An
                        // IOException is first wrapped in InvalidProtocolBufferException with its message.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw new RuntimeException((new InvalidProtocolBufferException(e.getMessage())).setUnfinishedMessage(this));
                    }
                }
            // The parse loop ends by falling through to this case, after which the method returns
            // DEFAULT_INSTANCE.
            case GET_DEFAULT_INSTANCE:
                break;
            case GET_PARSER:
                // Double-checked locking on the volatile PARSER, so only one parser is stored even
                // when threads race on first use.
                if (PARSER == null) {
                    synchronized(EventBatch.class) {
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

    static {
        // DEFAULT_INSTANCE is assigned before makeImmutable() is called on it. Swapping these two lines would
        // call makeImmutable() on null.
        DEFAULT_INSTANCE = new EventBatch();
        DEFAULT_INSTANCE.makeImmutable();
    }

    /**
     * Has no setters of its own, only what GeneratedMessageLite.Builder provides.
     */
    public static final class Builder extends GeneratedMessageLite.Builder<EventBatch, Builder> implements MessageLiteOrBuilder {
        private Builder() {
            super(EventBatch.DEFAULT_INSTANCE);
        }

    }
}
