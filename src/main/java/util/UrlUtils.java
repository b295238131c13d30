/*
 * build expands the event-type macro in each monitor template into a new list, leaving the input
 * untouched. getOrNull returns null instead of throwing past the end.
 */
package util;

import java.util.ArrayList;
import java.util.List;

/**
 * Helpers for the monitor URL templates an ad carries.
 */
public class UrlUtils {

    /**
     * Returns a copy of the templates with the __EVENT_TYPE__ macro replaced by eventType (the
     * click or event code). Templates without the macro are copied as they are.
     */
    public static List<String> build(List<String> templates, int eventType) {
        List<String> urls = new ArrayList<>();
        for (String template : templates) {
            // Every occurrence is replaced. For example, a template ending in type=__EVENT_TYPE__
            // with eventType 2 gives type=2.
            urls.add(template.replace("__EVENT_TYPE__", String.valueOf(eventType)));
        }
        return urls;
    }

    public static String getOrNull(List<String> urls, int index) {
        if (urls == null || index >= urls.size()) return null;

        return urls.get(index);
    }
}
