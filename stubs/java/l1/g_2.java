/*
 * Adapter under the decompiled name l1.g_2 to the real protobuf-lite 3.0.1 runtime: the
 * CodedOutputStream the entities write to and size with. Write failures come out as c_2.
 */
package l1;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.MessageLite;
import java.io.IOException;

public final class g_2 {
    private final CodedOutputStream out;

    g_2(CodedOutputStream output) {
        out = output;
    }

    /** CodedOutputStream.OutOfSpaceException, carrying the runtime's write failure. */
    public static class c_2 extends IOException {
        c_2(IOException cause) {
            super(cause.getMessage(), cause);
        }
    }

    private interface Write {
        void run() throws IOException;
    }

    private static void write(Write write) throws c_2 {
        try {
            write.run();
        } catch (IOException e) {
            throw new c_2(e);
        }
    }

    public void A(int field, double value) throws c_2 {
        write(() -> out.writeDouble(field, value));
    }

    public void B(int field, int value) throws c_2 {
        write(() -> out.writeEnum(field, value));
    }

    public void E(int field, float value) throws c_2 {
        write(() -> out.writeFloat(field, value));
    }

    public void F(int field, int value) throws c_2 {
        write(() -> out.writeInt32(field, value));
    }

    public void G(int field, long value) throws c_2 {
        write(() -> out.writeInt64(field, value));
    }

    public void I(int field, MessageLite value) throws c_2 {
        write(() -> out.writeMessage(field, value));
    }

    public void J(int field, String value) throws c_2 {
        write(() -> out.writeString(field, value));
    }

    public static int d(int field, double value) {
        return CodedOutputStream.computeDoubleSize(field, value);
    }

    public static int f(int field, int value) {
        return CodedOutputStream.computeEnumSize(field, value);
    }

    public static int g(int value) {
        return CodedOutputStream.computeEnumSizeNoTag(value);
    }

    public static int h(int field, float value) {
        return CodedOutputStream.computeFloatSize(field, value);
    }

    public static int j(int field, int value) {
        return CodedOutputStream.computeInt32Size(field, value);
    }

    public static int l(int field, long value) {
        return CodedOutputStream.computeInt64Size(field, value);
    }

    public static int o(int field, MessageLite value) {
        return CodedOutputStream.computeMessageSize(field, value);
    }

    public static int q(int field, String value) {
        return CodedOutputStream.computeStringSize(field, value);
    }

    public static int r(String value) {
        return CodedOutputStream.computeStringSizeNoTag(value);
    }
}
