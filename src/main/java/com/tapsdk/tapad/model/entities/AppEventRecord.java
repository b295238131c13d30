package com.tapsdk.tapad.model.entities;

import java.io.IOException;
import java.util.List;

/**
 * Message with 18 fields, numbered 1 to 18. These numbers fix the wire format, so a number must
 * never be reused for another field or type.
 */
public final class AppEventRecord extends l1.k_2<AppEventRecord, AppEventRecord.Builder> implements l1.s_2 {
    private static final AppEventRecord DEFAULT_INSTANCE;
    private static volatile l1.u_2<AppEventRecord> PARSER;
    private int bitField0;
    private String name_ = "";
    private String version_ = "";
    private String packageName_ = "";
    private String appKey_ = "";
    private String osVersion_ = "";
    private String model_ = "";
    private String deviceId_ = "";
    private String brand_ = "";
    /**
     * Repeated field 13. It starts as an empty list rather than null, so getItemsList and
     * getItemsCount never see null.
     */
    private l1.m_2.e_2<EventItem> items_ = l1.k_2.q();
    /**
     * Field 11. Null means absent, but getDetail hides that by returning the default instance, so
     * presence checks must read detail_ directly.
     */
    private TextRange detail_;
    private long duration_;
    private long timestamp_;
    private float ratio_;
    private String sessionId_ = "";
    private long startTime_;
    private String channel_ = "";
    private String extra_ = "";
    private int verifyType_;

    private AppEventRecord() {
    }

    public static final class Builder extends l1.k_2.b_2<AppEventRecord, AppEventRecord.Builder> implements l1.s_2 {
        private Builder() {
            super(AppEventRecord.DEFAULT_INSTANCE);
        }
    }

