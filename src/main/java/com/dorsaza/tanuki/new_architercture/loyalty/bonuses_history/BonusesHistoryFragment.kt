/*
 * Hosts the bonuses history Compose screen in a fragment and turns screen effects into a message,
 * back navigation or closing the screen. onCreateView builds a ComposeView bound to the view
 * model. onViewCreated then asks that view model to load the history. onRefresh subscribes
 * handleEffect to delegate.currentScreen and drops any value that is not a ScreenEffect.
 */
package com.dorsaza.tanuki.new_architercture.loyalty.bonuses_history

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.BackEffect
import unnamed.BaseFragment
import unnamed.BonusesHistoryScreen
import unnamed.BonusesHistoryViewModel
import unnamed.CloseScreenEffect
import unnamed.LoadBonusesHistory
import unnamed.MessageEffect
import unnamed.checkin
import unnamed.ScreenEffect
import unnamed.closeScreen
import unnamed.findParentNavFragment
import unnamed.navigateBack
import unnamed.redraw

class BonusesHistoryFragment : BaseFragment(0) {

    private val viewModel by viewModel<BonusesHistoryViewModel>()

    private fun handleEffect(effect: ScreenEffect) {
        when (effect) {
            is MessageEffect -> delegate.checkin(effect.message)
            is BackEffect -> {
                // Pop from the parent when this screen sits inside a nested navigation host
                val parent = findParentNavFragment()
                if (parent != null && parent.findParentNavFragment() != null) {
                    parent.navigateBack()
                } else if (parent != null) {
                    navigateBack()
                } else {
                    closeScreen()
                }
            }
            is CloseScreenEffect -> closeScreen()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            // The composition is disposed when the view tree's lifecycle is destroyed, so it goes
            // away with each fragment view rather than with the fragment.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                BonusesHistoryScreen(viewModel = viewModel)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Sent after super.onViewCreated, so the base setup has already run when loading starts.
        viewModel.obtainIntent(LoadBonusesHistory)
    }

    override fun onRefresh() {
        // The safe cast turns anything that is not a ScreenEffect into null, so such values are
        // ignored.
        delegate.currentScreen.observe(this) { (it as? ScreenEffect)?.let { effect -> handleEffect(effect) } }
    }

    override fun onViewBound(view: View) {
        redraw()
    }
}
