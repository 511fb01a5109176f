/*
 * Shows a bottom sheet whose content is drawn by Compose in a ComposeView, not an inflated layout,
 * so the base gets 0 instead of a layout id. While observing, it hands each ScreenProvider value
 * from the host's secondaryScreen to NextFragmentCallback. setupDialog marks the sheet not
 * closable before the window and sheet setup run.
 */
package com.dorsaza.tanuki.ui.bottomsheetdialog.photo_dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.ui.platform.ComposeView

import unnamed.BackHandler
import unnamed.ComposableContent
import com.dorsaza.tanuki.core.model.ScreenProvider
import unnamed.DependencyInitializer
import unnamed.NextFragmentCallback
import unnamed.ObserverAdapter
import unnamed.TipsViewModel
import unnamed.hostViewModel
import unnamed.ChoosePhotoContent
import unnamed.CompositionStrategies
import unnamed.DialogNavigator

class ChoosePhotoDialog: BackHandler(0) {
    /**
     * NONE mode takes no lock, so the initializer may run more than once if two threads read this
     * at the same moment.
     */
    val viewModel: TipsViewModel by lazy(LazyThreadSafetyMode.NONE, DependencyInitializer(this, 0))
    override fun setupObservers() {

        hostViewModel().secondaryScreen.observe(this, ObserverAdapter(0) { if (it is ScreenProvider) NextFragmentCallback(this)(it) })

    }

    override fun onCreateView(
        inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setViewCompositionStrategy(CompositionStrategies.lifecycleStrategy)
            setContent(ComposableContent(-589412558, ChoosePhotoContent(this@ChoosePhotoDialog, 1), true))
        }
    }

    override fun setupDialog(dialog: Dialog, i: Int) {
        closable = false
        applyWindowSettings()
        DialogNavigator.setupSheet(this)
    }
}
