/*
 * Mutable holder for an enabled flag, a label and a timestamp.
 */
package unnamed;

public final class TrackingRecord {
    public boolean enabled;
    public String label;
    public long timestamp;
}
