/*
 * Carries dish and ingredient fields in a Gson-mapped data class with nullable properties that
 * default to null, so a caller can fill the two lists, the single-ingredient fields, or both.
 */
package com.dorsaza.tanuki.data.network.model

import com.google.gson.annotations.SerializedName

/**
 * Both lists are typed List<Int?>, so individual entries may be null. With Gson's default
 * settings, properties left null are omitted from the written JSON.
 */
data class AmplitudeRequestIngredient (
    @SerializedName("brand_name")
    val brandName: String? = null,
    @SerializedName("dish_name")
    val dishName: String? = null,
    @SerializedName("dish_id")
    val dishID: Int? = null,
    @SerializedName("ingredients_list")
    val ingredientsList: List<Int?>? = null,
    @SerializedName("ingredients_selected_list")
    val ingredientsSelectedList: List<Int?>? = null,
    @SerializedName("ingredient_id")
    val ingredientID: Int? = null,
    @SerializedName("ingredient_title")
    val ingredientTitle: String? = null,
    @SerializedName("is_select")
    val isSelect: Boolean? = null,
    @SerializedName("is_remove")
    val isRemove: Boolean? = null,
    @SerializedName("variant_view")
    val variantView: String? = null,
)
