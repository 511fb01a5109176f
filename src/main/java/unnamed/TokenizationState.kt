/*
 * Keeps a read cursor b over a character array, and every lookup outside the array returns the
 * null character. The list c is not used by any method shown. Equality and hashing depend only on
 * the array's content, not on the cursor or the list.
 */
package unnamed

class TokenizationState(val source: CharArray) {
    var b = 0
    val c = mutableListOf<Any?>()

    fun a(): Char {
        return if (b >= source.size) '\u0000' else source[b]
    }

    /**
     * Returns the cursor before moving it, so b(2) with the cursor at 3 returns 3 and leaves it at
     * 5.
     */
    fun b(amount: Int): Int {
        return b.also { b += amount }
    }

    companion object {
        @JvmStatic
        fun c(state: TokenizationState): Char {
            val index = state.b + 1
            return if (index >= state.source.size) '\u0000' else state.source[index]
        }

        @JvmStatic
        fun d(state: TokenizationState): Char {
            val index = state.b - 1
            return if (index >= 0) state.source[index] else '\u0000'
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as TokenizationState
        return source.contentEquals(other.source)
    }

    override fun hashCode(): Int = source.contentHashCode()

    override fun toString(): String = "TokenizationState(source=${source.contentToString()})"
}
