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
 * Bid request message with 41 numbered fields, each read, written, sized and merged by field
 * number. Numbers and strings treat zero and empty as unset: they are never written and count as
 * absent when merging, apart from bidType, whose skip test in writeTo() and getSerializedSize() is BidType_cpm's number.
 * A new field needs a case in both the VISIT and MERGE_FROM_STREAM branches of dynamicMethod(), a line in
 * MAKE_IMMUTABLE if it is repeated, and matching entries in writeTo() and getSerializedSize().
 */
public final class BidRequest extends GeneratedMessageLite<BidRequest, BidRequest.Builder> implements MessageLiteOrBuilder {
    private static final BidRequest DEFAULT_INSTANCE;
    /**
     * Created lazily in the GET_PARSER branch. It is volatile so that the double-checked locking
     * there hands a fully built object to other threads.
     */
    private static volatile Parser<BidRequest> PARSER;
    private int bidType_;
    private int bitField0_;
    private int count_;
    private int flags_;
    private long ttl_;
    private int sequence_;
    private int slot_;
    private long duration_;
    private long timestamp_;
    private String requestId_ = "";
    /**
     * Every repeated field starts as the list from emptyProtobufList(). During parsing it is swapped
     * through mutableCopy() before any add whenever isModifiable() is false.
     */
    private Internal.ProtobufList<String> clickUrls_ = emptyProtobufList();
    private Internal.ProtobufList<String> impUrls_ = emptyProtobufList();
    private Internal.ProtobufList<String> startUrls_ = emptyProtobufList();
    private Internal.ProtobufList<String> endUrls_ = emptyProtobufList();
    private Internal.ProtobufList<String> pauseUrls_ = emptyProtobufList();
    private Internal.ProtobufList<String> skipUrls_ = emptyProtobufList();
    private Internal.ProtobufList<String> replayUrls_ = emptyProtobufList();
    private Internal.ProtobufList<String> errorUrls_ = emptyProtobufList();
    private String pageUrl_ = "";
    private Internal.ProtobufList<Segment> segments_ = emptyProtobufList();
    private Internal.ProtobufList<String> keywords_ = emptyProtobufList();
    private Internal.ProtobufList<String> adTags_ = emptyProtobufList();
    private Internal.ProtobufList<String> brandWords_ = emptyProtobufList();
    private Internal.ProtobufList<String> categories_ = emptyProtobufList();
    private Internal.ProtobufList<String> blockedCategories_ = emptyProtobufList();
    private String title_ = "";
    private Internal.ProtobufList<String> attributes_ = emptyProtobufList();
    private Internal.ProtobufList<String> extensions_ = emptyProtobufList();
    private Internal.ProtobufList<String> bcats_ = emptyProtobufList();
    private Internal.ProtobufList<String> blockedAdvertisers_ = emptyProtobufList();
    private Internal.ProtobufList<String> deepLinks_ = emptyProtobufList();
    private AppEventRecord geo_;
    private AdDisplayArea video_;
    private AdConfig imp_;
    private AdConfig site_;
    private AdMaterialInfo device_;
    private User user_;
    private App app_;
    private EntryBatch ext_;
    private DeviceStats deviceStats_;
    private Banner banner_;
    private NativeAd nativeAd_;

