/*
 * A suspend lambda that awaits a CoroutineContext3 built over the owner's state and returns its
 * value. invoke runs a fresh copy made by create. Label 0 starts the await and passes back
 * COROUTINE_SUSPENDED if it suspends. Label 1 returns the result it is resumed with.
 */
package unnamed

class CityListCollector2(
	val owner: TimedState,
	completion2: Continuation2?,
) : SuspendLambdaBase(2, completion2), Function2<Any?, Any?, Any?> {

	var label = 0

	override fun create(obj: Any?, completion: Continuation2?): Continuation2 {
		return CityListCollector2(owner, completion)
	}

	override fun invoke(p1: Any?, p2: Any?): Any? {
		return (create(p1, p2 as Continuation2?) as CityListCollector2).invokeSuspend(Unit)
	}

	override fun invokeSuspend(result: Any?): Any? {
		val verify = IntIntrinsics.COROUTINE_SUSPENDED
		return when (this.label) {
			0 -> {
				DimensionUtils.checkResult(result)
				val flow = owner.state
				val counter = CoroutineContext3(flow, 3)
				this.label = 1
				val value = IntrinsicField.awaitResult(counter, this)
				if (value === verify) verify
				else value
			}
			1 -> {
				DimensionUtils.checkResult(result)
				result
			}
			else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
		}
	}
}
