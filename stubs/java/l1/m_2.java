/*
 * Adapter under the decompiled name l1.m_2 to the real protobuf-lite 3.0.1 runtime: the types of
 * Internal the entities use (enums, repeated fields and enum list views).
 */
package l1;

import com.google.protobuf.Internal;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public final class m_2 {
    private m_2() {
    }

    /** Internal.EnumLite. */
    public interface a_2 extends Internal.EnumLite {
    }

    /** Internal.EnumLiteMap; the entities only hold empty instances of it, which nothing reads. */
    public interface b_2<T extends a_2> {
    }

    /** Internal.ProtobufList over an ArrayList; changes throw once it is made immutable. */
    public static class e_2<E> extends AbstractList<E> implements Internal.ProtobufList<E> {
        static final e_2<Object> EMPTY = new e_2<>(new ArrayList<>(0));

        static {
            EMPTY.makeImmutable();
        }

        final ArrayList<E> list;
        private boolean modifiable = true;

        e_2(ArrayList<E> list) {
            this.list = list;
        }

        @Override
        public E get(int index) {
            return list.get(index);
        }

        @Override
        public int size() {
            return list.size();
        }

        @Override
        public E set(int index, E element) {
            ensureModifiable();
            return list.set(index, element);
        }

        @Override
        public void add(int index, E element) {
            ensureModifiable();
            list.add(index, element);
            modCount++;
        }

        @Override
        public E remove(int index) {
            ensureModifiable();
            modCount++;
            return list.remove(index);
        }

        @Override
        public boolean isModifiable() {
            return modifiable;
        }

        @Override
        public void makeImmutable() {
            modifiable = false;
        }

        @Override
        public e_2<E> mutableCopyWithCapacity(int capacity) {
            return new e_2<>(copy(capacity));
        }

        ArrayList<E> copy(int capacity) {
            ArrayList<E> copy = new ArrayList<>(capacity);
            copy.addAll(list);
            return copy;
        }

        void ensureModifiable() {
            if (!modifiable) {
                throw new UnsupportedOperationException();
            }
        }

        public boolean f() {
            return isModifiable();
        }

        public void b() {
            makeImmutable();
        }
    }

    /** Internal.IntList. */
    public static final class c_2 extends e_2<Integer> implements Internal.IntList {
        static final c_2 EMPTY = new c_2(new ArrayList<>(0));

        static {
            EMPTY.makeImmutable();
        }

        c_2(ArrayList<Integer> list) {
            super(list);
        }

        @Override
        public int getInt(int index) {
            return get(index);
        }

        @Override
        public void addInt(int value) {
            add(value);
        }

        @Override
        public int setInt(int index, int value) {
            return set(index, value);
        }

        @Override
        public c_2 mutableCopyWithCapacity(int capacity) {
            return new c_2(copy(capacity));
        }

        public void c(int value) {
            addInt(value);
        }
    }

    /** Internal.ListAdapter, a read-only view converting each element; a_2 is its Converter. */
    public static class d_2<F, T> extends Internal.ListAdapter<F, T> {
        public interface a_2<F, T> extends Internal.ListAdapter.Converter<F, T> {
        }

        public d_2(List<F> fromList, a_2<F, T> converter) {
            super(fromList, converter);
        }
    }
}
