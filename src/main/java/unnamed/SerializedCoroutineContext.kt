/*
 * Rebuilds a coroutine context from its serialized elements when deserialized.
 */
package unnamed

import java.io.Serializable
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

class SerializedCoroutineContext(val elements: Array<CoroutineContext>) : Serializable {
    /**
     * Folds the elements together with plus, starting from EmptyCoroutineContext, so an empty
     * array yields EmptyCoroutineContext.
     */
    private fun readResolve(): Any =
        elements.fold(EmptyCoroutineContext as CoroutineContext) { acc, element -> acc + element }

    companion object {
        private const val serialVersionUID: Long = 0
    }
}
