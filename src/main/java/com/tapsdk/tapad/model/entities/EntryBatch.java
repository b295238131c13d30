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
 * Each of the nine list fields uses field numbers 1 to 9 in order. Adding a field means touching
 * getSerializedSize(), writeTo(), the VISIT case, the parse switch and MAKE_IMMUTABLE, with the same number in each.
 */
public final class EntryBatch extends GeneratedMessageLite<EntryBatch, EntryBatch.Builder> implements MessageLiteOrBuilder {

    private Internal.ProtobufList<NamedItemList> items1 = emptyProtobufList();

    /**
     * Returns the list held in the field, not a copy. Parsing can swap the field for another list,
     * so a reference taken earlier may not see later entries.
     */
    public List<NamedItemList> getClickTracks() {
        return items1;
    }

    private Internal.ProtobufList<NamedItemList> items2 = emptyProtobufList();

    public List<NamedItemList> getShowTracks() {
        return items2;
    }

    private Internal.ProtobufList<NamedItemList> items3 = emptyProtobufList();

    public List<NamedItemList> getCloseTracks() {
        return items3;
    }

    private Internal.ProtobufList<NamedItemList> items4 = emptyProtobufList();

    public List<NamedItemList> getSkipTracks() {
        return items4;
    }

    private Internal.ProtobufList<NamedItemList> items5 = emptyProtobufList();

    public List<NamedItemList> getDownloadTracks() {
        return items5;
    }

    private Internal.ProtobufList<NamedItemList> items6 = emptyProtobufList();

    public List<NamedItemList> getInstallTracks() {
        return items6;
    }

    private Internal.ProtobufList<NamedItemList> items7 = emptyProtobufList();

    public List<NamedItemList> getOpenTracks() {
        return items7;
    }

    private Internal.ProtobufList<NamedItemList> items8 = emptyProtobufList();

    public List<NamedItemList> getPlayTracks() {
        return items8;
    }

    private Internal.ProtobufList<NamedItemList> items9 = emptyProtobufList();

    public List<NamedItemList> getEndTracks() {
        return items9;
    }

    private EntryBatch() {}

