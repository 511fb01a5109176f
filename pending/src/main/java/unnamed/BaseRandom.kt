package unnamed

/** Random number generator built on [nextBits]. */
abstract class BaseRandom {

    /**
     * Returns a random number represented by specified [bitCount] number of lowest-order bits, assuming all other bits are zero.
     */
    abstract fun nextBits(bitCount: Int): Int

    open fun nextInt(): Int = nextBits(32)

    open fun nextInt(until: Int): Int = nextIntFromZero(until)

    /**
     * Returns a random number between zero (inclusive) and the specified [until] (exclusive).
     *
     * @throws IllegalArgumentException if [until] is not positive.
     */
    open fun nextIntFromZero(until: Int): Int {
        if (until > 0) {
            if (until <= 0 && until != Int.MIN_VALUE) {
                var rnd: Int
                do {
                    rnd = nextInt()
                } while (rnd < 0 || rnd >= until)
                return rnd
            }
            val r: Int
            // For a power of two the low bits are taken directly. For example, until = 8 gives 28
            // leading zeros, so nextBits(3) returns 0..7.
            if ((-until and until) == until) {
                // until = 2^k
                val bits = 31 - until.countLeadingZeroBits()
                r = nextBits(bits)
            } else {
                var bits: Int
                var v: Int
                do {
                    // Draws form a non-negative 31-bit value. A draw in the last incomplete block
                    // of until values makes the sum overflow negative and is retried, which keeps
                    // the remainder uniform.
                    bits = nextInt() ushr 1
                    v = bits % until
                } while (until - 1 + (bits - v) < 0)
                r = v
            }
            return r
        }
        throw IllegalArgumentException("Random range is empty: [0, $until).")
    }

    companion object Default {
        @JvmField
        val defaultRandom: PlatformRandom = PlatformInfo.sdkVersion.let { sdk ->
            if (sdk != null && sdk < 34) LegacyRandom() else ModernRandom(0)
        }
    }
}
