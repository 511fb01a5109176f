/*
 * Holds the product data returned by the network layer and converts it into the app's
 * ProductModel. The conversion attaches one currency string to both prices and passes that same
 * currency down to nested products and modifiers. Nested products are converted recursively
 * through the list extension at the bottom.
 */
package com.dorsaza.tanuki.data.network.model.response

import com.dorsaza.tanuki.core.model.ContainProducts
import com.dorsaza.tanuki.core.model.FileModel
import com.dorsaza.tanuki.core.model.PriceModel
import com.dorsaza.tanuki.core.model.ProductModel

/**
 * Only omsId, brandId and images have defaults, so every other property, nullable or not, must be
 * given when the class is constructed.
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

/**
 * A null currency becomes an empty string in both PriceModel values, so price 250.0 with no
 * currency gives PriceModel(250.0, ""). The filterIsInstance step keeps only FileModel elements,
 * dropping nulls or any other type from the mapped image list. Variations are converted without
 * the currency.
 */
fun ProductResponse.toModel(currency: String?) = ProductModel(
    id = id,
    omsId = omsId,
    brandId = brandId,
    startDate = startDate,
    endDate = endDate,
    title = title,
    titleOld = titleOld,
    alias = alias,
    description = description,
    descriptionShort = descriptionShort,
    units = units,
    weight = weight,
    nutritional = nutritional?.toModel(),
    onlyPreorder = onlyPreorder,
    isPaidDelivery = isPaidDelivery,
    isAvailableForPreorder = isAvailableForPreorder,
    isAlcohol = isAlcohol,
    isAgeRestricted = isAgeRestricted,
    cookingMethod = cookingMethod,
    isRelated = isRelated,
    updatedAt = updatedAt,
    altImg = altImg,
    price = PriceModel(price, currency ?: ""),
    thumbnail = thumbnail?.toModel(),
    image = image?.toModel(),
    images = images?.toModel()
        ?.filterIsInstance<FileModel>(),
    tagIds = tags,
    products = products?.toModel(currency),
    productSizeId = productSizeId,
    modifiers = modifiers?.map { it.toModel(currency) },
    variations = variations?.map { it.toModel() },
    inMenu = inMenu,
    containProducts = containProducts,
    isShowNutritionalFor100 = isShowNutritionalFor100,
    recommendationProducts = recommendationProducts,
    likes = likes,
    marketingCrossedPrice = PriceModel(marketingCrossedPrice, currency ?: "")
)

/**
 * Converts each element in order with the shared currency, so an empty list gives an empty list.
 */
fun List<ProductResponse>.toModel(currency: String?): List<ProductModel> = map { it.toModel(currency) }
