package com.dorsaza.tanuki.data.network.model.request

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Every field defaults to null, so an empty Payment can be built.
 */
data class Payment(
    @JsonFieldName("apiVersionMinor")
    val apiVersionMinor: String? = null,
    @JsonFieldName("apiVersion")
    val apiVersion: String? = null,
    @JsonFieldName("paymentMethodData")
    val paymentMethodData: PaymentMethodData? = null
)
