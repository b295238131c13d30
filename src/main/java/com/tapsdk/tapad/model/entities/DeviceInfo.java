package com.tapsdk.tapad.model.entities;

import java.io.IOException;

/**
 * Five string fields numbered 1 to 5: deviceModel, osVersion, packageName, channel and sdkVersion.
 * An empty string is not written, so "" and unset read back the same.
 */
public final class DeviceInfo extends l1.k_2<DeviceInfo, DeviceInfo.Builder> implements l1.s_2 {

    /**
     * The fields are declared without initializers. Setting them to "" here keeps the isEmpty()
     * calls in a(), d() and VISIT from hitting null.
     */
    private DeviceInfo() {
        this.deviceModel_ = "";
        this.osVersion_ = "";
        this.packageName_ = "";
        this.channel_ = "";
        this.sdkVersion_ = "";
    }

    public static DeviceInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return (Builder)DEFAULT_INSTANCE.c();
    }

    public static l1.u_2<DeviceInfo> parser() {
        return DEFAULT_INSTANCE.e();
    }


    /**
     * getClass() throws NullPointerException on null, so a null value is rejected before the field
     * changes. These setters are private and are called only through the Builder.
     */
    private void setChannel(String value) {

        value.getClass();

        this.channel_ = value;
    }

    private void setOsVersion(String value) {
        value.getClass();

        this.osVersion_ = value;
    }

    private void setPackageName(String value) {
        value.getClass();

        this.packageName_ = value;
    }

    private void setDeviceModel(String value) {
        value.getClass();

        this.deviceModel_ = value;
    }



    private void setSdkVersion(String value) {
        value.getClass();

        this.sdkVersion_ = value;
    }

    public String getChannel() {
        return this.channel_;
    }

    public String getPackageName() {
        return this.packageName_;
    }

    public String getDeviceModel() {
        return this.deviceModel_;
    }

    public String getOsVersion() {
        return this.osVersion_;
    }

    public String getSdkVersion() {
        return this.sdkVersion_;
    }

    @Override
    public int a() {
        // -1 means no sum is stored yet; any other value is returned as is. The setters in this
        // class do not reset it.
        int size = super.h;
        if (size != -1) {
            return size;
        }
        else {
            size = 0;
            // The conditions in this method must mirror those in d(), field by field, or the
            // counted size and the written bytes differ.
            if (this.deviceModel_.isEmpty()) {
            }
            else {
                size = 0 + l1.g_2.q(1, this.getDeviceModel());
            }

            if (!this.osVersion_.isEmpty()) {
                size += l1.g_2.q(2, this.getOsVersion());
            }

            if (!this.packageName_.isEmpty()) {
                size += l1.g_2.q(3, this.getPackageName());
            }

            if (!this.channel_.isEmpty()) {
                size += l1.g_2.q(4, this.getChannel());
            }

            if (!this.sdkVersion_.isEmpty()) {
                size += l1.g_2.q(5, this.getSdkVersion());
            }

            super.h = size;
            return size;
        }
    }

    private String deviceModel_;
    private String osVersion_;
    private String packageName_;
    private String channel_;
    private String sdkVersion_;

    @Override
    public void d(l1.g_2 output) throws l1.g_2.c_2 {
        // Fields are written in ascending field number, and each only when non-empty.
        if (!this.deviceModel_.isEmpty()) {
            output.J(1, this.getDeviceModel());
        }

        if (!this.osVersion_.isEmpty()) {
            output.J(2, this.getOsVersion());
        }

        if (!this.packageName_.isEmpty()) {
            output.J(3, this.getPackageName());
        }

        if (!this.channel_.isEmpty()) {
            output.J(4, this.getChannel());
        }

        if (!this.sdkVersion_.isEmpty()) {
            output.J(5, this.getSdkVersion());
        }

    }

    @Override
    protected final Object n(l1.k_2.i_2 method, Object arg0, Object arg1) {
        switch(method) {
            case NEW_MUTABLE_INSTANCE:

                return new DeviceInfo();
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new DeviceInfo.Builder();
            case VISIT:
                l1.k_2.j_2 visitor = (l1.k_2.j_2)arg0;
                DeviceInfo other = (DeviceInfo) arg1;
                deviceModel_ = visitor.a(!this.deviceModel_.isEmpty(), this.deviceModel_, !other.deviceModel_.isEmpty(), other.deviceModel_);
                osVersion_ = visitor.a(!this.osVersion_.isEmpty(), this.osVersion_, !other.osVersion_.isEmpty(), other.osVersion_);
                packageName_ = visitor.a(!this.packageName_.isEmpty(), this.packageName_, !other.packageName_.isEmpty(), other.packageName_);
                channel_ = visitor.a(!this.channel_.isEmpty(), this.channel_, !other.channel_.isEmpty(), other.channel_);
                sdkVersion_ = visitor.a(!this.sdkVersion_.isEmpty(), this.sdkVersion_, !other.sdkVersion_.isEmpty(), other.sdkVersion_);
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

                        // Tags 10, 18, 26, 34 and 42 are fields 1 to 5 times 8 plus wire type 2
                        // (length-delimited). For example, 42 = 5*8+2.
                        int tag = input.x();
                        if (tag != 0) {
                            if (tag == 10) {
                                // A field number that repeats overwrites the earlier value, so the
                                // last value in the input wins.
                                this.deviceModel_ = input.w();
                                continue;
                            }

                            if (tag == 18) {
                                this.osVersion_ = input.w();
                                continue;
                            }

                            if (tag == 26) {
                                this.packageName_ = input.w();
                                continue;
                            }

                            if (tag == 34) {
                                this.channel_ = input.w();
                                     continue;
                            }

                            if (tag == 42) {
                                this.sdkVersion_ = input.w();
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
                        // Errors leave as an unchecked RuntimeException. An IOException is first
                        // wrapped in l1.n_2 carrying its message.
                        throw new RuntimeException(e.h(this));
                    } catch (IOException e) {
                        throw new RuntimeException((new l1.n_2(e.getMessage())).h(this));
                    } finally {
                        ;
                    }
                }
            case GET_DEFAULT_INSTANCE:
                break;
            case GET_PARSER:
                // PARSER is volatile, so this unlocked read sees either null or a fully built
                // parser. The second check stops two threads from each creating one.
                if (PARSER == null) {
                    synchronized(DeviceInfo.class) {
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
     * This declaration must stay above the static block. Static initializers run in text order,
     * and w() would otherwise be called on null.
     */
    private static final DeviceInfo DEFAULT_INSTANCE = new DeviceInfo();
    private static volatile l1.u_2<DeviceInfo> PARSER;

    static {
        DEFAULT_INSTANCE.w();
    }

    public static final class Builder extends l1.k_2.b_2<DeviceInfo, DeviceInfo.Builder> implements l1.s_2 {
        private Builder() {
            super(DeviceInfo.DEFAULT_INSTANCE);
        }

        /**
         * Each setter returns this so that calls can be chained, and p() runs before every change
         * to g. A null value is rejected by the message's setter.
         */
        public com.tapsdk.tapad.model.entities.DeviceInfo.Builder setChannel(String value) {
            this.p();
            ((DeviceInfo)this.g).setChannel(value);
            return this;
        }

        public com.tapsdk.tapad.model.entities.DeviceInfo.Builder setOsVersion(String value) {
            this.p();
            ((com.tapsdk.tapad.model.entities.DeviceInfo)this.g).setOsVersion(value);
            return this;
        }

        public com.tapsdk.tapad.model.entities.DeviceInfo.Builder setPackageName(String value) {
            this.p();
            ((com.tapsdk.tapad.model.entities.DeviceInfo)this.g).setPackageName(value);
            return this;
        }

        public com.tapsdk.tapad.model.entities.DeviceInfo.Builder setDeviceModel(String value) {
            this.p();
            ((com.tapsdk.tapad.model.entities.DeviceInfo)this.g).setDeviceModel(value);
            return this;
        }

        public com.tapsdk.tapad.model.entities.DeviceInfo.Builder setSdkVersion(String value) {
            this.p();
            ((com.tapsdk.tapad.model.entities.DeviceInfo)this.g).setSdkVersion(value);
            return this;
        }
    }
}
