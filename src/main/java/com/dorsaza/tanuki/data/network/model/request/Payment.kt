/*
 * Gson-mapped payment payload whose keys match the property names; every field defaults to null,
 * so Payment() is valid.
 */
package com.dorsaza.tanuki.data.network.model.request

import com.google.gson.annotations.SerializedName

data class Payment(
    @SerializedName("apiVersionMinor")
    val apiVersionMinor: String? = null,
    @SerializedName("apiVersion")
    val apiVersion: String? = null,
    @SerializedName("paymentMethodData")
    val paymentMethodData: PaymentMethodData? = null
)
