package com.dorsaza.tanuki.ui.promo

import android.app.Dialog
import android.view.View
import com.dorsaza.tanuki.R
import org.koin.android.ext.android.inject
import unnamed.BackHandler
import unnamed.SpecialGateViewModel
import unnamed.removeFragment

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
}
