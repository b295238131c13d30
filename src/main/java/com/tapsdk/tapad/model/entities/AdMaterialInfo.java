/*
 * Carries an ad's text (title, subtitle and description), a material type number and repeated
 * lists of TextRange and VideoRecord messages as a protobuf-lite message, and converts it to and
 * from the proto3 wire format. getSerializedSize() and writeTo() walk fields 1 to 6 under the same
 * skip rules. dynamicMethod handles parsing, merging, freezing and parser lookup for the runtime.
 * Both lists start as the shared immutable empty list; parsing swaps in a mutable copy before the
 * first append, and MAKE_IMMUTABLE freezes them again. getMaterialType() turns the stored number
 * into a MaterialType, using UNRECOGNIZED for numbers forNumber does not map.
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
 * Message with title, subTitle and description strings, a material type number and two repeated lists. Fields
 * at their default (empty string, zero, empty list) are neither counted nor written.
 */
public final class AdMaterialInfo extends GeneratedMessageLite<AdMaterialInfo, AdMaterialInfo.Builder> implements MessageLiteOrBuilder {
   
    private static final AdMaterialInfo DEFAULT_INSTANCE;
    private static volatile Parser<AdMaterialInfo> PARSER;
    private int bitField;
    /**
     * Holds the raw enum number as an int, so a number with no MaterialType constant survives
     * parsing and is written back unchanged.
     */
    private int materialType_;
    private String title_ = "";
    private String subTitle_ = "";
    private String description_ = "";
    /**
     * Both lists begin as the shared empty protobuf list, which cannot be modified. Any code that
     * appends must first replace it with mutableCopy().
     */
    private Internal.ProtobufList<TextRange> images_ = emptyProtobufList();
    private Internal.ProtobufList<VideoRecord> videos_ = emptyProtobufList();

    private AdMaterialInfo() {
    }

    public static AdMaterialInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Returns the field's own list object, not a copy. After MAKE_IMMUTABLE, that list rejects
     * changes.
     */
    public List<VideoRecord> getVideosList() {
        return videos_;
    }

    public int getVideosCount() {
        return videos_.size();
    }

    public int getImagesCount() {
        return images_.size();
    }

    /**
     * A number that forNumber does not map gives UNRECOGNIZED instead of null, while materialType_
     * keeps the raw number.
     */
    public MaterialType getMaterialType() {
        MaterialType result = MaterialType.forNumber(materialType_);
        return result == null ? MaterialType.UNRECOGNIZED : result;
    }

    public List<TextRange> getImagesList() {
        return this.images_;
    }

    public String getDescription() {
        return description_;
    }

    public String getTitle() {
        return title_;
    }

    public String getSubTitle() {
        return subTitle_;
    }

