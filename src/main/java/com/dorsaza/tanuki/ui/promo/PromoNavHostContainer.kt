package com.dorsaza.tanuki.ui.promo

import android.app.Dialog
import android.view.View
import androidx.fragment.app.FragmentContainerView
import androidx.navigation.fragment.NavHostFragment
import com.dorsaza.tanuki.R
import com.dorsaza.tanuki.core.model.ScreenProvider
import org.koin.android.ext.android.inject
import unnamed.BackHandler
import unnamed.SpecialGateViewModel
import unnamed.removeFragment
import unnamed.specialDestination

class PromoNavHostContainer : BackHandler(R.layout.fragment_promo_nav_host_container) {
    private val viewModel: SpecialGateViewModel by inject()

    override fun setupDialog(dialog: Dialog, style: Int) {
        // Base setup runs first, then window settings are applied on top.
        super.setupDialog(dialog, style)
        applyWindowSettings()
    }

    override fun setupViews(view: View) {
        // Without a promo there is nothing to host, so the screen is closed right away.
        if (viewModel.currentGame.value == null) {
            // This only happens when currentGame has no value. Otherwise setupViews leaves the
            // container as is.
            activity?.removeFragment(0L)
        }
    }

    // menu: the sheet's own nav host holds the specials' graph (nav_specialy); it starts on the special's
    // screen that the sheet was opened for, and the special's next screens open on top of it.
    override fun onViewReady(view: View) {
        viewModel.currentGame.value?.let { show(it) }
    }

    /** The sheet's nav host (null before its view is made). */
    fun navHost(): NavHostFragment? = view?.findViewById<FragmentContainerView>(R.id.promo_nav_host_fragment)?.getFragment()

    /** Shows [game]'s screen in the sheet. */
    fun show(game: ScreenProvider) {
        val controller = navHost()?.navController ?: return
        val destination = game.specialDestination()
        if (controller.currentBackStackEntry == null) {
            controller.setGraph(controller.navInflater.inflate(R.navigation.nav_specialy).apply { setStartDestination(destination) }, null)
        } else if (controller.currentDestination?.id != destination) {
            controller.navigate(destination)
        }
    }
}
