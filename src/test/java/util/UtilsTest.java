/*
 * Checks small helpers one rule each: EventBus filtering by type and stopping on dispose,
 * PackageUtils against Robolectric's package manager, the AppSizeChecker format, InteractionUtils
 * reading a trigger style from InteractionInfo, and StorageItem.isSameAs. The InteractionInfo is
 * built by writing values straight into a Parcel and reading them back through CREATOR; the
 * StorageItems are anonymous subclasses with a fixed file, root, key and revision.
 */
package util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Parcel;
import app.storage.StorageItem;
import com.tapsdk.tapad.TapAdConfig;
import com.tapsdk.tapad.TapAdSdk;
import com.tapsdk.tapad.model.entities.InteractionInfo;
import io.reactivex.disposables.Disposable;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The shared helpers' rules. */
@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    @Test
    public void busDeliversPostsOfTheTypeUntilDisposed() {
        List<String> got = new ArrayList<>();
        // ofType lets the Integer post pass by; the list is read right after posting, so delivery
        // is synchronous.
        Disposable subscription = EventBus.getInstance().ofType(String.class).subscribe(got::add);
        EventBus.getInstance().post(1);
        EventBus.getInstance().post("close");
        subscription.dispose();
        // Nothing arrives after dispose.
        EventBus.getInstance().post("late");
        assertEquals(List.of("close"), got);
    }

    @Test
    public void installedAppsAreFoundAndOpenedOnlyWithALauncher() {
        Context context = RuntimeEnvironment.getApplication();
        PackageInfo info = new PackageInfo();
        info.packageName = "com.example.game";
        shadowOf(context.getPackageManager()).installPackage(info);
        assertTrue(PackageUtils.isInstalled(context, "com.example.game"));
        assertFalse(PackageUtils.isInstalled(context, "com.example.other"));
        // The installed package has no launcher activity, so openApp fails though isInstalled is
        // true.
        assertFalse(PackageUtils.openApp(context, "com.example.game"));
    }

    @Test
    public void appSizeMustBeANumberWithAUnit() {
        assertTrue(AppSizeChecker.isValid("35MB"));
        // A decimal, a space and lower case are all accepted.
        assertTrue(AppSizeChecker.isValid("1.2 gb"));
        assertFalse(AppSizeChecker.isValid("MB"));
        // null gives false rather than an exception.
        assertFalse(AppSizeChecker.isValid(null));
    }

    @Test
    public void triggerStyleTurnsOnShakeAndHotZone() {
        // The app's config leaves shake on, as by default (an earlier test may have left the game's).
        TapAdSdk.config = new TapAdConfig.Builder().build();
        // The row index is the style: 0 neither, 1 shake, 2 hot zone, 3 both, so the expected
        // values follow bit 0 for shake and bit 1 for the hot zone.
        boolean[][] shakeAndHotZone = {{false, false}, {true, false}, {false, true}, {true, true}};
        for (int style = 0; style < 4; style++) {
            InteractionInfo info = withTriggerStyle(style);
            assertEquals(shakeAndHotZone[style][0], InteractionUtils.isShakeEnabled(info));
            assertEquals(shakeAndHotZone[style][1], InteractionUtils.isHotZoneEnabled(info));
        }
        // A null info means no shake.
        assertFalse(InteractionUtils.isShakeEnabled(null));
    }

    /** An interaction info read from a Parcel in its field order, all else empty. */
    private static InteractionInfo withTriggerStyle(int style) {
        // The writes must follow CREATOR's read order exactly; the fifth value, an int, is the
        // trigger style, and a change would shift every later field.
        Parcel parcel = Parcel.obtain();
        parcel.writeInt(0);
        parcel.writeString(null);
        parcel.writeString(null);
        parcel.writeInt(0);
        parcel.writeInt(style);
        parcel.writeInt(0);
        parcel.writeParcelable(null, 0);
        parcel.writeString("{}");
        parcel.writeInt(0);
        // Reading starts where writing ended unless rewound.
        parcel.setDataPosition(0);
        return InteractionInfo.CREATOR.createFromParcel(parcel);
    }

    private static StorageItem item(String name, String key) {
        return new StorageItem() {
            // Only file and key differ between items; root and revision are equal for all.
            public File getFile() { return new File("/root", name); }
            protected File getRootFile() { return new File("/root"); }
            public String getKey() { return key; }
            public int getRevision() { return 0; }
        };
    }

    @Test
    public void storageItemsMatchOnlyByFileAndKey() {
        // Same file and key match; a different file or a different key alone fails.
        assertTrue(item("a", "k").isSameAs(item("a", "k")));
        assertFalse(item("a", "k").isSameAs(item("b", "k")));
        assertFalse(item("a", "k").isSameAs(item("a", "j")));
    }
}
