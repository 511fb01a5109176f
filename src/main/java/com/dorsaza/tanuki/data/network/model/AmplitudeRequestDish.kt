/*
 * Describes one dish in a Gson-serialized request: its identity, price, category, amount, topping
 * changes and status flags. Every property is nullable and defaults to null.
 */
package com.dorsaza.tanuki.data.network.model

import com.google.gson.annotations.SerializedName

/**
 * Topping changes are kept as two separate integer lists, one for added and one for removed. Price
 * is a Double, while amount and the id fields are Int. Each SerializedName sets the snake_case
 * JSON key.
 */
data class AmplitudeRequestDish(
    @SerializedName("brand_name")
    val brandName: String? = null,
    @SerializedName("dish_name")
    val dishName: String? = null,
    @SerializedName("dish_id")
    val dishID: Int? = null,
    @SerializedName("dish_price")
    val dishPrice: Double? = null,
    @SerializedName("dish_category")
    val dishCategory: String? = null,
    @SerializedName("is_modify")
    val isModify: Boolean? = null,
    @SerializedName("dish_amount")
    val dishAmount: Int? = null,
    @SerializedName("add_topping_list")
    val addToppingList: List<Int>? = null,
    @SerializedName("remove_topping_list")
    val removeToppingList: List<Int>? = null,
    @SerializedName("source")
    val source: String? = null,
    @SerializedName("currency")
    val currency: String? = null,
    @SerializedName("is_favorite")
    val isFavorite: Boolean? = null,
    @SerializedName("is_recommended")
    val isRecommended: Boolean? = null,
    @SerializedName("is_stopped")
    val isStopped: Boolean? = null,
    @SerializedName("restaurant_id")
    val restaurantID: Int? = null,
    @SerializedName("has_recommendations")
    val hasRecommendations: Boolean? = null
)
