/*
 * Carries order feedback fields in a Gson-mapped data class, where every property is nullable and
 * defaults to null.
 */
package com.dorsaza.tanuki.data.network.model

import com.google.gson.annotations.SerializedName

/**
 * JSON keys come from the annotations and mix snake_case with camelCase, as in restaurantID, so
 * renaming a property leaves the wire format unchanged.
 */
data class AmplitudeRequestFeedback (
    @SerializedName("order_id")
    val orderId: Int? = null,
    @SerializedName("source")
    val source: String? = null,
    @SerializedName("rating")
    val rating: Int? = null,
    @SerializedName("category")
    val category: String? = null,
    @SerializedName("positive")
    val positive : Boolean? = null,
    @SerializedName("text")
    val text : String? = null,
    @SerializedName("brand")
    val brand : String? = null,
    @SerializedName("restaurantID")
    val restaurantId: Int? = null,
    @SerializedName("restaurantTitle")
    val restaurantTitle: String? = null,
)
