/*
 * Adapter under the decompiled name l1.n_2 to the real protobuf-lite 3.0.1 runtime:
 * InvalidProtocolBufferException.
 */
package l1;

import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;

public class n_2 extends InvalidProtocolBufferException {
    public n_2(String description) {
        super(description);
    }

    public n_2 h(MessageLite unfinishedMessage) {
        setUnfinishedMessage(unfinishedMessage);
        return this;
    }
}
