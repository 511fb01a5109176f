/*
 * Runs a fetch as a resumable state machine. invoke builds a fresh copy through create and starts
 * invokeSuspend. In state 0, invokeSuspend checks value and mimeType, then calls owner's fetcher
 * and passes itself so that call can resume it later. In state 1 it only rethrows a failed result.
 */
package unnamed

class FetchContinuation(
    val owner: FetchViewModel,
    val key: String,
    val value: String?,
    val mimeType: String?,
    completion: SuspendCallback?
) : SuspendBlock(2, completion),
    Function2<Any?, Any?, Any?> {

    /**
     * This is the machine's state: 0 before the fetch starts and 1 once fetch has been called; any
     * other value makes invokeSuspend throw.
     */
    var label = 0

    override fun invokeSuspend(result: Any?): Any? {
        val coroutineSuspended: Any? =
            SuspendMarker.COROUTINE_SUSPENDED
        val viewModel: FetchViewModel
        when (label) {
            0 -> {
                ResultUtils.throwOnFailure(result)
                viewModel = owner
                // A null value or mimeType ends the block with Unit without calling the fetcher,
                // and label stays 0.
                val location = value ?: return Unit
                val mimeType = mimeType ?: return Unit
                // label is set before the call, so if fetch suspends and later resumes this
                // object, invokeSuspend goes to state 1 instead of fetching again.
                label = 1
                if (viewModel.fetcher.fetch(
                        key,
                        location,
                        mimeType,
                        false,
                        this
                    ) === coroutineSuspended
                ) return coroutineSuspended
            }
            1 -> ResultUtils.throwOnFailure(result)
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return Unit
    }

    override fun create(value: Any?, completion: SuspendCallback?): SuspendCallback {
        return FetchContinuation(
            owner,
            key,
            this.value,
            mimeType,
            completion
        )
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1 as TaskScope?, p2 as SuspendCallback?) as FetchContinuation).invokeSuspend(Unit)
    }
}
