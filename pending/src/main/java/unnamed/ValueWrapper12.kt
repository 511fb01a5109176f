/*
 * Wraps a value and compares and hashes by it. valueOrNull maps any ChannelState, such as
 * NO_VALUE, to null.
 */
package unnamed

class ValueWrapper12(val value: Any?) {
    override fun equals(other: Any?): Boolean = other is ValueWrapper12 && value == other.value
    /**
     * A null value hashes to 0.
     */
    override fun hashCode(): Int = value.hashCode()

    override fun toString(): String {
        return if (value is ClosedState) value.toString() else "Value($value)"
    }

    companion object {
        val NO_VALUE = ChannelState()

        fun valueOrNull(value: Any?): Any? = if (value !is ChannelState) value else null
    }

}
