/*
 * Holds one protobuf-lite message of 41 fields and moves it between Java objects and the protobuf
 * wire format. The protobuf-lite runtime drives it through dynamicMethod(), which creates
 * instances and builders, hands out the shared default instance and the lazily built parser,
 * merges two instances through a visitor, and fills an instance from a CodedInputStream tag by
 * tag. Output goes the other way through writeTo(), while getSerializedSize() works out and caches
 * the byte count of that output, so the two must stay in step. Getters read the fields directly.
 * Besides parsing and merging, the only way to change a field is the Builder, which sets
 * btnInteractionInfo_ through the private setter at the end.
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
 * One ad of the ad response, a message with 41 numbered fields, each read, written, sized and merged by field
 * number. Numbers and strings treat zero and empty as unset: they are never written and count as
 * absent when merging, apart from bidType, whose skip test in writeTo() and getSerializedSize() is BidType_cpm's number.
 * A new field needs a case in both the VISIT and MERGE_FROM_STREAM branches of dynamicMethod(), a line in
 * MAKE_IMMUTABLE if it is repeated, and matching entries in writeTo() and getSerializedSize().
 */
public final class BidRequest extends GeneratedMessageLite<BidRequest, BidRequest.Builder> implements MessageLiteOrBuilder {
    /**
     * The single shared empty message. The Builder starts from it, parser() reaches the parser
     * through it, and it is returned by the GET_DEFAULT_INSTANCE branch and at the end of
     * dynamicMethod().
     */
    private static final BidRequest DEFAULT_INSTANCE;
    /**
     * Created at most once by the GET_PARSER branch under a lock on the class. Being volatile, a
     * thread that sees it non-null also sees the parser fully built, which the double-checked test
     * there relies on.
     */
    private static volatile Parser<BidRequest> PARSER;
    /**
     * Holds the raw number read for field 3 rather than a BidType value, so a number that BidType
     * does not know is still kept and written back by writeTo() unchanged.
     */
    private int bidType_;
    /**
     * Within this class it is touched only in the VISIT branch, where the other side's bits are
     * OR-ed in during a merge. No other branch, getter or writer reads it.
     */
    private int bitField0_;
    private int incentiveTime_;
    private int interstitialAdKeepTime_;
    /**
     * Field 20, read with readInt64() and written with writeInt64(). A value of 0 is never
     * written.
     */
    private long expireTime_;
    private int enableSdkDebug_;
    private int offset_;
    /**
     * Field 18, an int64 on the wire (tag 18 × 8 + 0 = 144).
     */
    private long spaceId_;
    /**
     * Field 2. Like every numeric field here, it starts at 0, and 0 doubles as unset.
     */
    private long bidPrice_;
    /**
     * Starts as "" rather than null, so the isEmpty() tests in VISIT, writeTo() and
     * getSerializedSize() need no null check. Parsing only assigns results of
     * readStringRequireUtf8(), so it stays non-null on that path too.
     */
    private String trackId_ = "";
    /**
     * Every repeated field starts as the list from emptyProtobufList(). During parsing it is swapped
     * through mutableCopy() before any add whenever isModifiable() is false.
     */
    private Internal.ProtobufList<String> winNoticeUrls_ = emptyProtobufList();
    private Internal.ProtobufList<String> viewMonitorUrls_ = emptyProtobufList();
    private Internal.ProtobufList<String> clickMonitorUrls_ = emptyProtobufList();
    private Internal.ProtobufList<String> downloadStartMonitorUrls_ = emptyProtobufList();
    private Internal.ProtobufList<String> downloadFinishUrls_ = emptyProtobufList();
    private Internal.ProtobufList<String> videoViewMonitorUrls_ = emptyProtobufList();
    private Internal.ProtobufList<String> installStartMonitorUrls_ = emptyProtobufList();
    private Internal.ProtobufList<String> installedMonitorUrls_ = emptyProtobufList();
    /**
     * Field 14. If the stream carries it twice, the later value replaces the earlier one.
     */
    private String btnName_ = "";
    /**
     * The only repeated field of messages. Each Segment is read by its own parser and appended as
     * a separate element. Elements are never merged with one another.
     */
    private Internal.ProtobufList<Segment> highlightTags_ = emptyProtobufList();
    private Internal.ProtobufList<String> openDeeplinkMonitorUrls_ = emptyProtobufList();
    private Internal.ProtobufList<String> dpSuccessMonitorUrls_ = emptyProtobufList();
    private Internal.ProtobufList<String> dpFailedMonitorUrls_ = emptyProtobufList();
    private Internal.ProtobufList<String> innerBrowserMonitorUrls_ = emptyProtobufList();
    private Internal.ProtobufList<String> reminderActivationMonitorUrls_ = emptyProtobufList();
    /**
     * Field 27, a singular string written with a two-byte tag (27 × 8 + 2 = 218).
     */
    private String extra_ = "";
    private Internal.ProtobufList<String> exposureUrls_ = emptyProtobufList();
    private Internal.ProtobufList<String> viewClickUrls_ = emptyProtobufList();
    private Internal.ProtobufList<String> accessibleHosts_ = emptyProtobufList();
    private Internal.ProtobufList<String> eventUrls_ = emptyProtobufList();
    private Internal.ProtobufList<String> innerH5OpenFailedMonitorUrls_ = emptyProtobufList();
    /**
     * Every message field starts as null, and null means unset. Getters swap in the type's default
     * instance, while writeTo() and getSerializedSize() test the raw field so that an unset
     * message is not written.
     */
    private AppEventRecord appInfo_;
    private AdDisplayArea renderStyle_;
    private AdConfig btnInteractionInfo_;
    private AdConfig viewInteractionInfo_;
    private AdMaterialInfo materialInfo_;
    private User logoInfo_;
    private App closeButtonInfo_;
    private EntryBatch comprehensiveHeaders_;
    private DeviceStats viewThresholds_;
    private Banner viewLimits_;
    private NativeAd sampleRatios_;

