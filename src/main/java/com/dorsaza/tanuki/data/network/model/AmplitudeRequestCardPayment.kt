/*
 * Holds card payment details for one order as a Gson-mapped data class. Every property is nullable
 * and defaults to null, so callers set only the fields they have.
 */
package com.dorsaza.tanuki.data.network.model

import com.google.gson.annotations.SerializedName

data class AmplitudeRequestCardPayment(
    @SerializedName("order_id")
    val orderId: Int? = null,
    @SerializedName("order_sum")
    val orderSum: Int? = null,
    @SerializedName("discount_sum")
    val discountSum: Int? = null,
    @SerializedName("brand_name")
    val brandName: String? = null,
    @SerializedName("acquirer_name")
    val acquirerName: String? = null,
    @SerializedName("currency")
    val currency: String? = null,
    @SerializedName("acquirer_response")
    val acquirerResponse: String? = null,
)
