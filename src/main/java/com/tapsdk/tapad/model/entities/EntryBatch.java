package com.tapsdk.tapad.model.entities;

import java.io.IOException;
import java.util.List;

/**
 * Each of the nine list fields uses field numbers 1 to 9 in order. Adding a field means touching
 * a(), d(), the VISIT case, the parse switch and MAKE_IMMUTABLE, with the same number in each.
 */
public final class EntryBatch extends l1.k_2<EntryBatch, EntryBatch.Builder> implements l1.s_2 {

    private l1.m_2.e_2<NamedItemList> items1 = l1.k_2.q();

    /**
     * Returns the list held in the field, not a copy. Parsing can swap the field for another list,
     * so a reference taken earlier may not see later entries.
     */
    public List<NamedItemList> getClickTracks() {
        return items1;
    }

    private l1.m_2.e_2<NamedItemList> items2 = l1.k_2.q();

    public List<NamedItemList> getShowTracks() {
        return items2;
    }

    private l1.m_2.e_2<NamedItemList> items3 = l1.k_2.q();

    public List<NamedItemList> getCloseTracks() {
        return items3;
    }

    private l1.m_2.e_2<NamedItemList> items4 = l1.k_2.q();

    public List<NamedItemList> getSkipTracks() {
        return items4;
    }

    private l1.m_2.e_2<NamedItemList> items5 = l1.k_2.q();

    public List<NamedItemList> getDownloadTracks() {
        return items5;
    }

    private l1.m_2.e_2<NamedItemList> items6 = l1.k_2.q();

    public List<NamedItemList> getInstallTracks() {
        return items6;
    }

    private l1.m_2.e_2<NamedItemList> items7 = l1.k_2.q();

    public List<NamedItemList> getOpenTracks() {
        return items7;
    }

    private l1.m_2.e_2<NamedItemList> items8 = l1.k_2.q();

    public List<NamedItemList> getPlayTracks() {
        return items8;
    }

    private l1.m_2.e_2<NamedItemList> items9 = l1.k_2.q();

    public List<NamedItemList> getEndTracks() {
        return items9;
    }

    private EntryBatch() {}

