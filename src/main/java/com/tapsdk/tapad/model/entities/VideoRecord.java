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
 * Fields: video (1, a nested TextRange), videoId (2), quality (3), videoType (4, an enum number),
 * duration (5, a long) and index (6). Zero, "" and null are not written.
 */
public final class VideoRecord extends GeneratedMessageLite<VideoRecord, VideoRecord.Builder> implements MessageLiteOrBuilder {

    /**
     * Only videoId_ needs a start value. The numeric fields default to 0 and video_ defaults to
     * null, where null means field 1 is absent.
     */
    private VideoRecord() {
        this.videoId_ = "";
    }

    public static Parser<VideoRecord> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public TextRange getVideo() {
        // This never returns null: an absent video yields TextRange's default instance. getSerializedSize() and
        // writeTo() test video_ itself, so an absent video is not written.
        return this.video_ == null ? TextRange.getDefaultInstance() : this.video_;
    }

    public int getQuality() {
        return this.quality_;
    }

    public String getVideoId() {
        return this.videoId_;
    }

    public int getIndex() {
        return this.index_;
    }

    public VideoType getVideoType() {
        // A number with no matching constant gives UNRECOGNIZED. videoType_ keeps the raw number,
        // and writeTo() writes it back unchanged.
        VideoType result = VideoType.forNumber(this.videoType_);
        return result == null ? VideoType.UNRECOGNIZED : result;
    }

    public long getDuration() {
        return this.duration_;
    }

    @Override
    public int getSerializedSize() {
        int size = super.memoizedSerializedSize;
        if (size != -1) {
            return size;
        } else {
            size = 0;
            if (this.video_ != null) {
                size += CodedOutputStream.computeMessageSize(1, this.getVideo());
            }

            if (!this.videoId_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(2, this.getVideoId());
            }

            if (this.quality_ != 0) {
                size += CodedOutputStream.computeInt32Size(3, this.quality_);
            }

            // This is skipped only when the value equals VideoType_unknown's number. It must match
            // the test in writeTo().
            if (this.videoType_ != VideoType.VideoType_unknown.getNumber()) {
                size += CodedOutputStream.computeEnumSize(4, this.videoType_);
            }

            if (this.duration_ != 0L) {
                size += CodedOutputStream.computeInt64Size(5, this.duration_);
            }

            if (this.index_ != 0) {
                size += CodedOutputStream.computeInt32Size(6, this.index_);
            }

            super.memoizedSerializedSize = size;
            return size;
        }
    }

    private TextRange video_;
    private int quality_;
    private String videoId_;
    private int videoType_;
    private long duration_;
    private int index_;

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        if (this.video_ != null) {
            output.writeMessage(1, this.getVideo());
        }

        if (!this.videoId_.isEmpty()) {
            output.writeString(2, this.getVideoId());
        }

        if (this.quality_ != 0) {
            output.writeInt32(3, this.quality_);
        }

        if (this.videoType_ != VideoType.VideoType_unknown.getNumber()) {
            output.writeEnum(4, this.videoType_);
        }

        if (this.duration_ != 0L) {
            output.writeInt64(5, this.duration_);
        }

        if (this.index_ != 0) {
            output.writeInt32(6, this.index_);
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
                return null;
            case NEW_BUILDER:
                return new VideoRecord.Builder();
            case VISIT:
                Visitor visitor = (Visitor)arg0;
                VideoRecord other = (VideoRecord) arg1;
                this.video_ = visitor.visitMessage(this.video_, other.video_);
                this.videoId_ = visitor.visitString(!this.videoId_.isEmpty(), this.videoId_, !other.videoId_.isEmpty(), other.videoId_);
                this.quality_ = visitor.visitInt(this.quality_ != 0, this.quality_, other.quality_ != 0, other.quality_);
                this.videoType_ = visitor.visitInt(this.videoType_ != 0, this.videoType_, other.videoType_ != 0, other.videoType_);
                this.duration_ = visitor.visitLong(this.duration_ != 0L, this.duration_, other.duration_ != 0L, other.duration_);
                this.index_ = visitor.visitInt(this.index_ != 0, this.index_, other.index_ != 0, other.index_);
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

                        int tag = input.readTag();
                        if (tag != 0) {
                            // Tag 10 is field 1 as length-delimited (1*8+2) and 18 is field 2.
                            // Tags 24, 32, 40 and 48 are fields 3 to 6 as varints; for example, 48
                            // = 6*8+0.
                            if (tag == 10) {
                                TextRange.TextRangeBuilder subBuilder = null;
                                // When field 1 occurs again, the earlier value is not simply
                                // replaced. The new value is handed via mergeFrom() to the builder taken
                                // from the earlier value, and buildPartial()'s result is kept.
                                if (this.video_ != null) {
                                    subBuilder = this.video_.toBuilder();
                                }

                                this.video_ = input.readMessage(TextRange.parser(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(this.video_);
                                    this.video_ = subBuilder.buildPartial();
                                }
                                continue;
                            }

                            if (tag == 18) {
                                this.videoId_ = input.readStringRequireUtf8();
                                continue;
                            }

                            if (tag == 24) {
                                this.quality_ = input.readInt32();
                                continue;
                            }

                            if (tag == 32) {
                                // The enum is stored as a raw int without checking it against
                                // VideoType, so unknown numbers survive parsing.
                                this.videoType_ = input.readEnum();
                                continue;
                            }

                            if (tag == 40) {
                                this.duration_ = input.readInt64();
                                continue;
                            }

                            if (tag == 48) {
                                this.index_ = input.readInt32();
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
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw new RuntimeException((new InvalidProtocolBufferException(e.getMessage())).setUnfinishedMessage(this));
                    } finally {
                        ;
                    }
                }
                break;
            case GET_DEFAULT_INSTANCE:
                break;
            case GET_PARSER:
                // PARSER is volatile, so this unlocked read sees either null or a fully built
                // parser. The lock with the second check allows only one to be created.
                if (PARSER == null) {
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
    private static volatile Parser<VideoRecord> PARSER;

    static {
        DEFAULT_INSTANCE.makeImmutable();
    }

    public static final class Builder extends GeneratedMessageLite.Builder<VideoRecord, VideoRecord.Builder> implements MessageLiteOrBuilder {
        private Builder() {
            super(VideoRecord.DEFAULT_INSTANCE);
        }

    }
}
