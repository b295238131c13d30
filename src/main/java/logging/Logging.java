/*
 * Holds the SDK's log level enum, whose only value is NONE, and an empty listener interface.
 */
package logging;

/**
 * The SDK's log level and the listener that log output is offered to.
 */
public class Logging {

    public enum Level {
        NONE
    }

    /**
     * Has no methods to implement; an empty anonymous listener is the default.
     */
    public interface Listener {
    }
}
