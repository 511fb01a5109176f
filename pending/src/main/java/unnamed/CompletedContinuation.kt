/*
 * Holds the outcome of a finished continuation as its result, with optional cancel handlers, an
 * idempotent-resume token and a cancel cause.
 */
package unnamed

data class CompletedContinuation(
    @JvmField val result: Any?,
    @JvmField val cancelHandler: CancelHandler? = null,
    @JvmField val onCancellation: ActionBlock? = null,
    @JvmField val idempotentResume: Any? = null,
    @JvmField val cancelCause: Throwable? = null
)
