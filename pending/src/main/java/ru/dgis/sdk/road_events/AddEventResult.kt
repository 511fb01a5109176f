package ru.dgis.sdk.road_events

/**
 * Add road event for moderation result
 *
 */
public class AddEventResult private constructor(
    /**
     * The held variant: either the added road event or the error
     *
     */
    public val value: Any?,
    private val index: Byte,
) {
    /**
     * @see RoadEvent
     */
    public constructor(event: RoadEvent) : this(event, 0)
    /**
     * @see AddEventError
     */
    public constructor(error: AddEventError) : this(error, 1)

    /**
     * @param other Other value
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AddEventResult) return false

        // The index decides the variant, so it is compared before the held value.
        if (index != other.index) return false
        if (this.value != other.value) return false

        return true
    }

    /**
     * Casts the instance into a [AddEventError]
     *
     */
    public val asError: AddEventError?
        get() = value as? AddEventError

    /**
     * Casts the instance into a [RoadEvent]
     *
     */
    public val asEvent: RoadEvent?
        get() = value as? RoadEvent

    override fun hashCode(): Int {
        var result = index.toInt()
        // Uses the same fields as equals, so equal results hash equally. Example: index 1 with
        // held hash h gives 31 + h.
        result = 31 * result + value.hashCode()
        return result
    }

    /**
     * Checks if this instance is [AddEventError]
     *
     */
    public fun isError(): Boolean = index.toInt() == 1

    /**
     * Checks if this instance is [RoadEvent]
     *
     */
    public fun isEvent(): Boolean = index.toInt() == 0

    /**
     * Matches the instance of this [AddEventResult] against the given cases and composes result from [R]
     *
     * @param event Action if this is [RoadEvent]
     *
     * @param error Action if this is [AddEventError]
     */
    public fun <R> match(
        event: (event: RoadEvent) -> R,
        error: (error: AddEventError) -> R
    ): R {
        // The public constructors only set indexes 0 and 1, so the else branch is never reached
        // through them.
        return when (index.toInt()) {
            0 -> event(value as RoadEvent)
            1 -> error(value as AddEventError)
            else -> throw RuntimeException("Invalid variant index")
        }
    }

    /**
     * Prints only the held value, not the variant index.
     */
    override fun toString(): String = buildString {
        append("AddEventResult")
        append('(')
        append(value)
        append(')')
    }

    public companion object
}
