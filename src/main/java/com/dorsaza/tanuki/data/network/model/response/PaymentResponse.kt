/*
 * Gson model of a payment method from JSON keys id, title and systemName.
 */
package com.dorsaza.tanuki.data.network.model.response

import com.google.gson.annotations.SerializedName

data class PaymentResponse(
    @SerializedName("id") val id: Int,
    @SerializedName("title") val title: String,
    @SerializedName("systemName") val systemName: String
)
