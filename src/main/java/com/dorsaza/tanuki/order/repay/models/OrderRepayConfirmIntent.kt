package com.dorsaza.tanuki.order.repay.models

/** The repay sheet's two buttons: pay the order again, or leave it for another way of payment. */
sealed interface OrderRepayConfirmIntent {
    data object Repay : OrderRepayConfirmIntent
    data object ChangePayment : OrderRepayConfirmIntent
}
