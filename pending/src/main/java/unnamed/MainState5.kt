/*
 * Holds a screen state of a compounds list plus a Bits value, with equality and hashing over both
 * fields.
 */
package unnamed

data class MainState5(
    val compounds: List<*>,
    val recommendations: Bits
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is MainState5) return false

        if (compounds != other.compounds) return false
        if (!recommendations.equals(other.recommendations)) return false

        return true
    }

    override fun hashCode(): Int {
        // Combines the two hashes as compounds hash times 31 plus recommendations hash, so equal
        // states hash alike.
        var result = compounds.hashCode()
        result *= 31
        result += recommendations.hashCode()
        return result
    }

    override fun toString(): String {
        return "MainState(compounds=$compounds, recommendations=$recommendations)"
    }
}
