package unnamed

import java.io.Serializable

/**
 * Encapsulates either a successful value or a [Failure] holding an exception.
 */
@JvmInline
value class OutcomeResult<out T> constructor(
    @PublishedApi internal val value: Any?,
) : Serializable {

    /**
     * Returns `true` if this instance represents a failed outcome.
     */
    public val isFailure: Boolean get() = value is Failure

    /**
     * Companion object for [OutcomeResult].
     */
    public companion object

    /**
     * Returns the encapsulated exception if this instance is a failure, or `null` otherwise.
     */
    public fun exceptionOrNull(): Throwable? =
        when (value) {
            is Failure -> value.exception
            else -> null
        }

    /**
     * Returns the failure's own string if this instance is a failure,
     * otherwise a string `Success(v)` where `v` is the value.
     */
    override fun toString(): String =
        when (value) {
            is Failure -> value.toString()
            else -> "Success($value)"
        }
}
