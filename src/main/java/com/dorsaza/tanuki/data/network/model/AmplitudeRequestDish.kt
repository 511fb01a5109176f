package com.dorsaza.tanuki.data.network.model

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Every field defaults to null, so any subset can be sent. Annotation strings are the wire keys:
 * renaming a property keeps the payload, but editing a string changes it. Price is a Double here,
 * while payment sums are Int.
 */
data class AmplitudeRequestDish(
    @JsonFieldName("brand_name")
    val brandName: String? = null,
    @JsonFieldName("dish_name")
    val dishName: String? = null,
    @JsonFieldName("dish_id")
    val dishID: Int? = null,
    @JsonFieldName("dish_price")
    val dishPrice: Double? = null,
    @JsonFieldName("dish_category")
    val dishCategory: String? = null,
    @JsonFieldName("is_modify")
    val isModify: Boolean? = null,
    @JsonFieldName("dish_amount")
    val dishAmount: Int? = null,
    @JsonFieldName("add_topping_list")
    val addToppingList: List<Int>? = null,
    @JsonFieldName("remove_topping_list")
    val removeToppingList: List<Int>? = null,
    @JsonFieldName("source")
    val source: String? = null,
    @JsonFieldName("currency")
    val currency: String? = null,
    @JsonFieldName("is_favorite")
    val isFavorite: Boolean? = null,
    @JsonFieldName("is_recommended")
    val isRecommended: Boolean? = null,
    @JsonFieldName("is_stopped")
    val isStopped: Boolean? = null,
    @JsonFieldName("restaurant_id")
    val restaurantID: Int? = null,
    @JsonFieldName("has_recommendations")
    val hasRecommendations: Boolean? = null
)
