/*
 * Adapter under the decompiled name l1.a_2 to the real protobuf-lite 3.0.1 runtime:
 * AbstractMessageLite, of which the entities use only the static addAll.
 */
package l1;

import com.google.protobuf.AbstractMessageLite;
import java.util.Collection;

@SuppressWarnings("rawtypes")
public abstract class a_2 extends AbstractMessageLite {
    public static <T> void g(Iterable<T> values, Collection<? super T> list) {
        addAll(values, list);
    }
}
