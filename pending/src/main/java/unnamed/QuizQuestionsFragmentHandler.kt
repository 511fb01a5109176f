/*
 * One function object whose behaviour depends on action. With 0 it reacts to screen-provider
 * events, with 1 it renders a quiz model into the fragment's views, and with any other value it
 * shows or hides the keyboard. The value is cast to the type that action expects.
 */
package unnamed

import com.dorsaza.tanuki.R
import com.dorsaza.tanuki.core.model.QuizModel
import com.dorsaza.tanuki.core.model.ScreenProvider
import com.dorsaza.tanuki.ui.promo.special.quiz.questions.QuizQuestionsFragment

class QuizQuestionsFragmentHandler(
    private val fragment: QuizQuestionsFragment,
    private val action: Int,
) : Function1<Any?, Unit> {
    override operator fun invoke(value: Any?) {
        when (action) {
            0 -> {
                val screenProvider = value as ScreenProvider
                // Providers already in ScreenRegistry are ignored entirely.
                if (!ScreenRegistry.screens.contains(screenProvider)) {
                    when (screenProvider) {
                        is ScreenProvider.QUIZ_QUESTIONS -> {
                            fragment.viewModel.getFreshInfo(screenProvider)
                            // After requesting fresh info for the questions screen, DEFAULT is
                            // added to the view model's screens.
                            fragment.viewModel.addScreen(screenProvider = ScreenProvider.DEFAULT)
                        }
                        is ScreenProvider.QUIZ_ERROR -> {
                            fragment.navigateTo(ActionDirections(R.id.action_quizQuestionsFragment_to_quizError))
                        }
                        is ScreenProvider.QUIZ_RULES -> {
                            fragment.navigateTo(ActionDirections(R.id.action_quizQuestionsFragment_to_quizRulesFragment))
                        }
                        is ScreenProvider.QUIZ_RESULT -> {
                            fragment.navigateTo(ActionDirections(R.id.action_quizQuestionsFragment_to_quizAnswerResult))
                        }
                        else -> {
                            // Any provider not matched above pops the fragment off the back stack.
                            fragment.popBack()
                        }
                    }
                }
            }
            1 -> {
                // A null model or null stateInfo leaves every view untouched. Answers and the
                // image are applied only when present.
                val quizModel = value as QuizModel?
                quizModel?.let { model ->
                    model.stateInfo?.let { stateInfo ->
                        fragment.views.quizTitle.text = stateInfo.title
                        // The callback's action index picks its role: 0 handles the timer
                        // finishing, and 1 handles each tick.
                        fragment.views.quizCountdownTime.eventFinish(QuizTimerCallback(fragment, 0))
                        fragment.views.quizCountdownTime.eventTick(QuizTimerCallback(fragment, 1))
                        stateInfo.answers?.let { answers ->
                            fragment.adapter.setNewList(answers)
                        }
                        stateInfo.image?.let { image ->
                            image.path?.let { url ->
                                fragment.views.quizQuestionsContentImageView.load(url)
                            }
                        }
                    }
                }
            }
            else -> {
                // The value must be a non-null Boolean here, or the !! throws. Nothing happens
                // when the fragment has no activity.
                val isEnable = value as Boolean?
                fragment.activity?.dismissKeyboard(isEnable!!)
            }
        }
    }
}
