package unnamed

import com.dorsaza.tanuki.core.model.ScreenProvider
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

object ScreenRouter : KoinComponent {
    /**
     * Resolved from Koin at each navigation rather than at object creation, so the navigator only
     * needs registering by then (and a restarted Koin's is the one used).
     */
    private val routerLazy: QuizNavigator get() = get<QuizNavigator>()

    fun navigateTo(screen: String?) { routerLazy.navigate(screen.toScreen()) }

    /**
     * Several statuses share a screen; null or any unknown status opens the error screen.
     */
    private fun String?.toScreen(): ScreenProvider = when (this) {
        "questionAvailable" -> ScreenProvider.QUIZ_QUESTIONS()
        "rightAnswer" -> ScreenProvider.QUIZ_RESULT()
        "wrongAnswer" -> ScreenProvider.QUIZ_RESULT()
        "infoPage" -> ScreenProvider.QUIZ_PROMO_FRAGMENT()
        "outOfDate" -> ScreenProvider.QUIZ_PROMO_FRAGMENT()
        "mustPlaceAnOrder" -> ScreenProvider.QUIZ_RESULT()
        "participateInDraw" -> ScreenProvider.QUIZ_RESULT()
        "notParticipateInDraw" -> ScreenProvider.QUIZ_RESULT()
        "rules" -> ScreenProvider.QUIZ_RULES()
        else -> ScreenProvider.QUIZ_ERROR()
    }
}
