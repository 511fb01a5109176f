/*
 * Wraps one `recommendations` value. Equality and hash code depend only on it, and `toString`
 * reports it under the name `MainState`.
 */
package unnamed

class MainState4(@JvmField val recommendations: ImageUrls) : Bits() {

    override fun equals(other: Any?): Boolean {

        if (this === other) return true
        if (other !is MainState4) return false
        if (recommendations != other.recommendations) return false

        return true

    }

    override fun hashCode(): Int = recommendations.hashCode()

    override fun toString(): String = "MainState(recommendations=$recommendations)"
}
