/*
 * A single static test that trims the text and requires all of it to be a number plus a unit, in
 * any case. For example, "1.2 gb" passes, "about 35MB" fails, and null or empty is invalid.
 */
package util;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * Tells whether an app size text from the ad server can go into the "download (size)" label.
 */
public final class AppSizeChecker {

    // A number with an optional fraction, then a byte unit: "35MB", "1.2 GB", "800k".
    private static final Pattern SIZE = Pattern.compile("\\d+(\\.\\d+)?\\s*([KMG]B?|B)", Pattern.CASE_INSENSITIVE);

    public static boolean isValid(String appSize) {
        return !TextUtils.isEmpty(appSize) && SIZE.matcher(appSize.trim()).matches();
    }
}
