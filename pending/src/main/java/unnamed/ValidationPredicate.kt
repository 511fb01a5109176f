/*
 * Gives two checks whose branch depends on the diff number fixed at construction. hasItems returns
 * true for a non-empty list under every diff, since all its branches run the same size test.
 * isNonNegative casts the argument to Long or Double depending on diff. Most Long cases accept
 * zero and above, diffs 7 and 8 accept only values above zero, and Double cases accept the closed
 * range 0.0 to 1.0.
 */
package unnamed

class ValidationPredicate(private val diff: Int) : ListValidator, ListPredicate {
    override fun hasItems(p0: List<Any?>): Boolean =
        when(diff) {
            20 -> {
                // size >= 1 means the list is not empty, so an empty list gives false.
                val rv = p0.size >= 1
                rv
            }
            19 -> {
                val rv = p0.size >= 1
                rv
            }
            12 -> {
                val rv = p0.size >= 1
                rv
            }
            5 -> {
                val rv = p0.size >= 1
                rv
            }
            4 -> {
                val rv = p0.size >= 1
                rv
            }
            else -> {
                val rv = p0.size >= 1
                rv
            }
    }
    override fun isNonNegative(p0: Any): Boolean =
        when(diff) {
            28 -> {
                // Casting to Long throws ClassCastException for a boxed Int or Double, so callers
                // must pass the boxed type that matches the diff.
                val rv = (p0 as Long) >= 0L
                rv
            }
            27 -> {
                // Both ends are inclusive: 0.0 and 1.0 pass, while -0.1, 1.5 and NaN fail.
                val rv = (p0 as Double) >= 0.0 && (p0 as Double) <= 1.0
                rv
            }
            26 -> {
                val rv = (p0 as Double) >= 0.0 && (p0 as Double) <= 1.0
                rv
            }
            24 -> {
                val rv = (p0 as Long) >= 0L
                rv
            }
            23 -> {
                val rv = (p0 as Long) >= 0L
                rv
            }
            22 -> {
                val rv = (p0 as Long) >= 0L
                rv
            }
            21 -> {
                val rv = (p0 as Double) >= 0.0 && (p0 as Double) <= 1.0
                rv
            }
            18 -> {
                val rv = (p0 as Long) >= 0L
                rv
            }
            17 -> {
                val rv = (p0 as Long) >= 0L
                rv
            }
            16 -> {
                val rv = (p0 as Long) >= 0L
                rv
            }
            15 -> {
                val rv = (p0 as Long) >= 0L
                rv
            }
            14 -> {
                val rv = (p0 as Double) >= 0.0 && (p0 as Double) <= 1.0
                rv
            }
            13 -> {
                val rv = (p0 as Double) >= 0.0 && (p0 as Double) <= 1.0
                rv
            }
            11 -> {
                val rv = (p0 as Long) >= 0L
                rv
            }
            10 -> {
                val rv = (p0 as Long) >= 0L
                rv
            }
            9 -> {
                val rv = (p0 as Double) >= 0.0 && (p0 as Double) <= 1.0
                rv
            }
            8 -> {
                // This check is strict, so 0 fails here, unlike the other Long cases.
                val rv = (p0 as Long) > 0L
                rv
            }
            7 -> {
                val rv = (p0 as Long) > 0L
                rv
            }
            6 -> {
                val rv = (p0 as Double) >= 0.0 && (p0 as Double) <= 1.0
                rv
            }
            3 -> {
                val rv = (p0 as Long) >= 0L
                rv
            }
            2 -> {
                val rv = (p0 as Long) >= 0L
                rv
            }
            1 -> {
                val rv = (p0 as Long) >= 0L
                rv
            }
            0 -> {
                val rv = (p0 as Long) >= 0L
                rv
            }
            else -> {
                // Diffs with no branch of their own, namely 4, 5, 12, 19, 20 and 25 or any value
                // outside 0..28, fall here and are read as Long.
                val rv = (p0 as Long) >= 0L
                rv
            }
    }
}
