/*
 * Singleton context element whose fold applies the operation once to itself and whose getZero
 * returns 0.0f.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

internal object NoopContextElement : CoroutineContextElement {
    override fun <R> fold(initial: R, operation: (R, CoroutineContext.Element) -> R): R = operation(initial, this)
    override fun getZero() = 0.0f
}
