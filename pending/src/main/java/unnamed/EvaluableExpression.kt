package unnamed

/**
 * Вычисляемое выражение. Метод [updateValidity] накапливает его валидность.
 */
abstract class EvaluableExpression(
    val rawExpr: String,
) {

    var valid = true

    /**
     * Логика вычисления выражения.
     * */
    abstract fun compute(evaluator: DivBackgroundHelper): Any?

    fun evaluate(evaluator: DivBackgroundHelper): Any? {
        return compute(evaluator)
    }

    /**
     * Validity only moves from true to false; a later true never restores it.
     */
    fun updateValidity(isValid: Boolean) {
        valid = valid && isValid
    }

    abstract fun getDependencies(): List<*>
}
