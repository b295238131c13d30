package com.tapsdk.tapad.model.entities;

import java.io.IOException;
import java.util.List;

/**
 * Message with title, url and text strings, a material type number and two repeated lists. Fields
 * at their default (empty string, zero, empty list) are neither counted nor written.
 */
public final class AdMaterialInfo extends l1.k_2<AdMaterialInfo, AdMaterialInfo.Builder> implements l1.s_2 {
   
    private static final AdMaterialInfo DEFAULT_INSTANCE;
    private static volatile l1.u_2<AdMaterialInfo> PARSER;
    private int bitField;
    private int materialType_;
    private String title_ = "";
    private String url_ = "";
    private String text_ = "";
    private l1.m_2.e_2<TextRange> images_ = l1.k_2.q();
    private l1.m_2.e_2<VideoRecord> assets_ = l1.k_2.q();

    private AdMaterialInfo() {
    }

    public static AdMaterialInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public List<VideoRecord> getAssetsList() {
        return assets_;
    }

    public int getAssetsCount() {
        return assets_.size();
    }

    public int getImagesCount() {
        return images_.size();
    }

    /**
     * forNumber gives null for a number MaterialType does not know, and that case returns
     * UNRECOGNIZED. materialType_ keeps the raw number and still serializes it.
     */
    public MaterialType getMaterialType() {
        MaterialType result = MaterialType.forNumber(materialType_);
        return result == null ? MaterialType.UNRECOGNIZED : result;
    }

    public List<TextRange> getImagesList() {
        return this.images_;
    }

    public String getText() {
        return text_;
    }

    public String getTitle() {
        return title_;
    }

    public String getUrl() {
        return url_;
    }

    /**
     * A value of h other than -1 is returned as is; otherwise the sum is computed and cached in h.
     * Its fields, order and skip conditions must match d() field for field.
     */
    @Override
    public int a() {
        int size = h;
        if (size != -1) {
            return size;
        } else {
            int size2 = 0;
            if (!title_.isEmpty()) {
                size2 = 0 + l1.g_2.q(1, getTitle());
            }

            if (!url_.isEmpty()) {
                size2 += l1.g_2.q(2, getUrl());
            }

            if (!text_.isEmpty()) {
                size2 += l1.g_2.q(3, getText());
            }

            if (materialType_ != MaterialType.MaterialType_unknown.getNumber()) {
                size2 += l1.g_2.f(4, materialType_);
            }

            int i;
            // Each list element is counted with its own tag, so an empty list adds nothing.
            for (i = 0; i < images_.size(); ++i) {
                size2 += l1.g_2.o(5, images_.get(i));
            }

            for (i = 0; i < assets_.size(); ++i) {
                size2 += l1.g_2.o(6, assets_.get(i));
            }

            return h = size2;
        }
    }

    /**
     * Writes fields in number order 1 to 6, skipping exactly the defaults that a() skips.
     */
    @Override
    public void d(l1.g_2 output) throws l1.g_2.c_2 {
        if (!title_.isEmpty()) {
            output.J(1, getTitle());
        }

        if (!url_.isEmpty()) {
            output.J(2, getUrl());
        }

        if (!text_.isEmpty()) {
            output.J(3, getText());
        }

        if (materialType_ != MaterialType.MaterialType_unknown.getNumber()) {
            output.B(4, materialType_);
        }

        int i;
        for (i = 0; i < images_.size(); ++i) {
            output.I(5, images_.get(i));
        }

        for (i = 0; i < assets_.size(); ++i) {
            output.I(6, assets_.get(i));
        }

    }

    @Override
    protected final Object n(l1.k_2.i_2 method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new AdMaterialInfo();
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                images_.b();
                assets_.b();
                return null;
            case NEW_BUILDER:
                return new AdMaterialInfo.Builder();
            case VISIT:
                l1.k_2.j_2 visitor = (l1.k_2.j_2) arg0;
                AdMaterialInfo other = (AdMaterialInfo) arg1;
                title_ = visitor.a(!title_.isEmpty(), title_, !other.title_.isEmpty(), other.title_);
                url_ = visitor.a(!url_.isEmpty(), url_, !other.url_.isEmpty(), other.url_);
                text_ = visitor.a(!text_.isEmpty(), text_, !other.text_.isEmpty(), other.text_);
                materialType_ = visitor.j(materialType_ != 0, materialType_, other.materialType_ != 0, other.materialType_);
                images_ = visitor.c(images_, other.images_);
                assets_ = visitor.c(assets_, other.assets_);
                // Only the merge visitor combines bitField; other visitors leave it untouched.
                if (visitor == l1.k_2.h_2.a) {
                    bitField |= other.bitField;
                }

                return this;
            case MERGE_FROM_STREAM:
                l1.f_2 input = (l1.f_2) arg0;
                l1.i_2 extensionRegistry = (l1.i_2) arg1;
                boolean done = false;

                while (!done) {
                    try {
                        // Tag 0 ends the input. Each tag is field number × 8 + wire type, e.g. 10
                        // = 1×8+2 (string), 32 = 4×8+0 (varint), 42 = 5×8+2.
                        int tag = input.x();
                        if (tag != 0) {
                            if (tag == 10) {
                                title_ = input.w();
                                continue;
                            }

                            if (tag == 18) {
                                url_ = input.w();
                                continue;
                            }

                            if (tag == 26) {
                                text_ = input.w();
                                continue;
                            }

                            if (tag == 32) {
                                // Kept as a raw int, so a number unknown to MaterialType survives
                                // parsing and is resolved by getMaterialType.
                                materialType_ = input.k();
                                continue;
                            }

                            if (tag == 42) {
                                if (!images_.f()) {
                                    images_ = y(images_);
                                }

                                // Every tag-42 entry appends one TextRange, so repeated entries
                                // accumulate in arrival order. Tag 50 and VideoRecord work the
                                // same way.
                                images_.add(input.o(TextRange.parser(), extensionRegistry));
                                continue;
                            }

                            if (tag == 50) {
                                if (!assets_.f()) {
                                    assets_ = y(assets_);
                                }

                                assets_.add(input.o(VideoRecord.parser(), extensionRegistry));
                                continue;
                            }

                            // Any other tag goes to B: true skips it and keeps reading, false ends
                            // the loop.
                            if (input.B(tag)) {
                                continue;
                            }
                        }

                        done = true;
                    } catch (l1.n_2 e) {
                        // Parse failures leave as an unchecked RuntimeException. An IOException is
                        // first rewrapped in l1.n_2 with its message.
                        throw new RuntimeException(e.h(this));
                    } catch (IOException e) {
                        throw new RuntimeException((new l1.n_2(e.getMessage())).h(this));
                    }
                }
            // After the loop the switch falls through, so MERGE_FROM_STREAM returns
            // DEFAULT_INSTANCE.
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // Double-checked creation. PARSER is volatile, so a thread that sees it non-null
                // also sees it fully built.
                if (PARSER == null) {
                    synchronized (AdMaterialInfo.class) {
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
        // Runs at class load, before getDefaultInstance(), parser() or a Builder can read
        // DEFAULT_INSTANCE.
        DEFAULT_INSTANCE = new AdMaterialInfo();
        DEFAULT_INSTANCE.w();
    }

    public static l1.u_2<AdMaterialInfo> parser() {
        return DEFAULT_INSTANCE.e();
    }

    public static final class Builder extends l1.k_2.b_2<AdMaterialInfo, AdMaterialInfo.Builder> implements l1.s_2 {
       
        private Builder() {
            super(AdMaterialInfo.DEFAULT_INSTANCE);
        }
    }
}
