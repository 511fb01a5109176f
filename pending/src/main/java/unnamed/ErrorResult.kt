/*
 * Wraps a Throwable as a failure result; equality and hash code depend on the wrapped throwable
 * alone.
 */
package unnamed

class ErrorResult(val t: Throwable) : ResultBase() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ErrorResult) return false
        if (this.t != other.t) return false
        return true
    }

    override fun hashCode(): Int {
        return t.hashCode()
    }

    override fun toString(): String {
        return "Error(t=$t)"
    }
}
