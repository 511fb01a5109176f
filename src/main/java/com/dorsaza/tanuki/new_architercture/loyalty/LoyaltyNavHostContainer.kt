/*
 * Hosts the loyalty navigation graph: while shown, the router's nav controller is switched to
 * NAV_LOYALTY, and on view destruction it is handed back to NAV_MAIN when opened from PROFILE_MAIN
 * or NAV_PROFILE otherwise. The fromScreen argument also decides whether the collapsed header is
 * hidden.
 */
package com.dorsaza.tanuki.new_architercture.loyalty

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import com.dorsaza.tanuki.R
import com.dorsaza.tanuki.core.model.NavProvider
import com.dorsaza.tanuki.core.model.ScreenProvider
import unnamed.BackHandler
import unnamed.LoyaltyNavHostContainerArgs
import androidx.navigation.NavArgsLazy
import unnamed.findParentDialog

class LoyaltyNavHostContainer : BackHandler(R.layout.fragment_loyalty_nav_host_container) {

    val args by NavArgsLazy(LoyaltyNavHostContainerArgs::class) { requireArguments() }

    override fun observeViewModel() {
        router().setNavController(NavProvider.NAV_LOYALTY)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        router().currentScreen.value ?: ScreenProvider.DEFAULT
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (args.fromScreen is ScreenProvider.PROFILE_MAIN) {
            (view.findViewById<View>(R.id.collapsed_view_header))?.isVisible =
                false
        }
    }

    /**
     * Restores the router's controller and tells any parent dialog its child closed before super
     * tears down the view.
     */
    override fun onDestroyView() {
        if (args.fromScreen is ScreenProvider.PROFILE_MAIN) {
            router().setNavController(NavProvider.NAV_MAIN)
        } else {
            router().setNavController(NavProvider.NAV_PROFILE)
        }
        findParentDialog()?.onChildClosed()
        super.onDestroyView()
    }

}
