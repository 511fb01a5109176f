package com.dorsaza.tanuki.data.network.model.request

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Every field defaults to null, so a request can be built with any subset of values.
 */
data class GooglePayRequest (

    @field:JsonFieldName("orderId")
    val orderId: Int? = null,

    @field:JsonFieldName("rrn")
    val rrn: Int? = null,

    @field:JsonFieldName("payment")
    val payment: Payment? = null
)
