/*
 * Shows the result of a quiz answer as a list of promo items plus the correct answers. Secondary
 * screens of type QUIZ_ANSWER_RESULT are pushed into the view model's screenSubject. The view
 * model's pageState, items and correctAnswers then feed the observers in bindViewModel. Taps in
 * the list go from the adapter through adapterActionHandler back to the view model.
 */
package com.dorsaza.tanuki.ui.promo.special.quiz.answerResult

import android.view.View
import com.dorsaza.tanuki.R
import com.dorsaza.tanuki.core.model.ScreenProvider
import com.dorsaza.tanuki.ui.promo.special.quiz.answerResult.viewHolder.PromoItemActions
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.FragmentQuizAnswerResultBinding
import unnamed.NavigableScreen
import unnamed.PromoItemAdapter
import unnamed.QuizAnswerViewModel
import by.kirich1409.viewbindingdelegate.viewBinding
import unnamed.removeFragment

class QuizAnswerResultFragment : NavigableScreen(R.layout.fragment_quiz_answer_result) {

    val views: FragmentQuizAnswerResultBinding by viewBinding(FragmentQuizAnswerResultBinding::bind)

    val viewModel: QuizAnswerViewModel by viewModel()

    /**
     * Built with the fragment, before any view exists, and attached to the list in setupViews.
     */
    private val adapter = PromoItemAdapter(::adapterActionHandler)

    override fun setupViews(view: View) {
        views.results.adapter = adapter
    }

    override fun bindViewModel() {
        // INVISIBLE keeps the list's space in the layout while loading, so the screen does not
        // shift when the items arrive.
        viewModel.pageState.observe(this) { state ->
            views.results.visibility = if (state.isShowLoading) View.INVISIBLE else View.VISIBLE
        }

        viewModel.items.observe(this) { items ->
            this.adapter.setItems(items)
        }

        viewModel.correctAnswers.observe(this) { answers ->
            val formattedCorrectAnswers = answers.correctAnswers.joinToString(separator = ", ")

            views.correctAnswer.text =
                getString(R.string.quiz_error_correct_answer, formattedCorrectAnswers)
        }
        // "close" ends the quiz: its sheet closes, as the error screen's end does (observed by the view, made again on return from the promo's details)
        viewModel.close.observe(viewLifecycleOwner) { requireActivity().removeFragment(0L) }
    }

    override fun observeScreen() {
        delegate.secondaryScreen.observe(this) { screen ->
            if (screen !is ScreenProvider.QUIZ_ANSWER_RESULT) return@observe

            viewModel.screenSubject.onNext(screen)
        }
    }

    private fun adapterActionHandler(action: PromoItemActions) {
        viewModel.onItemAction(action)
    }
}
