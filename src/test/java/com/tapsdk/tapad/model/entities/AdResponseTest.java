/*
 * Builds ad responses by hand with protobuf's CodedOutputStream, parses them as EventBatch, and
 * checks that AdInfo and its nested entities carry every field across, including through a Parcel.
 * msg encodes alternating field numbers and values. readAds nests msg calls to build one image ad
 * and one video ad, wraps them in a response with a request id and uuid, and converts each ad with
 * a shared TrackBackData. Experiments are cleared before each test so cached values cannot replace
 * parsed ones.
 */
package com.tapsdk.tapad.model.entities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Parcel;

import app.tracking.ExperimentCache;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** An ad response as the server writes it, read into AdInfo objects. */
@RunWith(RobolectricTestRunner.class)
public class AdResponseTest {

    /** No experiment value left by another test may override the response's values. */
    @Before
    public void clearExperiments() {
        // ExperimentCache fixes its store at its first use; other tests need that store.
        com.tapsdk.tapad.AppContextHolder.init(org.robolectric.RuntimeEnvironment.getApplication());
        // Runs after the context holder is set, so the cache opens its store on the application.
        ExperimentCache.getInstance().clear();
    }

    /** Writes a message from field numbers and values: strings, floats, nested messages, else varints. */
    private static ByteString msg(Object... fieldsAndValues) throws IOException {
        // Fields are written in the order the varargs list them, which is also their order on the
        // wire.
        ByteString.Output bytes = ByteString.newOutput();
        CodedOutputStream out = CodedOutputStream.newInstance(bytes);
        // Reads pairs two at a time; an odd count throws ArrayIndexOutOfBoundsException on the
        // last field number.
        for (int i = 0; i < fieldsAndValues.length; i += 2) {
            int field = (Integer) fieldsAndValues[i];
            Object value = fieldsAndValues[i + 1];
            if (value instanceof String) {
                // Strings are written length-delimited as UTF-8.
                out.writeString(field, (String) value);
            } else if (value instanceof Float) {
                out.writeFloat(field, (Float) value);
            } else if (value instanceof ByteString) {
                // Nested messages are written as length-delimited bytes, which is how protobuf
                // encodes submessages.
                out.writeBytes(field, (ByteString) value);
            } else {
                // Integers and longs become int64 varints; any other value that is not a Number
                // throws ClassCastException.
                out.writeInt64(field, ((Number) value).longValue());
            }
        }
        // Flushed before reading, because CodedOutputStream buffers its writes.
        out.flush();
        return bytes.toByteString();
    }

    private static List<AdInfo> readAds() throws IOException {
        ByteString imageAd = msg(1, "t1", 2, 120, 4, "https://win.example/1",
                12, msg(2, "Game", 4, "com.example.game", 10, 4.5f, 11, msg(1, "icon.png", 2, 64, 3, 48), 12, 1000),
                13, msg(1, 9, 2, 2, 3, 1, 4, 1),
                15, msg(1, 1, 3, "https://landing.example"),
                17, msg(1, "Title", 4, 1, 5, msg(1, "image.png", 2, 640, 3, 360)),
                24, msg(1, 1));
        // Video type 7 is unknown to the SDK.
        ByteString videoAd = msg(1, "t2", 17, msg(4, 2, 6, msg(1, msg(1, "cover.png"), 2, "video.mp4", 3, 15, 4, 7)));
        // Field 5 is repeated and holds the two ads in order, image first.
        EventBatch response = EventBatch.parseFrom(msg(3, "req", 4, "uuid", 5, imageAd, 5, videoAd).toByteArray());

        assertEquals(2, response.getAdCount());
        // Both ads share one TrackBackData built from the response's request id and uuid.
        TrackBackData trackBack = new TrackBackData(response.getRequestId(), response.getUuid(), 9L);
        return Arrays.asList(new AdInfo(response.getAdsList().get(0), trackBack),
                new AdInfo(response.getAdsList().get(1), trackBack));
    }

    @Test
    public void responseTurnsIntoAds() throws IOException {
        List<AdInfo> ads = readAds();
        AdInfo image = ads.get(0);
        assertEquals("t1", image.trackId);
        assertEquals(120L, image.bidPrice);
        assertEquals(Collections.singletonList("https://win.example/1"), image.winNoticeUrls);
        assertEquals("com.example.game", image.appInfo.packageName);
        assertEquals(4.5f, image.appInfo.tapScore, 0f);
        assertEquals("icon.png", image.appInfo.appIconImage.imageUrl);
        assertEquals(1000L, image.appInfo.apkSize);
        assertEquals(1, image.btnInteractionInfo.interactionType);
        assertEquals("https://landing.example", image.btnInteractionInfo.landingUrl);
        assertEquals(1, image.materialInfo.materialType);
        assertEquals(640, image.materialInfo.imageInfoList.get(0).width);
        assertEquals(1, image.renderStyles.adSpaceStyle);
        assertEquals(1, image.closeButtonInfo.position);
        assertEquals("uuid", image.trackBackData.requestUUID);

        AdInfo video = ads.get(1);
        // The video ad has no field 12, so appInfo stays null rather than an empty object.
        assertNull(video.appInfo);
        assertEquals(2, video.materialInfo.materialType);
        VideoInfo videoInfo = video.materialInfo.videoInfoList.get(0);
        assertEquals("video.mp4", videoInfo.videoUrl);
        assertEquals("cover.png", videoInfo.coverImage.imageUrl);
        // Unknown type 7 maps to the unknown layout instead of failing the parse.
        assertEquals(VideoInfo.VideoLayout.VIDEOTYPE_UNKOWN, videoInfo.videoType);
    }

    @Test
    public void multiImageMaterialKeepsItsWireNumber() throws IOException {
        // Material type 5 on the wire is kept as 5.
        assertEquals(5, new MaterialInfo(AdMaterialInfo.parser().parseFrom(msg(4, 5))).materialType);
    }

    @Test
    public void adSurvivesParcel() throws IOException {
        Parcel parcel = Parcel.obtain();
        // Written to and read back from the same parcel, with the position reset to 0 in between.
        parcel.writeParcelable(readAds().get(0), 0);
        parcel.setDataPosition(0);
        AdInfo ad = parcel.readParcelable(AdInfo.class.getClassLoader());

        assertEquals(1, ad.renderStyles.adSpaceStyle);
        // installStyle 2 matches field 2 of the render style message written in readAds.
        assertEquals(2, ad.renderStyles.installStyle);
        assertEquals("icon.png", ad.appInfo.appIconImage.imageUrl);
        assertEquals(360, ad.materialInfo.imageInfoList.get(0).height);
        assertEquals("https://landing.example", ad.btnInteractionInfo.landingUrl);
        assertEquals(1, ad.closeButtonInfo.position);
    }
}
