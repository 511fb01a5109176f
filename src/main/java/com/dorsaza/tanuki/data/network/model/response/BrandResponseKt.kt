/*
 * Maps the network brand response onto the core BrandModel.
 */
@file:JvmName("BrandResponseKt")

package com.dorsaza.tanuki.data.network.model.response

import com.dorsaza.tanuki.core.model.BrandModel

/**
 * Copies the fields by name and hands the nested FileModel, CityResponse, DeliveryPeriod and
 * InfoMessage objects over as they are; image, sort and blockSize are not carried into BrandModel.
 */
fun BrandResponse.toModel(): BrandModel {
    return BrandModel(
        id = id,
        title = title,
        logo = logo,
        backgroundColor = backgroundColor,
        systemName = systemName,
        staticName = staticName,
        hasDelivery = hasDelivery,
        hasSelfDelivery = hasSelfDelivery,
        city = city,
        logoButton = logoButton,
        description = description,
        logoPin = logoPin,
        minAmount = minAmount,
        deliveryInterval = deliveryInterval,
        marketingName = marketingName,
        deliveryPeriod = deliveryPeriod,
        photo = photo,
        photoExpanded = photoExpanded,
        deliveryMessage = deliveryMessage,
    )
}
