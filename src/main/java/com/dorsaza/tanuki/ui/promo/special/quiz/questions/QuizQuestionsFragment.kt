/*
 * Shows the quiz questions as a list in a RecyclerView and passes each action that the list
 * adapter reports straight to QuizViewModel. View-model events and navigation events are observed
 * once the views are initialised, while the delegate's current screen is observed on refresh.
 */
package com.dorsaza.tanuki.ui.promo.special.quiz.questions

import android.view.View
import com.dorsaza.tanuki.R
import com.dorsaza.tanuki.ui.promo.special.quiz.questions.viewHolder.QuestionsItemActions
import unnamed.BaseDivFragment
import unnamed.FragmentQuizQuestionsBinding
import unnamed.ItemDelegate
import unnamed.QuizViewModel
import by.kirich1409.viewbindingdelegate.viewBinding
import unnamed.viewModel

class QuizQuestionsFragment : BaseDivFragment(R.layout.fragment_quiz_questions) {
    private val views by viewBinding(FragmentQuizQuestionsBinding::bind)
    private val viewModel by viewModel<QuizViewModel>()
    /**
     * The adapter is built together with the fragment and holds a reference to
     * adapterActionHandler, which is its only route to the view model.
     */
    private val adapter = ItemDelegate(::adapterActionHandler)
    override fun onViewBound(view: View) {
        // The binding exists only once the view is bound, so the adapter is attached here and not
        // in a field initialiser.
        views.recyclerView.adapter = adapter
    }

    override fun onInitViews() {
        viewModel.events.observe(this) { handleEvent(it) }
        viewModel.navigationEvents.observe(this) { handleNavigationEvent(it) }

    }

    override fun onRefresh() {
        // Subscribes on every refresh, with this fragment as the lifecycle owner.
        delegate.currentScreen.observe(this) { handleDelegateEvent(it) }
    }

    private fun adapterActionHandler(action: QuestionsItemActions) {
        viewModel.handleAction(action)
    }

}
