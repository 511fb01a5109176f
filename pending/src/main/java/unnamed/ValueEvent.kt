/*
 * Wraps an EventPayload in an EventBase subclass, exposed as value.
 */
package unnamed

internal class ValueEvent(val value: EventPayload) : EventBase()
