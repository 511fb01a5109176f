package com.dorsaza.tanuki.data.network.model

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Fields default to null, so callers set only what applies. The annotations fix the JSON keys,
 * which mix snake_case with camelCase restaurantID.
 */
data class AmplitudeRequestFeedback (
    @JsonFieldName("order_id")
    val orderId: Int? = null,
    @JsonFieldName("source")
    val source: String? = null,
    @JsonFieldName("rating")
    val rating: Int? = null,
    @JsonFieldName("category")
    val category: String? = null,
    @JsonFieldName("positive")
    val positive : Boolean? = null,
    @JsonFieldName("text")
    val text : String? = null,
    @JsonFieldName("brand")
    val brand : String? = null,
    @JsonFieldName("restaurantID")
    val restaurantId: Int? = null,
    @JsonFieldName("restaurantTitle")
    val restaurantTitle: String? = null,
)
