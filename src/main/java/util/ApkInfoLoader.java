/*
 * Wraps the package manager's parse of an APK file in a cold Observable. The parse runs on
 * whatever scheduler the subscriber picks and is repeated for each subscription.
 */
package util;

import android.content.Context;
import android.content.pm.PackageInfo;

import java.io.File;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public final class ApkInfoLoader {

    /**
     * Emits the package name of the APK file, read on subscription, then completes. A file that
     * does not parse as an APK completes without a name.
     */
    public static Observable<String> load(final Context context, final File apk) {
        return Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) {
                // Flags of 0 ask for no extra parts. getPackageArchiveInfo returns null, rather
                // than throwing, for a file it cannot parse.
                PackageInfo info = context.getPackageManager().getPackageArchiveInfo(apk.getPath(), 0);
                if (info != null) {
                    emitter.onNext(info.packageName);
                }
                emitter.onComplete();
            }
        });
    }
}
