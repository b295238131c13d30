/*
 * Adapter under the decompiled name message.AdBuilderProvider to the real protobuf-lite 3.0.1
 * runtime: MessageLite, with toBuilder under the name createBuilder. The entities' base class
 * l1.k_2 implements it.
 */
package message;

import com.google.protobuf.MessageLite;

public interface AdBuilderProvider extends MessageLite {

    MessageLite.Builder createBuilder();

}
