/*
 * Suspends until the owner's emitter reports ready, then posts the payload to it.
 */
package unnamed

class DelayedSuspendAction(val owner: DelayedOwner, val payload: Any?) {

    suspend operator fun invoke() {
        owner.emitter.awaitReady()
        owner.emitter.post(payload)
    }
}
