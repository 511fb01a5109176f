package com.dorsaza.tanuki.data.network.model

import com.google.gson.annotations.SerializedName

/**
 * Keys come from SerializedName, so cartSum is keyed cart_sum and chopsticsAmount chopstics_amount;
 * renaming a property leaves its key unchanged.
 */
data class AmplitudeRequestCard(
    @field:SerializedName("cart_sum") val cartSum: Double? = null,
    @field:SerializedName("discount_percent") val discountPercent: Double? = null,
    @field:SerializedName("discount_type") val discountType: String? = null,
    @field:SerializedName("dish_id_list") val dishIDList: List<Int>? = null,
    @field:SerializedName("chopstics_amount") val chopsticsAmount: Int? = null,
    @field:SerializedName("currency") val currency: String? = null,
    @field:SerializedName("source") val source: String? = null,
    @field:SerializedName("whose_recommendation") val whoseRecommendation: String? = null
)
