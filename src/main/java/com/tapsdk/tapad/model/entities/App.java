/*
 * A protobuf-lite message with one int32 field, number 1, stored in position_. Sizing, writing,
 * parsing and merging go through getSerializedSize, writeTo and the dynamicMethod switch that
 * GeneratedMessageLite calls. A shared immutable default instance is the prototype for builders
 * and for the parser.
 */
package com.tapsdk.tapad.model.entities;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import java.io.IOException;

/**
 * The banner close button setting: position (1), the position of the close button.
 */
public final class App extends GeneratedMessageLite<App, App.Builder> implements MessageLiteOrBuilder {
    private static final App DEFAULT_INSTANCE;
    private static volatile Parser<App> PARSER;
    private int position_;

    private App() {
    }

    public static App getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<App> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public int getPosition() {
        return position_;
    }

    @Override
    public int getSerializedSize() {
        // -1 means the size has not been computed yet; once computed, it is cached on the
        // instance.
        int size = memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        // Zero is the default and is neither sized nor written, so a zero position serializes to
        // no bytes; position 5 takes 2 bytes, one for the tag and one for the varint.
        if (position_ != 0) {
            size += CodedOutputStream.computeInt32Size(1, position_);
        }
        memoizedSerializedSize = size;
        return size;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        if (position_ != 0) {
            output.writeInt32(1, position_);
        }
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new App();
            // There are no required fields, so a non-null answer reports the message as always
            // initialized.
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new Builder();
            case VISIT:
                Visitor visitor = (Visitor) arg0;
                App other = (App) arg1;
                // With a merge visitor, this keeps the current value unless the other message has
                // a non-zero one.
                position_ = visitor.visitInt(position_ != 0, position_, other.position_ != 0, other.position_);
                return this;
            case MERGE_FROM_STREAM:
                CodedInputStream input = (CodedInputStream) arg0;
                boolean done = false;
                while (!done) {
                    try {
                        // Tag 0 marks the end of input; tag 8 is field 1 with the varint wire
                        // type, (1 << 3) | 0.
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            case 8:
                                position_ = input.readInt32();
                                break;
                            default:
                                // Unknown fields are skipped; skipField returns false on an
                                // end-group tag, which also ends the loop.
                                if (!input.skipField(tag)) {
                                    done = true;
                                }
                                break;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Parse errors leave as unchecked exceptions carrying the partly read
                        // message.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    }
                }
            // MERGE_FROM_STREAM has no return of its own and runs on into this case once its loop
            // ends.
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // Double-checked locking on the volatile field builds the parser only once across
                // threads.
                if (PARSER == null) {
                    synchronized (App.class) {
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
        // Made immutable when the class loads, before any builder or parser uses it as a
        // prototype.
        DEFAULT_INSTANCE = new App();
        DEFAULT_INSTANCE.makeImmutable();
    }

    public static final class Builder extends GeneratedMessageLite.Builder<App, Builder> implements MessageLiteOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }
    }
}
