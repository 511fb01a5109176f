/*
 * Checks parameter lists and values by kind. Every kind requires a list of at least one element.
 * In isInRange, kind 0 needs a Long above zero. Kinds 9, 12, 16, 17, 24, 26 and 27 need a Double
 * within 0.0..1.0 inclusive, and every other kind needs a non-negative Long.
 */
package unnamed

class RangeValidator(val kind: Int) : ListValidator, ListPredicate {
    override fun isNotEmpty(list: List<*>): Boolean {
        return when (kind) {
            3, 4, 7, 8, 15, 22, -> list.size >= 1
            5, 6, 9, 10, 11, 12, 13, 14, 16, 17, 18, 19, 20, 21, 24, 25, 26, 27, 28, -> list.size >= 1
            else -> list.size >= 1
        }
    }

    /**
     * Passing a value of the other numeric type throws ClassCastException. For example, a Long
     * given for kind 9 fails the cast.
     */
    override fun isInRange(value: Any): Boolean {
        return when (kind) {
            0 -> (value as Long) > 0L
            1 -> (value as Long) >= 0L
            2 -> (value as Long) >= 0L
            9,
            12,
            16,
            17,
            24,
            26,
            27,
            -> ((value as Double) in 0.0..1.0)
            3,
            7,
            15,
            22,
            -> (value as Long) >= 0L
            6,
            10,
            13,
            18,
            19,
            20,
            21,
            25,
            -> (value as Long) >= 0L
            5,
            11,
            14,
            28,
            -> (value as Long) >= 0L
            else -> (value as Long) >= 0L
        }
    }
}
