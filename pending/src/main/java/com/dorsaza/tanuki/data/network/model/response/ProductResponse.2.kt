package com.dorsaza.tanuki.data.network.model.response

import com.dorsaza.tanuki.core.model.FileModel
import com.dorsaza.tanuki.core.model.PriceModel
import com.dorsaza.tanuki.core.model.ProductModel

/**
 * Maps a network product to ProductModel. A null currency becomes an empty string in both prices,
 * and nested products and modifiers get the same currency. filterIsInstance drops nulls and any
 * non-FileModel image entries.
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
    isOnlyPreorder = onlyPreorder,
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
    tags = tags,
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
 * Keeps list order and size, and gives every item the same currency.
 */
fun List<ProductResponse>.toModel(currency: String?) = map { it.toModel(currency) }
