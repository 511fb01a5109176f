/*
 * Loads onboarding pages as a resumable state machine. invoke creates a fresh instance and calls
 * invokeSuspend. In state 0, invokeSuspend runs an OnBoardPageRequest on owner's repository
 * through RequestRunner, sends results through a ResultCallback to an OnBoardResultHandler for
 * owner, and passes itself so the run can resume it. State 1 only rethrows a failed result.
 */
package unnamed

class LoadDataContinuation(
    val owner: OnBoardingViewModel,
    continuation: SuspendCallback?
) : SuspendBlock(2, continuation),
    Function2<Any?, Any?, Any?> {

    var label = 0

    override fun invokeSuspend(result: Any?): Any? {
        val coroutineSuspended: Any? = SuspendMarker.COROUTINE_SUSPENDED
        val event: Any?
        val viewModel: OnBoardingViewModel
        when (label) {
            0 -> {
                ResultUtils.throwOnFailure(result)
                viewModel = owner

                val onBoardResultHandler = OnBoardResultHandler(viewModel, 0)

                // label becomes 1 before execute, so a resumed call skips the request and only
                // checks the result.
                label = 1
                val repository = viewModel.onBoardsRepository
                event = RequestRunner.execute(
                    repository,
                    OnBoardPageRequest(repository, null),
                    ResultCallback(repository, 29, onBoardResultHandler),
                    this
                )
                // Any result other than the suspend marker becomes Unit, so this returns the
                // marker only when execute suspended; otherwise the block ends with Unit.
                if ((if (event !== coroutineSuspended) Unit else event) === coroutineSuspended) {
                    return coroutineSuspended
                }
            }
            1 -> ResultUtils.throwOnFailure(result)
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return Unit
    }

    override fun create(value: Any?, continuation: SuspendCallback?): SuspendCallback {
        return LoadDataContinuation(owner, continuation)
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1 as TaskScope?, p2 as SuspendCallback?) as LoadDataContinuation).invokeSuspend(Unit)
    }
}
