/*
 * Holds a string, an int and one nested TextRange message, and converts them to and from protobuf
 * wire format with the lite runtime. The scalars follow proto3 rules, where zero or empty means
 * unset and is not written. The nested message tracks its presence by whether image_ is null.
 * Parsing goes through the MERGE_FROM_STREAM case of dynamicMethod via parser(). Size and writing
 * must agree field by field, and DEFAULT_INSTANCE, frozen in the static block, backs the parser
 * and the Builder.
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
 * The ad's logo badge: title (1), status (2, the default show state) and image (3, a TextRange
 * image message). Empty and zero values are not written.
 */
public final class User extends GeneratedMessageLite<User, User.Builder> implements MessageLiteOrBuilder {
    private static final User DEFAULT_INSTANCE;
    private static volatile Parser<User> PARSER;
    private String title_ = "";
    private int status_;
    /**
     * Null means no image was read or merged. getSerializedSize and writeTo test this field rather
     * than getImage(), so an absent image is not written as an empty one.
     */
    private TextRange image_;

    private User() {
    }

    public static User getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<User> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public String getTitle() {
        return title_;
    }

    public int getStatus() {
        return status_;
    }

    /**
     * Never null: an absent image reads as TextRange's default instance.
     */
    public TextRange getImage() {
        return image_ == null ? TextRange.getDefaultInstance() : image_;
    }

    @Override
    public int getSerializedSize() {
        // Cached after the first computation; -1 means the size has not been computed yet.
        int size = memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if (!title_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(1, getTitle());
        }
        if (status_ != 0) {
            size += CodedOutputStream.computeInt32Size(2, status_);
        }
        if (image_ != null) {
            // computeMessageSize counts the tag, the length prefix and the nested TextRange's own
            // serialized size.
            size += CodedOutputStream.computeMessageSize(3, getImage());
        }
        memoizedSerializedSize = size;
        return size;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        if (!title_.isEmpty()) {
            output.writeString(1, getTitle());
        }
        if (status_ != 0) {
            output.writeInt32(2, status_);
        }
        // An image that is present but holds only defaults is still written, as tag 26 followed by
        // length 0.
        if (image_ != null) {
            output.writeMessage(3, getImage());
        }
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new User();
            // A non-null result means initialized; there are no required fields to check.
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new Builder();
            case VISIT:
                Visitor visitor = (Visitor) arg0;
                User other = (User) arg1;
                title_ = visitor.visitString(!title_.isEmpty(), title_, !other.title_.isEmpty(), other.title_);
                status_ = visitor.visitInt(status_ != 0, status_, other.status_ != 0, other.status_);
                // Unlike the scalars, the image takes no presence flags, because nullness already
                // stands for presence.
                image_ = visitor.visitMessage(image_, other.image_);
                return this;
            case MERGE_FROM_STREAM:
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                boolean done = false;
                while (!done) {
                    try {
                        // Tag 10 is field 1 length-delimited, 16 is field 2 as a varint, 26 is
                        // field 3 length-delimited, and 0 ends the input.
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            case 10:
                                title_ = input.readStringRequireUtf8();
                                break;
                            case 16:
                                status_ = input.readInt32();
                                break;
                            case 26:
                                // A second image is merged into the first one.
                                GeneratedMessageLite.Builder imageBuilder = image_ != null ? image_.toBuilder() : null;
                                // readMessage parses the nested bytes into a new TextRange. Any
                                // earlier image was already copied into imageBuilder, so the
                                // fields set in the second occurrence override, and the first
                                // occurrence's other fields stay.
                                image_ = input.readMessage(TextRange.parser(), extensionRegistry);
                                if (imageBuilder != null) {
                                    imageBuilder.mergeFrom(image_);
                                    // buildPartial skips the initialization check on the merged
                                    // image.
                                    image_ = (TextRange) imageBuilder.buildPartial();
                                }
                                break;
                            default:
                                // Unknown fields are skipped and dropped, and an end-group tag
                                // stops the loop.
                                if (!input.skipField(tag)) {
                                    done = true;
                                }
                                break;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // A parse failure leaves as a RuntimeException carrying the partly filled
                        // message.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    }
                }
            // When the loop ends, control falls through here, so MERGE_FROM_STREAM returns
            // DEFAULT_INSTANCE.
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                if (PARSER == null) {
                    synchronized (User.class) {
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
        DEFAULT_INSTANCE = new User();
        DEFAULT_INSTANCE.makeImmutable();
    }

    /**
     * The Builder has no setters, so fields get values only from parsing or from a VISIT merge.
     */
    public static final class Builder extends GeneratedMessageLite.Builder<User, Builder> implements MessageLiteOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }
    }
}
