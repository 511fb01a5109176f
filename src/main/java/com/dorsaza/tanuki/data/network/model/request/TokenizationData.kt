/*
 * Nested in PaymentMethodData, it holds nullable type and token strings, both defaulting to null.
 */
package com.dorsaza.tanuki.data.network.model.request

import com.google.gson.annotations.SerializedName

data class TokenizationData(
    @SerializedName("type")
    val type: String? = null,
    @SerializedName("token")
    val token: String? = null
)
