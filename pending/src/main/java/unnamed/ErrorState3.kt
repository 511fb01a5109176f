/*
 * A ResultState carrying a failure: two instances are equal exactly when their throwables are
 * equal, and hashCode and toString both come from that throwable.
 */
package unnamed

class ErrorState3(val throwable: Throwable) : ResultState() {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ErrorState3) {
            return false
        }
        if (throwable != other.throwable) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        return throwable.hashCode()
    }

    override fun toString(): String {
        return "Error(t=${throwable})"
    }
}
