/*
 * Maps the network restaurant object onto the core RestaurantModel, one field to one field.
 */
package com.dorsaza.tanuki.data.network.model.response

import com.dorsaza.tanuki.core.model.RestaurantModel

fun RestaurantResponse.toModel(): RestaurantModel {
    // Plain values pass through unchanged. Images, schedule and payment methods go through their
    // own toModel. A null list or schedule stays null and does not become empty.
    return RestaurantModel(
        id = id,
        cityId = cityId,
        title = title,
        alias = alias,
        metro = metro,
        phone = phone,
        address = address,
        lat = lat,
        lon = lon,
        tags = tags,
        omsId = omsId,
        onlyDelivery = onlyDelivery,
        takesOrders = takesOrders,
        turboDelivery = turboDelivery,
        workingTime = workingTime,
        images = images?.map { it.toModel() },
        schedule = schedule?.toModel(),
        paymentMethods = paymentMethods?.map { it.toModel() }
    )
}
