/*
 * Submits a quiz answer by passing the answer id, the response, the quiz and city repositories and
 * the IO dispatcher to the answer repository, and suspends until that call returns.
 */
package unnamed

import com.dorsaza.tanuki.data.network.model.response.QuizAnswerResponse

import kotlinx.coroutines.Dispatchers

class QuizAnswerCoroutine(
    private val viewModel: QuizViewModel2,
    private val answerId: Int,
    private val response: QuizAnswerResponse
) {

    suspend operator fun invoke() {
        viewModel.quizInteractor.answerRepository.submitAnswer(
            answerId,
            response,
            viewModel.quizRepository,
            viewModel.citiesRepository,
            Dispatchers.IO,
        )
    }
}
