/*
 * Bottom sheet whose body is Compose content, OrderRepayBSContent wrapped in BottomAlertModal.
 * Once its view exists, it follows the repay view model's state stream. Each state it receives is
 * handed to handlerOrderRepayState.
 */
package com.dorsaza.tanuki.order.repay.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.OrderRepayViewModel2

internal class OrderRepayConfirmDialog : BottomSheetDialogFragment() {

    /**
     * Koin supplies this view model lazily, and it is bound to this fragment's scope.
     */
    internal val viewModel by viewModel<OrderRepayViewModel2>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            setContent {
                BottomAlertModal {
                    OrderRepayBSContent()
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // flowWithLifecycle collects only while the lifecycle is at least STARTED. The job lives
        // in lifecycleScope, so it is cancelled when the fragment is destroyed.
        viewModel.state.flowWithLifecycle(lifecycle)
            .onEach { handlerOrderRepayState(it) }
            .launchIn(lifecycleScope)
    }
}