    @Override
    protected final Object n(l1.k_2.i_2 method, Object arg0, Object arg1) {
        // In this Protocol Buffers lite pattern, one method serves every operation, selected by
        // method.
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new AppEventRecord();
            case NEW_BUILDER:
                return new Builder();
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            // items_ is the only container field; the strings, scalars and detail reference need
            // nothing here.
            case MAKE_IMMUTABLE:
                this.items_.b();
                return null;
            // Merges arg1 into this. Each scalar or string passes a non-default flag for both
            // sides, so 0, 0.0f and "" count as unset.
            case VISIT:
                l1.k_2.j_2 visitor = (l1.k_2.j_2) arg0;
                AppEventRecord appEventRecord = (AppEventRecord) arg1;
                this.timestamp_ = visitor.f(this.timestamp_ != 0, this.timestamp_, appEventRecord.timestamp_ != 0, appEventRecord.timestamp_);
                this.name_ = visitor.a(!this.name_.isEmpty(), this.name_, !appEventRecord.name_.isEmpty(), appEventRecord.name_);
                this.version_ = visitor.a(!this.version_.isEmpty(), this.version_, !appEventRecord.version_.isEmpty(), appEventRecord.version_);
                this.packageName_ = visitor.a(!this.packageName_.isEmpty(), this.packageName_, !appEventRecord.packageName_.isEmpty(), appEventRecord.packageName_);
                this.appKey_ = visitor.a(!this.appKey_.isEmpty(), this.appKey_, !appEventRecord.appKey_.isEmpty(), appEventRecord.appKey_);
                this.osVersion_ = visitor.a(!this.osVersion_.isEmpty(), this.osVersion_, !appEventRecord.osVersion_.isEmpty(), appEventRecord.osVersion_);
                this.model_ = visitor.a(!this.model_.isEmpty(), this.model_, !appEventRecord.model_.isEmpty(), appEventRecord.model_);
                this.deviceId_ = visitor.a(!this.deviceId_.isEmpty(), this.deviceId_, !appEventRecord.deviceId_.isEmpty(), appEventRecord.deviceId_);
                this.brand_ = visitor.a(!this.brand_.isEmpty(), this.brand_, !appEventRecord.brand_.isEmpty(), appEventRecord.brand_);
                this.ratio_ = visitor.b(this.ratio_ != 0.0f, this.ratio_, appEventRecord.ratio_ != 0.0f, appEventRecord.ratio_);
                this.detail_ = visitor.h(this.detail_, appEventRecord.detail_);
                this.duration_ = visitor.f(this.duration_ != 0, this.duration_, appEventRecord.duration_ != 0, appEventRecord.duration_);
                this.items_ = visitor.c(this.items_, appEventRecord.items_);
                this.sessionId_ = visitor.a(!this.sessionId_.isEmpty(), this.sessionId_, !appEventRecord.sessionId_.isEmpty(), appEventRecord.sessionId_);
                this.startTime_ = visitor.f(this.startTime_ != 0, this.startTime_, appEventRecord.startTime_ != 0, appEventRecord.startTime_);
                this.channel_ = visitor.a(!this.channel_.isEmpty(), this.channel_, !appEventRecord.channel_.isEmpty(), appEventRecord.channel_);
                this.extra_ = visitor.a(!this.extra_.isEmpty(), this.extra_, !appEventRecord.extra_.isEmpty(), appEventRecord.extra_);
                this.verifyType_ = visitor.j(this.verifyType_ != 0, this.verifyType_, appEventRecord.verifyType_ != 0, appEventRecord.verifyType_);
                // bitField0 is combined only for the l1.k_2.h_2.a visitor.
                if (visitor == l1.k_2.h_2.a) {
                    this.bitField0 |= appEventRecord.bitField0;
                }
                return this;
            case MERGE_FROM_STREAM:
                l1.f_2 input = (l1.f_2) arg0;
                l1.i_2 extensionRegistry = (l1.i_2) arg1;
                boolean done = false;
                while (!done) {
                    try {
                        try {
                            int tag = input.x();
                            // Case labels are wire tags: the field number shifted left by 3, OR'd
                            // with the wire type. For example, 8 = 1<<3|0 (varint) and 18 = 2<<3|2
                            // (length-delimited).
                            switch (tag) {
                                // Field numbers start at 1, so tag 0 is never a real field and
                                // ends the loop.
                                case 0:
                                    done = true;
                                    break;
                                case 8:
                                    // For scalar and string fields a repeated tag overwrites, so
                                    // the last occurrence wins.
                                    this.timestamp_ = input.n();
                                    break;
                                case 18:
                                    this.name_ = input.w();
                                    break;
                                case 26:
                                    this.version_ = input.w();
                                    break;
                                case 34:
                                    this.packageName_ = input.w();
                                    break;
                                case 42:
                                    this.appKey_ = input.w();
                                    break;
                                case 50:
                                    this.osVersion_ = input.w();
                                    break;
                                case 58:
                                    this.model_ = input.w();
                                    break;
                                case 66:
                                    this.deviceId_ = input.w();
                                    break;
                                case 74:
                                    this.brand_ = input.w();
                                    break;
                                // 85 = 10<<3|5, so ratio travels as a 32-bit fixed-width float.
                                case 85:
                                    this.ratio_ = input.l();
                                    break;
                                case 90:
                                    // merge into an already present detail message
                                    l1.k_2.b_2 detailBuilder = this.detail_ != null ? (TextRange.TextRangeBuilder) this.detail_.c() : null;
                                    this.detail_ = input.o(TextRange.parser(), extensionRegistry);
                                    // If no detail was read before this tag, the parsed message is
                                    // kept as is.
                                    if (detailBuilder != null) {
                                        detailBuilder.s(this.detail_);
                                        this.detail_ = (TextRange) detailBuilder.m();
                                        break;
                                    }
                                    break;
                                case 96:
                                    this.duration_ = input.n();
                                    break;
                                // 106 = 13<<3|2. Each occurrence appends one EventItem, so
                                // duplicates accumulate in arrival order.
                                case 106:
                                    if (!this.items_.f()) {
                                        this.items_ = l1.k_2.y(this.items_);
                                    }
                                    this.items_.add(input.o(EventItem.parser(), extensionRegistry));
                                    break;
                                case 114:
                                    this.sessionId_ = input.w();
                                    break;
                                case 120:
                                    this.startTime_ = input.n();
                                    break;
                                // Fields 16 and up need a two-byte tag, because 130 = 16<<3|2 is
                                // above 127.
                                case 130:
                                    this.channel_ = input.w();
                                    break;
                                case 138:
                                    this.extra_ = input.w();
                                    break;
                                // 144 = 18<<3|0. The raw int is stored even when ApkVerifyType has
                                // no constant for it.
                                case 144:
                                    this.verifyType_ = input.k();
                                    break;
                                default:
                                    if (!input.B(tag)) {
                                        done = true;
                                        break;
                                    } else {
                                        break;
                                    }
                            }
                        } catch (l1.n_2 e) {
                            // Both failure kinds leave the loop as RuntimeException; an
                            // IOException keeps only its message.
                            throw new RuntimeException(e.h(this));
                        } catch (IOException e) {
                            throw new RuntimeException(new l1.n_2(e.getMessage()).h(this));
                        }
                    } catch (Throwable t) {
                        throw t;
                    }
                }
            // Once the loop ends, MERGE_FROM_STREAM falls through into this case and returns
            // DEFAULT_INSTANCE, so no case may be inserted between them.
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // PARSER is volatile, so the unlocked first check sees a fully built parser. The
                // second check under the lock keeps it to one instance.
                if (PARSER == null) {
                    synchronized (AppEventRecord.class) {
                        if (PARSER == null) {
                            PARSER = new l1.k_2.c_2<>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            default:
                throw new UnsupportedOperationException();
        }
    }

    static {
        AppEventRecord appEventRecord = new AppEventRecord();
        DEFAULT_INSTANCE = appEventRecord;
        appEventRecord.w();
    }

    public static AppEventRecord getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static l1.u_2<AppEventRecord> parser() {
        return DEFAULT_INSTANCE.e();
    }

    public long getTimestamp() {
        return this.timestamp_;
    }

    public String getName() {
        return this.name_;
    }

    public String getVersion() {
        return this.version_;
    }

    public String getPackageName() {
        return this.packageName_;
    }

    public String getAppKey() {
        return this.appKey_;
    }

    public String getOsVersion() {
        return this.osVersion_;
    }

    public String getModel() {
        return this.model_;
    }

    public String getDeviceId() {
        return this.deviceId_;
    }

    public String getBrand() {
        return this.brand_;
    }

    public float getRatio() {
        return this.ratio_;
    }

    public TextRange getDetail() {
        TextRange imageData = this.detail_;
        return imageData == null ? TextRange.getDefaultInstance() : imageData;
    }

    public long getDuration() {
        return this.duration_;
    }

    public List<EventItem> getItemsList() {
        return this.items_;
    }

    public int getItemsCount() {
        return this.items_.size();
    }

    public String getSessionId() {
        return this.sessionId_;
    }

    public long getStartTime() {
        return this.startTime_;
    }

    public String getChannel() {
        return this.channel_;
    }

    public String getExtra() {
        return this.extra_;
    }

    /**
     * Numbers without a constant map to UNRECOGNIZED rather than null. verifyType_ keeps the raw
     * number, so it is written back unchanged.
     */
    public ApkVerifyType getVerifyType() {
        ApkVerifyType available = ApkVerifyType.forNumber(this.verifyType_);
        return available == null ? ApkVerifyType.UNRECOGNIZED : available;
    }

    /**
     * Writes fields in ascending number order and skips defaults. The conditions must stay
     * identical to a(), which sizes this same output.
     */
    @Override
    public void d(l1.g_2 output) throws l1.g_2.c_2 {
        long timestamp = this.timestamp_;
        if (timestamp != 0) {
            output.G(1, timestamp);
        }
        if (!this.name_.isEmpty()) {
            output.J(2, getName());
        }
        if (!this.version_.isEmpty()) {
            output.J(3, getVersion());
        }
        if (!this.packageName_.isEmpty()) {
            output.J(4, getPackageName());
        }
        if (!this.appKey_.isEmpty()) {
            output.J(5, getAppKey());
        }
        if (!this.osVersion_.isEmpty()) {
            output.J(6, getOsVersion());
        }
        if (!this.model_.isEmpty()) {
            output.J(7, getModel());
        }
        if (!this.deviceId_.isEmpty()) {
            output.J(8, getDeviceId());
        }
        if (!this.brand_.isEmpty()) {
            output.J(9, getBrand());
        }
        float ratio = this.ratio_;
        // -0.0f equals 0.0f, so negative zero is not written and reads back as 0.0f. NaN is not
        // equal to 0, so it is written.
        if (ratio != 0.0f) {
            output.E(10, ratio);
        }
        if (this.detail_ != null) {
            output.I(11, getDetail());
        }
        long duration = this.duration_;
        if (duration != 0) {
            output.G(12, duration);
        }
        for (int i = 0; i < this.items_.size(); i++) {
            output.I(13, this.items_.get(i));
        }
        if (!this.sessionId_.isEmpty()) {
            output.J(14, getSessionId());
        }
        long startTime = this.startTime_;
        if (startTime != 0) {
            output.G(15, startTime);
        }
        if (!this.channel_.isEmpty()) {
            output.J(16, getChannel());
        }
        if (!this.extra_.isEmpty()) {
            output.J(17, getExtra());
        }
        // Here the default is decided by the number of ApkVerifyType_default, not by 0 as in
        // VISIT.
        if (this.verifyType_ != ApkVerifyType.ApkVerifyType_default.getNumber()) {
            output.B(18, this.verifyType_);
        }
    }

    /**
     * Returns the serialized size and stores it in h. Once h is not -1 the size is never
     * recomputed, so fields must not change after the first call.
     */
    @Override
    public int a() {
        int cached = h;
        if (cached != -1) {
            return cached;
        }
        long timestamp = this.timestamp_;
        int size = 0 + (timestamp != 0 ? l1.g_2.l(1, timestamp) : 0);
        if (!this.name_.isEmpty()) {
            size += l1.g_2.q(2, getName());
        }
        if (!this.version_.isEmpty()) {
            size += l1.g_2.q(3, getVersion());
        }
        if (!this.packageName_.isEmpty()) {
            size += l1.g_2.q(4, getPackageName());
        }
        if (!this.appKey_.isEmpty()) {
            size += l1.g_2.q(5, getAppKey());
        }
        if (!this.osVersion_.isEmpty()) {
            size += l1.g_2.q(6, getOsVersion());
        }
        if (!this.model_.isEmpty()) {
            size += l1.g_2.q(7, getModel());
        }
        if (!this.deviceId_.isEmpty()) {
            size += l1.g_2.q(8, getDeviceId());
        }
        if (!this.brand_.isEmpty()) {
            size += l1.g_2.q(9, getBrand());
        }
        float ratio = this.ratio_;
        if (ratio != 0.0f) {
            size += l1.g_2.h(10, ratio);
        }
        if (this.detail_ != null) {
            size += l1.g_2.o(11, getDetail());
        }
        long duration = this.duration_;
        if (duration != 0) {
            size += l1.g_2.l(12, duration);
        }
        for (int i = 0; i < this.items_.size(); i++) {
            size += l1.g_2.o(13, this.items_.get(i));
        }
        if (!this.sessionId_.isEmpty()) {
            size += l1.g_2.q(14, getSessionId());
        }
        long startTime = this.startTime_;
        if (startTime != 0) {
            size += l1.g_2.l(15, startTime);
        }
        if (!this.channel_.isEmpty()) {
            size += l1.g_2.q(16, getChannel());
        }
        if (!this.extra_.isEmpty()) {
            size += l1.g_2.q(17, getExtra());
        }
        if (this.verifyType_ != ApkVerifyType.ApkVerifyType_default.getNumber()) {
            size += l1.g_2.f(18, this.verifyType_);
        }
        h = size;
        return size;
    }
}
