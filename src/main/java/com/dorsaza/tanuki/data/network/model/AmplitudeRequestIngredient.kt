package com.dorsaza.tanuki.data.network.model

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Fields default to null, and both Int lists may hold null entries. The annotations fix the
 * snake_case keys, so renaming properties like dishID leaves them unchanged.
 */
data class AmplitudeRequestIngredient (
    @JsonFieldName("brand_name")
    val brandName: String? = null,
    @JsonFieldName("dish_name")
    val dishName: String? = null,
    @JsonFieldName("dish_id")
    val dishID: Int? = null,
    @JsonFieldName("ingredients_list")
    val ingredientsList: List<Int?>? = null,
    @JsonFieldName("ingredients_selected_list")
    val ingredientsSelectedList: List<Int?>? = null,
    @JsonFieldName("ingredient_id")
    val ingredientID: Int? = null,
    @JsonFieldName("ingredient_title")
    val ingredientTitle: String? = null,
    @JsonFieldName("is_select")
    val isSelect: Boolean? = null,
    @JsonFieldName("is_remove")
    val isRemove: Boolean? = null,
    @JsonFieldName("variant_view")
    val variantView: String? = null,
)
