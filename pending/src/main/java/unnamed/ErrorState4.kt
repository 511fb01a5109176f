/*
 * UI state carrying a throwable; two instances are equal, and hash alike, exactly when their
 * throwables are equal.
 */
package unnamed

class ErrorState4(@JvmField val throwable: Throwable) : UiState2() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ErrorState4) return false

        if (throwable != other.throwable) return false

        return true
    }

    override fun hashCode(): Int {
        return throwable.hashCode()
    }

    override fun toString(): String {
        return "Error(throwable=$throwable)"
    }
}
