package com.dorsaza.tanuki.new_architercture.loyalty

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import com.dorsaza.tanuki.R
import com.dorsaza.tanuki.core.model.NavProvider
import com.dorsaza.tanuki.core.model.ScreenProvider
import unnamed.BackHandler
import unnamed.LoyaltyNavHostContainerArgs
import unnamed.TaggedHolder
import unnamed.findHostFragment

class LoyaltyNavHostContainer : BackHandler(R.layout.fragment_loyalty_nav_host_container) {

    /**
     * requireArguments() throws if the fragment was created without arguments.
     */
    val viewModel by TaggedHolder(LoyaltyNavHostContainerArgs::class) { requireArguments() }

    /**
     * Navigation switches to the loyalty graph whenever observation is set up.
     */
    override fun observeViewModel() {
        activityViewModel().switchNav(NavProvider.NAV_LOYALTY)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activityViewModel().screenProvider.value ?: ScreenProvider.DEFAULT
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // When opened from PROFILE_MAIN, the collapsed header is hidden. The safe call covers a
        // layout without that view.
        if (viewModel.fromScreen is ScreenProvider.PROFILE_MAIN) {
            (view.findViewById<View>(R.id.collapsed_view_header))?.isVisible =
                false
        }
    }

    /**
     * Navigation is restored before super: NAV_MAIN when opened from PROFILE_MAIN, otherwise
     * NAV_PROFILE.
     */
    override fun onDestroyView() {
        if (viewModel.fromScreen is ScreenProvider.PROFILE_MAIN) {
            activityViewModel().switchNav(NavProvider.NAV_MAIN)
        } else {
            activityViewModel().switchNav(NavProvider.NAV_PROFILE)
        }
        (findHostFragment() as? BackHandler)?.onChildClosed()
        super.onDestroyView()
    }

}
