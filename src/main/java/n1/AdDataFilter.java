/*
 * Gives each ad an Observable that does its work on subscription. For a video ad, the first video
 * goes through cacheVideo, which returns an existing file at once or downloads to a .part file and
 * then renames it. The AdInfo is changed in place and passed on. An IOException from the download
 * becomes the Observable's error.
 */
package n1;

import android.net.Uri;

import com.tapsdk.tapad.AppContextHolder;
import com.tapsdk.tapad.model.entities.AdInfo;
import com.tapsdk.tapad.model.entities.MaterialInfo;
import com.tapsdk.tapad.model.entities.MaterialType;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.Callable;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okio.BufferedSink;
import okio.ByteString;
import okio.Okio;

/**
 * Makes an ad's material ready to show. A video ad's first video is downloaded into the app's
 * cache, once per URL, and its file URI set as adInfo.cachedVideoUri; other ads pass as they are.
 * A failed download fails the ad.
 */
public class AdDataFilter {

    private final OkHttpClient client = new OkHttpClient();

    public ObservableSource<AdInfo> filter(final AdInfo adInfo) {
        return Observable.fromCallable(new Callable<AdInfo>() {
            @Override
            public AdInfo call() throws IOException {
                MaterialInfo materialInfo = adInfo.materialInfo;
                // Only the first entry of videoInfoList is cached; an empty list leaves
                // cachedVideoUri as it was.
                if (materialInfo != null && materialInfo.materialType == MaterialType.MaterialType_video.getNumber() && materialInfo.videoInfoList.size() > 0) {
                    File video = cacheVideo(materialInfo.videoInfoList.get(0).videoUrl);
                    adInfo.cachedVideoUri = Uri.fromFile(video).toString();
                }
                return adInfo;
            }
        });
    }

    /**
     * The file is named by the MD5 of its URL and written under another name first, so a broken
     * download is never taken for a cached video.
     */
    private File cacheVideo(String url) throws IOException {
        File dir = new File(AppContextHolder.appContext.getCacheDir(), "ad_video");
        // Example: any URL maps to the same 32-character hex name every time, so a later ad with
        // that URL finds the file already there.
        File file = new File(dir, ByteString.encodeUtf8(url).md5().hex());
        if (file.exists()) {
            return file;
        }
        // Creates the folder on the first download.
        dir.mkdirs();
        File part = new File(dir, file.getName() + ".part");
        try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
            // A non-2xx answer fails before anything is written.
            if (!response.isSuccessful()) {
                throw new IOException("video download failed: HTTP " + response.code() + " " + url);
            }
            // The inner try closes and flushes the sink before the rename below.
            try (BufferedSink sink = Okio.buffer(Okio.sink(part))) {
                sink.writeAll(response.body().source());
            }
        }
        // If the rename fails, the cached name stays missing, so the next call downloads again and
        // overwrites the .part file.
        if (!part.renameTo(file)) {
            throw new IOException("cannot keep the video " + file);
        }
        return file;
    }
}