    public static final class Builder extends GeneratedMessageLite.Builder<EntryBatch, EntryBatch.Builder> implements MessageLiteOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }
    }

    @Override
    public int getSerializedSize() {
        // memoizedSerializedSize holds the cached size, with -1 meaning not yet computed. Nothing here resets memoizedSerializedSize, so the
        // lists must not change after the first call or the cached total goes stale.
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        for (int i = 0; i < items1.size(); i++) {
            // Each element is sized separately under field number 1, matching what writeTo() writes for
            // items1.
            size += CodedOutputStream.computeMessageSize(1, items1.get(i));
        }
        for (int i = 0; i < items2.size(); i++) {
            size += CodedOutputStream.computeMessageSize(2, items2.get(i));
        }
        for (int i = 0; i < items3.size(); i++) {
            size += CodedOutputStream.computeMessageSize(3, items3.get(i));
        }
        for (int i = 0; i < items4.size(); i++) {
            size += CodedOutputStream.computeMessageSize(4, items4.get(i));
        }
        for (int i = 0; i < items5.size(); i++) {
            size += CodedOutputStream.computeMessageSize(5, items5.get(i));
        }
        for (int i = 0; i < items6.size(); i++) {
            size += CodedOutputStream.computeMessageSize(6, items6.get(i));
        }
        for (int i = 0; i < items7.size(); i++) {
            size += CodedOutputStream.computeMessageSize(7, items7.get(i));
        }
        for (int i = 0; i < items8.size(); i++) {
            size += CodedOutputStream.computeMessageSize(8, items8.get(i));
        }
        for (int i = 0; i < items9.size(); i++) {
            size += CodedOutputStream.computeMessageSize(9, items9.get(i));
        }
        memoizedSerializedSize = size;
        return size;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // The write order (fields 1 to 9, elements in list order) should match the field numbers
        // summed in getSerializedSize().
        for (int i = 0; i < items1.size(); i++) {
            output.writeMessage(1, items1.get(i));
        }
        for (int i = 0; i < items2.size(); i++) {
            output.writeMessage(2, items2.get(i));
        }
        for (int i = 0; i < items3.size(); i++) {
            output.writeMessage(3, items3.get(i));
        }
        for (int i = 0; i < items4.size(); i++) {
            output.writeMessage(4, items4.get(i));
        }
        for (int i = 0; i < items5.size(); i++) {
            output.writeMessage(5, items5.get(i));
        }
        for (int i = 0; i < items6.size(); i++) {
            output.writeMessage(6, items6.get(i));
        }
        for (int i = 0; i < items7.size(); i++) {
            output.writeMessage(7, items7.get(i));
        }
        for (int i = 0; i < items8.size(); i++) {
            output.writeMessage(8, items8.get(i));
        }
        for (int i = 0; i < items9.size(); i++) {
            output.writeMessage(9, items9.get(i));
        }
    }

    @Override
    protected final Object dynamicMethod(
            MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case VISIT: {
                Visitor visitor = (Visitor) arg0;
                EntryBatch other = (EntryBatch) arg1;

                items1 = visitor.visitList(items1, other.items1);
                items2 = visitor.visitList(items2, other.items2);
                items3 = visitor.visitList(items3, other.items3);
                items4 = visitor.visitList(items4, other.items4);
                items5 = visitor.visitList(items5, other.items5);
                items6 = visitor.visitList(items6, other.items6);
                items7 = visitor.visitList(items7, other.items7);
                items8 = visitor.visitList(items8, other.items8);
                items9 = visitor.visitList(items9, other.items9);
                return this;
            }
            case MERGE_FROM_STREAM: {
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                boolean done = false;

                while (!done) {
                    try {
                        // A tag of 0 ends the message.
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            default: {
                                // Tags not listed below go to input.skipField(tag). When it returns false,
                                // reading stops as if the message had ended.
                                if (!input.skipField(tag)) {
                                    done = true;
                                }
                                break;
                            }
                            // Each case is the field number shifted left by 3 with 2 added. For
                            // example 1*8+2 = 10, 2*8+2 = 18, up to 9*8+2 = 74 for items9.
                            case 10: {
                                // Fields start as the shared value from emptyProtobufList(). Whenever isModifiable()
                                // reports false, the list is replaced through GeneratedMessageLite.mutableCopy before
                                // anything is added to it.
                                if (!items1.isModifiable()) {
                                    items1 = mutableCopy(items1);
                                }
                                items1.add(
                                        input.readMessage(NamedItemList.parser(), extensionRegistry));
                                break;
                            }
                            case 18: {
                                if (!items2.isModifiable()) {
                                    items2 = mutableCopy(items2);
                                }
                                items2.add(
                                        input.readMessage(NamedItemList.parser(), extensionRegistry));
                                break;
                            }
                            case 26: {
                                if (!items3.isModifiable()) {
                                    items3 = mutableCopy(items3);
                                }
                                items3.add(
                                        input.readMessage(NamedItemList.parser(), extensionRegistry));
                                break;
                            }
                            case 34: {
                                if (!items4.isModifiable()) {
                                    items4 = mutableCopy(items4);
                                }
                                items4.add(
                                        input.readMessage(NamedItemList.parser(), extensionRegistry));
                                break;
                            }
                            case 42: {
                                if (!items5.isModifiable()) {
                                    items5 = mutableCopy(items5);
                                }
                                items5.add(
                                        input.readMessage(NamedItemList.parser(), extensionRegistry));
                                break;
                            }
                            case 50: {
                                if (!items6.isModifiable()) {
                                    items6 = mutableCopy(items6);
                                }
                                items6.add(
                                        input.readMessage(NamedItemList.parser(), extensionRegistry));
                                break;
                            }
                            case 58: {
                                if (!items7.isModifiable()) {
                                    items7 = mutableCopy(items7);
                                }
                                items7.add(
                                        input.readMessage(NamedItemList.parser(), extensionRegistry));
                                break;
                            }
                            case 66: {
                                if (!items8.isModifiable()) {
                                    items8 = mutableCopy(items8);
                                }
                                items8.add(
                                        input.readMessage(NamedItemList.parser(), extensionRegistry));
                                break;
                            }
                            case 74: {
                                if (!items9.isModifiable()) {
                                    items9 = mutableCopy(items9);
                                }
                                items9.add(
                                        input.readMessage(NamedItemList.parser(), extensionRegistry));
                                break;
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Both failure paths come out as RuntimeException. An IOException is first
                        // turned into an InvalidProtocolBufferException carrying its message, so callers handle one kind
                        // of error.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw new RuntimeException(
                                new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    }
                }
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                // Double-checked locking.
                if (PARSER == null) {
                    synchronized (EntryBatch.class) {
                        if (PARSER == null) {
                            // Only one parser is ever built, and it is tied to DEFAULT_INSTANCE.
                            PARSER = new DefaultInstanceBasedParser<EntryBatch>(
                                    DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            }
            case MAKE_IMMUTABLE: {
                // All nine lists must be included here. A list left out would still accept changes
                // on an instance meant to be fixed.
                items1.makeImmutable();
                items2.makeImmutable();
                items3.makeImmutable();
                items4.makeImmutable();
                items5.makeImmutable();
                items6.makeImmutable();
                items7.makeImmutable();
                items8.makeImmutable();
                items9.makeImmutable();
                return null;
            }
            case NEW_BUILDER: {
                return new EntryBatch.Builder();
            }
            case IS_INITIALIZED: {
                return DEFAULT_INSTANCE;
            }
            case NEW_MUTABLE_INSTANCE: {
                return new EntryBatch();
            }
        }
        // Any method value not handled above fails rather than returning null.
        throw new UnsupportedOperationException();
    }


    private static final EntryBatch DEFAULT_INSTANCE;

    static {
        // DEFAULT_INSTANCE must be set before any Builder is made, since the Builder constructor
        // passes it to its superclass. It is declared above PARSER for that reason.
        DEFAULT_INSTANCE = new EntryBatch();
        DEFAULT_INSTANCE.makeImmutable();
    }

    public static EntryBatch getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * volatile is what makes the double-checked locking in GET_PARSER correct. Without it, another
     * thread could see a partly built parser.
     */
    private static volatile Parser<EntryBatch> PARSER;

    public static Parser<EntryBatch> parser() {
        // This goes through DEFAULT_INSTANCE.getParserForType() instead of reading PARSER directly.
        return DEFAULT_INSTANCE.getParserForType();
    }
}
