package unnamed

import com.dorsaza.tanuki.core.model.ScreenProvider
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

object ScreenRouter : KoinComponent {
    /**
     * Resolved from Koin on first navigation rather than at object creation, so Navigator only
     * needs registering by then.
     */
    private val routerLazy: Navigator by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<Navigator>() }

    fun navigateTo(screen: String?) { routerLazy.navigate(screen.toScreen()) }

    /**
     * Several statuses share a screen; null or any unknown status opens the error screen.
     */
    private fun String?.toScreen() = when (this) {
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
