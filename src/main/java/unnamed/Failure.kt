package unnamed

import java.io.Serializable

/**
 * Holds the exception of a failed result.
 * @param exception Original exception
 */
class Failure(
    val exception: Throwable,
) : Serializable {
    /**
     * Two failures are equal when their exceptions are equal; hashCode uses the same exception.
     */
    override fun equals(other: Any?): Boolean = other is Failure && exception == other.exception

    override fun hashCode(): Int = exception.hashCode()

    override fun toString(): String = "Failure($exception)"
}
