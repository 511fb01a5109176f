/*
 * Holds two fixed two-stop gradients and compares by value. Two schemes are equal only when both
 * gradients are equal, the hash combines the two gradient hashes, and toString names both.
 */
package unnamed

class GradientScheme {
    /**
     * The first colour stop sits at 0.12, not 0.
     */
    val primary = ErrorTransformerList.gradient(
        0.12f to ColorLong(Color2.fromArgb(4294931568L)),
        1.0f to ColorLong(Color2.fromArgb(4293205784L))
    )
    val secondary = ErrorTransformerList.gradient(
        0.0f to ColorLong(Color2.fromArgb(4293719807L)),
        1.0f to ColorLong(Color2.fromArgb(4285445887L))
    )

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        } else if (other !is GradientScheme) {
            return false
        } else if (!this.primary.equals(other.primary)) {
            return false
        } else if (!this.secondary.equals(other.secondary)) {

            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // The hash is mixed the same way as a data class hash: hashes 2 and 5 give 2*31+5 = 67.
        return `primary`.hashCode() * 31 + `secondary`.hashCode()
    }

    override fun toString(): String {
        return "GradientScheme(primary=" + this.primary + ", secondary=" + this.secondary + ")"
    }
}
