/*
 * Holds one tracking record and converts it between object form and protobuf wire bytes: three
 * longs, a query string, a list of strings and a list of enum numbers. getSerializedSize()
 * computes and caches the length. writeTo() fills that cache first and then writes fields 1 to 6
 * in order. MERGE_FROM_STREAM rebuilds the fields tag by tag, appending to the two lists.
 * MAKE_IMMUTABLE freezes both lists, so parsing copies a frozen list before adding to it, and
 * TrackingEventBuilder sets spaceId and query after copying the message on write.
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
 * Message with spaceId (1), query (2), repeated tags (3), startedAt (4), repeated categories (5)
 * and endedAt (6). Zero longs and an empty query are not written. Empty lists write nothing.
 */
public final class TrackingEvent extends
        GeneratedMessageLite<TrackingEvent, TrackingEvent.TrackingEventBuilder> implements
        MessageLiteOrBuilder {
    private static final TrackingEvent defaultInstance;

    static {
        defaultInstance = new TrackingEvent();
        defaultInstance.makeImmutable();
    }

    /**
     * Changed only in VISIT, where a merge ORs in the other message's bits.
     */
    private int bitField0_;
    private long spaceId;
    private String query_ = "";
    /**
     * Starts as the shared empty list. Parsing swaps in a mutable copy before the first add.
     */
    private Internal.ProtobufList<String> tags_ = emptyProtobufList();

    private long startedAt;
    /**
     * Holds raw enum numbers for field 5 in input order, duplicates included.
     */
    private Internal.IntList categories_ = emptyIntList();
    private long endedAt;
    /**
     * Maps a stored number to its BidType constant. When forNumber returns null it falls back to
     * BidType.UNRECOGNIZED, so convert never returns null.
     */
    private static final Internal.ListAdapter.Converter<Integer, BidType> bidType_converter_ =
            new Internal.ListAdapter.Converter<Integer, BidType>() {
                @Override
                public BidType convert(Integer integerValue) {
                    BidType result = BidType.forNumber(integerValue);
                    return result == null ? BidType.UNRECOGNIZED : result;
                }
            };

    private TrackingEvent() {
    }

    public static TrackingEventBuilder newBuilder() {
        return defaultInstance.toBuilder();
    }

    public static Parser<TrackingEvent> parser() {
        return defaultInstance.getParserForType();
    }

    private void setQuery(String query) {
        // A null query throws NullPointerException here, before the field is touched.
        query.getClass();
        this.query_ = query;
    }

    /**
     * Any long is accepted. Zero is not written, so it reads back the same as unset.
     */
    private void setSpaceId(long spaceId) {
        this.spaceId = spaceId;
    }

    public String getQuery() {
        return query_;
    }

    /**
     * Returns the internal list itself, which is frozen once the message has been made immutable.
     */
    public List<String> getTagsList() {
        return tags_;
    }


    public long getSpaceId() {
        return spaceId;
    }

    @Override
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        if (spaceId != 0) {
            // int64 is a varint. A spaceId of 1234 adds 1 tag byte plus 2 value bytes, while a
            // negative id takes 10 value bytes.
            size += CodedOutputStream.computeInt64Size(1, spaceId);
        }
        if (!query_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(2, getQuery());
        }
        {
            // Each entry is sized without its tag, then one byte per entry is added for the
            // one-byte tag 26. For tags ["ab", "c"], dataSize is (1 + 2) + (1 + 1) = 5 and the
            // block adds 7.
            int dataSize = 0;
            for (int i = 0; i < tags_.size(); i++) {
                dataSize += CodedOutputStream.computeStringSizeNoTag(tags_.get(i));
            }
            size += dataSize;
            size += getTagsList().size();
        }
        if (startedAt != 0) {
            size += CodedOutputStream.computeInt64Size(4, startedAt);
        }
        {
            // Categories [1, 300] give a dataSize of 1 + 2 = 3, and with two tag bytes the block
            // adds 5.
            int dataSize = 0;
            for (int i = 0; i < categories_.size(); i++) {
                dataSize += CodedOutputStream.computeEnumSizeNoTag(categories_
                                .getInt(i));
            }
            size += dataSize;
            // The same rule applies to field 5. Tag 40 is one byte, and writeTo() writes it once per
            // entry because categories are written unpacked.
            size += categories_.size() * 1;
        }
        if (endedAt != 0) {
            size += CodedOutputStream.computeInt64Size(6, endedAt);
        }
        memoizedSerializedSize = size;
        return size;
    }

    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException {
        // The size is filled into memoizedSerializedSize before any bytes are written.
        getSerializedSize();
        if (spaceId != 0) {
            output.writeInt64(1, spaceId);
        }
        if (!query_.isEmpty()) {
            output.writeString(2, getQuery());
        }
        // One tag 26 record is written per entry, empty strings included, matching the count added
        // in getSerializedSize().
        for (int i = 0; i < tags_.size(); i++) {
            output.writeString(3, (tags_.get(i)));
        }
        if (startedAt != 0) {
            output.writeInt64(4, startedAt);
        }
        // Written unpacked, one tag 40 per entry, even though parsing also accepts the packed tag
        // 42 form.
        for (int i = 0; i < categories_.size(); i++) {
            output.writeEnum(5, categories_.getInt(i));
        }
        if (endedAt != 0) {
            output.writeInt64(6, endedAt);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    protected final Object dynamicMethod(
            MethodToInvoke methodToInvoke, Object arg1, Object arg2) {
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
                // Freezes both lists so that later adds fail. MERGE_FROM_STREAM checks
                // isModifiable() and copies before it appends.
                tags_.makeImmutable();
                categories_.makeImmutable();
                return null;
            }
            case NEW_BUILDER: {
                return new TrackingEventBuilder();
            }
            case VISIT: {
                Visitor visitor = (Visitor) arg1;
                TrackingEvent other = (TrackingEvent) arg2;
                // The scalars use "differs from zero" as presence. The two lists go through visitList and
                // visitIntList instead, with no presence test.
                spaceId = visitor.visitLong(spaceId != 0, spaceId,
                        other.spaceId != 0, other.spaceId);
                query_ = visitor.visitString(!query_.isEmpty(), query_,
                        !other.query_.isEmpty(), other.query_);
                tags_ = visitor.visitList(tags_,
                        other.tags_);
                startedAt = visitor.visitLong(startedAt != 0, startedAt,
                        other.startedAt != 0, other.startedAt);
                categories_ = visitor.visitIntList(categories_,
                        other.categories_);
                endedAt = visitor.visitLong(endedAt != 0, endedAt,
                        other.endedAt != 0, other.endedAt);
                // Only a merge visitor combines bitField0_; any other visitor leaves it as it is.
                if (visitor == MergeFromVisitor.INSTANCE) {
                    bitField0_ |= other.bitField0_;
                }
                return this;
            }
            case MERGE_FROM_STREAM: {
                CodedInputStream input =
                        (CodedInputStream) arg1;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg2;
                try {
                    boolean done = false;
                    while (!done) {
                        // readTag() returns 0 at the end of the input, which is handled as case 0
                        // and ends the loop.
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            default: {
                                // Tag 40 (5 << 3 | 0) carries one field 5 varint per tag. Tag 42
                                // (5 << 3 | 2) carries a length-prefixed block of them. Both forms
                                // are read into the same list in input order. Tags 8, 32 and 48
                                // are the three longs, and 18 and 26 are query and tags.
                                if (tag == 8
                                        || tag == 18
                                        || tag == 26
                                        || tag == 32
                                        || tag == 40
                                        || tag == 42
                                        || tag == 48) {
                                    if (tag == 8) {
                                        spaceId = input.readInt64();
                                        break;
                                    }
                                    if (tag == 18) {
                                        // A repeated field 2 overwrites query_, so the last value
                                        // read wins; invalid UTF-8 throws and is wrapped below.
                                        query_ = input.readStringRequireUtf8();
                                        break;
                                    }
                                    if (tag == 26) {
                                        // Each tag 26 occurrence appends one string, so repeated
                                        // tags build the list in input order.
                                        String s = input.readStringRequireUtf8();
                                        // A list that fails isModifiable() is replaced by the one mutableCopy returns,
                                        // before the add. categories follows the same rule using
                                        // mutableCopy.
                                        if (!tags_.isModifiable()) {
                                            tags_ = mutableCopy(tags_);
                                        }
                                        tags_.add(s);
                                        break;
                                    }
                                    if (tag == 32) {
                                        startedAt = input.readInt64();
                                        break;
                                    }
                                    if (tag == 40) {
                                        if (!categories_.isModifiable()) {
                                            categories_ = mutableCopy(categories_);
                                        }
                                        // The raw number is kept even if it matches no BidType
                                        // constant.
                                        categories_.addInt((input.readEnum()));
                                        break;
                                    }
                                    if (tag == 42) {
                                        if (!categories_.isModifiable()) {
                                            categories_ = mutableCopy(categories_);
                                        }
                                        // The value returned here is passed back to input.popLimit after
                                        // the loop. Keep the two calls paired around the loop.
                                        int limit = input.pushLimit(input
                                                .readRawVarint32());
                                        // For example, the bytes 42, 3, 1, 2, 3 push a 3-byte
                                        // limit. The loop then reads the varints 1, 2 and 3, after
                                        // which getBytesUntilLimit() reaches 0.
                                        while (input.getBytesUntilLimit() > 0) {
                                            categories_
                                                    .addInt((input
                                                            .readEnum()));
                                        }
                                        // Restores the outer limit, so parsing continues with
                                        // whatever follows the packed block.
                                        input.popLimit(limit);
                                        break;
                                    }
                                    if (tag == 48) {
                                        endedAt = input.readInt64();
                                        break;
                                    }
                                }
                                // Unmatched tags go to skipField, and a false result ends parsing just as
                                // tag 0 does.
                                if (input.skipField(tag)) {
                                    continue;
                                }
                                done = true;
                                break;
                            }
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    // The partly filled message is attached to the exception before it is wrapped
                    // in a RuntimeException.
                    throw new RuntimeException(e.setUnfinishedMessage(this));
                } catch (IOException e) {
                    // Any other I/O error is first turned into an InvalidProtocolBufferException
                    // and wrapped the same way.
                    throw new RuntimeException(new InvalidProtocolBufferException(
                            e.getMessage()).setUnfinishedMessage(this));
                }
                return defaultInstance;
            }
            case GET_PARSER: {
                // Double-checked locking on the volatile parser field, so the parser is created
                // once and is seen by every thread.
                if (parser == null) {
                    synchronized (TrackingEvent.class) {
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser(
                                    defaultInstance);
                        }
                    }
                }
                return parser;
            }
        }
        throw new UnsupportedOperationException();
    }

    private volatile static Parser<TrackingEvent>
            parser;

    public static final class TrackingEventBuilder extends
            GeneratedMessageLite.Builder<TrackingEvent, TrackingEvent.TrackingEventBuilder> implements
            MessageLiteOrBuilder {
        /**
         * Starts from the shared frozen defaultInstance. Each setter calls copyOnWrite() first, so
         * a message already built is not changed.
         */
        private TrackingEventBuilder() {
            super(defaultInstance);
        }

        public TrackingEventBuilder setQuery(String query) {
            copyOnWrite();
            instance.setQuery(query);
            return this;
        }

        public TrackingEventBuilder setSpaceId(long spaceId) {
            copyOnWrite();
            instance.setSpaceId(spaceId);
            return this;
        }
    }
}
