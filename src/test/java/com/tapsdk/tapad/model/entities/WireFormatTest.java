package com.tapsdk.tapad.model.entities;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.google.protobuf.InvalidProtocolBufferException;
import java.util.Arrays;
import org.junit.Test;

/** The entities' wire format over the protobuf-lite runtime (job S13). */
public class WireFormatTest {
    // An EntryBatch whose repeated field 1 holds one NamedItemList: name "n", items "a" and "b", level 3.
    private static final byte[] BATCH = {10, 11, 10, 1, 'n', 18, 1, 'a', 18, 1, 'b', 24, 3};

    @Test
    public void builtMessageIsWrittenAndParsesBackEqual() throws Exception {
        EntryBatch batch = EntryBatch.parser().parseFrom(BATCH);
        // The builder appends the other batch's nested lists to the repeated field.
        EntryBatch built = batch.toBuilder().mergeFrom(batch).build();
        assertEquals(Arrays.asList("a", "b"), built.getItems1().get(1).getItemsList());

        byte[] written = built.toByteArray();
        byte[] twice = Arrays.copyOf(BATCH, 2 * BATCH.length);
        System.arraycopy(BATCH, 0, twice, BATCH.length, BATCH.length);
        assertArrayEquals(twice, written);
        assertEquals(built, EntryBatch.parser().parseFrom(written));

        AdLandingInfo info = AdLandingInfo.newBuilder().setTitle("t").setUrl("u").build();
        assertEquals(info, AdLandingInfo.parser().parseFrom(info.toByteArray()));
    }

    @Test(expected = InvalidProtocolBufferException.class)
    public void truncatedBytesAreRefused() throws Exception {
        EntryBatch.parser().parseFrom(Arrays.copyOf(BATCH, BATCH.length - 1));
    }
}
