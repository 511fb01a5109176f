package com.dorsaza.tanuki.receiptEmail.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.i
import unnamed.AboutServiceOwnerProvider
import unnamed.AppTheme
import unnamed.CatchFlow
import unnamed.DialogNavigator
import unnamed.FlowLauncher
import unnamed.LazyFactory
import unnamed.LazyMode
import unnamed.LifecycleSource
import unnamed.ReceiptEmailSheet
import unnamed.ReceiptEmailViewModel
import unnamed.ScreenStateCollector

/**
 * Bottom sheet whose whole UI is built in Compose. The view model is created lazily under
 * synchronized access.
 */
class ReceiptEmailBottomSheetDialog: i() {
    val viewModel: ReceiptEmailViewModel by LazyFactory.lazy(
        LazyMode.SYNCHRONIZED,
        AboutServiceOwnerProvider(this, 23)
    )


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Started in onCreate, not onCreateView, so screen state is collected once per fragment
        // instance and not again each time the view is recreated. It runs in this fragment's
        // lifecycle scope.
        FlowLauncher.launchIn(
            CatchFlow(
                DialogNavigator.flowWithLifecycle(viewModel.screenState, lifecycle),
                ScreenStateCollector(this, null)
            ),
            LifecycleSource.scope(this)
        )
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
