/*
 * Checks the entity messages against fixed bytes. A built ReportRequest must serialize to the
 * exact expected array and parse back equal, and a batch cut one byte short must be refused with
 * InvalidProtocolBufferException.
 */
package com.tapsdk.tapad.model.entities;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.google.protobuf.InvalidProtocolBufferException;
import java.io.ByteArrayInputStream;
import java.util.Arrays;
import org.junit.Test;

/** The entities' wire format over the protobuf-lite runtime. */
public class WireFormatTest {
    // An EntryBatch whose repeated field 1 holds one NamedItemList: name "n", items "a" and "b", level 3.
    private static final byte[] BATCH = {10, 11, 10, 1, 'n', 18, 1, 'a', 18, 1, 'b', 24, 3};

    @Test
    public void builtRequestIsWrittenAndParsesBackEqual() throws Exception {
        ReportRequest request = ReportRequest.newBuilder().setRequestId("r")
                .setUser(UserInfo.newBuilder().setAppId(7L).build())
                .addItems(TrackingEvent.newBuilder().setSpaceId(5L))
                .addItems(TrackingEvent.newBuilder().setQuery("l")).build();
        // Field 1 "r", field 3 {field 1: 7}, then one field 5 entry per event.
        byte[] written = {10, 1, 'r', 26, 2, 8, 7, 42, 2, 8, 5, 42, 3, 18, 1, 'l'};
        // Exact byte equality also fixes the field order and shows that events are written in
        // insertion order.
        assertArrayEquals(written, request.toByteArray());

        ReportRequest parsed = ReportRequest.parseFrom(new ByteArrayInputStream(written));
        // Message equality covers every field, so parsing from a stream gives back the whole
        // message.
        assertEquals(request, parsed);
        assertEquals(7L, parsed.getAppInfo().getAppId());
        assertEquals("l", parsed.getEvent(1).getQuery());
    }

    @Test(expected = InvalidProtocolBufferException.class)
    public void truncatedBytesAreRefused() throws Exception {
        // Cutting off the final byte leaves the last field incomplete, and the parser rejects it.
        EntryBatch.parser().parseFrom(Arrays.copyOf(BATCH, BATCH.length - 1));
    }
}
