/*
 * Supplies three observers for a quiz promo details fragment. One fills the title, the HTML
 * description, the image and the action button from the quiz state. One routes screen changes to
 * navigation. One toggles the activity's loading indicator.
 */
package unnamed

import androidx.core.view.isVisible
import com.dorsaza.tanuki.R
import com.dorsaza.tanuki.core.model.QuizModel
import com.dorsaza.tanuki.core.model.ScreenProvider
import com.dorsaza.tanuki.ui.promo.special.quiz.promoDetails.QuizPromoDetailsFragment

class QuizPromoDetailsCallback(private val fragment: QuizPromoDetailsFragment) {

    inner class QuizStateCallback: (QuizModel?) -> Unit {
        override fun invoke(quizModel: QuizModel?) {
            // A null model or a null state leaves the views unchanged.
            val stateInfo = quizModel?.stateInfo ?: return
            fragment.binding.title.text = stateInfo.title
            val html = stateInfo.description.toHtml(fragment.resources)
            // A null HTML result loads an empty page.
            fragment.binding.description.loadData(html ?: "", "text/html; charset=UTF-8", "UTF-8")
            fragment.binding.toolbar.setAction(FragmentActionCallback(fragment, 29))
            // The button is shown only when the state has a button, and its text is taken from
            // that button's title.
            fragment.binding.activateButton.isVisible = stateInfo.button != null
            fragment.binding.activateButton.text = stateInfo.button?.title
            fragment.binding.activateButton.setOnClickListener(ClickRouter(stateInfo, 25, fragment))
            stateInfo.image?.path?.let { fragment.binding.image.loadImage(it) }
        }
    }

    inner class NavigationCallback: (ScreenProvider?) -> Unit {
        override fun invoke(screenProvider: ScreenProvider?) {
            // Providers in the ignored set are skipped entirely.
            if (!ScreenRegistry.ignoredScreens.contains(screenProvider)) {
                when (screenProvider) {
                    is ScreenProvider.QUIZ_PROMO_FRAGMENT -> {
                        fragment.viewModel.openScreen(screenProvider)
                        // After the screen opens, the provider is reset to DEFAULT.
                        fragment.viewModel.setScreenProvider(ScreenProvider.DEFAULT)
                    }
                    is ScreenProvider.QUIZ_QUESTIONS,
                    is ScreenProvider.QUIZ_ERROR,
                    is ScreenProvider.QUIZ_RULES,
                    is ScreenProvider.QUIZ_RESULT -> {
                        // All four quiz states lead to the same destination.
                        SharedUtils.navigate(fragment, NavDirectionsAction(R.id.action_quizPromoDetailsFragment_to_quizQuestionsFragment))
                    }
                    else -> {
                        // Any other value, including null, refreshes the screen.
                        SharedUtils.refreshScreen(fragment)
                    }
                }
            }
        }
    }

    inner class LoadIndicationCallback: (Boolean?) -> Unit {
        override fun invoke(value: Boolean?) {
            // Nothing happens when the fragment is not attached to an activity.
            fragment.activity?.let { ActivityHelper.showLoading(it, value!!) }
        }
    }
}
