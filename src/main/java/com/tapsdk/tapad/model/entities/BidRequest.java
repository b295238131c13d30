package com.tapsdk.tapad.model.entities;

import java.io.IOException;
import java.util.List;

/**
 * Bid request message with 41 numbered fields, each read, written, sized and merged by field
 * number. Numbers and strings treat zero and empty as unset: they are never written and count as
 * absent when merging, apart from bidType, whose skip test in d() and a() is BidType_cpm's number.
 * A new field needs a case in both the VISIT and MERGE_FROM_STREAM branches of n(), a line in
 * MAKE_IMMUTABLE if it is repeated, and matching entries in d() and a().
 */
public final class BidRequest extends l1.k_2<BidRequest, BidRequest.Builder> implements l1.s_2 {
    private static final BidRequest DEFAULT_INSTANCE;
    /**
     * Created lazily in the GET_PARSER branch. It is volatile so that the double-checked locking
     * there hands a fully built object to other threads.
     */
    private static volatile l1.u_2<BidRequest> PARSER;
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
     * Every repeated field starts as the list from l1.k_2.q(). During parsing it is swapped
     * through l1.k_2.y() before any add whenever f() is false.
     */
    private l1.m_2.e_2<String> clickUrls_ = l1.k_2.q();
    private l1.m_2.e_2<String> impUrls_ = l1.k_2.q();
    private l1.m_2.e_2<String> startUrls_ = l1.k_2.q();
    private l1.m_2.e_2<String> endUrls_ = l1.k_2.q();
    private l1.m_2.e_2<String> pauseUrls_ = l1.k_2.q();
    private l1.m_2.e_2<String> skipUrls_ = l1.k_2.q();
    private l1.m_2.e_2<String> replayUrls_ = l1.k_2.q();
    private l1.m_2.e_2<String> errorUrls_ = l1.k_2.q();
    private String pageUrl_ = "";
    private l1.m_2.e_2<Segment> segments_ = l1.k_2.q();
    private l1.m_2.e_2<String> keywords_ = l1.k_2.q();
    private l1.m_2.e_2<String> adTags_ = l1.k_2.q();
    private l1.m_2.e_2<String> brandWords_ = l1.k_2.q();
    private l1.m_2.e_2<String> categories_ = l1.k_2.q();
    private l1.m_2.e_2<String> blockedCategories_ = l1.k_2.q();
    private String title_ = "";
    private l1.m_2.e_2<String> attributes_ = l1.k_2.q();
    private l1.m_2.e_2<String> extensions_ = l1.k_2.q();
    private l1.m_2.e_2<String> bcats_ = l1.k_2.q();
    private l1.m_2.e_2<String> blockedAdvertisers_ = l1.k_2.q();
    private l1.m_2.e_2<String> deepLinks_ = l1.k_2.q();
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
    protected final Object n(l1.k_2.i_2 method, Object arg0, Object arg1) {
        boolean done = false;
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new BidRequest();
            // Returns a non-null value unconditionally, so every instance counts as initialized;
            // no field is checked.
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            // Each repeated list gets the same b() call. A new repeated field needs its own line
            // here, or it is skipped by this step. Singular and message fields are not touched.
            case MAKE_IMMUTABLE:
                this.clickUrls_.b();
                this.impUrls_.b();
                this.startUrls_.b();
                this.endUrls_.b();
                this.pauseUrls_.b();
                this.skipUrls_.b();
                this.replayUrls_.b();
                this.errorUrls_.b();
                this.segments_.b();
                this.keywords_.b();
                this.adTags_.b();
                this.brandWords_.b();
                this.categories_.b();
                this.blockedCategories_.b();
                this.attributes_.b();
                this.extensions_.b();
                this.bcats_.b();
                this.blockedAdvertisers_.b();
                this.deepLinks_.b();
                return null;
            case NEW_BUILDER:
                return new Builder();
            case VISIT:
                // Merges other into this instance field by field, in field-number order. Strings
                // and numbers pass their presence as non-empty or non-zero, so a zero or empty
                // value on either side counts as unset. The visitor decides which side wins.
                // Message fields go through h() and lists through c().
                l1.k_2.j_2 visitor = (l1.k_2.j_2) arg0;
                BidRequest other = (BidRequest) arg1;
                this.requestId_ = visitor.a(!this.requestId_.isEmpty(), this.requestId_, !other.requestId_.isEmpty(), other.requestId_);
                this.timestamp_ = visitor.f(this.timestamp_ != 0, this.timestamp_, other.timestamp_ != 0, other.timestamp_);
                this.bidType_ = visitor.j(this.bidType_ != 0, this.bidType_, other.bidType_ != 0, other.bidType_);
                this.clickUrls_ = visitor.c(this.clickUrls_, other.clickUrls_);
                this.impUrls_ = visitor.c(this.impUrls_, other.impUrls_);
                this.startUrls_ = visitor.c(this.startUrls_, other.startUrls_);
                this.endUrls_ = visitor.c(this.endUrls_, other.endUrls_);
                this.pauseUrls_ = visitor.c(this.pauseUrls_, other.pauseUrls_);
                this.skipUrls_ = visitor.c(this.skipUrls_, other.skipUrls_);
                this.replayUrls_ = visitor.c(this.replayUrls_, other.replayUrls_);
                this.errorUrls_ = visitor.c(this.errorUrls_, other.errorUrls_);
                this.geo_ = (AppEventRecord) visitor.h(this.geo_, other.geo_);
                this.video_ = (AdDisplayArea) visitor.h(this.video_, other.video_);
                this.pageUrl_ = visitor.a(!this.pageUrl_.isEmpty(), this.pageUrl_, !other.pageUrl_.isEmpty(), other.pageUrl_);
                this.imp_ = (AdConfig) visitor.h(this.imp_, other.imp_);
                this.site_ = (AdConfig) visitor.h(this.site_, other.site_);
                this.device_ = (AdMaterialInfo) visitor.h(this.device_, other.device_);
                this.duration_ = visitor.f(this.duration_ != 0, this.duration_, other.duration_ != 0, other.duration_);
                this.slot_ = visitor.j(this.slot_ != 0, this.slot_, other.slot_ != 0, other.slot_);
                this.ttl_ = visitor.f(this.ttl_ != 0, this.ttl_, other.ttl_ != 0, other.ttl_);
                this.count_ = visitor.j(this.count_ != 0, this.count_, other.count_ != 0, other.count_);
                this.flags_ = visitor.j(this.flags_ != 0, this.flags_, other.flags_ != 0, other.flags_);
                this.user_ = (User) visitor.h(this.user_, other.user_);
                this.app_ = (App) visitor.h(this.app_, other.app_);
                this.segments_ = visitor.c(this.segments_, other.segments_);
                this.keywords_ = visitor.c(this.keywords_, other.keywords_);
                this.adTags_ = visitor.c(this.adTags_, other.adTags_);
                this.brandWords_ = visitor.c(this.brandWords_, other.brandWords_);
                this.categories_ = visitor.c(this.categories_, other.categories_);
                this.blockedCategories_ = visitor.c(this.blockedCategories_, other.blockedCategories_);
                this.title_ = visitor.a(!this.title_.isEmpty(), this.title_, !other.title_.isEmpty(), other.title_);
                this.ext_ = (EntryBatch) visitor.h(this.ext_, other.ext_);
                this.attributes_ = visitor.c(this.attributes_, other.attributes_);
                this.extensions_ = visitor.c(this.extensions_, other.extensions_);
                this.deviceStats_ = (DeviceStats) visitor.h(this.deviceStats_, other.deviceStats_);
                this.banner_ = (Banner) visitor.h(this.banner_, other.banner_);
                this.bcats_ = visitor.c(this.bcats_, other.bcats_);
                this.blockedAdvertisers_ = visitor.c(this.blockedAdvertisers_, other.blockedAdvertisers_);
                this.sequence_ = visitor.j(this.sequence_ != 0, this.sequence_, other.sequence_ != 0, other.sequence_);
                this.deepLinks_ = visitor.c(this.deepLinks_, other.deepLinks_);
                this.nativeAd_ = (NativeAd) visitor.h(this.nativeAd_, other.nativeAd_);
                // Presence bits are combined only for this one visitor; any other visitor leaves
                // bitField0_ as it was.
                if (visitor == l1.k_2.h_2.a) {
                    this.bitField0_ |= other.bitField0_;
                }
                return this;
            case MERGE_FROM_STREAM:
                l1.f_2 input = (l1.f_2) arg0;
                l1.i_2 extensionRegistry = (l1.i_2) arg1;
                // Reads tags until tag 0, or until B() returns false for an unknown tag. Per the
                // protobuf wire format, each tag is field number × 8 + wire type. For example, 10
                // is field 1 with type 2 (length-delimited), and 16 is field 2 with type 0
                // (varint). If a field appears twice, strings and numbers keep the last value,
                // lists append, and messages combine (see tag 98).
                while (!done) {
                    try {
                        int readTag = input.x();
                        switch (readTag) {
                            // Tag 0 marks the end of the input.
                            case 0:
                                done = true;
                                break;
                            case 10:
                                this.requestId_ = input.w();
                                break;
                            case 16:
                                this.timestamp_ = input.n();
                                break;
                            // Field 3 is read through k(), while the other int fields use m().
                            // Likewise d() writes it with B() and a() sizes it with f(), where the
                            // others use F() and j(). Those three calls must change together.
                            case 24:
                                this.bidType_ = input.k();
                                break;
                            // Tags 34 to 90 step by 8: fields 4 to 11, all wire type 2, one string
                            // per occurrence.
                            case 34:
                                String s = input.w();
                                // The list is replaced through y() before the add whenever f() is
                                // false. Without this check the add would go into the list
                                // assigned when the object was built. Every list case below
                                // repeats the same check.
                                if (!this.clickUrls_.f()) {
                                    this.clickUrls_ = l1.k_2.y(this.clickUrls_);
                                }
                                this.clickUrls_.add(s);
                                break;
                            case 42:
                                String s2 = input.w();
                                if (!this.impUrls_.f()) {
                                    this.impUrls_ = l1.k_2.y(this.impUrls_);
                                }
                                this.impUrls_.add(s2);
                                break;
                            case 50:
                                String s3 = input.w();
                                if (!this.startUrls_.f()) {
                                    this.startUrls_ = l1.k_2.y(this.startUrls_);
                                }
                                this.startUrls_.add(s3);
                                break;
                            case 58:
                                String s4 = input.w();
                                if (!this.endUrls_.f()) {
                                    this.endUrls_ = l1.k_2.y(this.endUrls_);
                                }
                                this.endUrls_.add(s4);
                                break;
                            case 66:
                                String s5 = input.w();
                                if (!this.pauseUrls_.f()) {
                                    this.pauseUrls_ = l1.k_2.y(this.pauseUrls_);
                                }
                                this.pauseUrls_.add(s5);
                                break;
                            case 74:
                                String s6 = input.w();
                                if (!this.skipUrls_.f()) {
                                    this.skipUrls_ = l1.k_2.y(this.skipUrls_);
                                }
                                this.skipUrls_.add(s6);
                                break;
                            case 82:
                                String s7 = input.w();
                                if (!this.replayUrls_.f()) {
                                    this.replayUrls_ = l1.k_2.y(this.replayUrls_);
                                }
                                this.replayUrls_.add(s7);
                                break;
                            case 90:
                                String s8 = input.w();
                                if (!this.errorUrls_.f()) {
                                    this.errorUrls_ = l1.k_2.y(this.errorUrls_);
                                }
                                this.errorUrls_.add(s8);
                                break;
                            // Field 12. An earlier geo_ is not discarded. Its builder takes the
                            // newly read value through s(), and m() yields the combined result.
                            // With no earlier value, the read message is kept as is. The other
                            // message fields follow the same steps.
                            case 98:
                                l1.k_2.b_2 builder = this.geo_ != null ? this.geo_.c() : null;
                                this.geo_ = (AppEventRecord) input.o(AppEventRecord.parser(), extensionRegistry);
                                if (builder != null) {
                                    builder.s(this.geo_);
                                    this.geo_ = (AppEventRecord) builder.m();
                                    break;
                                } else {
                                    break;
                                }
                            case 106:
                                l1.k_2.b_2 builder2 = this.video_ != null ? this.video_.c() : null;
                                this.video_ = (AdDisplayArea) input.o(AdDisplayArea.parser(), extensionRegistry);
                                if (builder2 != null) {
                                    builder2.s(this.video_);
                                    this.video_ = (AdDisplayArea) builder2.m();
                                    break;
                                } else {
                                    break;
                                }
                            case 114:
                                this.pageUrl_ = input.w();
                                break;
                            case 122:
                                // Fields 15 and 16 share the AdConfig type and are told apart only
                                // by tag: 122 = 15 × 8 + 2, and 130 = 16 × 8 + 2.
                                l1.k_2.b_2 builder3 = this.imp_ != null ? this.imp_.c() : null;
                                this.imp_ = (AdConfig) input.o(AdConfig.parser(), extensionRegistry);
                                if (builder3 != null) {
                                    builder3.s(this.imp_);
                                    this.imp_ = (AdConfig) builder3.m();
                                    break;
                                } else {
                                    break;
                                }
                            case 130:
                                l1.k_2.b_2 builder4 = this.site_ != null ? this.site_.c() : null;
                                this.site_ = (AdConfig) input.o(AdConfig.parser(), extensionRegistry);
                                if (builder4 != null) {
                                    builder4.s(this.site_);
                                    this.site_ = (AdConfig) builder4.m();
                                    break;
                                } else {
                                    break;
                                }
                            case 138:
                                l1.k_2.b_2 builder5 = this.device_ != null ? this.device_.c() : null;
                                this.device_ = (AdMaterialInfo) input.o(AdMaterialInfo.parser(), extensionRegistry);
                                if (builder5 != null) {
                                    builder5.s(this.device_);
                                    this.device_ = (AdMaterialInfo) builder5.m();
                                    break;
                                } else {
                                    break;
                                }
                            // Tag 144 is field 18, wire type 0.
                            case 144:
                                this.duration_ = input.n();
                                break;
                            case 152:
                                this.slot_ = input.m();
                                break;
                            case 160:
                                this.ttl_ = input.n();
                                break;
                            case 168:
                                this.count_ = input.m();
                                break;
                            case 176:
                                this.flags_ = input.m();
                                break;
                            case 186:
                                l1.k_2.b_2 builder6 = this.user_ != null ? this.user_.c() : null;
                                this.user_ = (User) input.o(User.parser(), extensionRegistry);
                                if (builder6 != null) {
                                    builder6.s(this.user_);
                                    this.user_ = (User) builder6.m();
                                    break;
                                } else {
                                    break;
                                }
                            case 194:
                                l1.k_2.b_2 builder7 = this.app_ != null ? this.app_.c() : null;
                                this.app_ = (App) input.o(App.parser(), extensionRegistry);
                                if (builder7 != null) {
                                    builder7.s(this.app_);
                                    this.app_ = (App) builder7.m();
                                    break;
                                } else {
                                    break;
                                }
                            // Field 25 holds messages. Each occurrence is appended as a new entry,
                            // not merged into an earlier one.
                            case 202:
                                if (!this.segments_.f()) {
                                    this.segments_ = l1.k_2.y(this.segments_);
                                }
                                this.segments_.add(input.o(Segment.parser(), extensionRegistry));
                                break;
                            case 210:
                                String s9 = input.w();
                                if (!this.keywords_.f()) {
                                    this.keywords_ = l1.k_2.y(this.keywords_);
                                }
                                this.keywords_.add(s9);
                                break;
                            case 218:
                                this.title_ = input.w();
                                break;
                            case 226:
                                l1.k_2.b_2 builder8 = this.ext_ != null ? this.ext_.c() : null;
                                this.ext_ = (EntryBatch) input.o(EntryBatch.parser(), extensionRegistry);
                                if (builder8 != null) {
                                    builder8.s(this.ext_);
                                    this.ext_ = (EntryBatch) builder8.m();
                                    break;
                                } else {
                                    break;
                                }
                            case 234:
                                String s10 = input.w();
                                if (!this.adTags_.f()) {
                                    this.adTags_ = l1.k_2.y(this.adTags_);
                                }
                                this.adTags_.add(s10);
                                break;
                            case 242:
                                String s11 = input.w();
                                if (!this.brandWords_.f()) {
                                    this.brandWords_ = l1.k_2.y(this.brandWords_);
                                }
                                this.brandWords_.add(s11);
                                break;
                            case 250:
                                String s12 = input.w();
                                if (!this.categories_.f()) {
                                    this.categories_ = l1.k_2.y(this.categories_);
                                }
                                this.categories_.add(s12);
                                break;
                            case 258:
                                String s13 = input.w();
                                if (!this.blockedCategories_.f()) {
                                    this.blockedCategories_ = l1.k_2.y(this.blockedCategories_);
                                }
                                this.blockedCategories_.add(s13);
                                break;
                            case 266:
                                String s14 = input.w();
                                if (!this.attributes_.f()) {
                                    this.attributes_ = l1.k_2.y(this.attributes_);
                                }
                                this.attributes_.add(s14);
                                break;
                            case 274:
                                String s15 = input.w();
                                if (!this.extensions_.f()) {
                                    this.extensions_ = l1.k_2.y(this.extensions_);
                                }
                                this.extensions_.add(s15);
                                break;
                            case 282:
                                l1.k_2.b_2 builder9 = this.deviceStats_ != null ? this.deviceStats_.c() : null;
                                this.deviceStats_ = (DeviceStats) input.o(DeviceStats.parser(), extensionRegistry);
                                if (builder9 != null) {
                                    builder9.s(this.deviceStats_);
                                    this.deviceStats_ = (DeviceStats) builder9.m();
                                    break;
                                } else {
                                    break;
                                }
                            case 290:
                                l1.k_2.b_2 builder10 = this.banner_ != null ? this.banner_.c() : null;
                                this.banner_ = (Banner) input.o(Banner.parser(), extensionRegistry);
                                if (builder10 != null) {
                                    builder10.s(this.banner_);
                                    this.banner_ = (Banner) builder10.m();
                                    break;
                                } else {
                                    break;
                                }
                            case 298:
                                String s16 = input.w();
                                if (!this.bcats_.f()) {
                                    this.bcats_ = l1.k_2.y(this.bcats_);
                                }
                                this.bcats_.add(s16);
                                break;
                            case 306:
                                String s17 = input.w();
                                if (!this.blockedAdvertisers_.f()) {
                                    this.blockedAdvertisers_ = l1.k_2.y(this.blockedAdvertisers_);
                                }
                                this.blockedAdvertisers_.add(s17);
                                break;
                            case 312:
                                this.sequence_ = input.m();
                                break;
                            case 322:
                                String s18 = input.w();
                                if (!this.deepLinks_.f()) {
                                    this.deepLinks_ = l1.k_2.y(this.deepLinks_);
                                }
                                this.deepLinks_.add(s18);
                                break;
                            case 330:
                                l1.k_2.b_2 builder11 = this.nativeAd_ != null ? this.nativeAd_.c() : null;
                                this.nativeAd_ = (NativeAd) input.o(NativeAd.parser(), extensionRegistry);
                                if (builder11 != null) {
                                    builder11.s(this.nativeAd_);
                                    this.nativeAd_ = (NativeAd) builder11.m();
                                    break;
                                } else {
                                    break;
                                }
                            // Unrecognised tags go to B(). When it returns false, the loop ends as
                            // if at tag 0, and everything read so far is kept.
                            default:
                                if (!input.B(readTag)) {
                                    done = true;
                                    break;
                                }
                                break;
                        }
                    } catch (l1.n_2 e) {
                        // Either failure leaves n() as an unchecked RuntimeException wrapping an
                        // l1.n_2 built with this message. Fields read before the failure stay set
                        // on this instance.
                        throw new RuntimeException(e.h(this));
                    } catch (IOException e2) {
                        throw new RuntimeException(new l1.n_2(e2.getMessage()).h(this));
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
                            PARSER = new l1.k_2.c_2<>(DEFAULT_INSTANCE);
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
     * kept only in bidType_ and is what d() writes.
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
     * Reads deviceStats_, field 35. Both d() and a() reach that field through this getter.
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
     * messages. a() must count exactly what this writes, test for test, because the two are worked
     * out separately.
     */
    @Override
    public void d(l1.g_2 output) throws l1.g_2.c_2 {
        if (!this.requestId_.isEmpty()) {
            output.J(1, getRequestId());
        }
        if (this.timestamp_ != 0) {
            output.G(2, this.timestamp_);
        }
        // bidType is skipped when it equals BidType_cpm's number, not when it is 0. The matching
        // test in a() must use the same condition.
        if (this.bidType_ != BidType.BidType_cpm.getNumber()) {
            output.B(3, this.bidType_);
        }
        // Each list element is written as its own occurrence of the field; an empty list writes
        // nothing.
        for (int i = 0; i < this.clickUrls_.size(); i++) {
            output.J(4, this.clickUrls_.get(i));
        }
        for (int i2 = 0; i2 < this.impUrls_.size(); i2++) {
            output.J(5, this.impUrls_.get(i2));
        }
        for (int i3 = 0; i3 < this.startUrls_.size(); i3++) {
            output.J(6, this.startUrls_.get(i3));
        }
        for (int i4 = 0; i4 < this.endUrls_.size(); i4++) {
            output.J(7, this.endUrls_.get(i4));
        }
        for (int i5 = 0; i5 < this.pauseUrls_.size(); i5++) {
            output.J(8, this.pauseUrls_.get(i5));
        }
        for (int i6 = 0; i6 < this.skipUrls_.size(); i6++) {
            output.J(9, this.skipUrls_.get(i6));
        }
        for (int i7 = 0; i7 < this.replayUrls_.size(); i7++) {
            output.J(10, this.replayUrls_.get(i7));
        }
        for (int i8 = 0; i8 < this.errorUrls_.size(); i8++) {
            output.J(11, this.errorUrls_.get(i8));
        }
        if (this.geo_ != null) {
            output.I(12, getGeo());
        }
        if (this.video_ != null) {
            output.I(13, getVideo());
        }
        if (!this.pageUrl_.isEmpty()) {
            output.J(14, getPageUrl());
        }
        if (this.imp_ != null) {
            output.I(15, getImp());
        }
        if (this.site_ != null) {
            output.I(16, getSite());
        }
        if (this.device_ != null) {
            output.I(17, getDevice());
        }
        if (this.duration_ != 0) {
            output.G(18, this.duration_);
        }
        if (this.slot_ != 0) {
            output.F(19, this.slot_);
        }
        if (this.ttl_ != 0) {
            output.G(20, this.ttl_);
        }
        if (this.count_ != 0) {
            output.F(21, this.count_);
        }
        if (this.flags_ != 0) {
            output.F(22, this.flags_);
        }
        if (this.user_ != null) {
            output.I(23, getUser());
        }
        if (this.app_ != null) {
            output.I(24, getApp());
        }
        for (int i9 = 0; i9 < this.segments_.size(); i9++) {
            output.I(25, this.segments_.get(i9));
        }
        for (int i10 = 0; i10 < this.keywords_.size(); i10++) {
            output.J(26, this.keywords_.get(i10));
        }
        if (!this.title_.isEmpty()) {
            output.J(27, getTitle());
        }
        if (this.ext_ != null) {
            output.I(28, getExt());
        }
        for (int i11 = 0; i11 < this.adTags_.size(); i11++) {
            output.J(29, this.adTags_.get(i11));
        }
        for (int i12 = 0; i12 < this.brandWords_.size(); i12++) {
            output.J(30, this.brandWords_.get(i12));
        }
        for (int i13 = 0; i13 < this.categories_.size(); i13++) {
            output.J(31, this.categories_.get(i13));
        }
        for (int i14 = 0; i14 < this.blockedCategories_.size(); i14++) {
            output.J(32, this.blockedCategories_.get(i14));
        }
        for (int i15 = 0; i15 < this.attributes_.size(); i15++) {
            output.J(33, this.attributes_.get(i15));
        }
        for (int i16 = 0; i16 < this.extensions_.size(); i16++) {
            output.J(34, this.extensions_.get(i16));
        }
        if (this.deviceStats_ != null) {
            output.I(35, getAudio());
        }
        if (this.banner_ != null) {
            output.I(36, getBanner());
        }
        for (int i17 = 0; i17 < this.bcats_.size(); i17++) {
            output.J(37, this.bcats_.get(i17));
        }
        for (int i18 = 0; i18 < this.blockedAdvertisers_.size(); i18++) {
            output.J(38, this.blockedAdvertisers_.get(i18));
        }
        if (this.sequence_ != 0) {
            output.F(39, this.sequence_);
        }
        for (int i19 = 0; i19 < this.deepLinks_.size(); i19++) {
            output.J(40, this.deepLinks_.get(i19));
        }
        if (this.nativeAd_ != null) {
            output.I(41, getNativeAd());
        }
    }

    @Override
    public int a() {
        int size = this.h;
        if (size != -1) {
            return size;
        }
        int size2 = 0;
        if (!this.requestId_.isEmpty()) {
            size2 = 0 + l1.g_2.q(1, getRequestId());
        }
        if (this.timestamp_ != 0) {
            size2 += l1.g_2.l(2, this.timestamp_);
        }
        if (this.bidType_ != BidType.BidType_cpm.getNumber()) {
            size2 += l1.g_2.f(3, this.bidType_);
        }
        int dataSize = 0;
        for (int i = 0; i < this.clickUrls_.size(); i++) {
            dataSize += l1.g_2.r(this.clickUrls_.get(i));
        }
        // One tag byte per element. Fields 4 to 11 have tags 34 to 90, all below 128, so each tag
        // fits in one varint byte.
        int size3 = size2 + dataSize + (1 * getClickUrls().size());
        int dataSize2 = 0;
        for (int i2 = 0; i2 < this.impUrls_.size(); i2++) {
            dataSize2 += l1.g_2.r(this.impUrls_.get(i2));
        }
        int size4 = size3 + dataSize2 + (1 * getImpUrls().size());
        int dataSize3 = 0;
        for (int i3 = 0; i3 < this.startUrls_.size(); i3++) {
            dataSize3 += l1.g_2.r(this.startUrls_.get(i3));
        }
        int size5 = size4 + dataSize3 + (1 * getStartUrls().size());
        int dataSize4 = 0;
        for (int i4 = 0; i4 < this.endUrls_.size(); i4++) {
            dataSize4 += l1.g_2.r(this.endUrls_.get(i4));
        }
        int size6 = size5 + dataSize4 + (1 * getEndUrls().size());
        int dataSize5 = 0;
        for (int i5 = 0; i5 < this.pauseUrls_.size(); i5++) {
            dataSize5 += l1.g_2.r(this.pauseUrls_.get(i5));
        }
        int size7 = size6 + dataSize5 + (1 * getPauseUrls().size());
        int dataSize6 = 0;
        for (int i6 = 0; i6 < this.skipUrls_.size(); i6++) {
            dataSize6 += l1.g_2.r(this.skipUrls_.get(i6));
        }
        int size8 = size7 + dataSize6 + (1 * getSkipUrls().size());
        int dataSize7 = 0;
        for (int i7 = 0; i7 < this.replayUrls_.size(); i7++) {
            dataSize7 += l1.g_2.r(this.replayUrls_.get(i7));
        }
        int size9 = size8 + dataSize7 + (1 * getReplayUrls().size());
        int dataSize8 = 0;
        for (int i8 = 0; i8 < this.errorUrls_.size(); i8++) {
            dataSize8 += l1.g_2.r(this.errorUrls_.get(i8));
        }
        int size10 = size9 + dataSize8 + (1 * getErrorUrls().size());
        if (this.geo_ != null) {
            size10 += l1.g_2.o(12, getGeo());
        }
        if (this.video_ != null) {
            size10 += l1.g_2.o(13, getVideo());
        }
        if (!this.pageUrl_.isEmpty()) {
            size10 += l1.g_2.q(14, getPageUrl());
        }
        if (this.imp_ != null) {
            size10 += l1.g_2.o(15, getImp());
        }
        if (this.site_ != null) {
            size10 += l1.g_2.o(16, getSite());
        }
        if (this.device_ != null) {
            size10 += l1.g_2.o(17, getDevice());
        }
        if (this.duration_ != 0) {
            size10 += l1.g_2.l(18, this.duration_);
        }
        if (this.slot_ != 0) {
            size10 += l1.g_2.j(19, this.slot_);
        }
        if (this.ttl_ != 0) {
            size10 += l1.g_2.l(20, this.ttl_);
        }
        if (this.count_ != 0) {
            size10 += l1.g_2.j(21, this.count_);
        }
        if (this.flags_ != 0) {
            size10 += l1.g_2.j(22, this.flags_);
        }
        if (this.user_ != null) {
            size10 += l1.g_2.o(23, getUser());
        }
        if (this.app_ != null) {
            size10 += l1.g_2.o(24, getApp());
        }
        for (int i9 = 0; i9 < this.segments_.size(); i9++) {
            size10 += l1.g_2.o(25, this.segments_.get(i9));
        }
        // Field numbers from 16 upward take a two-byte tag per element.
        int dataSize9 = 0;
        for (int i10 = 0; i10 < this.keywords_.size(); i10++) {
            dataSize9 += l1.g_2.r(this.keywords_.get(i10));
        }
        // For example, field 26's tag is 26 × 8 + 2 = 210. Two keywords therefore add 2 × 2 = 4
        // tag bytes on top of their summed r() sizes.
        int size11 = size10 + dataSize9 + (2 * getKeywords().size());
        if (!this.title_.isEmpty()) {
            size11 += l1.g_2.q(27, getTitle());
        }
        if (this.ext_ != null) {
            size11 += l1.g_2.o(28, getExt());
        }
        int dataSize10 = 0;
        for (int i11 = 0; i11 < this.adTags_.size(); i11++) {
            dataSize10 += l1.g_2.r(this.adTags_.get(i11));
        }
        int size12 = size11 + dataSize10 + (2 * getAdTags().size());
        int dataSize11 = 0;
        for (int i12 = 0; i12 < this.brandWords_.size(); i12++) {
            dataSize11 += l1.g_2.r(this.brandWords_.get(i12));
        }
        int size13 = size12 + dataSize11 + (2 * getBrandWords().size());
        int dataSize12 = 0;
        for (int i13 = 0; i13 < this.categories_.size(); i13++) {
            dataSize12 += l1.g_2.r(this.categories_.get(i13));
        }
        int size14 = size13 + dataSize12 + (2 * getCategories().size());
        int dataSize13 = 0;
        for (int i14 = 0; i14 < this.blockedCategories_.size(); i14++) {
            dataSize13 += l1.g_2.r(this.blockedCategories_.get(i14));
        }
        int size15 = size14 + dataSize13 + (2 * getBlockedCategories().size());
        int dataSize14 = 0;
        for (int i15 = 0; i15 < this.attributes_.size(); i15++) {
            dataSize14 += l1.g_2.r(this.attributes_.get(i15));
        }
        int size16 = size15 + dataSize14 + (2 * getAttributes().size());
        int dataSize15 = 0;
        for (int i16 = 0; i16 < this.extensions_.size(); i16++) {
            dataSize15 += l1.g_2.r(this.extensions_.get(i16));
        }
        int size17 = size16 + dataSize15 + (2 * getExtensions().size());
        if (this.deviceStats_ != null) {
            size17 += l1.g_2.o(35, getAudio());
        }
        if (this.banner_ != null) {
            size17 += l1.g_2.o(36, getBanner());
        }
        int dataSize16 = 0;
        for (int i17 = 0; i17 < this.bcats_.size(); i17++) {
            dataSize16 += l1.g_2.r(this.bcats_.get(i17));
        }
        int size18 = size17 + dataSize16 + (2 * getBcats().size());
        int dataSize17 = 0;
        for (int i18 = 0; i18 < this.blockedAdvertisers_.size(); i18++) {
            dataSize17 += l1.g_2.r(this.blockedAdvertisers_.get(i18));
        }
        int size19 = size18 + dataSize17 + (2 * getBlockedAdvertisers().size());
        if (this.sequence_ != 0) {
            size19 += l1.g_2.j(39, this.sequence_);
        }
        int dataSize18 = 0;
        for (int i19 = 0; i19 < this.deepLinks_.size(); i19++) {
            dataSize18 += l1.g_2.r(this.deepLinks_.get(i19));
        }
        int size20 = size19 + dataSize18 + (2 * getDeepLinks().size());
        if (this.nativeAd_ != null) {
            size20 += l1.g_2.o(41, getNativeAd());
        }
        // Stored before returning, so later calls take the early return above.
        this.h = size20;
        return size20;
    }

    public static l1.u_2<BidRequest> parser() {
        return DEFAULT_INSTANCE.e();
    }

    static {
        // DEFAULT_INSTANCE is assigned during class initialization, before w() runs on it. The
        // Builder constructor, parser() and the IS_INITIALIZED, GET_DEFAULT_INSTANCE and
        // GET_PARSER branches all read it.
        BidRequest defaultInstance = new BidRequest();
        DEFAULT_INSTANCE = defaultInstance;
        defaultInstance.w();
    }

    /**
     * Builder over a BidRequest held in g, starting from DEFAULT_INSTANCE. Only imp can be set
     * through it.
     */
    public static final class Builder extends l1.k_2.b_2<BidRequest, Builder> implements l1.s_2 {
        private Builder() {
            super(BidRequest.DEFAULT_INSTANCE);
        }

        /**
         * p() runs before the message in g is changed; keep it first in any setter added here.
         * Returns this so calls can be chained.
         */
        public Builder setImp(AdConfig.AdConfigBuilder builder) {
            p();
            ((BidRequest) this.g).setImp(builder);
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
