package unnamed;

/**
 * Logs events by int code and long value, optionally with a name.
 */
public interface EventLogger {
    void logEvent(int i, long j);

    void logNamedEvent(int i, long j, String str);
}
