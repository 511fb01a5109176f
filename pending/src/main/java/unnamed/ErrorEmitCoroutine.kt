/*
 * Wraps the throwable in ErrorResult and emits it on waiterChannel.
 */
package unnamed

suspend fun ApiService.emitErrorResult(throwable: Throwable) {
        waiterChannel.emit(ErrorResult(throwable))
}
