package unnamed

/**
 * Выполняет [block] со значением [value], затем отменяет [scope].
 */
suspend fun runThenCancel(block: suspend (Any?) -> Any?, value: Any?, scope: WorkScope) {

    block(value)
    // Runs only after block returns. If block throws, scope stays uncancelled.
    ScopeUtils.cancel(scope, ScopeCancelReason())

}
