package com.dorsaza.tanuki.data.network.model.request

import com.google.gson.annotations.SerializedName

/**
 * Each SerializedName key equals its property name; all four fields may be null.
 */
data class PaymentMethodData(
    @SerializedName("description")
    val description: String? = null,
    @SerializedName("tokenizationData")
    val tokenizationData: TokenizationData? = null,
    @SerializedName("type")
    val type: String? = null,
    @SerializedName("info")
    val info: Info? = null,
)
