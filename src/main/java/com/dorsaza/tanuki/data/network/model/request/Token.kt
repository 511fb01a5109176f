/*
 * Gson-mapped token payload with the same three fields, keys and null defaults as Payment, nesting
 * PaymentMethodData likewise.
 */
package com.dorsaza.tanuki.data.network.model.request

import com.google.gson.annotations.SerializedName

data class Token(
    @SerializedName("apiVersionMinor")
    val apiVersionMinor: String? = null,
    @SerializedName("apiVersion")
    val apiVersion: String? = null,
    @SerializedName("paymentMethodData")
    val paymentMethodData: PaymentMethodData? = null
)
