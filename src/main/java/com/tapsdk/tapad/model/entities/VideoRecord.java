/*
 * Reads and writes a protobuf lite message describing a video: a nested TextRange under field 1,
 * then url, duration, type, expiry and volume fields. getSerializedSize() and writeTo() skip each
 * field at its unset value using matching tests, and the size is cached after the first count.
 * dynamicMethod() answers GeneratedMessageLite's requests: it creates instances, merges through
 * VISIT, parses tags under MERGE_FROM_STREAM and lazily creates the parser from the frozen
 * DEFAULT_INSTANCE. The getters read the fields directly, mapping a null cover image and an
 * unmatched type number to fixed fallbacks.
 */
package com.tapsdk.tapad.model.entities;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import java.io.IOException;

/**
 * Fields: coverImage (1, a nested TextRange), videoUrl (2), duration (3), videoType (4, an enum number),
 * urlExpires (5, a long) and volumeDefaultState (6). Zero, "" and null are not written.
 */
public final class VideoRecord extends GeneratedMessageLite<VideoRecord, VideoRecord.Builder> implements MessageLiteOrBuilder {

    /**
     * Only videoUrl_ needs a start value. The numeric fields default to 0 and coverImage_ defaults to
     * null, where null means field 1 is absent.
     */
    private VideoRecord() {
        this.videoUrl_ = "";
    }

    public static Parser<VideoRecord> parser() {
        // getParserForType() reaches dynamicMethod() with GET_PARSER, where the parser is created
        // once and then reused.
        return DEFAULT_INSTANCE.getParserForType();
    }

    public TextRange getCoverImage() {
        // This never returns null: an absent cover image yields TextRange's default instance. getSerializedSize() and
        // writeTo() test coverImage_ itself, so an absent cover image is not written.
        return this.coverImage_ == null ? TextRange.getDefaultInstance() : this.coverImage_;
    }

    public int getDuration() {
        // Returns 0 both when field 3 was absent and when it was sent as 0.
        return this.duration_;
    }

    public String getVideoUrl() {
        return this.videoUrl_;
    }

    public int getVolumeDefaultState() {
        return this.volumeDefaultState_;
    }

    public VideoType getVideoType() {
        // A number with no matching constant gives UNRECOGNIZED. videoType_ keeps the raw number,
        // and writeTo() writes it back unchanged.
        VideoType result = VideoType.forNumber(this.videoType_);
        return result == null ? VideoType.UNRECOGNIZED : result;
    }

