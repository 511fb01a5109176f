/*
 * Converts the network brand response into the core BrandModel; JvmName fixes the Java-facing
 * class name holding this top-level function.
 */
@file:JvmName("BrandResponseKt")

package com.dorsaza.tanuki.core.network.model.response

import com.dorsaza.tanuki.core.model.BrandModel

/**
 * Named arguments copy fields by name, except minAmount and deliveryPeriod, which become
 * minimumAmount and period.
 */
fun BrandResponse.toModel() = BrandModel(
    id = id,
    title = title,
    image = image,
    logo = logo,
    logoPin = logoPin,
    backgroundColor = backgroundColor,
    systemName = systemName,
    staticName = staticName,
    sort = sort,
    blockSize = blockSize,
    hasDelivery = hasDelivery,
    hasSelfDelivery = hasSelfDelivery,
    logoButton = logoButton,
    description = description,
    minimumAmount = minAmount,
    deliveryInterval = deliveryInterval,
    city = city,
    marketingName = marketingName,
    period = deliveryPeriod,
    photo = photo,
    photoExpanded = photoExpanded,
    deliveryMessage = deliveryMessage
)
