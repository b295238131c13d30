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
 * Message with nine fields: interactionType (1), title (2), url (3), triggerStyle (4), duration
 * (5), description (6), landingType (7), details (8) and priority (9). The enum fields are kept as
 * raw ints.
 */
public final class AdConfig extends
        GeneratedMessageLite<AdConfig, AdConfig.AdConfigBuilder> implements
        MessageLiteOrBuilder {
    private static final AdConfig defaultInstance;

    static {
        defaultInstance = new AdConfig();
        defaultInstance.makeImmutable();
    }

    private int interactionType;
    private String title;
    private String url;
    private int triggerStyle;
    private int duration;
    private String description;
    private int landingType;
    private AdLandingInfo details;
    private int priority;

    /**
     * The strings start empty rather than null, because getSerializedSize(), writeTo() and VISIT all call isEmpty() on
     * them.
     */
    private AdConfig() {
        title = "";
        url = "";
        description = "";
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
        // A null type throws NullPointerException. Only its number is stored, which is why
        // getInteractionType returns an int.
        type.getClass();
        interactionType = type.getNumber();
    }

    private void setTitle(String title) {
        // Null is refused with NullPointerException, which keeps the non-null rule set up in the
        // constructor.
        title.getClass();
        this.title = title;
    }

    private void setUrl(String url) {
        // Same null rule as setTitle.
        url.getClass();
        this.url = url;
    }

    private void setDuration(int duration) {
        this.duration = duration;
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

    public String getUrl() {
        return url;
    }

    public String getDescription() {
        return description;
    }

    public int getPriority() {
        return priority;
    }


    public int getDuration() {
        return duration;
    }

    public int getTriggerStyle() {
        return triggerStyle;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        // The three enum fields are skipped when they equal their named default number, not when
        // they equal 0.
        if (interactionType != InteractionType.InteractionType_unknown.getNumber()) {
            size +=
                    CodedOutputStream.computeEnumSize(1, interactionType);
        }
        if (!title.isEmpty()) {
            size += CodedOutputStream.computeStringSize(2, getTitle());
        }
        if (!url.isEmpty()) {
            size += CodedOutputStream.computeStringSize(3, getUrl());
        }
        if (triggerStyle != TriggerStyle.TriggerStyle_default
                .getNumber()) {
            size +=
                    CodedOutputStream.computeEnumSize(4, triggerStyle);
        }
        if (duration != 0) {
            size += CodedOutputStream.computeInt32Size(5, duration);
        }
        if (!description.isEmpty()) {
            size += CodedOutputStream.computeStringSize(6, getDescription());
        }
        if (landingType != LandingType.LandingType_default.getNumber()) {
            size += CodedOutputStream.computeEnumSize(7, landingType);
        }
        if (details != null) {
            size += CodedOutputStream.computeMessageSize(8, getDetails());
        }
        if (priority != 0) {
            size += CodedOutputStream.computeInt32Size(9, priority);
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
        if (!title.isEmpty()) {
            output.writeString(2, getTitle());
        }
        if (!url.isEmpty()) {
            output.writeString(3, getUrl());
        }
        if (triggerStyle != TriggerStyle.TriggerStyle_default
                .getNumber()) {
            output.writeEnum(4, triggerStyle);
        }
        if (duration != 0) {
            output.writeInt32(5, duration);
        }
        if (!description.isEmpty()) {
            output.writeString(6, getDescription());
        }
        if (landingType != LandingType.LandingType_default.getNumber()) {
            output.writeEnum(7, landingType);
        }
        if (details != null) {
            output.writeMessage(8, getDetails());
        }
        if (priority != 0) {
            output.writeInt32(9, priority);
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
                return new AdConfig();
            }
            case IS_INITIALIZED: {

                return defaultInstance;
            }
            case MAKE_IMMUTABLE: {
                return null;
            }
            case NEW_BUILDER: {
                return new AdConfigBuilder();
            }
            case VISIT: {
                Visitor visitor = (Visitor) arg1;
                AdConfig other = (AdConfig) arg2;
                interactionType = visitor.visitInt(interactionType != 0,
                        interactionType, other.interactionType != 0, other.interactionType);
                title = visitor.visitString(!title.isEmpty(), title,
                        !other.title.isEmpty(), other.title);
                url = visitor.visitString(!url.isEmpty(), url,
                        !other.url.isEmpty(), other.url);
                triggerStyle = visitor.visitInt(triggerStyle != 0,
                        triggerStyle, other.triggerStyle != 0, other.triggerStyle);
                duration = visitor.visitInt(duration != 0, duration,
                        other.duration != 0, other.duration);
                description = visitor.visitString(!description.isEmpty(),
                        description, !other.description.isEmpty(), other.description);
                landingType = visitor.visitInt(landingType != 0,
                        landingType, other.landingType != 0, other.landingType);
                details = visitor.visitMessage(details, other.details);
                priority = visitor.visitInt(priority != 0, priority,
                        other.priority != 0, other.priority);
                return this;
            }
            case MERGE_FROM_STREAM: {
                CodedInputStream input =
                        (CodedInputStream) arg1;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg2;
                try {
                    boolean done = false;
                    while (!done) {
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            default: {
                                // Tags are field << 3 | wire type. Tags 8, 32, 40, 56 and 72 are
                                // varints for fields 1, 4, 5, 7 and 9. Tags 18, 26, 50 and 66 are
                                // the length-delimited fields 2, 3, 6 and 8 (8 << 3 | 2 = 66).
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
                                        // Stored as read, with no lookup in InteractionType, so a
                                        // number without a matching constant is kept as is.
                                        interactionType = input.readEnum();
                                        break;
                                    }
                                    if (tag == 18) {
                                        title = input.readStringRequireUtf8();
                                        break;
                                    }
                                    if (tag == 26) {
                                        url = input.readStringRequireUtf8();
                                        break;
                                    }
                                    if (tag == 32) {
                                        triggerStyle = input.readEnum();
                                        break;
                                    }
                                    if (tag == 40) {
                                        duration = input.readInt32();
                                        break;
                                    }
                                    if (tag == 50) {
                                        description = input.readStringRequireUtf8();
                                        break;
                                    }
                                    if (tag == 56) {
                                        landingType = input.readEnum();
                                        break;
                                    }
                                    if (tag == 66) {
                                        GeneratedMessageLite.Builder subBuilder = null;
                                        // When details is already set, the newly parsed value goes
                                        // to a builder started from the old one, and that
                                        // builder's result is kept. A first occurrence is assigned
                                        // directly.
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
                                        priority = input.readInt32();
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
                    throw new RuntimeException(e.setUnfinishedMessage(this));
                } catch (IOException e) {
                    throw new RuntimeException(new InvalidProtocolBufferException(
                            e.getMessage()).setUnfinishedMessage(this));
                }
                return defaultInstance;
            }
            case GET_PARSER: {
                if (parser == null) {
                    // Double-checked creation on a volatile field; at most one parser is built,
                    // and other threads only see it fully constructed.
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

    public static final class AdConfigBuilder extends
            GeneratedMessageLite.Builder<AdConfig, AdConfig.AdConfigBuilder> implements
            MessageLiteOrBuilder {
        private AdConfigBuilder() {
            super(defaultInstance);
        }

        public AdConfigBuilder setInteractionType(InteractionType type) {
            copyOnWrite();
            instance.setInteractionType(type);
            return this;
        }

        public AdConfigBuilder setTitle(String title) {
            copyOnWrite();
            instance.setTitle(title);
            return this;
        }

        public AdConfigBuilder setUrl(String url) {
            copyOnWrite();
            instance.setUrl(url);
            return this;
        }

        public AdConfigBuilder setDuration(int duration) {
            copyOnWrite();
            instance.setDuration(duration);
            return this;
        }

    }
}
