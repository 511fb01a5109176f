package unnamed

import com.yandex.div.evaluable.EvaluableException

/**
 * Expression string that is evaluated once and then cached. If evaluation fails,
 * the error is logged and the empty default value is used instead.
 */
class EvaluableString(
    private val value: String
) : ValueExpression(value) {
    private var cachedValue: String? = null
    private val defaultValue = ""
    private val logger = ErrorReporter.LOG


    override fun evaluate(resolver: ClickEvent): String {
        // A failure also caches the empty default, so each instance resolves and logs at most
        // once.
        return cachedValue ?: run {
            try {
                AppDispatchers.resolve(value).also { cachedValue = it }
            } catch (e: EvaluableException) {
                logger.log(e)
                defaultValue.also { cachedValue = it }

            }
        }
    }

}
