/*
 * Checks list sizes and value ranges for many validators through one class that switches on kind.
 * isNotEmpty needs at least one element for every kind. isInRange casts the value to Long or
 * Double according to kind, so a value of the other type throws ClassCastException.
 */
package unnamed

class ValueValidator(val kind: Int) : ListValidator, ListPredicate {
    override fun isNotEmpty(list: List<*>): Boolean = when (kind) {
        9 -> list.size >= 1
        18 -> list.size >= 1
        19 -> list.size >= 1
        27 -> list.size >= 1
        else -> list.size >= 1
    }
    override fun isInRange(value: Any?): Boolean = when (kind) {
        // Long kinds accept zero and above, except 11, 22 and 23, which need a value above zero.
        // Kinds 6, 12, 13, 24 and any unlisted kind take a Double from 0.0 to 1.0 inclusive, so
        // 1.0 passes and 1.01 fails.
        0 -> value as Long >= 0L
        1 -> value as Long >= 0L
        2 -> value as Long >= 0L
        3 -> value as Long >= 0L
        4 -> value as Long >= 0L
        5 -> value as Long >= 0L
        6 -> value as Double in 0.0..1.0
        7 -> value as Long >= 0L
        8 -> value as Long >= 0L
        10 -> value as Long >= 0L
        11 -> value as Long > 0L
        12 -> value as Double in 0.0..1.0
        13 -> value as Double in 0.0..1.0
        14 -> value as Long >= 0L
        15 -> value as Long >= 0L
        16 -> value as Long >= 0L
        17 -> value as Long >= 0L
        20 -> value as Long >= 0L
        21 -> value as Long >= 0L
        22 -> value as Long > 0L
        23 -> value as Long > 0L
        24 -> value as Double in 0.0..1.0
        25 -> value as Long >= 0L
        26 -> value as Long >= 0L
        else -> value as Double in 0.0..1.0
    }
}
