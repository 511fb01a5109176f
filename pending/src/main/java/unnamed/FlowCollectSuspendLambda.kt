/*
 * Runs a three-argument suspend lambda as a resumable state machine. invoke builds a fresh
 * instance from the captured scope, state and sink, stores the first argument and the packed value
 * of the second, then calls invokeSuspend. invokeSuspend launches ValueUpdateCoroutine with the
 * timestamp, suspends on awaitCancelled, and then launches ReleaseUpdateCoroutine with the Boolean
 * result.
 */
package unnamed

class FlowCollectSuspendLambda(
    val mScope: LaunchScope,
    val mState: PressState,
    val fs: BatchSink,
    completion: CoroutineContinuation?
) : ContinuationLambda(3, completion), TriFunction {
    /**
     * Starts at 0 and becomes 1 once awaitCancelled has been started; any other value makes
     * invokeSuspend throw.
     */
    var label: Int = 0
    var objectState: DensityScopeDelegate? = null
    var timestamp: Long = 0

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val f = FlowCollectSuspendLambda(mScope, mState, fs, p3 as CoroutineContinuation?)
        f.objectState = p1 as DensityScopeDelegate
        f.timestamp = (p2 as CollectorScope).packedValue
        return f.invokeSuspend(Unit)
    }

    override fun invokeSuspend(obj: Any?): Any? {
        var result = obj
        val stateScope = mScope
        when (label) {
            0 -> {
                ResultUtils.throwOnFailure(result)
                CoroutineLauncher.launch(
                    stateScope,
                    null,
                    null,
                    ValueUpdateCoroutine(mState, timestamp, fs, null),
                    3
                )
                // Set before awaiting so that a later resume enters branch 1 instead of launching
                // the update a second time.
                label = 1
                result = objectState!!.awaitCancelled(this)
                // Suspended: resumes here later with label 1
                if (result === CoroutineState.COROUTINE_SUSPENDED) {
                    return result
                }
            }
            1 -> ResultUtils.throwOnFailure(result)
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        val suspendCancellableCoroutine: Boolean = result as Boolean
        CoroutineLauncher.launch(
            stateScope,
            null,
            null,
            ReleaseUpdateCoroutine(mState, suspendCancellableCoroutine, fs, null),
            3
        )
        return Unit
    }

}
