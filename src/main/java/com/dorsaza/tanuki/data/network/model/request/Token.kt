package com.dorsaza.tanuki.data.network.model.request

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Holds the same three fields and JSON keys as Payment.
 */
data class Token(
    @JsonFieldName("apiVersionMinor")
    val apiVersionMinor: String? = null,
    @JsonFieldName("apiVersion")
    val apiVersion: String? = null,
    @JsonFieldName("paymentMethodData")
    val paymentMethodData: PaymentMethodData? = null
)
