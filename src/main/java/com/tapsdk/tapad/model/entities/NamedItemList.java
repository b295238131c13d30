/*
 * Holds a name, an ordered list of strings and an int level as a protobuf-lite message. Values
 * arrive only through MERGE_FROM_STREAM parsing or VISIT merging in dynamicMethod(), since neither
 * this class nor its builder declares a setter; the three getters then read them.
 * getSerializedSize() and writeTo() skip an empty name and a zero level but write every list item,
 * each under its own tag.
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

public final class NamedItemList extends GeneratedMessageLite<NamedItemList, NamedItemList.NamedItemListBuilder>
        implements MessageLiteOrBuilder {

    /**
     * 默认实例
     */
    private static final NamedItemList DEFAULT_INSTANCE;
    /**
     * 默认解析器
     */
    private static volatile Parser<NamedItemList> PARSER;
    /**
     * Changed only in VISIT, by OR-ing in the other message's value when the visitor is
     * MergeFromVisitor.INSTANCE.
     */
    private int bitField0;
    /**
     * 列表名称
     */
    private String name = "";
    /**
     * 列表内容
     */
    private Internal.ProtobufList<String> items = emptyProtobufList();
    /**
     * 级别
     */
    private int level;

    /**
     * Private; instances come from the static block and from NEW_MUTABLE_INSTANCE.
     */
    private NamedItemList() {
    }

    /**
     * Returns the single DefaultInstanceBasedParser that GET_PARSER creates on first use.
     */
    public static Parser<NamedItemList> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    /**
     * Returns the items field itself, not a copy; on DEFAULT_INSTANCE this list has been made
     * immutable.
     */
    public List<String> getItemsList() {
        return items;
    }

    /**
     * 级别
     */
    public int getLevel() {
        // 0 doubles as unset: such a level is neither written nor passed as present to VISIT.
        return level;
    }

    public String getName() {
        return name;
    }

    @Override
    public int getSerializedSize() {
        // memoizedSerializedSize caches the computed size, and -1 means it has not been computed yet.
        int size = memoizedSerializedSize;
        if (size != -1) {
            return size;
        }

        size = 0;
        if (!name.isEmpty()) {
            // A name of "abc" adds 1 tag byte (1*8+2 = 10), 1 length byte and 3 bytes, 5 in total.
            size += CodedOutputStream.computeStringSize(1, getName());
        }
        {
            // Field 2's tag is 2*8+2 = 18, which is one byte per element. For example, two items
            // "x" and "yz" add 2 tag bytes plus their sizes from computeStringSizeNoTag(). The conditions must mirror
            // writeTo().
            int dataSize = 0;
            for (int i = 0; i < items.size(); i++) {
                dataSize += CodedOutputStream.computeStringSizeNoTag(items.get(i));
            }
            size += dataSize;
            size += (1 * getItemsList().size());
        }
        if (level != 0) {
            // Tag 24 plus a varint: a level of 3 adds 2 bytes, a negative level adds 11.
            size += CodedOutputStream.computeInt32Size(3, level);
        }
        // Cached so later calls return at once without recounting.
        memoizedSerializedSize = size;
        return size;
    }

    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException {

        if (!name.isEmpty()) {
            output.writeString(1, getName());
        }
        for (int i = 0; i < items.size(); i++) {
            // Items go out in list order under tag 18 each, empty strings included, matching the
            // per-element count in getSerializedSize().
            output.writeString(2, items.get(i));
        }
        if (level != 0) {
            output.writeInt32(3, level);
        }
    }

    @java.lang.Override
    protected final java.lang.Object dynamicMethod(
            MethodToInvoke method,
            java.lang.Object arg0, java.lang.Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new NamedItemList();
            }
            case IS_INITIALIZED: {
                return DEFAULT_INSTANCE;
            }
            case MAKE_IMMUTABLE: {
                // Freezes the items list; name and level are a String and an int and need no
                // freezing.
                items.makeImmutable();
                return null;
            }
            case NEW_BUILDER: {
                return new NamedItemListBuilder();
            }
            case VISIT: {
                Visitor visitor =
                        (Visitor) arg0;
                NamedItemList other = (NamedItemList) arg1;
                // Empty name and zero level count as absent. The lists are combined through
                // visitor.visitList.
                name = visitor.visitString(!name.isEmpty(),
                        name, !other.name.isEmpty(), other.name);
                items = visitor.visitList(items, other.items);
                level = visitor.visitInt(level != 0,
                        level, other.level != 0, other.level);
                if (visitor == MergeFromVisitor.INSTANCE) {
                    bitField0 |= other.bitField0;
                }
                return this;
            }
            case MERGE_FROM_STREAM: {
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistry =
                        (ExtensionRegistryLite) arg1;

                boolean done = false;
                while (!done) {
                    try {
                        // readTag() gives 0 at end of input; 10, 18 and 24 are fields 1 to 3 with
                        // wire types 2, 2 and 0.
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            case 10: {
                                String s = input.readStringRequireUtf8();

                                // A repeated field 1 overwrites, so the last name read is kept.
                                name = s;
                                break;
                            }
                            case 18: {
                                String s = input.readStringRequireUtf8();
                                // A fresh list from GeneratedMessageLite.mutableCopy replaces items whenever isModifiable() reports
                                // false, before the append.
                                if (!items.isModifiable()) {
                                    items = mutableCopy(items);
                                }
                                items.add(s);
                                break;
                            }
                            case 24: {
                                // readInt32 accepts the full int range, negatives included.
                                level = input.readInt32();
                                break;
                            }
                            default: {
                                // Unlisted tags go to input.skipField, and a false result ends the loop.
                                if (!input.skipField(tag)) {
                                    done = true;
                                }
                                break;
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw new RuntimeException(
                                new InvalidProtocolBufferException(
                                        e.getMessage()).setUnfinishedMessage(this));
                    }
                }
            }
            // MERGE_FROM_STREAM falls through to this case after its loop and so also returns
            // DEFAULT_INSTANCE.
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                // Same double-checked locking on the volatile PARSER as in DeviceInfo2: at most
                // one parser is created.
                if (PARSER == null) {
                    synchronized (NamedItemList.class) {
                        if (PARSER == null) {
                            PARSER = new DefaultInstanceBasedParser<>(
                                    DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            }
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static final class NamedItemListBuilder extends
            GeneratedMessageLite.Builder<NamedItemList, NamedItemListBuilder>
            implements MessageLiteOrBuilder {
        /**
         * Starts from DEFAULT_INSTANCE; with no setters declared here, only the base Builder's
         * methods such as mergeFrom can change the copy.
         */
        private NamedItemListBuilder() {
            super(DEFAULT_INSTANCE);
        }
    }

    static {
        DEFAULT_INSTANCE = new NamedItemList();
        // Freezes the default's items list through MAKE_IMMUTABLE, which is why the parse case for
        // tag 18 copies the list before adding.
        DEFAULT_INSTANCE.makeImmutable();
    }
}
