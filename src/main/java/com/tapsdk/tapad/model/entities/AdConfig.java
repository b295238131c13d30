/*
 * Holds one ad's interaction and landing settings and converts them between object form and
 * protobuf wire bytes through the lite runtime. getSerializedSize() and writeTo() walk fields 1 to
 * 9 in the same order and skip any field left at its default. The MERGE_FROM_STREAM branch of
 * dynamicMethod reads those fields back by tag into the same fields. Changes go through
 * AdConfigBuilder, whose setters copy the message on write and then call the private setters here.
 * The shared defaultInstance, frozen in the static block, is the starting point for newBuilder()
 * and parser().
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
 * Message with nine fields: interactionType (1), deepLinkUrl (2), landingUrl (3), triggerStyle (4), floatingLayerStyle
 * (5), extra (6), landingType (7), details (8) and floatingLayerStyleStartDownload (9). The enum fields are kept as
 * raw ints.
 */
public final class AdConfig extends
        GeneratedMessageLite<AdConfig, AdConfig.AdConfigBuilder> implements
        MessageLiteOrBuilder {
    /**
     * Shared empty message returned by getDefaultInstance() and GET_DEFAULT_INSTANCE.
     * makeImmutable() freezes it, so builders that start from it must copy it before any change.
     */
    private static final AdConfig defaultInstance;

    static {
        defaultInstance = new AdConfig();
        defaultInstance.makeImmutable();
    }

    /**
     * Enum fields hold the raw number read from the wire. A number with no matching constant is
     * still kept, and it is written back unchanged.
     */
    private int interactionType;
    private String deepLinkUrl;
    private String landingUrl;
    private int triggerStyle;
    private int floatingLayerStyle;
    private String extra;
    private int landingType;
    /**
     * Null means field 8 is absent. When the input carries a second field 8, it is merged into
     * this value rather than replacing it.
     */
    private AdLandingInfo details;
    private int floatingLayerStyleStartDownload;

    /**
     * The strings start empty rather than null, because getSerializedSize(), writeTo() and VISIT all call isEmpty() on
     * them.
     */
    private AdConfig() {
        deepLinkUrl = "";
        landingUrl = "";
        extra = "";
    }

    public static AdConfig getDefaultInstance() {
        return defaultInstance;
    }

    public static AdConfigBuilder newBuilder() {
        return defaultInstance.toBuilder();
    }

    public static Parser<AdConfig> parser() {
        return defaultInstance.getParserForType();
    }

    private void setInteractionType(InteractionType type) {
        // getClass() throws NullPointerException on a null type before the field changes. Only the
        // enum's number is stored.
        type.getClass();
        interactionType = type.getNumber();
    }

    private void setDeepLinkUrl(String deepLinkUrl) {
        deepLinkUrl.getClass();
        this.deepLinkUrl = deepLinkUrl;
    }

    private void setLandingUrl(String landingUrl) {
        // Same null rule as setDeepLinkUrl.
        landingUrl.getClass();
        this.landingUrl = landingUrl;
    }

    /**
     * Any int is accepted, including negative ones; see getSerializedSize() for what they cost on
     * the wire.
     */
    private void setFloatingLayerStyle(int floatingLayerStyle) {
        this.floatingLayerStyle = floatingLayerStyle;
    }

    public int getInteractionType() {
        return interactionType;
    }

    public int getLandingType() {
        return landingType;
    }


    public AdLandingInfo getDetails() {
        // Callers never get null here; an unset details shows up as the default instance. getSerializedSize() and
        // writeTo() test the field itself, so unset details are omitted, while a set one is written even
        // if it is empty.
        return details == null ? AdLandingInfo
                .getDefaultInstance() : details;
    }

    public String getLandingUrl() {
        return landingUrl;
    }

    public String getExtra() {
        return extra;
    }

    public int getFloatingLayerStyleStartDownload() {
        return floatingLayerStyleStartDownload;
    }


    public int getFloatingLayerStyle() {
        return floatingLayerStyle;
    }

    public int getTriggerStyle() {
        return triggerStyle;
    }

    public String getDeepLinkUrl() {
        return deepLinkUrl;
    }

    @Override
    public int getSerializedSize() {
        // A value of -1 means the size has not been computed yet. Once computed, the total is
        // reused, so it only stays correct while the fields do not change afterwards.
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        // Each field adds a tag plus its payload only when it differs from its default, exactly as
        // writeTo() decides. For example, an interactionType of 3 adds 1 tag byte and 1 varint
        // byte, 2 bytes in all.
        if (interactionType != InteractionType.InteractionType_unknown.getNumber()) {
            size +=
                    CodedOutputStream.computeEnumSize(1, interactionType);
        }
        if (!deepLinkUrl.isEmpty()) {
            // A string costs its tag, a length varint and its UTF-8 bytes, so a 20-character ASCII
            // url adds 1 + 1 + 20 = 22 bytes.
            size += CodedOutputStream.computeStringSize(2, getDeepLinkUrl());
        }
        if (!landingUrl.isEmpty()) {
            size += CodedOutputStream.computeStringSize(3, getLandingUrl());
        }
        if (triggerStyle != TriggerStyle.TriggerStyle_default
                .getNumber()) {
            size +=
                    CodedOutputStream.computeEnumSize(4, triggerStyle);
        }
        if (floatingLayerStyle != 0) {
            // int32 is written as a varint. A floatingLayerStyle of 1 adds 2 bytes, while -1 is
            // sign-extended to 10 value bytes and adds 11.
            size += CodedOutputStream.computeInt32Size(5, floatingLayerStyle);
        }
        if (!extra.isEmpty()) {
            size += CodedOutputStream.computeStringSize(6, getExtra());
        }
        if (landingType != LandingType.LandingType_default.getNumber()) {
            size += CodedOutputStream.computeEnumSize(7, landingType);
        }
        if (details != null) {
            // A message field adds its tag, a length varint and the nested size. A details that is
            // set but empty therefore still adds 1 + 1 + 0 = 2 bytes.
            size += CodedOutputStream.computeMessageSize(8, getDetails());
        }
        if (floatingLayerStyleStartDownload != 0) {
            size += CodedOutputStream.computeInt32Size(9, floatingLayerStyleStartDownload);
        }
        memoizedSerializedSize = size;
        return size;
    }

    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException {
        // Must mirror getSerializedSize(): the same fields, in the same order, under the same conditions.
        // Otherwise the size from getSerializedSize() will not match the bytes written here.
        if (interactionType != InteractionType.InteractionType_unknown.getNumber()) {
            output.writeEnum(1, interactionType);
        }
        if (!deepLinkUrl.isEmpty()) {
            output.writeString(2, getDeepLinkUrl());
        }
        if (!landingUrl.isEmpty()) {
            output.writeString(3, getLandingUrl());
        }
        if (triggerStyle != TriggerStyle.TriggerStyle_default
                .getNumber()) {
            output.writeEnum(4, triggerStyle);
        }
        if (floatingLayerStyle != 0) {
            output.writeInt32(5, floatingLayerStyle);
        }
        if (!extra.isEmpty()) {
            output.writeString(6, getExtra());
        }
        if (landingType != LandingType.LandingType_default.getNumber()) {
            output.writeEnum(7, landingType);
        }
        if (details != null) {
            output.writeMessage(8, getDetails());
        }
        if (floatingLayerStyleStartDownload != 0) {
            output.writeInt32(9, floatingLayerStyleStartDownload);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    protected final Object dynamicMethod(
            MethodToInvoke methodToInvoke, Object arg1, Object arg2) {
        // Single entry point the lite runtime calls to get the default instance, new instances,
        // builders, merging, stream parsing and the parser. Any other request throws
        // UnsupportedOperationException.
        switch (methodToInvoke) {
            case GET_DEFAULT_INSTANCE: {
                return defaultInstance;
            }
            case NEW_MUTABLE_INSTANCE: {
                return new AdConfig();
            }
            // A non-null result reports the message as initialized. None of the nine fields is
            // required, so no field is checked.
            case IS_INITIALIZED: {

                return defaultInstance;
            }
            // No field holds a mutable list or map, so nothing beyond the runtime's own freezing
            // is needed.
            case MAKE_IMMUTABLE: {
                return null;
            }
            case NEW_BUILDER: {
                return new AdConfigBuilder();
            }
            case VISIT: {
                // Presence for each scalar is "not zero" or "not empty". details passes the raw
                // field, so a null on either side counts as absent.
                Visitor visitor = (Visitor) arg1;
                AdConfig other = (AdConfig) arg2;
                interactionType = visitor.visitInt(interactionType != 0,
                        interactionType, other.interactionType != 0, other.interactionType);
                deepLinkUrl = visitor.visitString(!deepLinkUrl.isEmpty(), deepLinkUrl,
                        !other.deepLinkUrl.isEmpty(), other.deepLinkUrl);
                landingUrl = visitor.visitString(!landingUrl.isEmpty(), landingUrl,
                        !other.landingUrl.isEmpty(), other.landingUrl);
                triggerStyle = visitor.visitInt(triggerStyle != 0,
                        triggerStyle, other.triggerStyle != 0, other.triggerStyle);
                floatingLayerStyle = visitor.visitInt(floatingLayerStyle != 0, floatingLayerStyle,
                        other.floatingLayerStyle != 0, other.floatingLayerStyle);
                extra = visitor.visitString(!extra.isEmpty(),
                        extra, !other.extra.isEmpty(), other.extra);
                landingType = visitor.visitInt(landingType != 0,
                        landingType, other.landingType != 0, other.landingType);
                details = visitor.visitMessage(details, other.details);
                floatingLayerStyleStartDownload = visitor.visitInt(floatingLayerStyleStartDownload != 0, floatingLayerStyleStartDownload,
                        other.floatingLayerStyleStartDownload != 0, other.floatingLayerStyleStartDownload);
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
                                // A tag is field number << 3 | wire type. Tags 8, 32, 40, 56 and
                                // 72 are varints for fields 1, 4, 5, 7 and 9. Tags 18, 26, 50 and
                                // 66 are length-delimited fields 2, 3, 6 and 8.
                                if (tag == 8
                                        || tag == 18
                                        || tag == 26
                                        || tag == 32
                                        || tag == 40
                                        || tag == 50
                                        || tag == 56
                                        || tag == 66
                                        || tag == 72) {
                                    if (tag == 8) {
                                        interactionType = input.readEnum();
                                        // Each break leaves only the switch, so the loop reads the
                                        // next tag and skipField below is never reached for a
                                        // matched field.
                                        break;
                                    }
                                    if (tag == 18) {
                                        // Invalid UTF-8 makes this call throw
                                        // InvalidProtocolBufferException, which the catch below
                                        // wraps.
                                        deepLinkUrl = input.readStringRequireUtf8();
                                        break;
                                    }
                                    if (tag == 26) {
                                        landingUrl = input.readStringRequireUtf8();
                                        break;
                                    }
                                    if (tag == 32) {
                                        triggerStyle = input.readEnum();
                                        break;
                                    }
                                    if (tag == 40) {
                                        floatingLayerStyle = input.readInt32();
                                        break;
                                    }
                                    if (tag == 50) {
                                        extra = input.readStringRequireUtf8();
                                        break;
                                    }
                                    if (tag == 56) {
                                        landingType = input.readEnum();
                                        break;
                                    }
                                    if (tag == 66) {
                                        // When details is already set, the new message is merged
                                        // over a builder of the old one. Two field 8 entries
                                        // therefore combine: fields set in the second one win, and
                                        // the rest keep the first one's values.
                                        GeneratedMessageLite.Builder subBuilder = null;
                                        if (details != null) {
                                            subBuilder = details.toBuilder();
                                        }
                                        details = input.readMessage(
                                                AdLandingInfo.parser(), extensionRegistry);
                                        if (subBuilder != null) {
                                            subBuilder.mergeFrom(details);
                                            details = ((AdLandingInfo) subBuilder
                                                    .buildPartial());
                                        }
                                        break;
                                    }
                                    if (tag == 72) {
                                        floatingLayerStyleStartDownload = input.readInt32();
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
                    // Parse errors surface as a RuntimeException that wraps an
                    // InvalidProtocolBufferException carrying this partly filled message.
                    throw new RuntimeException(e.setUnfinishedMessage(this));
                } catch (IOException e) {
                    // Any other I/O error is first turned into an InvalidProtocolBufferException
                    // with the same message, then wrapped the same way.
                    throw new RuntimeException(new InvalidProtocolBufferException(
                            e.getMessage()).setUnfinishedMessage(this));
                }
                return defaultInstance;
            }
            case GET_PARSER: {
                // Double-checked locking: the volatile parser field makes the new parser visible
                // to threads that skip the synchronized block.
                if (parser == null) {
                    synchronized (AdConfig.class) {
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

    private static volatile Parser<AdConfig> parser;

    /**
     * Starts from defaultInstance. Each setter calls copyOnWrite() first, so neither the shared
     * default nor a message already built is changed.
     */
    public static final class AdConfigBuilder extends
            GeneratedMessageLite.Builder<AdConfig, AdConfig.AdConfigBuilder> implements
            MessageLiteOrBuilder {
        private AdConfigBuilder() {
            super(defaultInstance);
        }

        /**
         * The instance setter rejects a null type with NullPointerException. The builder is
         * returned so calls can be chained.
         */
        public AdConfigBuilder setInteractionType(InteractionType type) {
            copyOnWrite();
            instance.setInteractionType(type);
            return this;
        }

        public AdConfigBuilder setDeepLinkUrl(String deepLinkUrl) {
            copyOnWrite();
            instance.setDeepLinkUrl(deepLinkUrl);
            return this;
        }

        public AdConfigBuilder setLandingUrl(String landingUrl) {
            copyOnWrite();
            instance.setLandingUrl(landingUrl);
            return this;
        }

        public AdConfigBuilder setFloatingLayerStyle(int floatingLayerStyle) {
            copyOnWrite();
            instance.setFloatingLayerStyle(floatingLayerStyle);
            return this;
        }

    }
}
