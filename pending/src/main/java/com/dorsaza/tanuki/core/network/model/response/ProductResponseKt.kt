/*
 * Converts network product responses into ProductModel objects, passing one optional currency
 * string to every price in the tree. The single-item mapper copies plain fields directly and
 * converts nested responses through their own toModel extensions. Nested products and modifiers
 * receive the same currency, so a product and its children share it. The list mapper at the end
 * applies the single-item mapper to each element.
 */
package com.dorsaza.tanuki.core.network.model.response

import com.dorsaza.tanuki.core.model.FileModel
import com.dorsaza.tanuki.core.model.PriceModel
import com.dorsaza.tanuki.core.model.ProductModel

/**
 * A null currency becomes an empty string in both price and marketingCrossedPrice through orEmpty.
 * Null nested responses stay null rather than becoming empty lists. Images keep only FileModel
 * elements, so any null results are dropped. Variations are converted without the currency.
 */
fun ProductResponse.toModel(currency: String?): ProductModel = ProductModel(
    id = this.id,
    omsId = this.omsId,
    brandId = this.brandId,
    startDate = this.startDate,
    endDate = this.endDate,
    title = this.title,
    titleOld = this.titleOld,
    alias = this.alias,
    description = this.description,
    descriptionShort = this.descriptionShort,
    units = this.units,
    weight = this.weight,
    nutritional = this.nutritional?.toModel(),
    onlyPreorder = this.onlyPreorder,
    isPaidDelivery = this.isPaidDelivery,
    isAvailableForPreorder = this.isAvailableForPreorder,
    isAlcohol = this.isAlcohol,
    isAgeRestricted = this.isAgeRestricted,
    cookingMethod = this.cookingMethod,
    isRelated = this.isRelated,
    updatedAt = this.updatedAt,
    altImg = this.altImg,
    price = PriceModel(price = this.price, currency = currency.orEmpty()),
    thumbnail = this.thumbnail?.toModel(),
    image = this.image?.toModel(),
    images = this.images?.toModel()?.filterIsInstance<FileModel>(),
    tags = this.tags,
    products = this.products?.toModel(currency),
    productSizeId = this.productSizeId,
    modifiers = this.modifiers?.map { it.toModel(currency) },
    variations = this.variations?.map { it.toModel() },
    inMenu = this.inMenu,
    containProducts = this.containProducts,
    isShowNutritionalFor100 = this.isShowNutritionalFor100,
    recommendationProducts = this.recommendationProducts,
    likes = this.likes,
    marketingCrossedPrice = PriceModel(price = this.marketingCrossedPrice, currency = currency.orEmpty())
)

/**
 * Keeps the input order, and an empty list gives an empty list; the products field recurses
 * through this mapper.
 */
fun List<ProductResponse>.toModel(currency: String?): List<ProductModel> = map {
    it.toModel(currency)
}
