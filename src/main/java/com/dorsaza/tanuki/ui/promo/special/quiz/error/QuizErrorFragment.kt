/*
 * Shows the user's wrong quiz answer next to the correct ones, with a button that ends the quiz by
 * removing the sheet through the activity. QUIZ_ERROR secondary screens are forwarded to the view
 * model's screenSubject. The view model's correctAnswers then fill both text views.
 */
package com.dorsaza.tanuki.ui.promo.special.quiz.error

import android.view.View
import com.dorsaza.tanuki.R
import com.dorsaza.tanuki.core.model.ScreenProvider
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.FragmentQuizErrorBinding
import unnamed.NavigableScreen
import unnamed.QuizErrorViewModel
import unnamed.removeFragment
import by.kirich1409.viewbindingdelegate.viewBinding

class QuizErrorFragment : NavigableScreen(R.layout.fragment_quiz_error) {

    private val views: FragmentQuizErrorBinding by viewBinding(FragmentQuizErrorBinding::bind)

    private val viewModel: QuizErrorViewModel by viewModel()

    override fun setupViews(view: View) {
        views.quizEnd.setOnClickListener { requireActivity().removeFragment(0L) }

        viewModel.correctAnswers.observe(this) { answers ->
            val formattedCorrectAnswers = answers.correctAnswers.joinToString(separator = ", ")

            views.quizErrorDescription.text =
                getString(R.string.quiz_error_description, answers.yourAnswers.joinToString())

            views.quizErrorCorrectAnswer.text =
                getString(R.string.quiz_error_correct_answer, formattedCorrectAnswers)
        }
    }

    override fun observeScreen() {
        delegate.secondaryScreen.observe(this) { screen ->
            if (screen !is ScreenProvider.QUIZ_ERROR) return@observe

            viewModel.screenSubject.onNext(screen)
        }
    }
}
