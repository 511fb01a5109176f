package com.dorsaza.tanuki.data.network.model

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Keys come from JsonFieldName, so cartSum is keyed cart_sum and chopsticsAmount chopstics_amount;
 * renaming a property leaves its key unchanged.
 */
data class AmplitudeRequestCard(
    @field:JsonFieldName("cart_sum") val cartSum: Double? = null,
    @field:JsonFieldName("discount_percent") val discountPercent: Double? = null,
    @field:JsonFieldName("discount_type") val discountType: String? = null,
    @field:JsonFieldName("dish_id_list") val dishIDList: List<Int>? = null,
    @field:JsonFieldName("chopstics_amount") val chopsticsAmount: Int? = null,
    @field:JsonFieldName("currency") val currency: String? = null,
    @field:JsonFieldName("source") val source: String? = null,
    @field:JsonFieldName("whose_recommendation") val whoseRecommendation: String? = null
)
