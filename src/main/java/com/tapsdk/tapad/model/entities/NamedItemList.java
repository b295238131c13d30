package com.tapsdk.tapad.model.entities;

import java.io.IOException;
import java.util.List;

public final class NamedItemList extends l1.k_2<NamedItemList, NamedItemList.NamedItemListBuilder>
        implements l1.s_2 {

    /**
     * 默认实例
     */
    private static final NamedItemList DEFAULT_INSTANCE;
    /**
     * 默认解析器
     */
    private static volatile l1.u_2<NamedItemList> PARSER;
    /**
     * bitField0 is only changed by OR-ing in another instance's value during VISIT, so it stays 0
     * otherwise.
     */
    private int bitField0;
    /**
     * 列表名称
     */
    private String name = "";
    /**
     * 列表内容
     */
    private l1.m_2.e_2<String> items = l1.k_2.q();
    /**
     * 级别
     */
    private int level;

    private NamedItemList() {
    }

    public static l1.u_2<NamedItemList> parser() {
        return DEFAULT_INSTANCE.e();
    }

    public List<String> getItemsList() {
        return items;
    }

    /**
     * 级别
     */
    public int getLevel() {
        return level;
    }

    public String getName() {
        return name;
    }

    @Override
    public int a() {
        // h caches the computed size, and -1 means it has not been computed yet.
        int size = h;
        if (size != -1) {
            return size;
        }

        size = 0;
        if (!name.isEmpty()) {
            size += l1.g_2.q(1, getName());
        }
        {
            // Field 2's tag is 2*8+2 = 18, which is one byte per element. For example, two items
            // "x" and "yz" add 2 tag bytes plus their sizes from r(). The conditions must mirror
            // d().
            int dataSize = 0;
            for (int i = 0; i < items.size(); i++) {
                dataSize += l1.g_2
                        .r(items.get(i));
            }
            size += dataSize;
            size += (1 * getItemsList().size());
        }
        if (level != 0) {
            size += l1.g_2.j(3, level);
        }
        h = size;
        return size;
    }

    @Override
    public void d(l1.g_2 output)
            throws l1.g_2.c_2 {

        if (!name.isEmpty()) {
            output.J(1, getName());
        }
        // Each item, even an empty one, is written as a separate field-2 entry in list order. The
        // name is skipped when empty and the level when 0.
        for (int i = 0; i < items.size(); i++) {
            output.J(2, items.get(i));
        }
        if (level != 0) {
            output.F(3, level);
        }
    }

    @java.lang.Override
    protected final java.lang.Object n(
            l1.k_2.i_2 method,
            java.lang.Object arg0, java.lang.Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new NamedItemList();
            }
            case IS_INITIALIZED: {
                return DEFAULT_INSTANCE;
            }
            case MAKE_IMMUTABLE: {
                // items is the only field needing work here; name and level are a String and an
                // int.
                items.b();
                return null;
            }
            case NEW_BUILDER: {
                return new NamedItemListBuilder();
            }
            case VISIT: {
                l1.k_2.j_2 visitor =
                        (l1.k_2.j_2) arg0;
                NamedItemList other = (NamedItemList) arg1;
                // Empty name and zero level count as absent. The lists are combined through
                // visitor.c.
                name = visitor.a(!name.isEmpty(),
                        name, !other.name.isEmpty(), other.name);
                items = visitor.c(items, other.items);
                level = visitor.j(level != 0,
                        level, other.level != 0, other.level);
                if (visitor == l1.k_2.h_2.a) {
                    bitField0 |= other.bitField0;
                }
                return this;
            }
            case MERGE_FROM_STREAM: {
                l1.f_2 input = (l1.f_2) arg0;
                l1.i_2 extensionRegistry =
                        (l1.i_2) arg1;

                boolean done = false;
                while (!done) {
                    try {
                        int tag = input.x();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            // Tags are 10 = field 1 (name), 18 = field 2 (an item) and 24 = field
                            // 3 (level). For name and level, the last occurrence wins.
                            case 10: {
                                String s = input.w();

                                name = s;
                                break;
                            }
                            case 18: {
                                String s = input.w();
                                // A fresh list from l1.k_2.y replaces items whenever f() reports
                                // false, before the append.
                                if (!items.f()) {
                                    items = l1.k_2.y(items);
                                }
                                items.add(s);
                                break;
                            }
                            case 24: {
                                level = input.m();
                                break;
                            }
                            default: {
                                // Unlisted tags go to input.B, and a false result ends the loop.
                                if (!input.B(tag)) {
                                    done = true;
                                }
                                break;
                            }
                        }
                    } catch (l1.n_2 e) {
                        throw new RuntimeException(e.h(this));
                    } catch (IOException e) {
                        throw new RuntimeException(
                                new l1.n_2(
                                        e.getMessage()).h(this));
                    }
                }
            }
            // The merge loop falls through into this case, so a finished parse returns
            // DEFAULT_INSTANCE.
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                // This is double-checked locking on the volatile PARSER, so it is created at most
                // once.
                if (PARSER == null) {
                    synchronized (NamedItemList.class) {
                        if (PARSER == null) {
                            PARSER = new l1.k_2.c_2<>(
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
            l1.k_2.b_2<NamedItemList, NamedItemListBuilder>
            implements l1.s_2 {
        /**
         * This builder declares no setters of its own; it is seeded with DEFAULT_INSTANCE.
         */
        private NamedItemListBuilder() {
            super(DEFAULT_INSTANCE);
        }
    }

    static {
        // DEFAULT_INSTANCE must be assigned before parser() or NamedItemListBuilder is used.
        DEFAULT_INSTANCE = new NamedItemList();
        DEFAULT_INSTANCE.w();
    }
}
