/*
 * Ties a coroutine to remembered state. onRemembered cancels any earlier job and launches block in
 * its own scope, and onForgotten or onAbandoned cancel the job and drop it. When the context
 * carries an ErrorContext, this class is also the scope's exception handler. It attaches that
 * context's trace to the failure, then passes the failure on.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Launches [block] when remembered and cancels it when forgotten or abandoned.
 */
class RestartableJobScope(
    private val context: CoroutineContext,
    private val block: suspend CoroutineScope.() -> Unit
) : RememberObserver, CoroutineExceptionHandler {
    private val scope = CoroutineScope(
        context = context + if (context[ErrorContext.Key] != null) {
            this
        } else {
            EmptyCoroutineContext
        }
    )

    override val key: CoroutineContext.Key<*> get() = CoroutineExceptionHandler

    private var job: Job? = null

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        context[ErrorContext.Key]?.also { errorContext ->
            ErrorTraceUtils.attach(exception) {
                errorContext.traceOf(this@RestartableJobScope)
            }
        }

        // this.context is the constructor's context, so this is the handler it held before; with
        // no such handler, the exception is rethrown.
        val original = this.context[CoroutineExceptionHandler]?.handleException(context, exception)

        if (original == null) {
            throw exception
        }
    }

    override fun onRemembered() {
        job?.cancel(SharedUtils.cancellationException("Old job was still running!", null))
        job = scope.launch(block = block)
    }

    override fun onForgotten() {
        job?.cancel(LeftCompositionException(1))
        job = null
    }

    override fun onAbandoned() {
        job?.cancel(LeftCompositionException(1))
        job = null
    }

}
