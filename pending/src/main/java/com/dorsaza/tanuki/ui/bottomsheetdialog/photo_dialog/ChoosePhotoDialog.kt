package com.dorsaza.tanuki.ui.bottomsheetdialog.photo_dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.ui.platform.ComposeView

import unnamed.BackHandler
import unnamed.ComposableContent
import unnamed.FunctionAdapter2
import unnamed.ViewModelFactory3
import unnamed.ChoosePhotoDialogCallback
import unnamed.ChoosePhotoContent
import unnamed.CompositionStrategies
import unnamed.DialogNavigator
import unnamed.OwnerProducer

/**
 * No layout resource id is passed; the view is built in onCreateView as a ComposeView instead.
 */
class ChoosePhotoDialog: BackHandler(0) {
    /**
     * Unsynchronised lazy, so the first access must come from the main thread.
     */
    val viewModel by lazy(LazyThreadSafetyMode.NONE, ViewModelFactory3(this, 12, OwnerProducer(this, 16)))
    override fun setupObservers() {

        hostViewModel().secondaryScreen.observe(this, FunctionAdapter2(ChoosePhotoDialogCallback(this, 0)))

    }

    override fun onCreateView(
        inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // Set before setContent so the composition created there follows this strategy.
            setViewCompositionStrategy(CompositionStrategies.lifecycleStrategy)
            setContent(ComposableContent(-589412558, ChoosePhotoContent(this@ChoosePhotoDialog, 1), true))
        }
    }

    override fun setupDialog(dialog: Dialog, i: Int) {
        closable = false
        applyDialogSettings()
        DialogNavigator.setupSheet(this)
    }
}
