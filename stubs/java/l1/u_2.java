/*
 * Adapter under the decompiled name l1.u_2 to the real protobuf-lite 3.0.1 runtime: Parser.
 */
package l1;

import com.google.protobuf.Parser;

public interface u_2<T> extends Parser<T> {
}