    /**
     * Private, so new instances come only from the NEW_MUTABLE_INSTANCE branch and the static
     * block. Fields keep their initialisers: 0, "" and the shared empty lists.
     */
    private BidRequest() {
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        boolean done = false;
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                // A blank instance whose lists are still the shared empty ones. MERGE_FROM_STREAM
                // or VISIT then fills it, swapping in modifiable lists as needed.
                return new BidRequest();
            case IS_INITIALIZED:
                // No field of this instance is inspected here. The branch always returns the
                // default instance, whatever this message holds.
                return DEFAULT_INSTANCE;
            // Each repeated list gets the same makeImmutable() call. A new repeated field needs its own line
            // here, or it is skipped by this step. Singular and message fields are not touched.
            case MAKE_IMMUTABLE:
                this.winNoticeUrls_.makeImmutable();
                this.viewMonitorUrls_.makeImmutable();
                this.clickMonitorUrls_.makeImmutable();
                this.downloadStartMonitorUrls_.makeImmutable();
                this.downloadFinishUrls_.makeImmutable();
                this.videoViewMonitorUrls_.makeImmutable();
                this.installStartMonitorUrls_.makeImmutable();
                this.installedMonitorUrls_.makeImmutable();
                this.highlightTags_.makeImmutable();
                this.openDeeplinkMonitorUrls_.makeImmutable();
                this.dpSuccessMonitorUrls_.makeImmutable();
                this.dpFailedMonitorUrls_.makeImmutable();
                this.innerBrowserMonitorUrls_.makeImmutable();
                this.reminderActivationMonitorUrls_.makeImmutable();
                this.exposureUrls_.makeImmutable();
                this.viewClickUrls_.makeImmutable();
                this.accessibleHosts_.makeImmutable();
                this.eventUrls_.makeImmutable();
                this.innerH5OpenFailedMonitorUrls_.makeImmutable();
                return null;
            case NEW_BUILDER:
                // The new Builder wraps DEFAULT_INSTANCE, so a builder made from any instance
                // through this branch starts empty.
                return new Builder();
            case VISIT:
                // Merges other into this instance field by field, in field-number order. Strings
                // and numbers pass their presence as non-empty or non-zero, so a zero or empty
                // value on either side counts as unset. The visitor decides which side wins.
                // Message fields go through visitMessage() and lists through visitList().
                Visitor visitor = (Visitor) arg0;
                // Fields of other are read directly rather than through getters, so an unset
                // message field arrives at visitMessage() as null, not as a default instance.
                BidRequest other = (BidRequest) arg1;
                // For example, with this trackId_ "" and other's "t1", the first flag is false and
                // the second true, so this side is reported unset and other's value is offered to
                // the visitor.
                this.trackId_ = visitor.visitString(!this.trackId_.isEmpty(), this.trackId_, !other.trackId_.isEmpty(), other.trackId_);
                this.bidPrice_ = visitor.visitLong(this.bidPrice_ != 0, this.bidPrice_, other.bidPrice_ != 0, other.bidPrice_);
                this.bidType_ = visitor.visitInt(this.bidType_ != 0, this.bidType_, other.bidType_ != 0, other.bidType_);
                // The list returned by visitList() replaces the field. Afterwards the field may
                // refer to a different list object than before, so a reference taken earlier
                // through a getter can go stale.
                this.winNoticeUrls_ = visitor.visitList(this.winNoticeUrls_, other.winNoticeUrls_);
                this.viewMonitorUrls_ = visitor.visitList(this.viewMonitorUrls_, other.viewMonitorUrls_);
                this.clickMonitorUrls_ = visitor.visitList(this.clickMonitorUrls_, other.clickMonitorUrls_);
                this.downloadStartMonitorUrls_ = visitor.visitList(this.downloadStartMonitorUrls_, other.downloadStartMonitorUrls_);
                this.downloadFinishUrls_ = visitor.visitList(this.downloadFinishUrls_, other.downloadFinishUrls_);
                this.videoViewMonitorUrls_ = visitor.visitList(this.videoViewMonitorUrls_, other.videoViewMonitorUrls_);
                this.installStartMonitorUrls_ = visitor.visitList(this.installStartMonitorUrls_, other.installStartMonitorUrls_);
                this.installedMonitorUrls_ = visitor.visitList(this.installedMonitorUrls_, other.installedMonitorUrls_);
                // Both sides may be null here. visitMessage() receives the raw fields, and
                // whatever it returns, null included, becomes the new value.
                this.appInfo_ = visitor.visitMessage(this.appInfo_, other.appInfo_);
                this.renderStyle_ = visitor.visitMessage(this.renderStyle_, other.renderStyle_);
                this.btnName_ = visitor.visitString(!this.btnName_.isEmpty(), this.btnName_, !other.btnName_.isEmpty(), other.btnName_);
                this.btnInteractionInfo_ = visitor.visitMessage(this.btnInteractionInfo_, other.btnInteractionInfo_);
                this.viewInteractionInfo_ = visitor.visitMessage(this.viewInteractionInfo_, other.viewInteractionInfo_);
                this.materialInfo_ = visitor.visitMessage(this.materialInfo_, other.materialInfo_);
                // A spaceId_ of 0 on either side is reported as absent, so a real value of 0
                // cannot be told apart from unset during a merge.
                this.spaceId_ = visitor.visitLong(this.spaceId_ != 0, this.spaceId_, other.spaceId_ != 0, other.spaceId_);
                this.offset_ = visitor.visitInt(this.offset_ != 0, this.offset_, other.offset_ != 0, other.offset_);
                this.expireTime_ = visitor.visitLong(this.expireTime_ != 0, this.expireTime_, other.expireTime_ != 0, other.expireTime_);
                this.incentiveTime_ = visitor.visitInt(this.incentiveTime_ != 0, this.incentiveTime_, other.incentiveTime_ != 0, other.incentiveTime_);
                this.interstitialAdKeepTime_ = visitor.visitInt(this.interstitialAdKeepTime_ != 0, this.interstitialAdKeepTime_, other.interstitialAdKeepTime_ != 0, other.interstitialAdKeepTime_);
                this.logoInfo_ = visitor.visitMessage(this.logoInfo_, other.logoInfo_);
                this.closeButtonInfo_ = visitor.visitMessage(this.closeButtonInfo_, other.closeButtonInfo_);
                this.highlightTags_ = visitor.visitList(this.highlightTags_, other.highlightTags_);
                this.openDeeplinkMonitorUrls_ = visitor.visitList(this.openDeeplinkMonitorUrls_, other.openDeeplinkMonitorUrls_);
                this.dpSuccessMonitorUrls_ = visitor.visitList(this.dpSuccessMonitorUrls_, other.dpSuccessMonitorUrls_);
                this.dpFailedMonitorUrls_ = visitor.visitList(this.dpFailedMonitorUrls_, other.dpFailedMonitorUrls_);
                this.innerBrowserMonitorUrls_ = visitor.visitList(this.innerBrowserMonitorUrls_, other.innerBrowserMonitorUrls_);
                this.reminderActivationMonitorUrls_ = visitor.visitList(this.reminderActivationMonitorUrls_, other.reminderActivationMonitorUrls_);
                this.extra_ = visitor.visitString(!this.extra_.isEmpty(), this.extra_, !other.extra_.isEmpty(), other.extra_);
                this.comprehensiveHeaders_ = visitor.visitMessage(this.comprehensiveHeaders_, other.comprehensiveHeaders_);
                this.exposureUrls_ = visitor.visitList(this.exposureUrls_, other.exposureUrls_);
                this.viewClickUrls_ = visitor.visitList(this.viewClickUrls_, other.viewClickUrls_);
                this.viewThresholds_ = visitor.visitMessage(this.viewThresholds_, other.viewThresholds_);
                this.viewLimits_ = visitor.visitMessage(this.viewLimits_, other.viewLimits_);
                this.accessibleHosts_ = visitor.visitList(this.accessibleHosts_, other.accessibleHosts_);
                this.eventUrls_ = visitor.visitList(this.eventUrls_, other.eventUrls_);
                this.enableSdkDebug_ = visitor.visitInt(this.enableSdkDebug_ != 0, this.enableSdkDebug_, other.enableSdkDebug_ != 0, other.enableSdkDebug_);
                this.innerH5OpenFailedMonitorUrls_ = visitor.visitList(this.innerH5OpenFailedMonitorUrls_, other.innerH5OpenFailedMonitorUrls_);
                this.sampleRatios_ = visitor.visitMessage(this.sampleRatios_, other.sampleRatios_);
                if (visitor == MergeFromVisitor.INSTANCE) {
                    // Only the merging visitor combines the bit fields. Any other visitor passed
                    // in leaves this.bitField0_ as it was.
                    this.bitField0_ |= other.bitField0_;
                }
                // Returns the instance that was merged into. other is only read and never changed.
                return this;
            case MERGE_FROM_STREAM:
                CodedInputStream input = (CodedInputStream) arg0;
                // Every nested readMessage() below gets this same registry, so nested messages
                // parse with the same extensions.
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                // Reads tags until tag 0, or until skipField() returns false for an unknown tag. Per the
                // protobuf wire format, each tag is field number × 8 + wire type. For example, 10
                // is field 1 with type 2 (length-delimited), and 16 is field 2 with type 0
                // (varint). If a field appears twice, strings and numbers keep the last value,
                // lists append, and messages combine (see tag 98).
                while (!done) {
                    try {
                        // readTag() returns 0 when the input is used up, so a well-formed stream
                        // ends the loop through case 0 with no separate end-of-data check.
                        int readTag = input.readTag();
                        switch (readTag) {
                            case 0:
                                done = true;
                                break;
                            case 10:
                                // Tag 10 is field 1 (trackId). readStringRequireUtf8() throws
                                // InvalidProtocolBufferException on bytes that are not valid
                                // UTF-8, and the catch below turns that into a RuntimeException.
                                this.trackId_ = input.readStringRequireUtf8();
                                break;
                            case 16:
                                // A repeated tag 16 overwrites: the last bidPrice_ in the stream
                                // wins.
                                this.bidPrice_ = input.readInt64();
                                break;
                            // Field 3 is read through readEnum(), while the other int fields use readInt32().
                            // Likewise writeTo() writes it with writeEnum() and getSerializedSize() sizes it with computeEnumSize(), where the
                            // others use writeInt32() and computeInt32Size(). Those three calls must change together.
                            case 24:
                                this.bidType_ = input.readEnum();
                                break;
                            case 34:
                                // The string is read before the list is touched, so if the read
                                // throws, the list keeps its earlier contents.
                                String winNoticeUrl = input.readStringRequireUtf8();
                                // The list is replaced through mutableCopy() before the add whenever isModifiable() is
                                // false. Without this check the add would go into the list
                                // assigned when the object was built. Every list case below
                                // repeats the same check.
                                if (!this.winNoticeUrls_.isModifiable()) {
                                    this.winNoticeUrls_ = mutableCopy(this.winNoticeUrls_);
                                }
                                this.winNoticeUrls_.add(winNoticeUrl);
                                break;
                            case 42:
                                // Field 5 (5 × 8 + 2 = 42). Every repeated string case from here
                                // on reads, swaps the list if needed, then appends, in that order.
                                String viewMonitorUrl = input.readStringRequireUtf8();
                                if (!this.viewMonitorUrls_.isModifiable()) {
                                    this.viewMonitorUrls_ = mutableCopy(this.viewMonitorUrls_);
                                }
                                this.viewMonitorUrls_.add(viewMonitorUrl);
                                break;
                            case 50:
                                String clickMonitorUrl = input.readStringRequireUtf8();
                                if (!this.clickMonitorUrls_.isModifiable()) {
                                    this.clickMonitorUrls_ = mutableCopy(this.clickMonitorUrls_);
                                }
                                this.clickMonitorUrls_.add(clickMonitorUrl);
                                break;
                            case 58:
                                String downloadStartMonitorUrl = input.readStringRequireUtf8();
                                if (!this.downloadStartMonitorUrls_.isModifiable()) {
                                    this.downloadStartMonitorUrls_ = mutableCopy(this.downloadStartMonitorUrls_);
                                }
                                this.downloadStartMonitorUrls_.add(downloadStartMonitorUrl);
                                break;
                            case 66:
                                String downloadFinishUrl = input.readStringRequireUtf8();
                                if (!this.downloadFinishUrls_.isModifiable()) {
                                    this.downloadFinishUrls_ = mutableCopy(this.downloadFinishUrls_);
                                }
                                this.downloadFinishUrls_.add(downloadFinishUrl);
                                break;
                            case 74:
                                String videoViewMonitorUrl = input.readStringRequireUtf8();
                                if (!this.videoViewMonitorUrls_.isModifiable()) {
                                    this.videoViewMonitorUrls_ = mutableCopy(this.videoViewMonitorUrls_);
                                }
                                this.videoViewMonitorUrls_.add(videoViewMonitorUrl);
                                break;
                            case 82:
                                String installStartMonitorUrl = input.readStringRequireUtf8();
                                if (!this.installStartMonitorUrls_.isModifiable()) {
                                    this.installStartMonitorUrls_ = mutableCopy(this.installStartMonitorUrls_);
                                }
                                this.installStartMonitorUrls_.add(installStartMonitorUrl);
                                break;
                            case 90:
                                String installedMonitorUrl = input.readStringRequireUtf8();
                                if (!this.installedMonitorUrls_.isModifiable()) {
                                    this.installedMonitorUrls_ = mutableCopy(this.installedMonitorUrls_);
                                }
                                this.installedMonitorUrls_.add(installedMonitorUrl);
                                break;
                            // Field 12. An earlier appInfo_ is not discarded. Its builder takes the
                            // newly read value through mergeFrom(), and buildPartial() yields the combined result.
                            // With no earlier value, the read message is kept as is. The other
                            // message fields follow the same steps.
                            case 98:
                                // The builder has to be taken from the old value before the next
                                // line overwrites appInfo_. Otherwise the earlier value would be
                                // lost and not merged.
                                GeneratedMessageLite.Builder appInfoBuilder = this.appInfo_ != null ? this.appInfo_.toBuilder() : null;
                                this.appInfo_ = input.readMessage(AppEventRecord.parser(), extensionRegistry);
                                if (appInfoBuilder != null) {
                                    appInfoBuilder.mergeFrom(this.appInfo_);
                                    // buildPartial() returns the merged message without a
                                    // required-field check. The merged copy replaces the freshly
                                    // read one.
                                    this.appInfo_ = (AppEventRecord) appInfoBuilder.buildPartial();
                                    break;
                                } else {
                                    break;
                                }
                            case 106:
                                // Field 13 (13 × 8 + 2 = 106) takes the same capture, read, merge
                                // steps as field 12.
                                GeneratedMessageLite.Builder renderStyleBuilder = this.renderStyle_ != null ? this.renderStyle_.toBuilder() : null;
                                this.renderStyle_ = input.readMessage(AdDisplayArea.parser(), extensionRegistry);
                                if (renderStyleBuilder != null) {
                                    renderStyleBuilder.mergeFrom(this.renderStyle_);
                                    this.renderStyle_ = (AdDisplayArea) renderStyleBuilder.buildPartial();
                                    break;
                                } else {
                                    break;
                                }
                            case 114:
                                // Field 14 (14 × 8 + 2 = 114). Being a plain string, a second
                                // occurrence replaces the first rather than combining with it.
                                this.btnName_ = input.readStringRequireUtf8();
                                break;
                            case 122:
                                GeneratedMessageLite.Builder btnInteractionInfoBuilder = this.btnInteractionInfo_ != null ? this.btnInteractionInfo_.toBuilder() : null;
                                this.btnInteractionInfo_ = input.readMessage(AdConfig.parser(), extensionRegistry);
                                if (btnInteractionInfoBuilder != null) {
                                    btnInteractionInfoBuilder.mergeFrom(this.btnInteractionInfo_);
                                    this.btnInteractionInfo_ = (AdConfig) btnInteractionInfoBuilder.buildPartial();
                                    break;
                                } else {
                                    break;
                                }
                            case 130:
                                // Field 16 is the first field whose tag needs two bytes (16 × 8 +
                                // 2 = 130). btnInteractionInfo_ (field 15) and this field share
                                // the AdConfig parser.
                                GeneratedMessageLite.Builder viewInteractionInfoBuilder = this.viewInteractionInfo_ != null ? this.viewInteractionInfo_.toBuilder() : null;
                                this.viewInteractionInfo_ = input.readMessage(AdConfig.parser(), extensionRegistry);
                                if (viewInteractionInfoBuilder != null) {
                                    viewInteractionInfoBuilder.mergeFrom(this.viewInteractionInfo_);
                                    this.viewInteractionInfo_ = (AdConfig) viewInteractionInfoBuilder.buildPartial();
                                    break;
                                } else {
                                    break;
                                }
                            case 138:
                                // Field 17 (17 × 8 + 2 = 138), an AdMaterialInfo. Repeated
                                // occurrences are merged, like the other singular messages.
                                GeneratedMessageLite.Builder materialInfoBuilder = this.materialInfo_ != null ? this.materialInfo_.toBuilder() : null;
                                this.materialInfo_ = input.readMessage(AdMaterialInfo.parser(), extensionRegistry);
                                if (materialInfoBuilder != null) {
                                    materialInfoBuilder.mergeFrom(this.materialInfo_);
                                    this.materialInfo_ = (AdMaterialInfo) materialInfoBuilder.buildPartial();
                                    break;
                                } else {
                                    break;
                                }
                            case 144:
                                // Varint tag 144 is field 18. readInt64() accepts the full signed
                                // 64-bit range, negatives included.
                                this.spaceId_ = input.readInt64();
                                break;
                            case 152:
                                // Field 19 (19 × 8 + 0 = 152). Like fields 21, 22 and 39, it is
                                // read with readInt32(), while field 3 goes through readEnum().
                                this.offset_ = input.readInt32();
                                break;
                            case 160:
                                // Field 20 (20 × 8 + 0 = 160), stored as a long.
                                this.expireTime_ = input.readInt64();
                                break;
                            case 168:
                                this.incentiveTime_ = input.readInt32();
                                break;
                            case 176:
                                this.interstitialAdKeepTime_ = input.readInt32();
                                break;
                            case 186:
                                GeneratedMessageLite.Builder logoInfoBuilder = this.logoInfo_ != null ? this.logoInfo_.toBuilder() : null;
                                // Field 23 (23 × 8 + 2 = 186) is parsed as a User and merged with
                                // any earlier value, as for field 12.
                                this.logoInfo_ = input.readMessage(User.parser(), extensionRegistry);
                                if (logoInfoBuilder != null) {
                                    logoInfoBuilder.mergeFrom(this.logoInfo_);
                                    this.logoInfo_ = (User) logoInfoBuilder.buildPartial();
                                    break;
                                } else {
                                    break;
                                }
                            case 194:
                                GeneratedMessageLite.Builder closeButtonInfoBuilder = this.closeButtonInfo_ != null ? this.closeButtonInfo_.toBuilder() : null;
                                // Field 24 (24 × 8 + 2 = 194) is parsed with App.parser().
                                this.closeButtonInfo_ = input.readMessage(App.parser(), extensionRegistry);
                                if (closeButtonInfoBuilder != null) {
                                    closeButtonInfoBuilder.mergeFrom(this.closeButtonInfo_);
                                    this.closeButtonInfo_ = (App) closeButtonInfoBuilder.buildPartial();
                                    break;
                                } else {
                                    break;
                                }
                            case 202:
                                // Unlike the singular message cases, no builder is used here. Each
                                // occurrence of field 25 becomes a new element, so two Segments in
                                // the stream give a list of two.
                                if (!this.highlightTags_.isModifiable()) {
                                    this.highlightTags_ = mutableCopy(this.highlightTags_);
                                }
                                this.highlightTags_.add(input.readMessage(Segment.parser(), extensionRegistry));
                                break;
                            case 210:
                                String openDeeplinkMonitorUrl = input.readStringRequireUtf8();
                                if (!this.openDeeplinkMonitorUrls_.isModifiable()) {
                                    this.openDeeplinkMonitorUrls_ = mutableCopy(this.openDeeplinkMonitorUrls_);
                                }
                                this.openDeeplinkMonitorUrls_.add(openDeeplinkMonitorUrl);
                                break;
                            case 218:
                                // Field 27 is a singular string, so there is no list check. The
                                // last occurrence wins.
                                this.extra_ = input.readStringRequireUtf8();
                                break;
                            case 226:
                                GeneratedMessageLite.Builder comprehensiveHeadersBuilder = this.comprehensiveHeaders_ != null ? this.comprehensiveHeaders_.toBuilder() : null;
                                // Field 28 (28 × 8 + 2 = 226), an EntryBatch, merged over any
                                // earlier value.
                                this.comprehensiveHeaders_ = input.readMessage(EntryBatch.parser(), extensionRegistry);
                                if (comprehensiveHeadersBuilder != null) {
                                    comprehensiveHeadersBuilder.mergeFrom(this.comprehensiveHeaders_);
                                    this.comprehensiveHeaders_ = (EntryBatch) comprehensiveHeadersBuilder.buildPartial();
                                    break;
                                } else {
                                    break;
                                }
                            case 234:
                                String dpSuccessMonitorUrl = input.readStringRequireUtf8();
                                if (!this.dpSuccessMonitorUrls_.isModifiable()) {
                                    this.dpSuccessMonitorUrls_ = mutableCopy(this.dpSuccessMonitorUrls_);
                                }
                                this.dpSuccessMonitorUrls_.add(dpSuccessMonitorUrl);
                                break;
                            case 242:
                                String dpFailedMonitorUrl = input.readStringRequireUtf8();
                                if (!this.dpFailedMonitorUrls_.isModifiable()) {
                                    this.dpFailedMonitorUrls_ = mutableCopy(this.dpFailedMonitorUrls_);
                                }
                                this.dpFailedMonitorUrls_.add(dpFailedMonitorUrl);
                                break;
                            case 250:
                                String innerBrowserMonitorUrl = input.readStringRequireUtf8();
                                if (!this.innerBrowserMonitorUrls_.isModifiable()) {
                                    this.innerBrowserMonitorUrls_ = mutableCopy(this.innerBrowserMonitorUrls_);
                                }
                                this.innerBrowserMonitorUrls_.add(innerBrowserMonitorUrl);
                                break;
                            case 258:
                                String reminderActivationMonitorUrl = input.readStringRequireUtf8();
                                if (!this.reminderActivationMonitorUrls_.isModifiable()) {
                                    this.reminderActivationMonitorUrls_ = mutableCopy(this.reminderActivationMonitorUrls_);
                                }
                                this.reminderActivationMonitorUrls_.add(reminderActivationMonitorUrl);
                                break;
                            case 266:
                                String exposureUrl = input.readStringRequireUtf8();
                                if (!this.exposureUrls_.isModifiable()) {
                                    this.exposureUrls_ = mutableCopy(this.exposureUrls_);
                                }
                                this.exposureUrls_.add(exposureUrl);
                                break;
                            case 274:
                                String viewClickUrl = input.readStringRequireUtf8();
                                if (!this.viewClickUrls_.isModifiable()) {
                                    this.viewClickUrls_ = mutableCopy(this.viewClickUrls_);
                                }
                                this.viewClickUrls_.add(viewClickUrl);
                                break;
                            case 282:
                                GeneratedMessageLite.Builder viewThresholdsBuilder = this.viewThresholds_ != null ? this.viewThresholds_.toBuilder() : null;
                                // Field 35 (35 × 8 + 2 = 282), a DeviceStats, merged like the
                                // other singular messages.
                                this.viewThresholds_ = input.readMessage(DeviceStats.parser(), extensionRegistry);
                                if (viewThresholdsBuilder != null) {
                                    viewThresholdsBuilder.mergeFrom(this.viewThresholds_);
                                    this.viewThresholds_ = (DeviceStats) viewThresholdsBuilder.buildPartial();
                                    break;
                                } else {
                                    break;
                                }
                            case 290:
                                GeneratedMessageLite.Builder viewLimitsBuilder = this.viewLimits_ != null ? this.viewLimits_.toBuilder() : null;
                                // Field 36 (36 × 8 + 2 = 290), parsed as a Banner.
                                this.viewLimits_ = input.readMessage(Banner.parser(), extensionRegistry);
                                if (viewLimitsBuilder != null) {
                                    viewLimitsBuilder.mergeFrom(this.viewLimits_);
                                    this.viewLimits_ = (Banner) viewLimitsBuilder.buildPartial();
                                    break;
                                } else {
                                    break;
                                }
                            case 298:
                                // Field 37 (37 × 8 + 2 = 298). Empty strings are appended like any
                                // other value, because only singular strings treat "" as unset.
                                String accessibleHost = input.readStringRequireUtf8();
                                if (!this.accessibleHosts_.isModifiable()) {
                                    this.accessibleHosts_ = mutableCopy(this.accessibleHosts_);
                                }
                                this.accessibleHosts_.add(accessibleHost);
                                break;
                            case 306:
                                String eventUrl = input.readStringRequireUtf8();
                                if (!this.eventUrls_.isModifiable()) {
                                    this.eventUrls_ = mutableCopy(this.eventUrls_);
                                }
                                this.eventUrls_.add(eventUrl);
                                break;
                            case 312:
                                // Varint tag 312 is field 39 (39 × 8 + 0).
                                this.enableSdkDebug_ = input.readInt32();
                                break;
                            case 322:
                                String innerH5OpenFailedMonitorUrl = input.readStringRequireUtf8();
                                if (!this.innerH5OpenFailedMonitorUrls_.isModifiable()) {
                                    this.innerH5OpenFailedMonitorUrls_ = mutableCopy(this.innerH5OpenFailedMonitorUrls_);
                                }
                                this.innerH5OpenFailedMonitorUrls_.add(innerH5OpenFailedMonitorUrl);
                                break;
                            case 330:
                                GeneratedMessageLite.Builder sampleRatiosBuilder = this.sampleRatios_ != null ? this.sampleRatios_.toBuilder() : null;
                                // Field 41 (41 × 8 + 2 = 330), the highest field number read here.
                                this.sampleRatios_ = input.readMessage(NativeAd.parser(), extensionRegistry);
                                if (sampleRatiosBuilder != null) {
                                    sampleRatiosBuilder.mergeFrom(this.sampleRatios_);
                                    this.sampleRatios_ = (NativeAd) sampleRatiosBuilder.buildPartial();
                                    break;
                                } else {
                                    break;
                                }
                            // Unrecognised tags go to skipField(). When it returns false, the loop ends as
                            // if at tag 0, and everything read so far is kept.
                            default:
                                // skipField(tag) consumes the unknown field without storing it
                                // anywhere, so unknown fields do not survive a parse followed by
                                // writeTo().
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
                        // The IOException's message is copied into a new
                        // InvalidProtocolBufferException, and the cause itself is not attached.
                        // The partly filled instance is recorded in both catch paths.
                        throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
                    }
                }
                // Leaving the loop falls through to the final return, so this branch returns
                // DEFAULT_INSTANCE. The parsed data lives in this instance, not in the return
                // value.
                break;
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                if (PARSER == null) {
                    synchronized (BidRequest.class) {
                        if (PARSER == null) {
                            // The parser is built from DEFAULT_INSTANCE, so every parse starts
                            // from an instance shaped like the default.
                            PARSER = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            default:
                // Any MethodToInvoke without a case here is rejected, so a runtime that asks for
                // another operation fails loudly.
                throw new UnsupportedOperationException();
        }
        // Reached only through the MERGE_FROM_STREAM break. Every other case returns or throws
        // inside the switch.
        return DEFAULT_INSTANCE;
    }

    public String getTrackId() {
        // Never null. It is "" both when field 1 was absent and when it was present but empty, and
        // the two cannot be told apart.
        return this.trackId_;
    }

    public long getBidPrice() {
        // 0 both when field 2 is absent and when it was sent as 0.
        return this.bidPrice_;
    }

    /**
     * A stored number with no matching BidType yields UNRECOGNIZED, never null. The raw number is
     * kept only in bidType_ and is what writeTo() writes.
     */
    public BidType getBidType() {
        BidType result = BidType.forNumber(this.bidType_);
        // For example, if field 3 arrived with a number BidType has no constant for, forNumber()
        // gives null and UNRECOGNIZED is returned, while bidType_ keeps the number.
        return result == null ? BidType.UNRECOGNIZED : result;
    }

    public List<String> getWinNoticeUrls() {
        // Returns the backing list itself, not a copy. The same applies to every list getter
        // below. Once makeImmutable() has run on this message, the list no longer accepts changes.
        return this.winNoticeUrls_;
    }

    public List<String> getViewMonitorUrls() {
        return this.viewMonitorUrls_;
    }

    public List<String> getClickMonitorUrls() {
        return this.clickMonitorUrls_;
    }

    public List<String> getDownloadStartMonitorUrls() {
        return this.downloadStartMonitorUrls_;
    }

    public List<String> getDownloadFinishUrls() {
        return this.downloadFinishUrls_;
    }

    public List<String> getVideoViewMonitorUrls() {
        return this.videoViewMonitorUrls_;
    }

    public List<String> getInstallStartMonitorUrls() {
        return this.installStartMonitorUrls_;
    }

    public List<String> getInstalledMonitorUrls() {
        return this.installedMonitorUrls_;
    }

    /**
     * hasAppInfo tells an unset field apart from one set to the default. When the field is unset,
     * getAppInfo returns the default instance, never null. hasRenderStyle (for getRenderStyle), hasBtnInteractionInfo,
     * hasViewInteractionInfo and hasCloseButtonInfo follow the same rule.
     */
    public boolean hasAppInfo() {
        // True only after field 12 was parsed or merged in. The default instance always answers
        // false.
        return this.appInfo_ != null;
    }

    public AppEventRecord getAppInfo() {
        return this.appInfo_ == null ? AppEventRecord.getDefaultInstance() : this.appInfo_;
    }

    public boolean hasRenderStyle() {
        return this.renderStyle_ != null;
    }

    public AdDisplayArea getRenderStyle() {
        return this.renderStyle_ == null ? AdDisplayArea.getDefaultInstance() : this.renderStyle_;
    }

    /**
     * Never null. Empty when field 14 was absent.
     */
    public String getBtnName() {
        return this.btnName_;
    }

    public boolean hasBtnInteractionInfo() {
        return this.btnInteractionInfo_ != null;
    }

    public AdConfig getBtnInteractionInfo() {
        return this.btnInteractionInfo_ == null ? AdConfig.getDefaultInstance() : this.btnInteractionInfo_;
    }

    public boolean hasViewInteractionInfo() {
        return this.viewInteractionInfo_ != null;
    }

    public AdConfig getViewInteractionInfo() {
        return this.viewInteractionInfo_ == null ? AdConfig.getDefaultInstance() : this.viewInteractionInfo_;
    }

    /**
     * getMaterialInfo, getLogoInfo, getComprehensiveHeaders, getViewThresholds, getViewLimits and getSampleRatios have no has-method here, so
     * callers cannot tell an unset field from a default one.
     */
    public AdMaterialInfo getMaterialInfo() {
        // Never null. When field 17 is unset, AdMaterialInfo's shared default instance is
        // returned.
        return this.materialInfo_ == null ? AdMaterialInfo.getDefaultInstance() : this.materialInfo_;
    }

    public long getSpaceId() {
        return this.spaceId_;
    }

    public int getOffset() {
        // Field 19. 0 is indistinguishable from unset.
        return this.offset_;
    }

    public long getExpireTime() {
        return this.expireTime_;
    }

    public int getIncentiveTime() {
        return this.incentiveTime_;
    }

    public int getInterstitialAdKeepTime() {
        // Field 22. Returns the stored int as is.
        return this.interstitialAdKeepTime_;
    }

    public User getLogoInfo() {
        // Falls back to User's default instance when field 23 was never set.
        return this.logoInfo_ == null ? User.getDefaultInstance() : this.logoInfo_;
    }

    public boolean hasCloseButtonInfo() {
        return this.closeButtonInfo_ != null;
    }

    public App getCloseButtonInfo() {
        return this.closeButtonInfo_ == null ? App.getDefaultInstance() : this.closeButtonInfo_;
    }

    public List<Segment> getHighlightTags() {
        // Field 25. The list holds one Segment per occurrence in the input, in stream order.
        return this.highlightTags_;
    }

    public int getHighlightTagCount() {
        // Count of field 25 elements. Only a few lists (fields 25, 26, 29 and 30) have a count
        // method, and the others use size() on the getter's result.
        return this.highlightTags_.size();
    }

    public List<String> getOpenDeeplinkMonitorUrls() {
        return this.openDeeplinkMonitorUrls_;
    }

    public int getOpenDeeplinkMonitorUrlCount() {
        return this.openDeeplinkMonitorUrls_.size();
    }

    public List<String> getDpSuccessMonitorUrls() {
        return this.dpSuccessMonitorUrls_;
    }

    public int getDpSuccessMonitorUrlCount() {
        return this.dpSuccessMonitorUrls_.size();
    }

    public List<String> getDpFailedMonitorUrls() {
        return this.dpFailedMonitorUrls_;
    }

    public int getDpFailedMonitorUrlCount() {
        return this.dpFailedMonitorUrls_.size();
    }

    public List<String> getInnerBrowserMonitorUrls() {
        return this.innerBrowserMonitorUrls_;
    }

    public List<String> getReminderActivationMonitorUrls() {
        return this.reminderActivationMonitorUrls_;
    }

    public String getExtra() {
        // Field 27. "" when absent.
        return this.extra_;
    }

    public EntryBatch getComprehensiveHeaders() {
        return this.comprehensiveHeaders_ == null ? EntryBatch.getDefaultInstance() : this.comprehensiveHeaders_;
    }

    public List<String> getExposureUrls() {
        return this.exposureUrls_;
    }

    public List<String> getViewClickUrls() {
        return this.viewClickUrls_;
    }

    /**
     * Reads viewThresholds_, field 35. Both writeTo() and getSerializedSize() reach that field through this getter.
     */
    public DeviceStats getViewThresholds() {
        return this.viewThresholds_ == null ? DeviceStats.getDefaultInstance() : this.viewThresholds_;
    }

    public Banner getViewLimits() {
        // Field 36. Never null, falling back to Banner's default instance.
        return this.viewLimits_ == null ? Banner.getDefaultInstance() : this.viewLimits_;
    }

    public List<String> getAccessibleHosts() {
        return this.accessibleHosts_;
    }

    public List<String> getEventUrls() {
        return this.eventUrls_;
    }

    public int getEnableSdkDebug() {
        // Field 39. Any non-zero value is written, and 0 is treated as unset.
        return this.enableSdkDebug_;
    }

    public List<String> getInnerH5OpenFailedMonitorUrls() {
        return this.innerH5OpenFailedMonitorUrls_;
    }

    public NativeAd getSampleRatios() {
        // Field 41. The default NativeAd is returned when unset.
        return this.sampleRatios_ == null ? NativeAd.getDefaultInstance() : this.sampleRatios_;
    }

    /**
     * Writes fields in ascending field-number order, skipping zero numbers, empty strings and null
     * messages. getSerializedSize() must count exactly what this writes, test for test, because the two are worked
     * out separately.
     */
    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        if (!this.trackId_.isEmpty()) {
            // The guard tests the field, while the value is fetched through the getter. Both refer
            // to the same string.
            output.writeString(1, getTrackId());
        }
        if (this.bidPrice_ != 0) {
            output.writeInt64(2, this.bidPrice_);
        }
        // bidType is skipped when it equals BidType_cpm's number, not when it is 0. The matching
        // test in getSerializedSize() must use the same condition.
        if (this.bidType_ != BidType.BidType_cpm.getNumber()) {
            // writeEnum() writes the raw stored number, so a number BidType does not recognise is
            // written back unchanged.
            output.writeEnum(3, this.bidType_);
        }
        for (int i = 0; i < this.winNoticeUrls_.size(); i++) {
            // Each element goes out as its own field 4 entry with its own tag, one after another
            // in list order. An empty string inside the list is still written.
            output.writeString(4, this.winNoticeUrls_.get(i));
        }
        for (int i2 = 0; i2 < this.viewMonitorUrls_.size(); i2++) {
            output.writeString(5, this.viewMonitorUrls_.get(i2));
        }
        for (int i3 = 0; i3 < this.clickMonitorUrls_.size(); i3++) {
            output.writeString(6, this.clickMonitorUrls_.get(i3));
        }
        for (int i4 = 0; i4 < this.downloadStartMonitorUrls_.size(); i4++) {
            output.writeString(7, this.downloadStartMonitorUrls_.get(i4));
        }
        for (int i5 = 0; i5 < this.downloadFinishUrls_.size(); i5++) {
            output.writeString(8, this.downloadFinishUrls_.get(i5));
        }
        for (int i6 = 0; i6 < this.videoViewMonitorUrls_.size(); i6++) {
            output.writeString(9, this.videoViewMonitorUrls_.get(i6));
        }
        for (int i7 = 0; i7 < this.installStartMonitorUrls_.size(); i7++) {
            output.writeString(10, this.installStartMonitorUrls_.get(i7));
        }
        for (int i8 = 0; i8 < this.installedMonitorUrls_.size(); i8++) {
            output.writeString(11, this.installedMonitorUrls_.get(i8));
        }
        if (this.appInfo_ != null) {
            // The null test is on the raw field because getAppInfo() never returns null. Testing
            // the getter would write the default message even when the field is unset.
            output.writeMessage(12, getAppInfo());
        }
        if (this.renderStyle_ != null) {
            output.writeMessage(13, getRenderStyle());
        }
        if (!this.btnName_.isEmpty()) {
            output.writeString(14, getBtnName());
        }
        if (this.btnInteractionInfo_ != null) {
            output.writeMessage(15, getBtnInteractionInfo());
        }
        if (this.viewInteractionInfo_ != null) {
            output.writeMessage(16, getViewInteractionInfo());
        }
        if (this.materialInfo_ != null) {
            output.writeMessage(17, getMaterialInfo());
        }
        if (this.spaceId_ != 0) {
            output.writeInt64(18, this.spaceId_);
        }
        if (this.offset_ != 0) {
            output.writeInt32(19, this.offset_);
        }
        if (this.expireTime_ != 0) {
            output.writeInt64(20, this.expireTime_);
        }
        if (this.incentiveTime_ != 0) {
            output.writeInt32(21, this.incentiveTime_);
        }
        if (this.interstitialAdKeepTime_ != 0) {
            output.writeInt32(22, this.interstitialAdKeepTime_);
        }
        if (this.logoInfo_ != null) {
            output.writeMessage(23, getLogoInfo());
        }
        if (this.closeButtonInfo_ != null) {
            output.writeMessage(24, getCloseButtonInfo());
        }
        for (int i9 = 0; i9 < this.highlightTags_.size(); i9++) {
            // Each Segment is written as a separate field 25 entry, so reading it back yields the
            // same number of elements in the same order.
            output.writeMessage(25, this.highlightTags_.get(i9));
        }
        for (int i10 = 0; i10 < this.openDeeplinkMonitorUrls_.size(); i10++) {
            output.writeString(26, this.openDeeplinkMonitorUrls_.get(i10));
        }
        if (!this.extra_.isEmpty()) {
            // Field 27 sits between the repeated fields 26 and 29, keeping the ascending order.
            output.writeString(27, getExtra());
        }
        if (this.comprehensiveHeaders_ != null) {
            output.writeMessage(28, getComprehensiveHeaders());
        }
        for (int i11 = 0; i11 < this.dpSuccessMonitorUrls_.size(); i11++) {
            output.writeString(29, this.dpSuccessMonitorUrls_.get(i11));
        }
        for (int i12 = 0; i12 < this.dpFailedMonitorUrls_.size(); i12++) {
            output.writeString(30, this.dpFailedMonitorUrls_.get(i12));
        }
        for (int i13 = 0; i13 < this.innerBrowserMonitorUrls_.size(); i13++) {
            output.writeString(31, this.innerBrowserMonitorUrls_.get(i13));
        }
        for (int i14 = 0; i14 < this.reminderActivationMonitorUrls_.size(); i14++) {
            output.writeString(32, this.reminderActivationMonitorUrls_.get(i14));
        }
        for (int i15 = 0; i15 < this.exposureUrls_.size(); i15++) {
            output.writeString(33, this.exposureUrls_.get(i15));
        }
        for (int i16 = 0; i16 < this.viewClickUrls_.size(); i16++) {
            output.writeString(34, this.viewClickUrls_.get(i16));
        }
        if (this.viewThresholds_ != null) {
            output.writeMessage(35, getViewThresholds());
        }
        if (this.viewLimits_ != null) {
            output.writeMessage(36, getViewLimits());
        }
        for (int i17 = 0; i17 < this.accessibleHosts_.size(); i17++) {
            output.writeString(37, this.accessibleHosts_.get(i17));
        }
        for (int i18 = 0; i18 < this.eventUrls_.size(); i18++) {
            output.writeString(38, this.eventUrls_.get(i18));
        }
        if (this.enableSdkDebug_ != 0) {
            // Field 39, written only when non-zero.
            output.writeInt32(39, this.enableSdkDebug_);
        }
        for (int i19 = 0; i19 < this.innerH5OpenFailedMonitorUrls_.size(); i19++) {
            output.writeString(40, this.innerH5OpenFailedMonitorUrls_.get(i19));
        }
        if (this.sampleRatios_ != null) {
            // The last field written. Unknown fields skipped during parsing are not written,
            // because none are stored.
            output.writeMessage(41, getSampleRatios());
        }
    }

    @Override
    public int getSerializedSize() {
        // memoizedSerializedSize holds -1 until the size is first worked out. After that the
        // cached value is returned without looking at the fields again.
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        int size2 = 0;
        if (!this.trackId_.isEmpty()) {
            // The running total starts here from 0. Every later term adds to the size variables in
            // field-number order, matching writeTo().
            size2 = 0 + CodedOutputStream.computeStringSize(1, getTrackId());
        }
        if (this.bidPrice_ != 0) {
            size2 += CodedOutputStream.computeInt64Size(2, this.bidPrice_);
        }
        if (this.bidType_ != BidType.BidType_cpm.getNumber()) {
            // computeEnumSize() pairs with writeEnum() in writeTo(), under the same BidType_cpm
            // test.
            size2 += CodedOutputStream.computeEnumSize(3, this.bidType_);
        }
        // computeStringSizeNoTag() counts each string's length prefix plus its UTF-8 bytes but no
        // tag. For example, "ab" and "cde" give 1 + 2 = 3 and 1 + 3 = 4, so dataSize is 7, and the
        // two one-byte tags below bring the term to 9.
        int dataSize = 0;
        for (int i = 0; i < this.winNoticeUrls_.size(); i++) {
            dataSize += CodedOutputStream.computeStringSizeNoTag(this.winNoticeUrls_.get(i));
        }
        // Fields 4 to 11 have tags from 34 to 90, all below 128, so each element adds exactly one
        // tag byte.
        int size3 = size2 + dataSize + (1 * getWinNoticeUrls().size());
        int dataSize2 = 0;
        for (int i2 = 0; i2 < this.viewMonitorUrls_.size(); i2++) {
            dataSize2 += CodedOutputStream.computeStringSizeNoTag(this.viewMonitorUrls_.get(i2));
        }
        int size4 = size3 + dataSize2 + (1 * getViewMonitorUrls().size());
        int dataSize3 = 0;
        for (int i3 = 0; i3 < this.clickMonitorUrls_.size(); i3++) {
            dataSize3 += CodedOutputStream.computeStringSizeNoTag(this.clickMonitorUrls_.get(i3));
        }
        int size5 = size4 + dataSize3 + (1 * getClickMonitorUrls().size());
        int dataSize4 = 0;
        for (int i4 = 0; i4 < this.downloadStartMonitorUrls_.size(); i4++) {
            dataSize4 += CodedOutputStream.computeStringSizeNoTag(this.downloadStartMonitorUrls_.get(i4));
        }
        int size6 = size5 + dataSize4 + (1 * getDownloadStartMonitorUrls().size());
        int dataSize5 = 0;
        for (int i5 = 0; i5 < this.downloadFinishUrls_.size(); i5++) {
            dataSize5 += CodedOutputStream.computeStringSizeNoTag(this.downloadFinishUrls_.get(i5));
        }
        int size7 = size6 + dataSize5 + (1 * getDownloadFinishUrls().size());
        int dataSize6 = 0;
        for (int i6 = 0; i6 < this.videoViewMonitorUrls_.size(); i6++) {
            dataSize6 += CodedOutputStream.computeStringSizeNoTag(this.videoViewMonitorUrls_.get(i6));
        }
        int size8 = size7 + dataSize6 + (1 * getVideoViewMonitorUrls().size());
        int dataSize7 = 0;
        for (int i7 = 0; i7 < this.installStartMonitorUrls_.size(); i7++) {
            dataSize7 += CodedOutputStream.computeStringSizeNoTag(this.installStartMonitorUrls_.get(i7));
        }
        int size9 = size8 + dataSize7 + (1 * getInstallStartMonitorUrls().size());
        int dataSize8 = 0;
        for (int i8 = 0; i8 < this.installedMonitorUrls_.size(); i8++) {
            dataSize8 += CodedOutputStream.computeStringSizeNoTag(this.installedMonitorUrls_.get(i8));
        }
        int size10 = size9 + dataSize8 + (1 * getInstalledMonitorUrls().size());
        if (this.appInfo_ != null) {
            // computeMessageSize() already counts the tag, the length prefix and the nested
            // message's own size, so no separate tag term is added.
            size10 += CodedOutputStream.computeMessageSize(12, getAppInfo());
        }
        if (this.renderStyle_ != null) {
            size10 += CodedOutputStream.computeMessageSize(13, getRenderStyle());
        }
        if (!this.btnName_.isEmpty()) {
            // computeStringSize() includes the tag as well, unlike the NoTag form used for the
            // lists.
            size10 += CodedOutputStream.computeStringSize(14, getBtnName());
        }
        if (this.btnInteractionInfo_ != null) {
            size10 += CodedOutputStream.computeMessageSize(15, getBtnInteractionInfo());
        }
        if (this.viewInteractionInfo_ != null) {
            size10 += CodedOutputStream.computeMessageSize(16, getViewInteractionInfo());
        }
        if (this.materialInfo_ != null) {
            size10 += CodedOutputStream.computeMessageSize(17, getMaterialInfo());
        }
        if (this.spaceId_ != 0) {
            size10 += CodedOutputStream.computeInt64Size(18, this.spaceId_);
        }
        if (this.offset_ != 0) {
            size10 += CodedOutputStream.computeInt32Size(19, this.offset_);
        }
        if (this.expireTime_ != 0) {
            size10 += CodedOutputStream.computeInt64Size(20, this.expireTime_);
        }
        if (this.incentiveTime_ != 0) {
            size10 += CodedOutputStream.computeInt32Size(21, this.incentiveTime_);
        }
        if (this.interstitialAdKeepTime_ != 0) {
            size10 += CodedOutputStream.computeInt32Size(22, this.interstitialAdKeepTime_);
        }
        if (this.logoInfo_ != null) {
            size10 += CodedOutputStream.computeMessageSize(23, getLogoInfo());
        }
        if (this.closeButtonInfo_ != null) {
            size10 += CodedOutputStream.computeMessageSize(24, getCloseButtonInfo());
        }
        for (int i9 = 0; i9 < this.highlightTags_.size(); i9++) {
            // Each Segment is sized with its own tag through computeMessageSize(), so there is no
            // tag-count term for field 25 as there is for string lists.
            size10 += CodedOutputStream.computeMessageSize(25, this.highlightTags_.get(i9));
        }
        // Field numbers from 16 upward take a two-byte tag per element.
        int dataSize9 = 0;
        for (int i10 = 0; i10 < this.openDeeplinkMonitorUrls_.size(); i10++) {
            dataSize9 += CodedOutputStream.computeStringSizeNoTag(this.openDeeplinkMonitorUrls_.get(i10));
        }
        // For example, field 26's tag is 26 × 8 + 2 = 210. Two such URLs therefore add 2 × 2 = 4
        // tag bytes on top of their summed computeStringSizeNoTag() sizes.
        int size11 = size10 + dataSize9 + (2 * getOpenDeeplinkMonitorUrls().size());
        if (!this.extra_.isEmpty()) {
            size11 += CodedOutputStream.computeStringSize(27, getExtra());
        }
        if (this.comprehensiveHeaders_ != null) {
            size11 += CodedOutputStream.computeMessageSize(28, getComprehensiveHeaders());
        }
        int dataSize10 = 0;
        for (int i11 = 0; i11 < this.dpSuccessMonitorUrls_.size(); i11++) {
            dataSize10 += CodedOutputStream.computeStringSizeNoTag(this.dpSuccessMonitorUrls_.get(i11));
        }
        // Fields 29 and 30 have tags 234 and 242, both at or above 128, so each element costs two
        // tag bytes.
        int size12 = size11 + dataSize10 + (2 * getDpSuccessMonitorUrls().size());
        int dataSize11 = 0;
        for (int i12 = 0; i12 < this.dpFailedMonitorUrls_.size(); i12++) {
            dataSize11 += CodedOutputStream.computeStringSizeNoTag(this.dpFailedMonitorUrls_.get(i12));
        }
        int size13 = size12 + dataSize11 + (2 * getDpFailedMonitorUrls().size());
        int dataSize12 = 0;
        for (int i13 = 0; i13 < this.innerBrowserMonitorUrls_.size(); i13++) {
            dataSize12 += CodedOutputStream.computeStringSizeNoTag(this.innerBrowserMonitorUrls_.get(i13));
        }
        int size14 = size13 + dataSize12 + (2 * getInnerBrowserMonitorUrls().size());
        int dataSize13 = 0;
        for (int i14 = 0; i14 < this.reminderActivationMonitorUrls_.size(); i14++) {
            dataSize13 += CodedOutputStream.computeStringSizeNoTag(this.reminderActivationMonitorUrls_.get(i14));
        }
        int size15 = size14 + dataSize13 + (2 * getReminderActivationMonitorUrls().size());
        int dataSize14 = 0;
        for (int i15 = 0; i15 < this.exposureUrls_.size(); i15++) {
            dataSize14 += CodedOutputStream.computeStringSizeNoTag(this.exposureUrls_.get(i15));
        }
        int size16 = size15 + dataSize14 + (2 * getExposureUrls().size());
        int dataSize15 = 0;
        for (int i16 = 0; i16 < this.viewClickUrls_.size(); i16++) {
            dataSize15 += CodedOutputStream.computeStringSizeNoTag(this.viewClickUrls_.get(i16));
        }
        int size17 = size16 + dataSize15 + (2 * getViewClickUrls().size());
        if (this.viewThresholds_ != null) {
            size17 += CodedOutputStream.computeMessageSize(35, getViewThresholds());
        }
        if (this.viewLimits_ != null) {
            size17 += CodedOutputStream.computeMessageSize(36, getViewLimits());
        }
        int dataSize16 = 0;
        for (int i17 = 0; i17 < this.accessibleHosts_.size(); i17++) {
            dataSize16 += CodedOutputStream.computeStringSizeNoTag(this.accessibleHosts_.get(i17));
        }
        // Field 37's tag is 298, which takes two varint bytes, hence the factor of 2.
        int size18 = size17 + dataSize16 + (2 * getAccessibleHosts().size());
        int dataSize17 = 0;
        for (int i18 = 0; i18 < this.eventUrls_.size(); i18++) {
            dataSize17 += CodedOutputStream.computeStringSizeNoTag(this.eventUrls_.get(i18));
        }
        int size19 = size18 + dataSize17 + (2 * getEventUrls().size());
        if (this.enableSdkDebug_ != 0) {
            size19 += CodedOutputStream.computeInt32Size(39, this.enableSdkDebug_);
        }
        int dataSize18 = 0;
        for (int i19 = 0; i19 < this.innerH5OpenFailedMonitorUrls_.size(); i19++) {
            dataSize18 += CodedOutputStream.computeStringSizeNoTag(this.innerH5OpenFailedMonitorUrls_.get(i19));
        }
        // Field 40's tag is 322, two bytes per element like the other high-numbered lists.
        int size20 = size19 + dataSize18 + (2 * getInnerH5OpenFailedMonitorUrls().size());
        if (this.sampleRatios_ != null) {
            size20 += CodedOutputStream.computeMessageSize(41, getSampleRatios());
        }
        // Cached only here. A later change to a field is not reflected in the cached size.
        this.memoizedSerializedSize = size20;
        return size20;
    }

    public static Parser<BidRequest> parser() {
        // getParserForType() leads back into dynamicMethod()'s GET_PARSER branch, so the first
        // call creates the shared parser.
        return DEFAULT_INSTANCE.getParserForType();
    }

    static {
        // DEFAULT_INSTANCE is assigned during class initialization, before makeImmutable() runs on it. The
        // Builder constructor, parser() and the IS_INITIALIZED, GET_DEFAULT_INSTANCE and
        // GET_PARSER branches all read it.
        BidRequest defaultInstance = new BidRequest();
        DEFAULT_INSTANCE = defaultInstance;
        // After this call, the default instance's lists no longer accept additions. That is why
        // list cases during parsing copy before adding.
        defaultInstance.makeImmutable();
    }

    /**
     * Builder over a BidRequest held in instance, starting from DEFAULT_INSTANCE. Only btnInteractionInfo can be set
     * through it.
     */
    public static final class Builder extends GeneratedMessageLite.Builder<BidRequest, Builder> implements MessageLiteOrBuilder {
        private Builder() {
            // The builder starts from the shared default instance. copyOnWrite() in the setter
            // makes sure DEFAULT_INSTANCE itself is never changed.
            super(BidRequest.DEFAULT_INSTANCE);
        }

        /**
         * copyOnWrite() runs before the message in instance is changed; keep it first in any setter added here.
         * Returns this so calls can be chained.
         */
        public Builder setBtnInteractionInfo(AdConfig.AdConfigBuilder builder) {
            copyOnWrite();
            // The change goes to the builder's own instance, so messages built earlier from this
            // Builder keep their old btnInteractionInfo_.
            instance.setBtnInteractionInfo(builder);
            return this;
        }
    }

    /**
     * Replaces btnInteractionInfo_ outright with builder.build(). Unlike parsing field 15, an earlier btnInteractionInfo_ is not
     * combined with the new value.
     */
    private void setBtnInteractionInfo(AdConfig.AdConfigBuilder builder) {
        // Only Builder.setBtnInteractionInfo calls this, after its copyOnWrite(). The cached
        // serialized size is not reset here.
        this.btnInteractionInfo_ = builder.build();
    }
}
