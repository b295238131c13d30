/*
 * Turns an exception into the text of Throwable.toString, which is the class name alone when the
 * exception has no message.
 */
package app.util;

public class ErrorFormatter {

    /**
     * The exception's class and message, or an empty string for no exception.
     */
    public static String format(Exception e) {
        return e == null ? "" : e.toString();
    }
}
