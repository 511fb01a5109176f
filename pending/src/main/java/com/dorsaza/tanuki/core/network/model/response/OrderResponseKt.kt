/*
 * Maps an order response to OrderModel and decides whether an order status counts as finished.
 * Nested objects go through their own toModel calls, and any missing one stays null.
 */
package com.dorsaza.tanuki.core.network.model.response

import com.dorsaza.tanuki.core.model.OrderModel

/**
 * Only COMPLETE, RECEIVED and DELIVERED count as complete; every other state, CANCELED included,
 * returns false.
 */
fun OrderStatus.isCompleteStatus(): Boolean {
    return when (orderState) {
        OrderState.COMPLETE, OrderState.RECEIVED, OrderState.DELIVERED -> true
        else -> false
    }
}

/**
 * The delivery date takes newDeliveryDate when it is non-null and otherwise falls back to
 * deliveryDate.
 */
fun OrderResponse.toModel(): OrderModel = OrderModel(
    id = id,
    omsId = omsId,
    brand = brand?.toModel(),
    city = city,
    address = profileAddress?.toModel(),
    restaurant = restaurant?.toModel(),
    paymentsMethodResponse = paymentMethod?.toModel(),
    deliveryType = deliveryType?.toModel(),
    profileDeviceResponse = profileDevice,
    promoCode = promocode,
    estimatedEncash = estimatedEncash,
    comment = comment,
    sum = sum,
    personsCount = personsCount,
    isCanBeCanceled = isCanBeCanceled,
    discountPercent = discountPercent,
    discountAmount = discountAmount,
    deliveryDate = newDeliveryDate ?: deliveryDate,
    deliveryPeriod = deliveryPeriod,
    createdAt = createdAt,
    orderItems = orderItems?.map {
        // Each item gets the city's currency, or null when there is no city, and the results go
        // into a mutable list.
        it.toModel(city?.currency)
    }?.toMutableList(),
    orderStatus = orderStatus,
    deliveryText = deliveryText,
    message = message,
    deliveryPrice = deliveryPrice,
    points = points,
    isNeedPayment = isNeedPayment,
    isAsap = isAsap,
    paymentCardId = paymentCardId,
    tipsType = tipsTypeId
)
