/*
 * Bottom-sheet dialog for the receipt e-mail screen whose whole view is a ComposeView drawing
 * ReceiptEmailSheet inside AppTheme. In onCreate the view model's screenState is wrapped by
 * DialogNavigator.flowWithLifecycle with this fragment's lifecycle. Each emission goes to a
 * ScreenStateCollector, and the collection runs in the scope that LifecycleSource returns for this
 * fragment.
 */
package com.dorsaza.tanuki.receiptEmail.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import unnamed.AboutServiceOwnerProvider
import unnamed.AppTheme
import unnamed.DialogNavigator
import unnamed.LazyFactory
import unnamed.LazyMode
import unnamed.LifecycleSource
import unnamed.ReceiptEmailSheet
import unnamed.ReceiptEmailViewModel
import unnamed.ScreenStateCollector

class ReceiptEmailBottomSheetDialog: BottomSheetDialogFragment() {
    val viewModel: ReceiptEmailViewModel by LazyFactory.lazy(
        LazyMode.SYNCHRONIZED,
        AboutServiceOwnerProvider(this, 23)
    )


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DialogNavigator.flowWithLifecycle(viewModel.screenState, lifecycle)
            .onEach(ScreenStateCollector(this, null))
            .launchIn(LifecycleSource.scope(this))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        setContent {
            AppTheme {
                ReceiptEmailSheet()
            }
        }
    }


}
