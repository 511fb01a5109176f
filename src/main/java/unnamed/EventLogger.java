package unnamed;

/**
 * Logs events by int code and long value, optionally with a name.
 */
public interface EventLogger {
    void logEvent(int code, long value);

    void logNamedEvent(int code, long value, String name);

    /** an analytics event of the address choice, written to the log as AmplitudeTracker's are. */
    static void logEvent(String event) {
        timber.log.Timber.d("event %s", event);
    }
}
