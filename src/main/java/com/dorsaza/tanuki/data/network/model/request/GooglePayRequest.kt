/*
 * Gson request body linking an order and rrn value to a Payment.
 */
package com.dorsaza.tanuki.data.network.model.request

import com.google.gson.annotations.SerializedName

/**
 * All three fields are nullable and default to null.
 */
data class GooglePayRequest (

    @field:SerializedName("orderId")
    val orderId: Int? = null,

    @field:SerializedName("rrn")
    val rrn: Int? = null,

    @field:SerializedName("payment")
    val payment: Payment? = null
)
