/*
 * Parcelable order status whose systemName string is mapped to an OrderState. Because systemName
 * is a var, the state returned can change after construction.
 */
package com.dorsaza.tanuki.core.network.model.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Matching is exact and case-sensitive, so "Preparing" falls to the default. An explicit
 * "canceled" and any unmatched name give the same result.
 */
@Parcelize
data class OrderStatus(
    val id: String,
    val title: String,
    var shortTitle: String,
    var systemName: String
): Parcelable {
    // Unknown system names are treated as canceled
    fun getOrderState() = when (systemName) {
        "waiting_payment" -> OrderState.WAITING_PAYMENT
        "preparing" -> OrderState.PREPARING
        "placed" -> OrderState.PLACED
        "received" -> OrderState.RECEIVED
        "complete" -> OrderState.COMPLETE
        "delivered" -> OrderState.DELIVERED
        "canceled" -> OrderState.CANCELED
        "delivering" -> OrderState.DELIVERING
        else -> OrderState.CANCELED
    }
}
