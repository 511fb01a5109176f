package com.dorsaza.tanuki.data.network.model.response

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * toModel copies all three fields in this order.
 */
data class PaymentResponse(
    @JsonFieldName("id") val id: Int,
    @JsonFieldName("title") val title: String,
    @JsonFieldName("systemName") val systemName: String
)
