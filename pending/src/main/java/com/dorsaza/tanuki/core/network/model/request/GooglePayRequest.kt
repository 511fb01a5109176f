/*
 * All three fields default to null; each Gson SerializedName key repeats its property name.
 */
package com.dorsaza.tanuki.core.network.model.request

import com.google.gson.annotations.SerializedName

data class GooglePayRequest(
    @SerializedName("orderId")
    val orderId: Int? = null,
    @SerializedName("rrn")
    val rrn: Int? = null,
    @SerializedName("payment")
    val payment: Payment? = null
)
