/*
 * A hand-written coroutine state machine that replaces a held press interaction. If the state
 * holds a PressStart, it emits a matching PressEnd and clears the state; then it emits a new
 * PressStart(value) and stores it. label records where to resume after a suspending emit, and
 * saved keeps the object that the resumed step needs. When emitter is null, no emits happen and
 * only the state changes.
 */
package unnamed

class ValueUpdateCoroutine(
	val valKeeper: MutableState<Any?>, 
	val value: Long, 
	val emitter: Emitter?, 
	continuation: ResumeHandle
	) : SuspendBlock(2, continuation), Function2<Any?, Any?, Any?> {

    var saved: Any? = null
    var label: Int = 0

	/**
	 * Copies the captured arguments into a fresh instance, so each run starts at label 0.
	 */
	override fun create(value: Any?, completion: ResumeHandle): ResumeHandle {
        return ValueUpdateCoroutine(valKeeper, this.value, emitter, completion)
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Starts a fresh copy with Unit as its first result.
        return (create(p1 as LaunchScope, p2 as ResumeHandle) as ValueUpdateCoroutine).invokeSuspend(Unit)
    }

	override fun invokeSuspend(result: Any?): Any? {
        val suspended = SuspendMarker.COROUTINE_SUSPENDED
        
        when (label) {
            0 -> {
                // Rethrows if the start was given a failure result.
                ResultChecks.throwOnFailure(result)
                // End the interaction that is still held, if any
                val current = valKeeper.value as PressStart?
                if (current != null) {
                    val task = PressEnd(current)
                    if (emitter != null) {
                        saved = valKeeper
                        label = 1
                        // If the PressEnd emit suspends, the resume at label 1 clears the state.
                        if (emitter.emit(task, this) === suspended) {
                            return suspended
                        }
                    }
                    // A non-suspending emit, or a null emitter, clears the state right away.
                    valKeeper.value = null
                }
            }
            // After a suspended PressEnd, the state is cleared and the code goes on to the new
            // press.
            1 -> {
                val keeper = saved as MutableState<Any?>
                ResultChecks.throwOnFailure(result)
                keeper.value = null
            }
            // After a suspended PressStart emit, the state stores that press and the coroutine
            // finishes.
            2 -> {
                val started = saved as PressStart
                ResultChecks.throwOnFailure(result)
                valKeeper.value = started
                return Unit
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }

        // Emit and hold a new interaction
        val newState = PressStart(value)
        if (emitter != null) {
            saved = newState
            label = 2
            // Saving the press before emitting lets label 2 store that same object.
            if (emitter.emit(newState, this) === suspended) {
                return suspended
            }
        }
        valKeeper.value = newState
        return Unit
    }
}
