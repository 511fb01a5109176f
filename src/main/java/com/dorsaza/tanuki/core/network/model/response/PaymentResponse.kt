/*
 * Gson-mapped payment method whose id, title and systemName use identical JSON key names.
 */
package com.dorsaza.tanuki.core.network.model.response

import com.google.gson.annotations.SerializedName

data class PaymentResponse(
    @SerializedName("id") val id: Int,
    @SerializedName("title") val title: String,
    @SerializedName("systemName") val systemName: String
)
