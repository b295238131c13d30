package com.tapsdk.tapad.model.entities;

import java.io.IOException;

/**
 * Fields: video (1, a nested TextRange), videoId (2), quality (3), videoType (4, an enum number),
 * duration (5, a long) and index (6). Zero, "" and null are not written.
 */
public final class VideoRecord extends l1.k_2<VideoRecord, VideoRecord.Builder> implements l1.s_2 {

    /**
     * Only videoId_ needs a start value. The numeric fields default to 0 and video_ defaults to
     * null, where null means field 1 is absent.
     */
    private VideoRecord() {
        this.videoId_ = "";
    }

    public static l1.u_2<VideoRecord> parser() {
        return DEFAULT_INSTANCE.e();
    }

    public TextRange getVideo() {
        // This never returns null: an absent video yields TextRange's default instance. a() and
        // d() test video_ itself, so an absent video is not written.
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
        // and d() writes it back unchanged.
        VideoType result = VideoType.forNumber(this.videoType_);
        return result == null ? VideoType.UNRECOGNIZED : result;
    }

    public long getDuration() {
        return this.duration_;
    }

    @Override
    public int a() {
        int size = super.h;
        if (size != -1) {
            return size;
        } else {
            size = 0;
            if (this.video_ != null) {
                size += l1.g_2.o(1, this.getVideo());
            }

            if (!this.videoId_.isEmpty()) {
                size += l1.g_2.q(2, this.getVideoId());
            }

            if (this.quality_ != 0) {
                size += l1.g_2.j(3, this.quality_);
            }

            // This is skipped only when the value equals VideoType_unknown's number. It must match
            // the test in d().
            if (this.videoType_ != VideoType.VideoType_unknown.getNumber()) {
                size += l1.g_2.f(4, this.videoType_);
            }

            if (this.duration_ != 0L) {
                size += l1.g_2.l(5, this.duration_);
            }

            if (this.index_ != 0) {
                size += l1.g_2.j(6, this.index_);
            }

            super.h = size;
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
    public void d(l1.g_2 output) throws l1.g_2.c_2 {
        if (this.video_ != null) {
            output.I(1, this.getVideo());
        }

        if (!this.videoId_.isEmpty()) {
            output.J(2, this.getVideoId());
        }

        if (this.quality_ != 0) {
            output.F(3, this.quality_);
        }

        if (this.videoType_ != VideoType.VideoType_unknown.getNumber()) {
            output.B(4, this.videoType_);
        }

        if (this.duration_ != 0L) {
            output.G(5, this.duration_);
        }

        if (this.index_ != 0) {
            output.F(6, this.index_);
        }

    }

    @Override
    protected final Object n(l1.k_2.i_2 method, Object arg0, Object arg1) {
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
                l1.k_2.j_2 visitor = (l1.k_2.j_2)arg0;
                VideoRecord other = (VideoRecord) arg1;
                this.video_ = (TextRange)visitor.h(this.video_, other.video_);
                this.videoId_ = visitor.a(!this.videoId_.isEmpty(), this.videoId_, !other.videoId_.isEmpty(), other.videoId_);
                this.quality_ = visitor.j(this.quality_ != 0, this.quality_, other.quality_ != 0, other.quality_);
                this.videoType_ = visitor.j(this.videoType_ != 0, this.videoType_, other.videoType_ != 0, other.videoType_);
                this.duration_ = visitor.f(this.duration_ != 0L, this.duration_, other.duration_ != 0L, other.duration_);
                this.index_ = visitor.j(this.index_ != 0, this.index_, other.index_ != 0, other.index_);
                l1.k_2.h_2 mergeVisitor = l1.k_2.h_2.a;
                return this;
            case MERGE_FROM_STREAM:
                l1.f_2 input = (l1.f_2)arg0;
                l1.i_2 extensionRegistry = (l1.i_2)arg1;
                boolean done = false;

                while(!done) {
                    try {
                        if (false) {
                            throw (l1.n_2) null;
                        }

                        int tag = input.x();
                        if (tag != 0) {
                            // Tag 10 is field 1 as length-delimited (1*8+2) and 18 is field 2.
                            // Tags 24, 32, 40 and 48 are fields 3 to 6 as varints; for example, 48
                            // = 6*8+0.
                            if (tag == 10) {
                                TextRange.TextRangeBuilder subBuilder = null;
                                // When field 1 occurs again, the earlier value is not simply
                                // replaced. The new value is handed via s() to the builder taken
                                // from the earlier value, and m()'s result is kept.
                                if (this.video_ != null) {
                                    subBuilder = (TextRange.TextRangeBuilder)this.video_.c();
                                }

                                this.video_ = (TextRange)input.o(TextRange.parser(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.s(this.video_);
                                    this.video_ = (TextRange)subBuilder.m();
                                }
                                continue;
                            }

                            if (tag == 18) {
                                this.videoId_ = input.w();
                                continue;
                            }

                            if (tag == 24) {
                                this.quality_ = input.m();
                                continue;
                            }

                            if (tag == 32) {
                                // The enum is stored as a raw int without checking it against
                                // VideoType, so unknown numbers survive parsing.
                                this.videoType_ = input.k();
                                continue;
                            }

                            if (tag == 40) {
                                this.duration_ = input.n();
                                continue;
                            }

                            if (tag == 48) {
                                this.index_ = input.m();
                                continue;
                            }

                            // Unknown tags go to input.B. The loop continues while it returns true
                            // and ends otherwise, as it does on tag 0.
                            if (input.B(tag)) {
                                continue;
                            }
                        }

                        done = true;
                    } catch (l1.n_2 e) {
                        throw new RuntimeException(e.h(this));
                    } catch (IOException e) {
                        throw new RuntimeException((new l1.n_2(e.getMessage())).h(this));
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

    /**
     * This declaration must stay above the static block, which calls w() on it. Static
     * initializers run in text order.
     */
    private static final VideoRecord DEFAULT_INSTANCE = new VideoRecord();
    private static volatile l1.u_2<VideoRecord> PARSER;

    static {
        DEFAULT_INSTANCE.w();
    }

    public static final class Builder extends l1.k_2.b_2<VideoRecord, VideoRecord.Builder> implements l1.s_2 {
        private Builder() {
            super(VideoRecord.DEFAULT_INSTANCE);
        }

    }
}
