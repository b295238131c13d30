/*
 * Adapter under the decompiled name l1.s_2 to the real protobuf-lite 3.0.1 runtime:
 * MessageLiteOrBuilder.
 */
package l1;

import com.google.protobuf.MessageLiteOrBuilder;

public interface s_2 extends MessageLiteOrBuilder {
}