    /**
     * A value of memoizedSerializedSize other than -1 is returned as is; otherwise the sum is computed and cached in memoizedSerializedSize.
     * Its fields, order and skip conditions must match writeTo() field for field.
     */
    @Override
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) {
            return size;
        } else {
            int size2 = 0;
            if (!title_.isEmpty()) {
                size2 = 0 + CodedOutputStream.computeStringSize(1, getTitle());
            }

            if (!subTitle_.isEmpty()) {
                size2 += CodedOutputStream.computeStringSize(2, getSubTitle());
            }

            if (!description_.isEmpty()) {
                size2 += CodedOutputStream.computeStringSize(3, getDescription());
            }

            if (materialType_ != MaterialType.MaterialType_unknown.getNumber()) {
                // The enum is encoded as a varint of its raw number, so an unrecognized number is
                // counted at its exact size.
                size2 += CodedOutputStream.computeEnumSize(4, materialType_);
            }

            int i;
            // Each element adds its own tag, length varint and nested size. For example, three
            // images of 10 bytes each in field 5 add 3 × (1 + 1 + 10) = 36 bytes, and an empty
            // list adds nothing.
            for (i = 0; i < images_.size(); ++i) {
                size2 += CodedOutputStream.computeMessageSize(5, images_.get(i));
            }

            for (i = 0; i < videos_.size(); ++i) {
                size2 += CodedOutputStream.computeMessageSize(6, videos_.get(i));
            }

            return memoizedSerializedSize = size2;
        }
    }

    /**
     * Writes fields in number order 1 to 6, skipping exactly the defaults that getSerializedSize() skips.
     */
    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        if (!title_.isEmpty()) {
            output.writeString(1, getTitle());
        }

        if (!subTitle_.isEmpty()) {
            output.writeString(2, getSubTitle());
        }

        if (!description_.isEmpty()) {
            output.writeString(3, getDescription());
        }

        if (materialType_ != MaterialType.MaterialType_unknown.getNumber()) {
            output.writeEnum(4, materialType_);
        }

        int i;
        // Elements are written in list order, and the parser rebuilds that order by appending each
        // one as it is read.
        for (i = 0; i < images_.size(); ++i) {
            output.writeMessage(5, images_.get(i));
        }

        for (i = 0; i < videos_.size(); ++i) {
            output.writeMessage(6, videos_.get(i));
        }

    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new AdMaterialInfo();
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                // Freezes both lists, so once the message is immutable it cannot be changed
                // through getImagesList() or getVideosList().
                images_.makeImmutable();
                videos_.makeImmutable();
                return null;
            case NEW_BUILDER:
                return new AdMaterialInfo.Builder();
            case VISIT:
                Visitor visitor = (Visitor) arg0;
                AdMaterialInfo other = (AdMaterialInfo) arg1;
                title_ = visitor.visitString(!title_.isEmpty(), title_, !other.title_.isEmpty(), other.title_);
                subTitle_ = visitor.visitString(!subTitle_.isEmpty(), subTitle_, !other.subTitle_.isEmpty(), other.subTitle_);
                description_ = visitor.visitString(!description_.isEmpty(), description_, !other.description_.isEmpty(), other.description_);
                materialType_ = visitor.visitInt(materialType_ != 0, materialType_, other.materialType_ != 0, other.materialType_);
                // The visitor combines the lists. The string and int fields above treat a
                // non-default value as present, so a zero or empty value on the other side keeps
                // this side's value.
                images_ = visitor.visitList(images_, other.images_);
                videos_ = visitor.visitList(videos_, other.videos_);
                // Only a merge ORs in the other message's bitField; any other visitor leaves it
                // unchanged.
                if (visitor == MergeFromVisitor.INSTANCE) {
                    bitField |= other.bitField;
                }

                return this;
            case MERGE_FROM_STREAM:
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                boolean done = false;

                // Keeps reading until readTag() returns 0 at end of input or skipField() returns
                // false.
                while (!done) {
                    try {
                        int tag = input.readTag();
                        if (tag != 0) {
                            if (tag == 10) {
                                title_ = input.readStringRequireUtf8();
                                continue;
                            }

                            if (tag == 18) {
                                subTitle_ = input.readStringRequireUtf8();
                                continue;
                            }

                            if (tag == 26) {
                                description_ = input.readStringRequireUtf8();
                                continue;
                            }

                            // Tag 32 is field 4 with varint wire type (4 << 3 | 0). readEnum keeps
                            // the raw number even when MaterialType has no constant for it.
                            if (tag == 32) {
                                materialType_ = input.readEnum();
                                continue;
                            }

                            // Tags 42 and 50 are fields 5 and 6 as length-delimited data (5 << 3 |
                            // 2 and 6 << 3 | 2). Each time one occurs, one parsed element is
                            // appended.
                            if (tag == 42) {
                                // The list may still be the shared empty list or a frozen one, so
                                // a mutable copy replaces it before the first add.
                                if (!images_.isModifiable()) {
                                    images_ = mutableCopy(images_);
                                }

                                // Nested elements are parsed with their own type's parser and the
                                // same extension registry.
                                images_.add(input.readMessage(TextRange.parser(), extensionRegistry));
                                continue;
                            }

                            if (tag == 50) {
                                if (!videos_.isModifiable()) {
                                    videos_ = mutableCopy(videos_);
                                }

                                videos_.add(input.readMessage(VideoRecord.parser(), extensionRegistry));
                                continue;
                            }

                            // Any other tag goes to skipField: true skips it and keeps reading, false ends
                            // the loop.
                            if (input.skipField(tag)) {
                                continue;
                            }
                        }

                        done = true;
                    } catch (InvalidProtocolBufferException e) {
                        // Parse failures leave as an unchecked RuntimeException. An IOException is
                        // first rewrapped in InvalidProtocolBufferException with its message.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw new RuntimeException((new InvalidProtocolBufferException(e.getMessage())).setUnfinishedMessage(this));
                    }
                }
            // Once the parse loop ends, MERGE_FROM_STREAM falls through to here and returns
            // DEFAULT_INSTANCE.
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // Double-checked locking on the volatile PARSER, so at most one parser is ever
                // stored.
                if (PARSER == null) {
                    synchronized (AdMaterialInfo.class) {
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
        DEFAULT_INSTANCE = new AdMaterialInfo();
        DEFAULT_INSTANCE.makeImmutable();
    }

    public static Parser<AdMaterialInfo> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    /**
     * Starts from DEFAULT_INSTANCE and adds no setters, so only the inherited builder operations
     * apply.
     */
    public static final class Builder extends GeneratedMessageLite.Builder<AdMaterialInfo, AdMaterialInfo.Builder> implements MessageLiteOrBuilder {
       
        private Builder() {
            super(AdMaterialInfo.DEFAULT_INSTANCE);
        }
    }
}
