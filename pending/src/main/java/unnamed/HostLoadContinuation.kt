/*
 * Calls beforeLoad, then has the quiz interactor load on Dispatchers.IO.
 */
package unnamed

import kotlinx.coroutines.Dispatchers

suspend fun QuizViewModel.hostLoad() {
    beforeLoad()
    components.quizInteractor.load(
        loadKey, loadParams, Dispatchers.IO
    )
}
