/*
 * Gson-mapped payment card reply carrying a url, a cancel-button flag and an optional acquirer
 * name.
 */
package com.dorsaza.tanuki.core.network.model.response

import com.google.gson.annotations.SerializedName

data class PaymentCardResponse(
    @SerializedName("url") val url: String,
    @SerializedName("isShowCancelButton") val isShowCancelButton: Boolean,
    @SerializedName("acquirerName") val acquirerName: String? = null
)
