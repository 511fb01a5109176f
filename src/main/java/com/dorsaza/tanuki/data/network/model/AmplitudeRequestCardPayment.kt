package com.dorsaza.tanuki.data.network.model

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * All fields default to null, so callers set only what they know. JSON keys come from the
 * annotations, not the property names.
 */
data class AmplitudeRequestCardPayment(
    @JsonFieldName("order_id")
    val orderId: Int? = null,
    @JsonFieldName("order_sum")
    val orderSum: Int? = null,
    @JsonFieldName("discount_sum")
    val discountSum: Int? = null,
    @JsonFieldName("brand_name")
    val brandName: String? = null,
    @JsonFieldName("acquirer_name")
    val acquirerName: String? = null,
    @JsonFieldName("currency")
    val currency: String? = null,
    @JsonFieldName("acquirer_response")
    val acquirerResponse: String? = null,
)