    public static final class Builder extends l1.k_2.b_2<EntryBatch, EntryBatch.Builder> implements l1.s_2 {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }
    }

    @Override
    public int a() {
        // h holds the cached size, with -1 meaning not yet computed. Nothing here resets h, so the
        // lists must not change after the first call or the cached total goes stale.
        int size = h;
        if (size != -1) return size;

        size = 0;
        for (int i = 0; i < items1.size(); i++) {
            // Each element is sized separately under field number 1, matching what d() writes for
            // items1.
            size += l1.g_2.o(1, items1.get(i));
        }
        for (int i = 0; i < items2.size(); i++) {
            size += l1.g_2.o(2, items2.get(i));
        }
        for (int i = 0; i < items3.size(); i++) {
            size += l1.g_2.o(3, items3.get(i));
        }
        for (int i = 0; i < items4.size(); i++) {
            size += l1.g_2.o(4, items4.get(i));
        }
        for (int i = 0; i < items5.size(); i++) {
            size += l1.g_2.o(5, items5.get(i));
        }
        for (int i = 0; i < items6.size(); i++) {
            size += l1.g_2.o(6, items6.get(i));
        }
        for (int i = 0; i < items7.size(); i++) {
            size += l1.g_2.o(7, items7.get(i));
        }
        for (int i = 0; i < items8.size(); i++) {
            size += l1.g_2.o(8, items8.get(i));
        }
        for (int i = 0; i < items9.size(); i++) {
            size += l1.g_2.o(9, items9.get(i));
        }
        h = size;
        return size;
    }

    @Override
    public void d(l1.g_2 output) throws l1.g_2.c_2 {
        // The write order (fields 1 to 9, elements in list order) should match the field numbers
        // summed in a().
        for (int i = 0; i < items1.size(); i++) {
            output.I(1, items1.get(i));
        }
        for (int i = 0; i < items2.size(); i++) {
            output.I(2, items2.get(i));
        }
        for (int i = 0; i < items3.size(); i++) {
            output.I(3, items3.get(i));
        }
        for (int i = 0; i < items4.size(); i++) {
            output.I(4, items4.get(i));
        }
        for (int i = 0; i < items5.size(); i++) {
            output.I(5, items5.get(i));
        }
        for (int i = 0; i < items6.size(); i++) {
            output.I(6, items6.get(i));
        }
        for (int i = 0; i < items7.size(); i++) {
            output.I(7, items7.get(i));
        }
        for (int i = 0; i < items8.size(); i++) {
            output.I(8, items8.get(i));
        }
        for (int i = 0; i < items9.size(); i++) {
            output.I(9, items9.get(i));
        }
    }

    @Override
    protected final Object n(
            l1.k_2.i_2 method,
            Object arg0, Object arg1) {
        switch (method) {
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case VISIT: {
                l1.k_2.j_2 visitor = (l1.k_2.j_2) arg0;
                EntryBatch other = (EntryBatch) arg1;

                items1 = visitor.c(items1, other.items1);
                items2 = visitor.c(items2, other.items2);
                items3 = visitor.c(items3, other.items3);
                items4 = visitor.c(items4, other.items4);
                items5 = visitor.c(items5, other.items5);
                items6 = visitor.c(items6, other.items6);
                items7 = visitor.c(items7, other.items7);
                items8 = visitor.c(items8, other.items8);
                items9 = visitor.c(items9, other.items9);
                l1.k_2.h_2 mergeVisitor = l1.k_2.h_2.a;
                return this;
            }
            case MERGE_FROM_STREAM: {
                l1.f_2 input = (l1.f_2) arg0;
                l1.i_2 extensionRegistry = (l1.i_2) arg1;
                boolean done = false;

                while (!done) {
                    try {
                        // A tag of 0 ends the message.
                        int tag = input.x();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            default: {
                                // Tags not listed below go to input.B(tag). When it returns false,
                                // reading stops as if the message had ended.
                                if (!input.B(tag)) {
                                    done = true;
                                }
                                break;
                            }
                            // Each case is the field number shifted left by 3 with 2 added. For
                            // example 1*8+2 = 10, 2*8+2 = 18, up to 9*8+2 = 74 for items9.
                            case 10: {
                                // Fields start as the shared value from l1.k_2.q(). Whenever f()
                                // reports false, the list is replaced through l1.k_2.y before
                                // anything is added to it.
                                if (!items1.f()) {
                                    items1 = l1.k_2.y(items1);
                                }
                                items1.add(
                                        input.o(NamedItemList.parser(), extensionRegistry));
                                break;
                            }
                            case 18: {
                                if (!items2.f()) {
                                    items2 = l1.k_2.y(items2);
                                }
                                items2.add(
                                        input.o(NamedItemList.parser(), extensionRegistry));
                                break;
                            }
                            case 26: {
                                if (!items3.f()) {
                                    items3 = l1.k_2.y(items3);
                                }
                                items3.add(
                                        input.o(NamedItemList.parser(), extensionRegistry));
                                break;
                            }
                            case 34: {
                                if (!items4.f()) {
                                    items4 = l1.k_2.y(items4);
                                }
                                items4.add(
                                        input.o(NamedItemList.parser(), extensionRegistry));
                                break;
                            }
                            case 42: {
                                if (!items5.f()) {
                                    items5 = l1.k_2.y(items5);
                                }
                                items5.add(
                                        input.o(NamedItemList.parser(), extensionRegistry));
                                break;
                            }
                            case 50: {
                                if (!items6.f()) {
                                    items6 = l1.k_2.y(items6);
                                }
                                items6.add(
                                        input.o(NamedItemList.parser(), extensionRegistry));
                                break;
                            }
                            case 58: {
                                if (!items7.f()) {
                                    items7 = l1.k_2.y(items7);
                                }
                                items7.add(
                                        input.o(NamedItemList.parser(), extensionRegistry));
                                break;
                            }
                            case 66: {
                                if (!items8.f()) {
                                    items8 = l1.k_2.y(items8);
                                }
                                items8.add(
                                        input.o(NamedItemList.parser(), extensionRegistry));
                                break;
                            }
                            case 74: {
                                if (!items9.f()) {
                                    items9 = l1.k_2.y(items9);
                                }
                                items9.add(
                                        input.o(NamedItemList.parser(), extensionRegistry));
                                break;
                            }
                        }
                    } catch (l1.n_2 e) {
                        // Both failure paths come out as RuntimeException. An IOException is first
                        // turned into an l1.n_2 carrying its message, so callers handle one kind
                        // of error.
                        throw new RuntimeException(e.h(this));
                    } catch (IOException e) {
                        throw new RuntimeException(
                                new l1.n_2(e.getMessage()).h(this));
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
                            PARSER = new l1.k_2.c_2<EntryBatch>(
                                    DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            }
            case MAKE_IMMUTABLE: {
                // All nine lists must be included here. A list left out would still accept changes
                // on an instance meant to be fixed.
                items1.b();
                items2.b();
                items3.b();
                items4.b();
                items5.b();
                items6.b();
                items7.b();
                items8.b();
                items9.b();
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
        DEFAULT_INSTANCE.w();
    }

    public static EntryBatch getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * volatile is what makes the double-checked locking in GET_PARSER correct. Without it, another
     * thread could see a partly built parser.
     */
    private static volatile l1.u_2<EntryBatch> PARSER;

    public static l1.u_2<EntryBatch> parser() {
        // This goes through DEFAULT_INSTANCE.e() instead of reading PARSER directly.
        return DEFAULT_INSTANCE.e();
    }
}
