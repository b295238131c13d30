package com.tapsdk.tapad.model.entities;

import java.io.IOException;

/**
 * Message with nine fields: interactionType (1), title (2), url (3), triggerStyle (4), duration
 * (5), description (6), landingType (7), details (8) and priority (9). The enum fields are kept as
 * raw ints.
 */
public final class AdConfig extends
        l1.k_2<AdConfig, AdConfig.AdConfigBuilder> implements
        l1.s_2 {
    private static final AdConfig defaultInstance;

    static {
        defaultInstance = new AdConfig();
        defaultInstance.w();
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
     * The strings start empty rather than null, because a(), d() and VISIT all call isEmpty() on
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
        return defaultInstance.c();
    }

    public static l1.u_2<AdConfig> parser() {
        return defaultInstance.e();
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
        // Callers never get null here; an unset details shows up as the default instance. a() and
        // d() test the field itself, so unset details are omitted, while a set one is written even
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
    public int a() {
        int size = h;
        if (size != -1) return size;

        size = 0;
        // The three enum fields are skipped when they equal their named default number, not when
        // they equal 0.
        if (interactionType != InteractionType.InteractionType_unknown.getNumber()) {
            size +=
                    l1.g_2.f(1, interactionType);
        }
        if (!title.isEmpty()) {
            size += l1.g_2.q(2, getTitle());
        }
        if (!url.isEmpty()) {
            size += l1.g_2.q(3, getUrl());
        }
        if (triggerStyle != TriggerStyle.TriggerStyle_default
                .getNumber()) {
            size +=
                    l1.g_2
                            .f(4, triggerStyle);
        }
        if (duration != 0) {
            size += l1.g_2.j(5, duration);
        }
        if (!description.isEmpty()) {
            size += l1.g_2.q(6, getDescription());
        }
        if (landingType != LandingType.LandingType_default.getNumber()) {
            size += l1.g_2
                    .f(7, landingType);
        }
        if (details != null) {
            size += l1.g_2
                    .o(8, getDetails());
        }
        if (priority != 0) {
            size += l1.g_2.j(9, priority);
        }
        h = size;
        return size;
    }

    @Override
    public void d(l1.g_2 arg0)
            throws l1.g_2.c_2 {
        // Must mirror a(): the same fields, in the same order, under the same conditions.
        // Otherwise the size from a() will not match the bytes written here.
        if (interactionType != InteractionType.InteractionType_unknown.getNumber()) {
            arg0.B(1, interactionType);
        }
        if (!title.isEmpty()) {
            arg0.J(2, getTitle());
        }
        if (!url.isEmpty()) {
            arg0.J(3, getUrl());
        }
        if (triggerStyle != TriggerStyle.TriggerStyle_default
                .getNumber()) {
            arg0.B(4, triggerStyle);
        }
        if (duration != 0) {
            arg0.F(5, duration);
        }
        if (!description.isEmpty()) {
            arg0.J(6, getDescription());
        }
        if (landingType != LandingType.LandingType_default.getNumber()) {
            arg0.B(7, landingType);
        }
        if (details != null) {
            arg0.I(8, getDetails());
        }
        if (priority != 0) {
            arg0.F(9, priority);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    protected final Object n(
            l1.k_2.i_2 methodToInvoke, Object arg1, Object arg2) {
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
                l1.k_2.j_2 visitor = (l1.k_2.j_2) arg1;
                AdConfig other = (AdConfig) arg2;
                interactionType = visitor.j(interactionType != 0,
                        interactionType, other.interactionType != 0, other.interactionType);
                title = visitor.a(!title.isEmpty(), title,
                        !other.title.isEmpty(), other.title);
                url = visitor.a(!url.isEmpty(), url,
                        !other.url.isEmpty(), other.url);
                triggerStyle = visitor.j(triggerStyle != 0,
                        triggerStyle, other.triggerStyle != 0, other.triggerStyle);
                duration = visitor.j(duration != 0, duration,
                        other.duration != 0, other.duration);
                description = visitor.a(!description.isEmpty(),
                        description, !other.description.isEmpty(), other.description);
                landingType = visitor.j(landingType != 0,
                        landingType, other.landingType != 0, other.landingType);
                details = visitor.h(details, other.details);
                priority = visitor.j(priority != 0, priority,
                        other.priority != 0, other.priority);
                l1.k_2.h_2 unused = l1.k_2.h_2.a;
                return this;
            }
            case MERGE_FROM_STREAM: {
                l1.f_2 input =
                        (l1.f_2) arg1;
                l1.i_2 extensionRegistry = (l1.i_2) arg2;
                try {
                    boolean done = false;
                    while (!done) {
                        int tag = input.x();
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
                                        interactionType = input.k();
                                        break;
                                    }
                                    if (tag == 18) {
                                        title = input.w();
                                        break;
                                    }
                                    if (tag == 26) {
                                        url = input.w();
                                        break;
                                    }
                                    if (tag == 32) {
                                        triggerStyle = input.k();
                                        break;
                                    }
                                    if (tag == 40) {
                                        duration = input.m();
                                        break;
                                    }
                                    if (tag == 50) {
                                        description = input.w();
                                        break;
                                    }
                                    if (tag == 56) {
                                        landingType = input.k();
                                        break;
                                    }
                                    if (tag == 66) {
                                        l1.k_2.b_2 subBuilder = null;
                                        // When details is already set, the newly parsed value goes
                                        // to a builder started from the old one, and that
                                        // builder's result is kept. A first occurrence is assigned
                                        // directly.
                                        if (details != null) {
                                            subBuilder = ((AdLandingInfo.Builder)
                                                    details.c());
                                        }
                                        details = input.o(
                                                AdLandingInfo.parser(), extensionRegistry);
                                        if (subBuilder != null) {
                                            subBuilder.s(details);
                                            details = ((AdLandingInfo) subBuilder
                                                    .m());
                                        }
                                        break;
                                    }
                                    if (tag == 72) {
                                        priority = input.m();
                                        break;
                                    }
                                }
                                // Unmatched tags go to B, and a false result ends parsing just as
                                // tag 0 does.
                                if (input.B(tag)) {
                                    continue;
                                }
                                done = true;
                                break;
                            }
                        }
                    }
                } catch (l1.n_2 e) {
                    throw new RuntimeException(e.h(this));
                } catch (IOException e) {
                    throw new RuntimeException(new l1.n_2(
                            e.getMessage()).h(this));
                }
                return defaultInstance;
            }
            case GET_PARSER: {
                if (parser == null) {
                    // Double-checked creation on a volatile field; at most one parser is built,
                    // and other threads only see it fully constructed.
                    synchronized (AdConfig.class) {
                        if (parser == null) {
                            parser = new l1.k_2.c_2(
                                    defaultInstance);
                        }
                    }
                }
                return parser;
            }
        }
        throw new UnsupportedOperationException();
    }

    private static volatile l1.u_2<AdConfig> parser;

    public static final class AdConfigBuilder extends
            l1.k_2.b_2<AdConfig, AdConfig.AdConfigBuilder> implements
            l1.s_2 {
        private AdConfigBuilder() {
            super(defaultInstance);
        }

        public AdConfigBuilder setInteractionType(InteractionType type) {
            p();
            ((AdConfig) g).setInteractionType(type);
            return this;
        }

        public AdConfigBuilder setTitle(String title) {
            p();
            ((AdConfig) g).setTitle(title);
            return this;
        }

        public AdConfigBuilder setUrl(String url) {
            p();
            ((AdConfig) g).setUrl(url);
            return this;
        }

        public AdConfigBuilder setDuration(int duration) {
            p();
            ((AdConfig) g).setDuration(duration);
            return this;
        }

    }
}
