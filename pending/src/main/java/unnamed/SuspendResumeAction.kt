/*
 * Runs two StepRunner steps as a suspendable lambda with a hand-written state machine, resuming
 * after whichever step suspends.
 */
package unnamed

// Suspend block: first awaits StepRunner.prepare, then runs StepRunner.proceed.
class SuspendResumeAction(val target: StepRunner, completion: CoroutineFrame) :
    SuspendBlock(1, completion), Function1<Any?, Any?> {
    var label: Int = 0

    override fun create(completion: CoroutineFrame): CoroutineFrame = SuspendResumeAction(target, completion)

    override fun invoke(p1: Any?): Any? =
        (create(p1 as CoroutineFrame) as SuspendResumeAction).invokeSuspend(Unit)

    /**
     * label marks progress: at 0 it sets 1 and calls prepare; at 1 it resumes after prepare; both
     * then set 2 and call proceed, and resuming at 2 returns Unit. Each resume first rethrows a
     * failed result; other labels throw IllegalStateException.
     */
    override fun invokeSuspend(result: Any?): Any? {
        val suspended = CoroutineState.COROUTINE_SUSPENDED
        val target = this.target
        when (label) {
            0 -> {
                ResultChecks.throwOnFailure(result)
                label = 1
                if (target.prepare(this) === suspended) {
                    return suspended
                }
            }
            1 -> ResultChecks.throwOnFailure(result)
            2 -> {
                ResultChecks.throwOnFailure(result)
                return Unit
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        label = 2
        if (StepRunner.proceed(target, this) === suspended) {
            return suspended
        }
        return Unit
    }
}
