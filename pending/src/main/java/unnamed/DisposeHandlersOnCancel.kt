package unnamed

/**
 * A [CancelHandler] which disposes the handle of every node in [handles].
 */
class DisposeHandlersOnCancel(val handles: Array<HandleNode>) : CancelHandler {
    /**
     * The cancellation cause is ignored; every handle is disposed regardless.
     */
    override fun onCancellation(e: Throwable?) = disposeAll()
    fun disposeAll() { for (node in handles) node.handle.dispose() }

    override fun toString(): String = "DisposeHandlersOnCancel[$handles]"
}
