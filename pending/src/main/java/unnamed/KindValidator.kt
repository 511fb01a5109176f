/*
 * Checks lists and single values against a rule chosen by kind. A list passes whenever it is
 * non-empty, whatever the kind. A value is cast to Long or Double according to kind, then checked
 * against a lower bound or against the 0.0 to 1.0 range.
 */
package unnamed

class KindValidator(val kind: Int) : ListValidator, ListPredicate {

    override fun isListValid(list: List<*>): Boolean {
        return when (kind) {
            // Every kind, including unlisted ones, needs at least one element: an empty list fails
            // and a one-element list passes.
            2 -> list.size >= 1
            3 -> list.size >= 1
            7 -> list.size >= 1
            8 -> list.size >= 1
            else -> list.size >= 1
        }
    }

    override fun isValueValid(value: Any?): Boolean {
        return when (kind) {
            // A value of the wrong type throws ClassCastException instead of returning false, and
            // null also throws because the cast target is non-nullable.
            0 -> (value as Long) >= 0L
            1 -> (value as Long) >= 0L
            // Kinds 4 and 21 take a Double in the closed range, so 0.0 and 1.0 pass while 1.01
            // fails.
            4 -> (value as Double) in 0.0..1.0
            5 -> (value as Long) >= 0L
            6 -> (value as Long) >= 0L
            9 -> (value as Long) >= 0L
            10 -> (value as Long) >= 0L
            11 -> (value as Long) >= 0L
            12 -> (value as Long) >= 0L
            13 -> (value as Long) >= 0L
            14 -> (value as Long) >= 0L
            15 -> (value as Long) >= 0L
            16 -> (value as Long) >= 0L
            17 -> (value as Long) >= 0L
            18 -> (value as Long) >= 0L
            19 -> (value as Long) >= 0L
            20 -> (value as Long) >= 0L
            21 -> (value as Double) in 0.0..1.0
            22 -> (value as Long) >= 0L
            23 -> (value as Long) >= 0L
            // Kind 24 alone rejects zero: 0L fails here but passes for kind 5 or for any unlisted
            // kind.
            24 -> (value as Long) > 0L
            25 -> (value as Long) >= 0L
            26 -> (value as Long) >= 0L
            27 -> (value as Long) >= 0L
            else -> (value as Long) >= 0L
        }
    }
}
