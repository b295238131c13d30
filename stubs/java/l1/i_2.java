/*
 * Adapter under the decompiled name l1.i_2 to the real protobuf-lite 3.0.1 runtime: the
 * ExtensionRegistryLite the entities hand on to nested message reads.
 */
package l1;

import com.google.protobuf.ExtensionRegistryLite;

public final class i_2 {
    final ExtensionRegistryLite registry;

    i_2(ExtensionRegistryLite registry) {
        this.registry = registry;
    }
}