    private BidRequest() {
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        boolean done = false;
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new BidRequest();
            // Returns a non-null value unconditionally, so every instance counts as initialized;
            // no field is checked.
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            // Each repeated list gets the same makeImmutable() call. A new repeated field needs its own line
            // here, or it is skipped by this step. Singular and message fields are not touched.
            case MAKE_IMMUTABLE:
                this.clickUrls_.makeImmutable();
                this.impUrls_.makeImmutable();
                this.startUrls_.makeImmutable();
                this.endUrls_.makeImmutable();
                this.pauseUrls_.makeImmutable();
                this.skipUrls_.makeImmutable();
                this.replayUrls_.makeImmutable();
                this.errorUrls_.makeImmutable();
                this.segments_.makeImmutable();
                this.keywords_.makeImmutable();
                this.adTags_.makeImmutable();
                this.brandWords_.makeImmutable();
                this.categories_.makeImmutable();
                this.blockedCategories_.makeImmutable();
                this.attributes_.makeImmutable();
                this.extensions_.makeImmutable();
                this.bcats_.makeImmutable();
                this.blockedAdvertisers_.makeImmutable();
                this.deepLinks_.makeImmutable();
                return null;
            case NEW_BUILDER:
                return new Builder();
            case VISIT:
                // Merges other into this instance field by field, in field-number order. Strings
                // and numbers pass their presence as non-empty or non-zero, so a zero or empty
                // value on either side counts as unset. The visitor decides which side wins.
                // Message fields go through visitMessage() and lists through visitList().
                Visitor visitor = (Visitor) arg0;
                BidRequest other = (BidRequest) arg1;
                this.requestId_ = visitor.visitString(!this.requestId_.isEmpty(), this.requestId_, !other.requestId_.isEmpty(), other.requestId_);
                this.timestamp_ = visitor.visitLong(this.timestamp_ != 0, this.timestamp_, other.timestamp_ != 0, other.timestamp_);
                this.bidType_ = visitor.visitInt(this.bidType_ != 0, this.bidType_, other.bidType_ != 0, other.bidType_);
                this.clickUrls_ = visitor.visitList(this.clickUrls_, other.clickUrls_);
                this.impUrls_ = visitor.visitList(this.impUrls_, other.impUrls_);
                this.startUrls_ = visitor.visitList(this.startUrls_, other.startUrls_);
                this.endUrls_ = visitor.visitList(this.endUrls_, other.endUrls_);
                this.pauseUrls_ = visitor.visitList(this.pauseUrls_, other.pauseUrls_);
                this.skipUrls_ = visitor.visitList(this.skipUrls_, other.skipUrls_);
                this.replayUrls_ = visitor.visitList(this.replayUrls_, other.replayUrls_);
                this.errorUrls_ = visitor.visitList(this.errorUrls_, other.errorUrls_);
                this.geo_ = visitor.visitMessage(this.geo_, other.geo_);
                this.video_ = visitor.visitMessage(this.video_, other.video_);
                this.pageUrl_ = visitor.visitString(!this.pageUrl_.isEmpty(), this.pageUrl_, !other.pageUrl_.isEmpty(), other.pageUrl_);
                this.imp_ = visitor.visitMessage(this.imp_, other.imp_);
                this.site_ = visitor.visitMessage(this.site_, other.site_);
                this.device_ = visitor.visitMessage(this.device_, other.device_);
                this.duration_ = visitor.visitLong(this.duration_ != 0, this.duration_, other.duration_ != 0, other.duration_);
                this.slot_ = visitor.visitInt(this.slot_ != 0, this.slot_, other.slot_ != 0, other.slot_);
                this.ttl_ = visitor.visitLong(this.ttl_ != 0, this.ttl_, other.ttl_ != 0, other.ttl_);
                this.count_ = visitor.visitInt(this.count_ != 0, this.count_, other.count_ != 0, other.count_);
                this.flags_ = visitor.visitInt(this.flags_ != 0, this.flags_, other.flags_ != 0, other.flags_);
                this.user_ = visitor.visitMessage(this.user_, other.user_);
                this.app_ = visitor.visitMessage(this.app_, other.app_);
                this.segments_ = visitor.visitList(this.segments_, other.segments_);
                this.keywords_ = visitor.visitList(this.keywords_, other.keywords_);
                this.adTags_ = visitor.visitList(this.adTags_, other.adTags_);
                this.brandWords_ = visitor.visitList(this.brandWords_, other.brandWords_);
                this.categories_ = visitor.visitList(this.categories_, other.categories_);
                this.blockedCategories_ = visitor.visitList(this.blockedCategories_, other.blockedCategories_);
                this.title_ = visitor.visitString(!this.title_.isEmpty(), this.title_, !other.title_.isEmpty(), other.title_);
                this.ext_ = visitor.visitMessage(this.ext_, other.ext_);
                this.attributes_ = visitor.visitList(this.attributes_, other.attributes_);
                this.extensions_ = visitor.visitList(this.extensions_, other.extensions_);
                this.deviceStats_ = visitor.visitMessage(this.deviceStats_, other.deviceStats_);
                this.banner_ = visitor.visitMessage(this.banner_, other.banner_);
                this.bcats_ = visitor.visitList(this.bcats_, other.bcats_);
                this.blockedAdvertisers_ = visitor.visitList(this.blockedAdvertisers_, other.blockedAdvertisers_);
                this.sequence_ = visitor.visitInt(this.sequence_ != 0, this.sequence_, other.sequence_ != 0, other.sequence_);
                this.deepLinks_ = visitor.visitList(this.deepLinks_, other.deepLinks_);
                this.nativeAd_ = visitor.visitMessage(this.nativeAd_, other.nativeAd_);
                // Presence bits are combined only for this one visitor; any other visitor leaves
                // bitField0_ as it was.
                if (visitor == MergeFromVisitor.INSTANCE) {
                    this.bitField0_ |= other.bitField0_;
                }
                return this;
            case MERGE_FROM_STREAM:
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                // Reads tags until tag 0, or until skipField() returns false for an unknown tag. Per the
                // protobuf wire format, each tag is field number × 8 + wire type. For example, 10
                // is field 1 with type 2 (length-delimited), and 16 is field 2 with type 0
                // (varint). If a field appears twice, strings and numbers keep the last value,
                // lists append, and messages combine (see tag 98).
                while (!done) {
                    try {
                        int readTag = input.readTag();
                        switch (readTag) {
                            // Tag 0 marks the end of the input.
                            case 0:
                                done = true;
                                break;
                            case 10:
                                this.requestId_ = input.readStringRequireUtf8();
                                break;
                            case 16:
                                this.timestamp_ = input.readInt64();
                                break;
                            // Field 3 is read through readEnum(), while the other int fields use readInt32().
                            // Likewise writeTo() writes it with writeEnum() and getSerializedSize() sizes it with computeEnumSize(), where the
                            // others use writeInt32() and computeInt32Size(). Those three calls must change together.
                            case 24:
                                this.bidType_ = input.readEnum();
                                break;
                            // Tags 34 to 90 step by 8: fields 4 to 11, all wire type 2, one string
                            // per occurrence.
                            case 34:
                                String s = input.readStringRequireUtf8();
                                // The list is replaced through mutableCopy() before the add whenever isModifiable() is
                                // false. Without this check the add would go into the list
                                // assigned when the object was built. Every list case below
                                // repeats the same check.
                                if (!this.clickUrls_.isModifiable()) {
                                    this.clickUrls_ = mutableCopy(this.clickUrls_);
                                }
                                this.clickUrls_.add(s);
                                break;
                            case 42:
                                String s2 = input.readStringRequireUtf8();
                                if (!this.impUrls_.isModifiable()) {
                                    this.impUrls_ = mutableCopy(this.impUrls_);
                                }
                                this.impUrls_.add(s2);
                                break;
                            case 50:
                                String s3 = input.readStringRequireUtf8();
                                if (!this.startUrls_.isModifiable()) {
                                    this.startUrls_ = mutableCopy(this.startUrls_);
                                }
                                this.startUrls_.add(s3);
                                break;
                            case 58:
                                String s4 = input.readStringRequireUtf8();
                                if (!this.endUrls_.isModifiable()) {
                                    this.endUrls_ = mutableCopy(this.endUrls_);
                                }
                                this.endUrls_.add(s4);
                                break;
                            case 66:
                                String s5 = input.readStringRequireUtf8();
                                if (!this.pauseUrls_.isModifiable()) {
                                    this.pauseUrls_ = mutableCopy(this.pauseUrls_);
                                }
                                this.pauseUrls_.add(s5);
                                break;
                            case 74:
                                String s6 = input.readStringRequireUtf8();
                                if (!this.skipUrls_.isModifiable()) {
                                    this.skipUrls_ = mutableCopy(this.skipUrls_);
                                }
                                this.skipUrls_.add(s6);
                                break;
                            case 82:
                                String s7 = input.readStringRequireUtf8();
                                if (!this.replayUrls_.isModifiable()) {
                                    this.replayUrls_ = mutableCopy(this.replayUrls_);
                                }
                                this.replayUrls_.add(s7);
                                break;
                            case 90:
                                String s8 = input.readStringRequireUtf8();
                                if (!this.errorUrls_.isModifiable()) {
                                    this.errorUrls_ = mutableCopy(this.errorUrls_);
                                }
                                this.errorUrls_.add(s8);
                                break;
                            // Field 12. An earlier geo_ is not discarded. Its builder takes the
                            // newly read value through mergeFrom(), and buildPartial() yields the combined result.
                            // With no earlier value, the read message is kept as is. The other
                            // message fields follow the same steps.
                            case 98:
                                GeneratedMessageLite.Builder builder = this.geo_ != null ? this.geo_.toBuilder() : null;
                                this.geo_ = input.readMessage(AppEventRecord.parser(), extensionRegistry);
                                if (builder != null) {
                                    builder.mergeFrom(this.geo_);
                                    this.geo_ = (AppEventRecord) builder.buildPartial();
                                    break;
                                } else {
                                    break;
                                }
                            case 106:
                                GeneratedMessageLite.Builder builder2 = this.video_ != null ? this.video_.toBuilder() : null;
                                this.video_ = input.readMessage(AdDisplayArea.parser(), extensionRegistry);
                                if (builder2 != null) {
                                    builder2.mergeFrom(this.video_);
                                    this.video_ = (AdDisplayArea) builder2.buildPartial();
                                    break;
                                } else {
                                    break;
                                }
                            case 114:
                                this.pageUrl_ = input.readStringRequireUtf8();
                                break;
                            case 122:
                                // Fields 15 and 16 share the AdConfig type and are told apart only
                                // by tag: 122 = 15 × 8 + 2, and 130 = 16 × 8 + 2.
                                GeneratedMessageLite.Builder builder3 = this.imp_ != null ? this.imp_.toBuilder() : null;
                                this.imp_ = input.readMessage(AdConfig.parser(), extensionRegistry);
                                if (builder3 != null) {
                                    builder3.mergeFrom(this.imp_);
                                    this.imp_ = (AdConfig) builder3.buildPartial();
                                    break;
                                } else {
                                    break;
                                }
                            case 130:
                                GeneratedMessageLite.Builder builder4 = this.site_ != null ? this.site_.toBuilder() : null;
                                this.site_ = input.readMessage(AdConfig.parser(), extensionRegistry);
                                if (builder4 != null) {
                                    builder4.mergeFrom(this.site_);
                                    this.site_ = (AdConfig) builder4.buildPartial();
                                    break;
                                } else {
                                    break;
                                }
                            case 138:
                                GeneratedMessageLite.Builder builder5 = this.device_ != null ? this.device_.toBuilder() : null;
                                this.device_ = input.readMessage(AdMaterialInfo.parser(), extensionRegistry);
                                if (builder5 != null) {
                                    builder5.mergeFrom(this.device_);
                                    this.device_ = (AdMaterialInfo) builder5.buildPartial();
                                    break;
                                } else {
                                    break;
                                }
                            // Tag 144 is field 18, wire type 0.
                            case 144:
                                this.duration_ = input.readInt64();
                                break;
                            case 152:
                                this.slot_ = input.readInt32();
                                break;
                            case 160:
                                this.ttl_ = input.readInt64();
                                break;
                            case 168:
                                this.count_ = input.readInt32();
                                break;
                            case 176:
                                this.flags_ = input.readInt32();
                                break;
                            case 186:
                                GeneratedMessageLite.Builder builder6 = this.user_ != null ? this.user_.toBuilder() : null;
                                this.user_ = input.readMessage(User.parser(), extensionRegistry);
                                if (builder6 != null) {
                                    builder6.mergeFrom(this.user_);
                                    this.user_ = (User) builder6.buildPartial();
                                    break;
                                } else {
                                    break;
                                }
                            case 194:
                                GeneratedMessageLite.Builder builder7 = this.app_ != null ? this.app_.toBuilder() : null;
                                this.app_ = input.readMessage(App.parser(), extensionRegistry);
                                if (builder7 != null) {
                                    builder7.mergeFrom(this.app_);
                                    this.app_ = (App) builder7.buildPartial();
                                    break;
                                } else {
                                    break;
                                }
                            // Field 25 holds messages. Each occurrence is appended as a new entry,
                            // not merged into an earlier one.
                            case 202:
                                if (!this.segments_.isModifiable()) {
                                    this.segments_ = mutableCopy(this.segments_);
                                }
                                this.segments_.add(input.readMessage(Segment.parser(), extensionRegistry));
                                break;
                            case 210:
                                String s9 = input.readStringRequireUtf8();
                                if (!this.keywords_.isModifiable()) {
                                    this.keywords_ = mutableCopy(this.keywords_);
                                }
                                this.keywords_.add(s9);
                                break;
                            case 218:
                                this.title_ = input.readStringRequireUtf8();
                                break;
                            case 226:
                                GeneratedMessageLite.Builder builder8 = this.ext_ != null ? this.ext_.toBuilder() : null;
                                this.ext_ = input.readMessage(EntryBatch.parser(), extensionRegistry);
                                if (builder8 != null) {
                                    builder8.mergeFrom(this.ext_);
                                    this.ext_ = (EntryBatch) builder8.buildPartial();
                                    break;
                                } else {
                                    break;
                                }
                            case 234:
                                String s10 = input.readStringRequireUtf8();
                                if (!this.adTags_.isModifiable()) {
                                    this.adTags_ = mutableCopy(this.adTags_);
                                }
                                this.adTags_.add(s10);
                                break;
                            case 242:
                                String s11 = input.readStringRequireUtf8();
                                if (!this.brandWords_.isModifiable()) {
                                    this.brandWords_ = mutableCopy(this.brandWords_);
                                }
                                this.brandWords_.add(s11);
                                break;
                            case 250:
                                String s12 = input.readStringRequireUtf8();
                                if (!this.categories_.isModifiable()) {
                                    this.categories_ = mutableCopy(this.categories_);
                                }
                                this.categories_.add(s12);
                                break;
                            case 258:
                                String s13 = input.readStringRequireUtf8();
                                if (!this.blockedCategories_.isModifiable()) {
                                    this.blockedCategories_ = mutableCopy(this.blockedCategories_);
                                }
                                this.blockedCategories_.add(s13);
                                break;
                            case 266:
                                String s14 = input.readStringRequireUtf8();
                                if (!this.attributes_.isModifiable()) {
                                    this.attributes_ = mutableCopy(this.attributes_);
                                }
                                this.attributes_.add(s14);
                                break;
                            case 274:
                                String s15 = input.readStringRequireUtf8();
                                if (!this.extensions_.isModifiable()) {
                                    this.extensions_ = mutableCopy(this.extensions_);
                                }
                                this.extensions_.add(s15);
                                break;
                            case 282:
                                GeneratedMessageLite.Builder builder9 = this.deviceStats_ != null ? this.deviceStats_.toBuilder() : null;
                                this.deviceStats_ = input.readMessage(DeviceStats.parser(), extensionRegistry);
                                if (builder9 != null) {
                                    builder9.mergeFrom(this.deviceStats_);
                                    this.deviceStats_ = (DeviceStats) builder9.buildPartial();
                                    break;
                                } else {
                                    break;
                                }
                            case 290:
                                GeneratedMessageLite.Builder builder10 = this.banner_ != null ? this.banner_.toBuilder() : null;
                                this.banner_ = input.readMessage(Banner.parser(), extensionRegistry);
                                if (builder10 != null) {
                                    builder10.mergeFrom(this.banner_);
                                    this.banner_ = (Banner) builder10.buildPartial();
                                    break;
                                } else {
                                    break;
                                }
                            case 298:
                                String s16 = input.readStringRequireUtf8();
                                if (!this.bcats_.isModifiable()) {
                                    this.bcats_ = mutableCopy(this.bcats_);
                                }
                                this.bcats_.add(s16);
                                break;
                            case 306:
                                String s17 = input.readStringRequireUtf8();
                                if (!this.blockedAdvertisers_.isModifiable()) {
                                    this.blockedAdvertisers_ = mutableCopy(this.blockedAdvertisers_);
                                }
                                this.blockedAdvertisers_.add(s17);
                                break;
                            case 312:
                                this.sequence_ = input.readInt32();
                                break;
                            case 322:
                                String s18 = input.readStringRequireUtf8();
                                if (!this.deepLinks_.isModifiable()) {
                                    this.deepLinks_ = mutableCopy(this.deepLinks_);
                                }
                                this.deepLinks_.add(s18);
                                break;
                            case 330:
                                GeneratedMessageLite.Builder builder11 = this.nativeAd_ != null ? this.nativeAd_.toBuilder() : null;
                                this.nativeAd_ = input.readMessage(NativeAd.parser(), extensionRegistry);
                                if (builder11 != null) {
                                    builder11.mergeFrom(this.nativeAd_);
                                    this.nativeAd_ = (NativeAd) builder11.buildPartial();
                                    break;
                                } else {
                                    break;
                                }
                            // Unrecognised tags go to skipField(). When it returns false, the loop ends as
                            // if at tag 0, and everything read so far is kept.
                            default:
                                if (!input.skipField(readTag)) {
                                    done = true;
                                    break;
                                }
                                break;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Either failure leaves dynamicMethod() as an unchecked RuntimeException wrapping an
                        // InvalidProtocolBufferException built with this message. Fields read before the failure stay set
                        // on this instance.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e2) {
                        throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
                    }
                }
                break;
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // Double-checked locking. The outer check skips the lock once PARSER is set; the
                // inner check stops two threads from each creating a parser.
                if (PARSER == null) {
                    synchronized (BidRequest.class) {
                        if (PARSER == null) {
                            PARSER = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            default:
                throw new UnsupportedOperationException();
        }
        // Reached only after MERGE_FROM_STREAM. The parsed values live in this instance, not in
        // the returned one.
        return DEFAULT_INSTANCE;
    }

    public String getRequestId() {
        return this.requestId_;
    }

    public long getTimestamp() {
        return this.timestamp_;
    }

    /**
     * A stored number with no matching BidType yields UNRECOGNIZED, never null. The raw number is
     * kept only in bidType_ and is what writeTo() writes.
     */
    public BidType getBidType() {
        BidType result = BidType.forNumber(this.bidType_);
        return result == null ? BidType.UNRECOGNIZED : result;
    }

    /**
     * Returns the stored list itself, not a copy, as do the other list getters.
     */
    public List<String> getClickUrls() {
        return this.clickUrls_;
    }

    public List<String> getImpUrls() {
        return this.impUrls_;
    }

    public List<String> getStartUrls() {
        return this.startUrls_;
    }

    public List<String> getEndUrls() {
        return this.endUrls_;
    }

    public List<String> getPauseUrls() {
        return this.pauseUrls_;
    }

    public List<String> getSkipUrls() {
        return this.skipUrls_;
    }

    public List<String> getReplayUrls() {
        return this.replayUrls_;
    }

    public List<String> getErrorUrls() {
        return this.errorUrls_;
    }

    /**
     * hasGeo tells an unset field apart from one set to the default. When the field is unset,
     * getGeo returns the default instance, never null. hasRenderStyle (for getVideo), hasImp,
     * hasSite and hasApp follow the same rule.
     */
    public boolean hasGeo() {
        return this.geo_ != null;
    }

    public AppEventRecord getGeo() {
        return this.geo_ == null ? AppEventRecord.getDefaultInstance() : this.geo_;
    }

    public boolean hasRenderStyle() {
        return this.video_ != null;
    }

    public AdDisplayArea getVideo() {
        return this.video_ == null ? AdDisplayArea.getDefaultInstance() : this.video_;
    }

    public String getPageUrl() {
        return this.pageUrl_;
    }

    public boolean hasImp() {
        return this.imp_ != null;
    }

    public AdConfig getImp() {
        return this.imp_ == null ? AdConfig.getDefaultInstance() : this.imp_;
    }

    public boolean hasSite() {
        return this.site_ != null;
    }

    public AdConfig getSite() {
        return this.site_ == null ? AdConfig.getDefaultInstance() : this.site_;
    }

    /**
     * getDevice, getUser, getExt, getAudio, getBanner and getNativeAd have no has-method here, so
     * callers cannot tell an unset field from a default one.
     */
    public AdMaterialInfo getDevice() {
        return this.device_ == null ? AdMaterialInfo.getDefaultInstance() : this.device_;
    }

    public long getDuration() {
        return this.duration_;
    }

    public int getSlot() {
        return this.slot_;
    }

    public long getTtl() {
        return this.ttl_;
    }

    public int getCount() {
        return this.count_;
    }

    public int getFlags() {
        return this.flags_;
    }

    public User getUser() {
        return this.user_ == null ? User.getDefaultInstance() : this.user_;
    }

    public boolean hasApp() {
        return this.app_ != null;
    }

    public App getApp() {
        return this.app_ == null ? App.getDefaultInstance() : this.app_;
    }

    public List<Segment> getSegments() {
        return this.segments_;
    }

    public int getSegmentCount() {
        return this.segments_.size();
    }

    public List<String> getKeywords() {
        return this.keywords_;
    }

    public int getKeywordCount() {
        return this.keywords_.size();
    }

    public List<String> getAdTags() {
        return this.adTags_;
    }

    public int getAdTagCount() {
        return this.adTags_.size();
    }

    public List<String> getBrandWords() {
        return this.brandWords_;
    }

    public int getBrandWordCount() {
        return this.brandWords_.size();
    }

    public List<String> getCategories() {
        return this.categories_;
    }

    public List<String> getBlockedCategories() {
        return this.blockedCategories_;
    }

    public String getTitle() {
        return this.title_;
    }

    public EntryBatch getExt() {
        return this.ext_ == null ? EntryBatch.getDefaultInstance() : this.ext_;
    }

    public List<String> getAttributes() {
        return this.attributes_;
    }

    public List<String> getExtensions() {
        return this.extensions_;
    }

    /**
     * Reads deviceStats_, field 35. Both writeTo() and getSerializedSize() reach that field through this getter.
     */
    public DeviceStats getAudio() {
        return this.deviceStats_ == null ? DeviceStats.getDefaultInstance() : this.deviceStats_;
    }

    public Banner getBanner() {
        return this.banner_ == null ? Banner.getDefaultInstance() : this.banner_;
    }

    public List<String> getBcats() {
        return this.bcats_;
    }

    public List<String> getBlockedAdvertisers() {
        return this.blockedAdvertisers_;
    }

    public int getSequence() {
        return this.sequence_;
    }

    public List<String> getDeepLinks() {
        return this.deepLinks_;
    }

    public NativeAd getNativeAd() {
        return this.nativeAd_ == null ? NativeAd.getDefaultInstance() : this.nativeAd_;
    }

    /**
     * Writes fields in ascending field-number order, skipping zero numbers, empty strings and null
     * messages. getSerializedSize() must count exactly what this writes, test for test, because the two are worked
     * out separately.
     */
    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        if (!this.requestId_.isEmpty()) {
            output.writeString(1, getRequestId());
        }
        if (this.timestamp_ != 0) {
            output.writeInt64(2, this.timestamp_);
        }
        // bidType is skipped when it equals BidType_cpm's number, not when it is 0. The matching
        // test in getSerializedSize() must use the same condition.
        if (this.bidType_ != BidType.BidType_cpm.getNumber()) {
            output.writeEnum(3, this.bidType_);
        }
        // Each list element is written as its own occurrence of the field; an empty list writes
        // nothing.
        for (int i = 0; i < this.clickUrls_.size(); i++) {
            output.writeString(4, this.clickUrls_.get(i));
        }
        for (int i2 = 0; i2 < this.impUrls_.size(); i2++) {
            output.writeString(5, this.impUrls_.get(i2));
        }
        for (int i3 = 0; i3 < this.startUrls_.size(); i3++) {
            output.writeString(6, this.startUrls_.get(i3));
        }
        for (int i4 = 0; i4 < this.endUrls_.size(); i4++) {
            output.writeString(7, this.endUrls_.get(i4));
        }
        for (int i5 = 0; i5 < this.pauseUrls_.size(); i5++) {
            output.writeString(8, this.pauseUrls_.get(i5));
        }
        for (int i6 = 0; i6 < this.skipUrls_.size(); i6++) {
            output.writeString(9, this.skipUrls_.get(i6));
        }
        for (int i7 = 0; i7 < this.replayUrls_.size(); i7++) {
            output.writeString(10, this.replayUrls_.get(i7));
        }
        for (int i8 = 0; i8 < this.errorUrls_.size(); i8++) {
            output.writeString(11, this.errorUrls_.get(i8));
        }
        if (this.geo_ != null) {
            output.writeMessage(12, getGeo());
        }
        if (this.video_ != null) {
            output.writeMessage(13, getVideo());
        }
        if (!this.pageUrl_.isEmpty()) {
            output.writeString(14, getPageUrl());
        }
        if (this.imp_ != null) {
            output.writeMessage(15, getImp());
        }
        if (this.site_ != null) {
            output.writeMessage(16, getSite());
        }
        if (this.device_ != null) {
            output.writeMessage(17, getDevice());
        }
        if (this.duration_ != 0) {
            output.writeInt64(18, this.duration_);
        }
        if (this.slot_ != 0) {
            output.writeInt32(19, this.slot_);
        }
        if (this.ttl_ != 0) {
            output.writeInt64(20, this.ttl_);
        }
        if (this.count_ != 0) {
            output.writeInt32(21, this.count_);
        }
        if (this.flags_ != 0) {
            output.writeInt32(22, this.flags_);
        }
        if (this.user_ != null) {
            output.writeMessage(23, getUser());
        }
        if (this.app_ != null) {
            output.writeMessage(24, getApp());
        }
        for (int i9 = 0; i9 < this.segments_.size(); i9++) {
            output.writeMessage(25, this.segments_.get(i9));
        }
        for (int i10 = 0; i10 < this.keywords_.size(); i10++) {
            output.writeString(26, this.keywords_.get(i10));
        }
        if (!this.title_.isEmpty()) {
            output.writeString(27, getTitle());
        }
        if (this.ext_ != null) {
            output.writeMessage(28, getExt());
        }
        for (int i11 = 0; i11 < this.adTags_.size(); i11++) {
            output.writeString(29, this.adTags_.get(i11));
        }
        for (int i12 = 0; i12 < this.brandWords_.size(); i12++) {
            output.writeString(30, this.brandWords_.get(i12));
        }
        for (int i13 = 0; i13 < this.categories_.size(); i13++) {
            output.writeString(31, this.categories_.get(i13));
        }
        for (int i14 = 0; i14 < this.blockedCategories_.size(); i14++) {
            output.writeString(32, this.blockedCategories_.get(i14));
        }
        for (int i15 = 0; i15 < this.attributes_.size(); i15++) {
            output.writeString(33, this.attributes_.get(i15));
        }
        for (int i16 = 0; i16 < this.extensions_.size(); i16++) {
            output.writeString(34, this.extensions_.get(i16));
        }
        if (this.deviceStats_ != null) {
            output.writeMessage(35, getAudio());
        }
        if (this.banner_ != null) {
            output.writeMessage(36, getBanner());
        }
        for (int i17 = 0; i17 < this.bcats_.size(); i17++) {
            output.writeString(37, this.bcats_.get(i17));
        }
        for (int i18 = 0; i18 < this.blockedAdvertisers_.size(); i18++) {
            output.writeString(38, this.blockedAdvertisers_.get(i18));
        }
        if (this.sequence_ != 0) {
            output.writeInt32(39, this.sequence_);
        }
        for (int i19 = 0; i19 < this.deepLinks_.size(); i19++) {
            output.writeString(40, this.deepLinks_.get(i19));
        }
        if (this.nativeAd_ != null) {
            output.writeMessage(41, getNativeAd());
        }
    }

    @Override
    public int getSerializedSize() {
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        int size2 = 0;
        if (!this.requestId_.isEmpty()) {
            size2 = 0 + CodedOutputStream.computeStringSize(1, getRequestId());
        }
        if (this.timestamp_ != 0) {
            size2 += CodedOutputStream.computeInt64Size(2, this.timestamp_);
        }
        if (this.bidType_ != BidType.BidType_cpm.getNumber()) {
            size2 += CodedOutputStream.computeEnumSize(3, this.bidType_);
        }
        int dataSize = 0;
        for (int i = 0; i < this.clickUrls_.size(); i++) {
            dataSize += CodedOutputStream.computeStringSizeNoTag(this.clickUrls_.get(i));
        }
        // One tag byte per element. Fields 4 to 11 have tags 34 to 90, all below 128, so each tag
        // fits in one varint byte.
        int size3 = size2 + dataSize + (1 * getClickUrls().size());
        int dataSize2 = 0;
        for (int i2 = 0; i2 < this.impUrls_.size(); i2++) {
            dataSize2 += CodedOutputStream.computeStringSizeNoTag(this.impUrls_.get(i2));
        }
        int size4 = size3 + dataSize2 + (1 * getImpUrls().size());
        int dataSize3 = 0;
        for (int i3 = 0; i3 < this.startUrls_.size(); i3++) {
            dataSize3 += CodedOutputStream.computeStringSizeNoTag(this.startUrls_.get(i3));
        }
        int size5 = size4 + dataSize3 + (1 * getStartUrls().size());
        int dataSize4 = 0;
        for (int i4 = 0; i4 < this.endUrls_.size(); i4++) {
            dataSize4 += CodedOutputStream.computeStringSizeNoTag(this.endUrls_.get(i4));
        }
        int size6 = size5 + dataSize4 + (1 * getEndUrls().size());
        int dataSize5 = 0;
        for (int i5 = 0; i5 < this.pauseUrls_.size(); i5++) {
            dataSize5 += CodedOutputStream.computeStringSizeNoTag(this.pauseUrls_.get(i5));
        }
        int size7 = size6 + dataSize5 + (1 * getPauseUrls().size());
        int dataSize6 = 0;
        for (int i6 = 0; i6 < this.skipUrls_.size(); i6++) {
            dataSize6 += CodedOutputStream.computeStringSizeNoTag(this.skipUrls_.get(i6));
        }
        int size8 = size7 + dataSize6 + (1 * getSkipUrls().size());
        int dataSize7 = 0;
        for (int i7 = 0; i7 < this.replayUrls_.size(); i7++) {
            dataSize7 += CodedOutputStream.computeStringSizeNoTag(this.replayUrls_.get(i7));
        }
        int size9 = size8 + dataSize7 + (1 * getReplayUrls().size());
        int dataSize8 = 0;
        for (int i8 = 0; i8 < this.errorUrls_.size(); i8++) {
            dataSize8 += CodedOutputStream.computeStringSizeNoTag(this.errorUrls_.get(i8));
        }
        int size10 = size9 + dataSize8 + (1 * getErrorUrls().size());
        if (this.geo_ != null) {
            size10 += CodedOutputStream.computeMessageSize(12, getGeo());
        }
        if (this.video_ != null) {
            size10 += CodedOutputStream.computeMessageSize(13, getVideo());
        }
        if (!this.pageUrl_.isEmpty()) {
            size10 += CodedOutputStream.computeStringSize(14, getPageUrl());
        }
        if (this.imp_ != null) {
            size10 += CodedOutputStream.computeMessageSize(15, getImp());
        }
        if (this.site_ != null) {
            size10 += CodedOutputStream.computeMessageSize(16, getSite());
        }
        if (this.device_ != null) {
            size10 += CodedOutputStream.computeMessageSize(17, getDevice());
        }
        if (this.duration_ != 0) {
            size10 += CodedOutputStream.computeInt64Size(18, this.duration_);
        }
        if (this.slot_ != 0) {
            size10 += CodedOutputStream.computeInt32Size(19, this.slot_);
        }
        if (this.ttl_ != 0) {
            size10 += CodedOutputStream.computeInt64Size(20, this.ttl_);
        }
        if (this.count_ != 0) {
            size10 += CodedOutputStream.computeInt32Size(21, this.count_);
        }
        if (this.flags_ != 0) {
            size10 += CodedOutputStream.computeInt32Size(22, this.flags_);
        }
        if (this.user_ != null) {
            size10 += CodedOutputStream.computeMessageSize(23, getUser());
        }
        if (this.app_ != null) {
            size10 += CodedOutputStream.computeMessageSize(24, getApp());
        }
        for (int i9 = 0; i9 < this.segments_.size(); i9++) {
            size10 += CodedOutputStream.computeMessageSize(25, this.segments_.get(i9));
        }
        // Field numbers from 16 upward take a two-byte tag per element.
        int dataSize9 = 0;
        for (int i10 = 0; i10 < this.keywords_.size(); i10++) {
            dataSize9 += CodedOutputStream.computeStringSizeNoTag(this.keywords_.get(i10));
        }
        // For example, field 26's tag is 26 × 8 + 2 = 210. Two keywords therefore add 2 × 2 = 4
        // tag bytes on top of their summed computeStringSizeNoTag() sizes.
        int size11 = size10 + dataSize9 + (2 * getKeywords().size());
        if (!this.title_.isEmpty()) {
            size11 += CodedOutputStream.computeStringSize(27, getTitle());
        }
        if (this.ext_ != null) {
            size11 += CodedOutputStream.computeMessageSize(28, getExt());
        }
        int dataSize10 = 0;
        for (int i11 = 0; i11 < this.adTags_.size(); i11++) {
            dataSize10 += CodedOutputStream.computeStringSizeNoTag(this.adTags_.get(i11));
        }
        int size12 = size11 + dataSize10 + (2 * getAdTags().size());
        int dataSize11 = 0;
        for (int i12 = 0; i12 < this.brandWords_.size(); i12++) {
            dataSize11 += CodedOutputStream.computeStringSizeNoTag(this.brandWords_.get(i12));
        }
        int size13 = size12 + dataSize11 + (2 * getBrandWords().size());
        int dataSize12 = 0;
        for (int i13 = 0; i13 < this.categories_.size(); i13++) {
            dataSize12 += CodedOutputStream.computeStringSizeNoTag(this.categories_.get(i13));
        }
        int size14 = size13 + dataSize12 + (2 * getCategories().size());
        int dataSize13 = 0;
        for (int i14 = 0; i14 < this.blockedCategories_.size(); i14++) {
            dataSize13 += CodedOutputStream.computeStringSizeNoTag(this.blockedCategories_.get(i14));
        }
        int size15 = size14 + dataSize13 + (2 * getBlockedCategories().size());
        int dataSize14 = 0;
        for (int i15 = 0; i15 < this.attributes_.size(); i15++) {
            dataSize14 += CodedOutputStream.computeStringSizeNoTag(this.attributes_.get(i15));
        }
        int size16 = size15 + dataSize14 + (2 * getAttributes().size());
        int dataSize15 = 0;
        for (int i16 = 0; i16 < this.extensions_.size(); i16++) {
            dataSize15 += CodedOutputStream.computeStringSizeNoTag(this.extensions_.get(i16));
        }
        int size17 = size16 + dataSize15 + (2 * getExtensions().size());
        if (this.deviceStats_ != null) {
            size17 += CodedOutputStream.computeMessageSize(35, getAudio());
        }
        if (this.banner_ != null) {
            size17 += CodedOutputStream.computeMessageSize(36, getBanner());
        }
        int dataSize16 = 0;
        for (int i17 = 0; i17 < this.bcats_.size(); i17++) {
            dataSize16 += CodedOutputStream.computeStringSizeNoTag(this.bcats_.get(i17));
        }
        int size18 = size17 + dataSize16 + (2 * getBcats().size());
        int dataSize17 = 0;
        for (int i18 = 0; i18 < this.blockedAdvertisers_.size(); i18++) {
            dataSize17 += CodedOutputStream.computeStringSizeNoTag(this.blockedAdvertisers_.get(i18));
        }
        int size19 = size18 + dataSize17 + (2 * getBlockedAdvertisers().size());
        if (this.sequence_ != 0) {
            size19 += CodedOutputStream.computeInt32Size(39, this.sequence_);
        }
        int dataSize18 = 0;
        for (int i19 = 0; i19 < this.deepLinks_.size(); i19++) {
            dataSize18 += CodedOutputStream.computeStringSizeNoTag(this.deepLinks_.get(i19));
        }
        int size20 = size19 + dataSize18 + (2 * getDeepLinks().size());
        if (this.nativeAd_ != null) {
            size20 += CodedOutputStream.computeMessageSize(41, getNativeAd());
        }
        // Stored before returning, so later calls take the early return above.
        this.memoizedSerializedSize = size20;
        return size20;
    }

    public static Parser<BidRequest> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    static {
        // DEFAULT_INSTANCE is assigned during class initialization, before makeImmutable() runs on it. The
        // Builder constructor, parser() and the IS_INITIALIZED, GET_DEFAULT_INSTANCE and
        // GET_PARSER branches all read it.
        BidRequest defaultInstance = new BidRequest();
        DEFAULT_INSTANCE = defaultInstance;
        defaultInstance.makeImmutable();
    }

    /**
     * Builder over a BidRequest held in instance, starting from DEFAULT_INSTANCE. Only imp can be set
     * through it.
     */
    public static final class Builder extends GeneratedMessageLite.Builder<BidRequest, Builder> implements MessageLiteOrBuilder {
        private Builder() {
            super(BidRequest.DEFAULT_INSTANCE);
        }

        /**
         * copyOnWrite() runs before the message in instance is changed; keep it first in any setter added here.
         * Returns this so calls can be chained.
         */
        public Builder setImp(AdConfig.AdConfigBuilder builder) {
            copyOnWrite();
            instance.setImp(builder);
            return this;
        }
    }

    /**
     * Replaces imp_ outright with builder.build(). Unlike parsing field 15, an earlier imp_ is not
     * combined with the new value.
     */
    private void setImp(AdConfig.AdConfigBuilder builder) {
        this.imp_ = builder.build();
    }
}
