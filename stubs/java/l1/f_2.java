/*
 * Adapter under the decompiled name l1.f_2 to the real protobuf-lite 3.0.1 runtime: the
 * CodedInputStream the entities read from.
 */
package l1;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.MessageLite;
import com.google.protobuf.Parser;
import java.io.IOException;

public final class f_2 {
    private final CodedInputStream in;

    f_2(CodedInputStream input) {
        in = input;
    }

    public int x() throws IOException {
        return in.readTag();
    }

    public boolean B(int tag) throws IOException {
        return in.skipField(tag);
    }

    public int b() {
        return in.getBytesUntilLimit();
    }

    public int i(int byteLimit) throws IOException {
        return in.pushLimit(byteLimit);
    }

    public void h(int oldLimit) {
        in.popLimit(oldLimit);
    }

    public double j() throws IOException {
        return in.readDouble();
    }

    public int k() throws IOException {
        return in.readEnum();
    }

    public float l() throws IOException {
        return in.readFloat();
    }

    public int m() throws IOException {
        return in.readInt32();
    }

    public long n() throws IOException {
        return in.readInt64();
    }

    public <T extends MessageLite> T o(Parser<T> parser, i_2 extensionRegistry) throws IOException {
        return in.readMessage(parser, extensionRegistry.registry);
    }

    public int t() throws IOException {
        return in.readRawVarint32();
    }

    public String w() throws IOException {
        return in.readStringRequireUtf8();
    }
}
