package com.dorsaza.tanuki.order.repay.fragments

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import unnamed.AppTheme
import unnamed.OrderRepayConfirmComposables
import unnamed.OrderRepayConfirmState
import unnamed.OrderRepayState
import unnamed.OrderRepayStateCollector

/** A bottom sheet's frame for an alert's [content]. */
@Composable
internal fun BottomAlertModal(content: @Composable () -> Unit) {
    Column(Modifier.fillMaxWidth().padding(vertical = 16.dp)) { content() }
}

/** The repay sheet's content for its view model's state, in the app's theme. */
@Composable
internal fun OrderRepayConfirmDialog.OrderRepayBSContent() {
    val state by viewModel.uiState.collectAsState()
    AppTheme {
        when (state) {
            OrderRepayConfirmState -> OrderRepayConfirmComposables.content(onIntent = viewModel::onIntent)
        }
    }
}

/** What the sheet does with a repay's result (unnamed/OrderRepayStateCollector.kt). */
internal suspend fun OrderRepayConfirmDialog.handlerOrderRepayState(state: OrderRepayState) =
    OrderRepayStateCollector(this).collect(state)
