/*
 * Closed range of chars whose equality, hash and text depend only on its first and last chars.
 * Every empty range, where first comes after last, equals every other empty range and hashes to
 * -1.
 */
package unnamed

class CharRange(start: Char, endInclusive: Char) : CharProgression(start, endInclusive) {
    override fun equals(other: Any?): Boolean {
        if (other is CharRange) {
            val receiver = this.first
            val receiver2 = this.last
            // For example, 'b'..'a' equals 'z'..'y' because both are empty.
            if (receiver.compareTo(receiver2) > 0) {
                if (other.first.compareTo(other.last) > 0) return true
            }
            return receiver == other.first && receiver2 == other.last
        }
        return false
    }

    override fun hashCode(): Int {
        return if (this.first > this.last) -1 else this.first.code * 31 + this.last.code
    }

    override fun toString(): String {
        return this.first.toString() + ".." + this.last
    }

    companion object {
        @JvmField
        val companion: CharRangeCompanion = CharRangeCompanion(null)

        init {
            CharRange('\u0001', '\u0000')
        }
    }
}