    public long getUrlExpires() {
        // A long, read and written as an int64 varint, where 0 means absent.
        return this.urlExpires_;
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
            if (this.coverImage_ != null) {
                // The test is on coverImage_, not on getCoverImage(), which never returns null.
                // The nested size plus its tag and length prefix is added.
                size += CodedOutputStream.computeMessageSize(1, this.getCoverImage());
            }

            if (!this.videoUrl_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(2, this.getVideoUrl());
            }

            if (this.duration_ != 0) {
                // duration_ is sized as an int32 varint: 300 takes 2 bytes plus 1 tag byte, 3 in
                // all, while a negative value takes 10 varint bytes.
                size += CodedOutputStream.computeInt32Size(3, this.duration_);
            }

            // This is skipped only when the value equals VideoType_unknown's number. It must match
            // the test in writeTo().
            if (this.videoType_ != VideoType.VideoType_unknown.getNumber()) {
                // computeEnumSize sizes the raw number like an int32, so a number with no
                // VideoType constant is counted too.
                size += CodedOutputStream.computeEnumSize(4, this.videoType_);
            }

            if (this.urlExpires_ != 0L) {
                // An int64 varint: a value below 128 takes 1 byte plus the tag byte, and larger or
                // negative values take up to 10.
                size += CodedOutputStream.computeInt64Size(5, this.urlExpires_);
            }

            if (this.volumeDefaultState_ != 0) {
                size += CodedOutputStream.computeInt32Size(6, this.volumeDefaultState_);
            }

            super.memoizedSerializedSize = size;
            return size;
        }
    }

    private TextRange coverImage_;
    private int duration_;
    private String videoUrl_;
    /**
     * The raw enum number as read or set, which may match no VideoType constant.
     */
    private int videoType_;
    private long urlExpires_;
    private int volumeDefaultState_;

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // Fields go out in ascending number order, each one only when set, with guards that match
        // getSerializedSize() one for one.
        if (this.coverImage_ != null) {
            output.writeMessage(1, this.getCoverImage());
        }

        if (!this.videoUrl_.isEmpty()) {
            output.writeString(2, this.getVideoUrl());
        }

        if (this.duration_ != 0) {
            output.writeInt32(3, this.duration_);
        }

        if (this.videoType_ != VideoType.VideoType_unknown.getNumber()) {
            output.writeEnum(4, this.videoType_);
        }

        if (this.urlExpires_ != 0L) {
            output.writeInt64(5, this.urlExpires_);
        }

        if (this.volumeDefaultState_ != 0) {
            output.writeInt32(6, this.volumeDefaultState_);
        }

    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch(method) {
            case NEW_MUTABLE_INSTANCE:
                return new VideoRecord();
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                // There is nothing to freeze: the class has no list fields, and coverImage_ is not
                // touched here.
                return null;
            case NEW_BUILDER:
                return new VideoRecord.Builder();
            case VISIT:
                Visitor visitor = (Visitor)arg0;
                VideoRecord other = (VideoRecord) arg1;
                // The nested TextRange goes to the visitor as two references, with null meaning
                // absent.
                this.coverImage_ = visitor.visitMessage(this.coverImage_, other.coverImage_);
                this.videoUrl_ = visitor.visitString(!this.videoUrl_.isEmpty(), this.videoUrl_, !other.videoUrl_.isEmpty(), other.videoUrl_);
                this.duration_ = visitor.visitInt(this.duration_ != 0, this.duration_, other.duration_ != 0, other.duration_);
                // Here videoType_ counts as set when it is non-zero, like the other number fields.
                this.videoType_ = visitor.visitInt(this.videoType_ != 0, this.videoType_, other.videoType_ != 0, other.videoType_);
                this.urlExpires_ = visitor.visitLong(this.urlExpires_ != 0L, this.urlExpires_, other.urlExpires_ != 0L, other.urlExpires_);
                this.volumeDefaultState_ = visitor.visitInt(this.volumeDefaultState_ != 0, this.volumeDefaultState_, other.volumeDefaultState_ != 0, other.volumeDefaultState_);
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
                            // Tag 10 = (1 << 3) | 2, which is field 1 as a length-delimited nested
                            // message. Tag 18 is field 2, the url string.
                            if (tag == 10) {
                                TextRange.TextRangeBuilder subBuilder = null;
                                // When field 1 occurs again, the earlier value is not simply
                                // replaced. The new value is handed via mergeFrom() to the builder taken
                                // from the earlier value, and buildPartial()'s result is kept.
                                if (this.coverImage_ != null) {
                                    subBuilder = this.coverImage_.toBuilder();
                                }

                                this.coverImage_ = input.readMessage(TextRange.parser(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(this.coverImage_);
                                    this.coverImage_ = subBuilder.buildPartial();
                                }
                                continue;
                            }

                            if (tag == 18) {
                                this.videoUrl_ = input.readStringRequireUtf8();
                                continue;
                            }

                            // Tag 24 = (3 << 3) | 0, which is field 3 as a varint.
                            if (tag == 24) {
                                this.duration_ = input.readInt32();
                                continue;
                            }

                            if (tag == 32) {
                                // Tag 32 = (4 << 3) | 0. readEnum() returns the raw number without
                                // checking it against VideoType, so an unmatched number is kept
                                // and written back unchanged.
                                this.videoType_ = input.readEnum();
                                continue;
                            }

                            // Tag 40 = (5 << 3) | 0, read as a 64-bit varint.
                            if (tag == 40) {
                                this.urlExpires_ = input.readInt64();
                                continue;
                            }

                            // Tag 48 = (6 << 3) | 0, which is field 6.
                            if (tag == 48) {
                                this.volumeDefaultState_ = input.readInt32();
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
                        // Parse errors leave as an unchecked RuntimeException that carries the
                        // partly read message. An IOException is first wrapped in
                        // InvalidProtocolBufferException with its message.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw new RuntimeException((new InvalidProtocolBufferException(e.getMessage())).setUnfinishedMessage(this));
                    } finally {
                        ;
                    }
                }
                // Leaves the switch once parsing ends, so the method returns DEFAULT_INSTANCE.
                break;
            case GET_DEFAULT_INSTANCE:
                break;
            case GET_PARSER:
                if (PARSER == null) {
                    // Double-checked locking on the volatile PARSER, so only one parser is stored
                    // even under racing first calls.
                    synchronized(VideoRecord.class) {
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

    /**
     * This declaration must stay above the static block, which calls makeImmutable() on it. Static
     * initializers run in text order.
     */
    private static final VideoRecord DEFAULT_INSTANCE = new VideoRecord();
    /**
     * Set lazily under GET_PARSER. It is volatile so that the unlocked read sees a fully built
     * parser.
     */
    private static volatile Parser<VideoRecord> PARSER;

    static {
        // Freezes the shared default that builders and the parser start from.
        DEFAULT_INSTANCE.makeImmutable();
    }

    public static final class Builder extends GeneratedMessageLite.Builder<VideoRecord, VideoRecord.Builder> implements MessageLiteOrBuilder {
        /**
         * Private, so a Builder is created by dynamicMethod() under NEW_BUILDER and starts from
         * the frozen default.
         */
        private Builder() {
            super(VideoRecord.DEFAULT_INSTANCE);
        }

    }
}
