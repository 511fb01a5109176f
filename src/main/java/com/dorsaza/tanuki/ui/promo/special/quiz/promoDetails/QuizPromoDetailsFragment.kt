/*
 * Shows a promo's title and label from the quiz view model, and pops itself off the parent
 * fragment manager once a non-null result arrives. Every non-null secondary screen, of any type,
 * is forwarded to the view model's screenSubject.
 */
package com.dorsaza.tanuki.ui.promo.special.quiz.promoDetails

import com.dorsaza.tanuki.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.FragmentActionCallback
import unnamed.FragmentQuizPromoDetailBinding
import unnamed.NavigableScreen
import unnamed.QuizViewModel
import by.kirich1409.viewbindingdelegate.viewBinding

class QuizPromoDetailsFragment : NavigableScreen(R.layout.fragment_quiz_promo_detail) {

    val views: FragmentQuizPromoDetailBinding by viewBinding(FragmentQuizPromoDetailBinding::bind)

    private val viewModel: QuizViewModel by viewModel()

    override fun bindViewModel() {
        viewModel.details.observe(this) { details ->
            views.title.text = details.title
            views.label.text = details.label
            // The toolbar action is replaced on every details emission, not set once during setup.
            views.toolbar.setAction(FragmentActionCallback(this, 29)) // QuizPromoDetailsCallback's way back
        }

        viewModel.result.observe(this) { result ->
            if (result != null) {
                parentFragmentManager.popBackStack()
            }
        }
    }

    override fun observeScreen() {
        delegate.secondaryScreen.observe(this) { screenProvider ->
            viewModel.screenSubject.onNext(screenProvider ?: return@observe)
        }
    }
}
