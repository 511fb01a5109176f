/*
 * Reacts to survey questions by starting a coroutine in the view model's scope, but only for
 * star-rating questions; survey start and cancel callbacks do nothing.
 */
package unnamed

import ru.webim.android.sdk.MessageStream
import ru.webim.android.sdk.Survey

public class SurveyStarsListener(public val viewModel: ChatViewModel) : MessageStream.SurveyListener {
    override public fun onSurvey(survey: Survey) {
    }

    override public fun onNextQuestion(question: Survey.Question) {
        // Questions of any other type return before anything is launched.
        if (question.getType() !== Survey.Question.Type.STARS) {
            return
        }

        val model = viewModel
        CoroutineLauncher.launchDefault(DimensionResolver.scopeOf(model), null, null, StarsQuestionCoroutine(model, null), 3)
    }

    override public fun onSurveyCancelled() {
    }
}
