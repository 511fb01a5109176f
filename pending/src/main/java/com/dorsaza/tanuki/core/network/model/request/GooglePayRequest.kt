package com.dorsaza.tanuki.core.network.model.request

import com.google.gson.annotations.SerializedName as ln5

/**
 * Every field defaults to null, so callers may set any subset.
 */
data class GooglePayRequest(
    @ln5("orderId")
    val orderId: Int? = null,
    @ln5("rrn")
    val rrn: Int? = null,
    @ln5("payment")
    val payment: Payment? = null
)
