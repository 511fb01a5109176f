package unnamed;

/**
 * Logs events by int code and long value, optionally with a name.
 */
public interface EventLogger {
    void logEvent(int i, long j);

    void logNamedEvent(int i, long j, String str);

    /** an analytics event of the address choice, written to the log as AmplitudeTracker's are. */
    static void logEvent(String event) {
        timber.log.Timber.d("event %s", event);
    }
}
