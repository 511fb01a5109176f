/*
 * Waits 2.5 seconds, clears the baskets through holder.repository, then calls updateState(null,
 * false) on holder.state. The label field holds the resume point across suspensions: 1 once the
 * delay has started, 2 once the clear has started.
 */
package unnamed

import kotlin.jvm.functions.Function2

class DelayedResetCoroutine(
	val holder: OrderViewModel,
	completion: Continuation?,
) : SuspendLambda(2, completion),
	Function2<CoroutineScope, Continuation?, Any?> {
	var label = 0

	override fun create(value: Any?, completion: Continuation?): Continuation {
		return DelayedResetCoroutine(holder, completion)
	}

	override fun invoke(p1: CoroutineScope, p2: Continuation?): Any? {
		return (create(p1, p2) as DelayedResetCoroutine).invokeSuspend(kotlin.Unit)
	}

	override fun invokeSuspend(value: Any?): Any? {
		val coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED
		val label = this.label
		if (label == 0 || label == 1) {
			ResultHelper.throwOnFailure(value)
			if (label == 0) {
				// Wait 2.5 seconds before clearing
				this.label = 1
				if (DelayHelper.delay(2500L, this) === coroutineSuspended) {
					return coroutineSuspended
				}
			}
			// Set before the call so that a resume after a suspended clear goes straight to the
			// state reset.
			this.label = 2
			if ((holder.repository as BasketsRepository).clearBaskets(this) === coroutineSuspended) {
				return coroutineSuspended
			}
		} else if (label == 2) {
			ResultHelper.throwOnFailure(value)
		} else {
			throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
		}
		// The direct path and the resumed path both arrive here only after the clear has finished.
		val currentState: MutableFlowState = holder.state
		currentState.updateState(null, false)
		return kotlin.Unit
	}
}
