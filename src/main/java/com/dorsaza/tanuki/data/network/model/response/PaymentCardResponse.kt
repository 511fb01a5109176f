package com.dorsaza.tanuki.data.network.model.response

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * url and isShowCancelButton are required; acquirerName defaults to null when not supplied.
 */
data class PaymentCardResponse(
    @JsonFieldName("url") val url: String,
    @JsonFieldName("isShowCancelButton") val isShowCancelButton: Boolean,
    @JsonFieldName("acquirerName") val acquirerName: String? = null
)
