package unnamed

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

/**
 * Registered under handlerKey, the same key used to find the parent context's handler.
 */
class DelegatingExceptionHandler(
    private val logger: CoroutineElement2,
    private val holder: CoroutineHandlerHolder
) : AbstractCoroutineContextElement(ContainerAdapter.handlerKey), ExceptionHandlerElement {
    override fun handleError(exception: Throwable, context: CoroutineContext) {
        // Reporting runs first, so the error is recorded even when rethrown.
        DimensionUtils.reportError(exception, ActionInvoker2(this.logger, 20, this.holder))
        // Passes the error on to the handler of the parent context, or rethrows it when there is none
        (this.holder.parent.findElement(ContainerAdapter.handlerKey) as ExceptionHandlerElement?
            ?: throw exception).handleError(exception, context)
    }
}
