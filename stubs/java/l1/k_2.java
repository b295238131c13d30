/*
 * Adapter under the decompiled name l1.k_2 to the real protobuf-lite 3.0.1 runtime: the entities'
 * message base class. It extends GeneratedMessageLite and hands the runtime's calls on to the
 * entities' renamed members: getSerializedSize to a(), writeTo to d(), dynamicMethod to n().
 */
package l1;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;
import java.io.IOException;
import java.io.InputStream;

public abstract class k_2<M extends k_2<M, B>, B extends k_2.b_2<M, B>> extends GeneratedMessageLite<M, B>
        implements message.AdBuilderProvider {

    /** The entities' cache of their serialized size; -1 until a() has computed it. */
    protected int h = -1;

    public abstract int a();

    public abstract void d(g_2 output) throws g_2.c_2;

    protected abstract Object n(i_2 method, Object arg0, Object arg1);

    @Override
    public int getSerializedSize() {
        return a();
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        d(new g_2(output));
    }

    /**
     * Wraps the runtime's visitor, input stream and registry in their l1 names. The runtime's
     * merge visitor always becomes h_2.a, so the entities' identity test on it holds.
     */
    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        if (method == MethodToInvoke.VISIT) {
            arg0 = arg0 == MergeFromVisitor.INSTANCE ? h_2.a : new j_2((Visitor) arg0);
        } else if (method == MethodToInvoke.MERGE_FROM_STREAM) {
            arg0 = new f_2((CodedInputStream) arg0);
            arg1 = new l1.i_2((ExtensionRegistryLite) arg1);
        }
        return n(i_2.valueOf(method.name()), arg0, arg1);
    }

    protected final void w() {
        makeImmutable();
    }

    public final B c() {
        return toBuilder();
    }

    public final B createBuilder() {
        return toBuilder();
    }

    @SuppressWarnings("unchecked")
    public final u_2<M> e() {
        return (u_2<M>) getParserForType();
    }

    @SuppressWarnings("unchecked")
    protected static <E> m_2.e_2<E> q() {
        return (m_2.e_2<E>) m_2.e_2.EMPTY;
    }

    protected static m_2.c_2 p() {
        return m_2.c_2.EMPTY;
    }

    protected static <E> m_2.e_2<E> y(m_2.e_2<E> list) {
        return (m_2.e_2<E>) mutableCopy(list);
    }

    protected static m_2.c_2 x(m_2.c_2 list) {
        return (m_2.c_2) mutableCopy((Internal.IntList) list);
    }

    /**
     * parseFrom over an input stream and a byte array. The entities' wrappers declare no
     * exception, yet an InvalidProtocolBufferException reaches their callers unwrapped.
     */
    protected static <T extends k_2<T, ?>> T A(T defaultInstance, InputStream input) {
        try {
            return parseFrom(defaultInstance, input);
        } catch (InvalidProtocolBufferException e) {
            throw k_2.<RuntimeException>z(e);
        }
    }

    protected static <T extends k_2<T, ?>> T B(T defaultInstance, byte[] data) {
        try {
            return parseFrom(defaultInstance, data);
        } catch (InvalidProtocolBufferException e) {
            throw k_2.<RuntimeException>z(e);
        }
    }

    @SuppressWarnings("unchecked")
    private static <E extends Throwable> E z(Throwable e) throws E {
        throw (E) e;
    }

    /** GeneratedMessageLite.Builder; g is the instance the setters write to, kept current by p(). */
    public abstract static class b_2<M extends k_2<M, B>, B extends b_2<M, B>>
            extends GeneratedMessageLite.Builder<M, B> {
        protected M g;

        protected b_2(M defaultInstance) {
            super(defaultInstance);
        }

        protected void p() {
            copyOnWrite();
            g = instance;
        }

        public B s(M message) {
            return mergeFrom(message);
        }

        public M m() {
            return buildPartial();
        }
    }

    /** The parser built on a default instance. */
    public static class c_2<T extends k_2<T, ?>> extends DefaultInstanceBasedParser<T> implements u_2<T> {
        public c_2(T defaultInstance) {
            super(defaultInstance);
        }
    }

    /** GeneratedMessageLite.MethodToInvoke, constant for constant. */
    public enum i_2 {
        IS_INITIALIZED, VISIT, MERGE_FROM_STREAM, MAKE_IMMUTABLE, NEW_MUTABLE_INSTANCE, NEW_BUILDER,
        GET_DEFAULT_INSTANCE, GET_PARSER
    }

    /** GeneratedMessageLite.Visitor, the visit methods the entities call. */
    public static class j_2 {
        private final Visitor v;

        j_2(Visitor visitor) {
            v = visitor;
        }

        public String a(boolean visitedThis, String thisValue, boolean visitedOther, String otherValue) {
            return v.visitString(visitedThis, thisValue, visitedOther, otherValue);
        }

        public float b(boolean visitedThis, float thisValue, boolean visitedOther, float otherValue) {
            return v.visitFloat(visitedThis, thisValue, visitedOther, otherValue);
        }

        public <T> m_2.e_2<T> c(m_2.e_2<T> thisList, m_2.e_2<T> otherList) {
            return (m_2.e_2<T>) v.visitList(thisList, otherList);
        }

        public m_2.c_2 e(m_2.c_2 thisList, m_2.c_2 otherList) {
            return (m_2.c_2) v.visitIntList(thisList, otherList);
        }

        public long f(boolean visitedThis, long thisValue, boolean visitedOther, long otherValue) {
            return v.visitLong(visitedThis, thisValue, visitedOther, otherValue);
        }

        public double g(boolean visitedThis, double thisValue, boolean visitedOther, double otherValue) {
            return v.visitDouble(visitedThis, thisValue, visitedOther, otherValue);
        }

        public <T extends MessageLite> T h(T thisMessage, T otherMessage) {
            return v.visitMessage(thisMessage, otherMessage);
        }

        public int j(boolean visitedThis, int thisValue, boolean visitedOther, int otherValue) {
            return v.visitInt(visitedThis, thisValue, visitedOther, otherValue);
        }
    }

    /** GeneratedMessageLite.MergeFromVisitor; a is its one instance. */
    public static final class h_2 extends j_2 {
        public static final h_2 a = new h_2();

        private h_2() {
            super(MergeFromVisitor.INSTANCE);
        }
    }
}
