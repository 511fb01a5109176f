/*
 * Quiz screen events go to the interactor: an answer first starts loading synchronously and is
 * then sent in viewModelScope, while a rules click is forwarded directly; view state comes
 * straight from the repository.
 */
package unnamed

import com.dorsaza.tanuki.data.network.model.response.QuizAnswerResponse
import kotlinx.coroutines.launch

class QuizViewViewModel(
    val quizInteractor: QuizInteractor,
    val quizRepository: QuizRepository,
    val citiesRepository: CitiesRepository
) : BaseViewModel() {

    val quizViewState = quizRepository.quizViewState

    fun sendEvent(intent: QuizEvent) {
        when (intent) {
            is QuizEvent.HandleAnswer -> {
                val answer: QuizAnswerResponse = intent.answer
                startLoading()
                viewModelScope.launch {
                    quizInteractor.sendAnswer(intent.questionId, answer)
                }
            }
            is QuizEvent.OpenRules -> quizInteractor.rulesClick()
        }
    }
}
