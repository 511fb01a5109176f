package com.dorsaza.tanuki.data.network.model.request

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Each JsonFieldName key equals its property name; all four fields may be null.
 */
data class PaymentMethodData(
    @JsonFieldName("description")
    val description: String? = null,
    @JsonFieldName("tokenizationData")
    val tokenizationData: TokenizationData? = null,
    @JsonFieldName("type")
    val type: String? = null,
    @JsonFieldName("info")
    val info: Info? = null,
)
