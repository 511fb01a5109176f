/*
 * Dialog container that switches the view model to the tips navigation while bound and back to the
 * main one when dismissed. The screen that was current at creation, or DEFAULT, is remembered and
 * navigated to 100 ms after dismissal, unless a navigation is already pending.
 */
package com.dorsaza.tanuki.ui.tips

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import com.dorsaza.tanuki.R
import com.dorsaza.tanuki.core.model.NavProvider
import com.dorsaza.tanuki.core.model.ScreenProvider
import unnamed.BackHandler
import unnamed.runDelayed
import unnamed.viewModel

/**
 * Контейнер для диалогов с навигацией.
 */
class TipsNavHostContainer : BackHandler(layoutId = R.layout.fragment_tips_nav_host_container) {

    private var screenProvider: ScreenProvider = ScreenProvider.DEFAULT

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showsBackground = true
        dimAmount = -0.5
        // Captured only here, so later screen changes inside the tips flow do not change where
        // dismissal returns.
        screenProvider = viewModel().currentScreen.value ?: ScreenProvider.DEFAULT
    }

    override fun bindViewModel() {
        viewModel().setNavProvider(NavProvider.NAV_TIPS)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        viewModel().setNavProvider(NavProvider.NAV_MAIN)
        if (!viewModel().isNavigationPending()) {
            runDelayed(100L) {
                viewModel().navigateTo(screenProvider)
            }
        }
    }

    override fun onDialogButtonClick(dialog: Dialog, which: Int) {
        isClosable = false
        closeDialog()
    }
}
