/*
 * Registers a callback for the event on the immediate dispatcher and then waits. If registration
 * or the wait throws, the callback is unregistered under NonCancellableContext so cleanup still
 * runs during cancellation, and the exception is rethrown.
 */
package unnamed

suspend fun LocationProvider.safeSend(event: CacheMap) {
    val callback = ProducerCallback(this, 2)
    try {
        CoroutineLauncher.withContext(DispatcherHolder.dispatcher.immediate) {
            registerCallback(event, callback)
        }
        DelayHelper.awaitCancellation()
    } catch (e: Throwable) {
        CoroutineLauncher.withContext(DispatcherHolder.dispatcher.immediate + NonCancellableContext) {
            unregisterCallback(event, callback)
        }
        throw e
    }
}
