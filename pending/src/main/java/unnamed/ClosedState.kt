/*
 * Equality and hash depend only on the cause, so two closes with a null cause are equal.
 */
package unnamed

class ClosedState(val cause: Throwable?) : ChannelState() {
    override fun equals(other: Any?): Boolean = other is ClosedState && cause == other.cause

    override fun hashCode(): Int = cause?.hashCode() ?: 0

    override fun toString(): String = "Closed($cause)"
}
