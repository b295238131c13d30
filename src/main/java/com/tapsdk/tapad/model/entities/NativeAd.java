/*
 * Protocol Buffers lite message carrying five int32 sampling values, which callers read through
 * the getters after parsing with parser(). Parsing runs in dynamicMethod's MERGE_FROM_STREAM case,
 * which maps each varint tag to one field. Writing runs through getSerializedSize and writeTo,
 * which both leave out any field that is 0. The frozen DEFAULT_INSTANCE, with all five values at
 * 0, backs getDefaultInstance, the lazily built parser and the Builder.
 */
package com.tapsdk.tapad.model.entities;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import java.io.IOException;

/**
 * Sampling ratios of the SDK's own reports: download (1), fill (2), install (3), compliance
 * open (4) and network state (5).
 */
public final class NativeAd extends GeneratedMessageLite<NativeAd, NativeAd.Builder> implements MessageLiteOrBuilder {
    private static final NativeAd DEFAULT_INSTANCE;
    /**
     * Built on the first GET_PARSER request; volatile so the double-checked lock hands other
     * threads a fully constructed parser.
     */
    private static volatile Parser<NativeAd> PARSER;
    private int sampleRatioDownload_;
    private int sampleRatioFillAd_;
    private int sampleRatioInstall_;
    private int sampleRatioComplianceOpen_;
    private int sampleRatioNetworkState_;

    private NativeAd() {
    }

    public static NativeAd getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<NativeAd> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public int getSampleRatioDownload() {
        return sampleRatioDownload_;
    }

    public int getSampleRatioFillAd() {
        return sampleRatioFillAd_;
    }

    public int getSampleRatioInstall() {
        return sampleRatioInstall_;
    }

    public int getSampleRatioComplianceOpen() {
        return sampleRatioComplianceOpen_;
    }

    public int getSampleRatioNetworkState() {
        return sampleRatioNetworkState_;
    }

    @Override
    public int getSerializedSize() {
        // -1 means the size has not been computed yet; otherwise the cached total is returned
        // without walking the fields again.
        int size = memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        // Zero fields cost nothing. Example: sampleRatioFillAd_ = 300 adds 1 tag byte plus 2
        // varint bytes, since 300 needs more than 7 bits, giving 3 bytes. A negative value would
        // take 10 varint bytes because int32 is sign-extended.
        if (sampleRatioDownload_ != 0) {
            size += CodedOutputStream.computeInt32Size(1, sampleRatioDownload_);
        }
        if (sampleRatioFillAd_ != 0) {
            size += CodedOutputStream.computeInt32Size(2, sampleRatioFillAd_);
        }
        if (sampleRatioInstall_ != 0) {
            size += CodedOutputStream.computeInt32Size(3, sampleRatioInstall_);
        }
        if (sampleRatioComplianceOpen_ != 0) {
            size += CodedOutputStream.computeInt32Size(4, sampleRatioComplianceOpen_);
        }
        if (sampleRatioNetworkState_ != 0) {
            size += CodedOutputStream.computeInt32Size(5, sampleRatioNetworkState_);
        }
        memoizedSerializedSize = size;
        return size;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // Has to leave out exactly the zero fields getSerializedSize left out, or a buffer sized
        // from that count would not match the bytes written.
        if (sampleRatioDownload_ != 0) {
            output.writeInt32(1, sampleRatioDownload_);
        }
        if (sampleRatioFillAd_ != 0) {
            output.writeInt32(2, sampleRatioFillAd_);
        }
        if (sampleRatioInstall_ != 0) {
            output.writeInt32(3, sampleRatioInstall_);
        }
        if (sampleRatioComplianceOpen_ != 0) {
            output.writeInt32(4, sampleRatioComplianceOpen_);
        }
        if (sampleRatioNetworkState_ != 0) {
            output.writeInt32(5, sampleRatioNetworkState_);
        }
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new NativeAd();
            case IS_INITIALIZED:
                // Non-null means initialized; the message has no required fields.
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                // No repeated or nested fields, so there is nothing to freeze.
                return null;
            case NEW_BUILDER:
                return new Builder();
            case VISIT:
                Visitor visitor = (Visitor) arg0;
                NativeAd other = (NativeAd) arg1;
                // With the merge visitor, each field takes other's value when that value is
                // nonzero and keeps its own otherwise, so a merge never resets a ratio to 0.
                sampleRatioDownload_ = visitor.visitInt(sampleRatioDownload_ != 0, sampleRatioDownload_, other.sampleRatioDownload_ != 0, other.sampleRatioDownload_);
                sampleRatioFillAd_ = visitor.visitInt(sampleRatioFillAd_ != 0, sampleRatioFillAd_, other.sampleRatioFillAd_ != 0, other.sampleRatioFillAd_);
                sampleRatioInstall_ = visitor.visitInt(sampleRatioInstall_ != 0, sampleRatioInstall_, other.sampleRatioInstall_ != 0, other.sampleRatioInstall_);
                sampleRatioComplianceOpen_ = visitor.visitInt(sampleRatioComplianceOpen_ != 0, sampleRatioComplianceOpen_, other.sampleRatioComplianceOpen_ != 0, other.sampleRatioComplianceOpen_);
                sampleRatioNetworkState_ = visitor.visitInt(sampleRatioNetworkState_ != 0, sampleRatioNetworkState_, other.sampleRatioNetworkState_ != 0, other.sampleRatioNetworkState_);
                return this;
            case MERGE_FROM_STREAM:
                CodedInputStream input = (CodedInputStream) arg0;
                boolean done = false;
                while (!done) {
                    try {
                        int tag = input.readTag();
                        // Tags are the field number times 8 with wire type 0, so 8 through 40 are
                        // fields 1 through 5; tag 0 means the input is exhausted.
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            case 8:
                                // A field that appears twice in the input is overwritten, so the
                                // last occurrence wins.
                                sampleRatioDownload_ = input.readInt32();
                                break;
                            case 16:
                                sampleRatioFillAd_ = input.readInt32();
                                break;
                            case 24:
                                sampleRatioInstall_ = input.readInt32();
                                break;
                            case 32:
                                sampleRatioComplianceOpen_ = input.readInt32();
                                break;
                            case 40:
                                sampleRatioNetworkState_ = input.readInt32();
                                break;
                            default:
                                // Any other tag is skipped so unknown fields do not fail the
                                // parse; a false from skipField means an end-group tag and stops
                                // the loop.
                                if (!input.skipField(tag)) {
                                    done = true;
                                }
                                break;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Errors are rethrown unchecked, with this partly filled message attached
                        // to the cause.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    }
                }
            // MERGE_FROM_STREAM falls through here once its loop ends, returning the default
            // instance while the parsed values stay in this.
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                if (PARSER == null) {
                    // Class-level lock with a second null check, so racing first callers share one
                    // parser.
                    synchronized (NativeAd.class) {
                        if (PARSER == null) {
                            PARSER = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            default:
                throw new UnsupportedOperationException();
        }
    }

    static {
        // Created and frozen once when the class loads.
        DEFAULT_INSTANCE = new NativeAd();
        DEFAULT_INSTANCE.makeImmutable();
    }

    public static final class Builder extends GeneratedMessageLite.Builder<NativeAd, Builder> implements MessageLiteOrBuilder {
        /**
         * New builders copy from the all-zero default instance.
         */
        private Builder() {
            super(DEFAULT_INSTANCE);
        }
    }
}
