/*
 * A ResultState that carries a failure. Equality, hashing and printing depend only on the wrapped
 * throwable, so two instances are equal exactly when their throwables are equal.
 */
package unnamed

public class ErrorResult2(
    public val throwable: Throwable
) : ResultState() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ErrorResult2) return false

        if (throwable != other.throwable) return false

        return true
    }


    override fun hashCode() =
        throwable.hashCode()


    override fun toString() =
        "Error(t=$throwable)"

}
