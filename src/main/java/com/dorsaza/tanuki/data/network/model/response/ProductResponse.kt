package com.dorsaza.tanuki.data.network.model.response

import com.dorsaza.tanuki.core.model.ContainProducts

/**
 * Network model for a product, which can nest further products of the same type. Only price is a
 * var, and a data class's equals and hashCode include it, so changing price breaks lookups where
 * the instance is a set element or map key.
 */
data class ProductResponse(
    val id: Int,
    val omsId: Int? = null,

    val brandId: Int? = null,
    val startDate: String?,
    val endDate: String?,
    val title: String,
    val titleOld: String?,
    val alias: String?,
    val description: String?,
    val descriptionShort: String?,
    val units: String?,
    val weight: Double?,
    val nutritional: NutritionalResponse?,
    val onlyPreorder: Boolean?,
    val isPaidDelivery: Boolean?,
    val isAvailableForPreorder: Boolean?,
    val isAlcohol: Boolean?,
    val isAgeRestricted: Boolean?,
    val cookingMethod: String?,
    val isRelated: Boolean?,
    val updatedAt: String?,
    val altImg: String?,
    var price: Double,
    val thumbnail: FileResponse?,
    val image: FileResponse?,
    val images: List<FileResponse>? = null,
    val tags: List<Int>?,
    val products: List<ProductResponse>?,
    val parentId: Int,
    val productSizeId: Int,
    val modifiers: List<ModifierResponse>?,
    val variations: List<VariationResponse>?,
    val inMenu: Boolean?,
    val containProducts: List<ContainProducts>?,
    val isShowNutritionalFor100: Boolean?,
    val recommendationProducts: List<Int>?,
    val likes: Int?,
    val marketingCrossedPrice: Double,
)
