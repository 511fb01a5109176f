/*
 * Evaluates a fixed list of expressions into a validated list and lets callers observe changes to
 * any item. Evaluation remembers the last list that passed so it can fall back to it.
 */
package unnamed

import com.yandex.div.json.ParsingException

class ListExpression(
    private val key: String,
    private val expressions: ArrayList<ResolvableValue<*>>,
    private val listValidator: ListPredicate,
    private val logger: ErrorReporter
) : ExpressionListSource {

    private var lastValidList: ArrayList<Any?>? = null

    override fun evaluate(resolver: ClickEvent): List<Any?> {
        val list = try {
            resolveItems(resolver).also {
                lastValidList = it
            }
        } catch (e: ParsingException) {
            logger.logError(e)
            // On a ParsingException the error is logged and the last good list is returned; if
            // there is none yet, the exception propagates.
            lastValidList ?: throw e
        }

        return list
    }

    override fun observe(resolver: ClickEvent, callback: (Any?) -> Unit): Subscription {
        val switchFunction1 = SwitchFunction1(callback, this, resolver)
        return when {
            // A single expression needs no composite, so its own subscription is returned
            // directly.
            expressions.size == 1 -> {
                expressions.first().resolveAsync(resolver, switchFunction1)
            }
            else -> {
                CompositeSubscription().apply {
                    expressions.forEach { expression ->
                        val subscription = expression.resolveAsync(resolver, switchFunction1)
                        if (closed) {
                            throw IllegalArgumentException("close() method was called")
                        }
                        // NONE subscriptions hold nothing to dispose, so they are not tracked.
                        if (subscription !== Subscription.NONE) {
                            disposables.add(subscription)
                        }
                    }
                }
            }
        }
    }

    fun resolveItems(resolver: ClickEvent): ArrayList<Any?> {
        val items = ArrayList<Any?>(expressions.size)
        for (expression in expressions) {
            items.add(expression.evaluate(resolver))
        }
        // Items are collected in expression order before the whole list is checked, and a failing
        // check throws rather than returning a partial list.
        if (!listValidator.isValid(items)) {
            throw CommonUtils2.createInvalidPathException(items, key)
        }
        return items
    }

    /**
     * Equality and hash depend only on the expressions, not on the key, validator or logger.
     */
    override fun equals(other: Any?): Boolean = if (other is ListExpression) {
        expressions == other.expressions
    } else {
        false
    }

    override fun hashCode(): Int {
        return expressions.hashCode() * 16
    }
}
