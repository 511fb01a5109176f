/*
 * Value object pairing a stored event id with its transport context and payload. Equality, hashing
 * and the text form all use the same three fields.
 */
package unnamed;

public final class PersistedEvent {
    public final long eventId;
    public final TransportContext transportContext;
    public final EventPayload event;

    public PersistedEvent(long j, TransportContext transportContext, EventPayload eventPayload) {
        this.eventId = j;
        this.transportContext = transportContext;
        this.event = eventPayload;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof PersistedEvent)) {
            return false;
        }
        PersistedEvent persistedEvent = (PersistedEvent) obj;
        // Both the transport context and the event must be non-null, or equals throws
        // NullPointerException.
        return this.eventId == persistedEvent.eventId && this.transportContext.equals(persistedEvent.transportContext) && this.event.equals(persistedEvent.event);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        long j = this.eventId;
        // The long id is folded to an int by XORing its high and low halves, and then mixed with
        // each field using the multiplier 1000003. For example, id 5 folds to 5, and 5 ^ 1000003 =
        // 1000006 before the first multiply.
        return ((((((int) (j ^ (j >>> 32))) ^ 1000003) * 1000003) ^ this.transportContext.hashCode()) * 1000003) ^ this.event.hashCode();
    }

    @Override // java.lang.Object
    public final String toString() {
        return "PersistedEvent{id=" + this.eventId + ", transportContext=" + this.transportContext + ", event=" + this.event + "}";
    }
}
