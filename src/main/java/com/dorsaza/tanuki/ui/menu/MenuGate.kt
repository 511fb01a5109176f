/*
 * Empty routing screen. The first time state is observed, it reads menuVersion from the build
 * config. It opens the old menu for "v1" and the V2 menu for anything else, including a missing
 * config.
 */
package com.dorsaza.tanuki.ui.menu

import com.dorsaza.tanuki.R
import org.koin.android.ext.android.inject
import unnamed.BaseFragment
import unnamed.BuildRepository
import unnamed.NavAction
import unnamed.navigate

class MenuGate(layoutId: Int = R.layout.fragment_empty) : BaseFragment(layoutId) {

    private var navigated = false

    private val configLazy by inject<BuildRepository>()

    override fun observeState() {
        if (!navigated) {
            // Set before navigating so that a later observeState call does not navigate a second
            // time.
            navigated = true
            when (configLazy.getConfig()?.menuVersion) {
                "v1" -> navigate(NavAction(R.id.action_menuGate_to_fragment_menu))
                "v2" -> navigate(NavAction(R.id.action_menuGate_to_menuV2Fragment))
                else -> navigate(NavAction(R.id.action_menuGate_to_menuV2Fragment))
            }
        }
    }
}
