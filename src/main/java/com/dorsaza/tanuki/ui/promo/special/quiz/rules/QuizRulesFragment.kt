/*
 * Rules screen for the quiz. Its single button forwards clicks to QuizRulesViewModel, and it
 * observes that model's events and navigation events the same way the questions screen does.
 */
package com.dorsaza.tanuki.ui.promo.special.quiz.rules

import android.view.View
import com.dorsaza.tanuki.R
import unnamed.BaseDivFragment
import unnamed.FragmentQuizRulesBinding
import unnamed.QuizRulesViewModel
import unnamed.reloadScreen
import by.kirich1409.viewbindingdelegate.viewBinding
import unnamed.viewModel

class QuizRulesFragment : BaseDivFragment(R.layout.fragment_quiz_rules) {
    private val views by viewBinding(FragmentQuizRulesBinding::bind)
    private val viewModel by viewModel<QuizRulesViewModel>()
    override fun onViewBound(view: View) {
      // The listener is set and reloadScreen is called on every view bind, so a rebound view both
      // gets a fresh listener and reloads.
      views.button.setOnClickListener { viewModel.onButtonClick() }
      reloadScreen()
    }

    override fun onInitViews() {
        viewModel.events.observe(this) { handleEvent(it) }
        viewModel.navigationEvents.observe(this) { handleNavigationEvent(it) }
    }

    override fun onRefresh() {
        // Delegate screen updates are handled by the base class's handleDelegateEvent.
        delegate.currentScreen.observe(this) { handleDelegateEvent(it) }
    }

}
