/*
 * Checks values against a rule chosen by ruleId: validate accepts any non-empty list for every
 * ruleId, while test casts the value to Long or Double and checks its range.
 */
package unnamed

class ValidatorPredicate(
    @JvmField val ruleId: Int,
) : ListPredicate,
    ListValidator {
    override fun validate(it: List<*>) = when (ruleId) {
        5 -> it.size >= 1
        6 -> it.size >= 1
        7 -> it.size >= 1
        8 -> it.size >= 1
        18 -> it.size >= 1
        else -> it.size >= 1
    }

    /**
     * Rules 1–4, 17, 19, 20 and 22–26 need a Long ≥ 0; 10–12 need a Long > 0; 13–15 need a Double
     * ≥ 0; 0, 16 and all others need a Double in [0, 1]. NaN fails every Double rule, and a value
     * of the wrong type throws ClassCastException.
     */
    override fun test(it: Any?) = when (ruleId) {
        0 -> it as Double >= 0.0 && it <= 1.0
        1 -> it as Long >= 0L
        2 -> it as Long >= 0L
        3 -> it as Long >= 0L
        4 -> it as Long >= 0L
        10 -> it as Long > 0L
        11 -> it as Long > 0L
        12 -> it as Long > 0L
        13 -> it as Double >= 0.0
        14 -> it as Double >= 0.0
        15 -> it as Double >= 0.0
        16 -> it as Double >= 0.0 && it <= 1.0
        17 -> it as Long >= 0L
        19 -> it as Long >= 0L
        20 -> it as Long >= 0L
        22 -> it as Long >= 0L
        23 -> it as Long >= 0L
        24 -> it as Long >= 0L
        25 -> it as Long >= 0L
        26 -> it as Long >= 0L
        else -> it as Double >= 0.0 && it <= 1.0
    }
}
