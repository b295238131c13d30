/*
 * Builds and checks notice URLs: fills name-based macros with encoded values, appends query
 * parameters, and picks the template for a loss notice.
 */
package z2;

import android.net.Uri;
import android.text.TextUtils;

import java.util.Locale;
import java.util.Map;

/**
 * URL helpers for notices and server calls. A template marks a value's place with the value's
 * name in capitals between double underscores: media_id goes in for __MEDIA_ID__.
 */
public class NoticeUtils {

    /**
     * Puts each value, URL-encoded, in place of its macro. Macros without a value stay as they are.
     */
    public static String fillTemplate(String template, Map<String, Object> values) {
        String url = template;
        for (Map.Entry<String, Object> entry : values.entrySet()) {
            // Locale.ROOT keeps upper-casing the same on every device locale; key space_id gives
            // macro __SPACE_ID__.
            String macro = "__" + entry.getKey().toUpperCase(Locale.ROOT) + "__";
            // Replaces every occurrence; a null value becomes the text null.
            url = url.replace(macro, Uri.encode(String.valueOf(entry.getValue())));
        }
        return url;
    }

    /**
     * True for an http or https URL with a host.
     */
    public static boolean isValidUrl(String url) {
        Uri uri = Uri.parse(url);
        // The scheme match is case-sensitive, so a URL written with HTTP in capitals fails.
        return ("http".equals(uri.getScheme()) || "https".equals(uri.getScheme())) && !TextUtils.isEmpty(uri.getHost());
    }

    /**
     * Appends the entries to the URL as query parameters; a null map leaves the URL as it is.
     */
    public static String appendQueryParameters(String url, Map<String, ?> params) {
        if (params == null) {
            return url;
        }
        Uri.Builder builder = Uri.parse(url).buildUpon();
        for (Map.Entry<String, ?> entry : params.entrySet()) {
            // The builder encodes keys and values. A key repeated in the URL gets one more
            // parameter rather than being replaced, and null values go out as the text null.
            builder.appendQueryParameter(entry.getKey(), String.valueOf(entry.getValue()));
        }
        return builder.build().toString();
    }

    /**
     * The loss notice: the configured loss template filled with the values, or the win notice URL
     * filled with them when no template is configured.
     */
    public static String buildLossNoticeUrl(String winUrl, String loseTemplate, Map<String, Object> values) {
        // TextUtils.isEmpty treats null and the empty string alike.
        return fillTemplate(TextUtils.isEmpty(loseTemplate) ? winUrl : loseTemplate, values);
    }
}
