/*
 * Shows a dialog fragment whose whole view is a ComposeView drawing screen(). It dismisses itself
 * when the navigation view model signals that the bottom sheet should close.
 */
package com.dorsaza.tanuki.feature.barrierlogout

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.BackHandler
import unnamed.LocationPriority

/**
 * BackHandler gets 0 here, where BasketNavHostContainer passes a layout id, because this view is
 * built in onCreateView.
 */
class ProfileBarrierLogoutFragment : BackHandler(0) {

    private val viewModel: ProfileBarrierLogoutViewModel by viewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setViewCompositionStrategy(LocationPriority.disposeStrategy)
            setContent {
                // screen() reaches Koin through this fragment (Koin's Compose context library is
                // not served at a version that goes with Koin 3.5).
                screen()
            }
        }
    }

    override fun initScreen() {
        // The observer is tied to this fragment's lifecycle, so it stops once the fragment is
        // destroyed.
        navViewModel().bottomSheetDismissLiveData.observe(this) {
            dismiss()
        }
    }

    /**
     * This does not call super, so it only clears dialogConfigured and skips the base setupDialog.
     */
    override fun setupDialog(dialog: Dialog, style: Int) {
        dialogConfigured = false
    }
}
