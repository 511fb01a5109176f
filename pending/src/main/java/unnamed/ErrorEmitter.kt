/*
 * Wraps the error in an ErrorResult and suspends until the owner's channel emits it.
 */
package unnamed

internal suspend fun emitError(error: Throwable, owner: FlowOwner) {
    val emitter = owner.channel
    emitter.emit(ErrorResult(error))
}
