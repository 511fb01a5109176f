/*
 * Flags the quiz load as started, then loads through the repository with the view model's key and
 * arguments.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class LoadDataContinuation2(
    private val owner: QuizViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        owner.onLoadStarted()

        owner.quizInteractor.repository.load(owner.loadKey, owner.loadArgs)
    }
}
