/*
 * Gson-parsed card payment reply; acquirerName may be missing and then is null.
 */
package com.dorsaza.tanuki.data.network.model.response

import com.google.gson.annotations.SerializedName

data class PaymentCardResponse(
    @SerializedName("url") val url: String,
    @SerializedName("isShowCancelButton") val isShowCancelButton: Boolean,
    @SerializedName("acquirerName") val acquirerName: String? = null
)
