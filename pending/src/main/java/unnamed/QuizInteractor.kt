/*
 * Groups the five quiz handlers into one data class, which gives field-wise equality and copy.
 */
package unnamed

data class QuizInteractor(
    val loadState: QuizStateLoader,
    val loadStateFromInfoPage: InfoPageStateLoader,
    val sendAnswer: QuizAnswerSubmitter,
    val rulesClick: RulesClickHandler,
    val handleLink: TelegramLinkHandler
)
