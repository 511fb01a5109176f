/*
 * Turns network order data into the core OrderModel: nested parts go through their own toModel
 * functions and the creation time text becomes epoch milliseconds. A separate check tells whether
 * an order's state counts as finished.
 */
package com.dorsaza.tanuki.data.network.model.response

import com.dorsaza.tanuki.core.model.OrderModel

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Parses yyyy-MM-dd HH:mm:ss text in the default time zone into epoch milliseconds. Null or
 * unparseable input gives null instead of throwing.
 */
fun convertCreatedAt(createdAt: String?): Long? {
    val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
    return try {
        // A null argument fails the !! and is caught below like a parse error.
        val date: Date = dateFormat.parse(createdAt!!)!!
        date.time
    } catch (e: Exception) {
        null
    }
}

/**
 * True only for COMPLETE, RECEIVED and DELIVERED states.
 */
fun OrderStatus.isCompleteStatus(): Boolean {
    return when (getOrderState()) {
        OrderState.COMPLETE,
        OrderState.RECEIVED,
        OrderState.DELIVERED,
        -> true
        else -> false
    }
}

/**
 * Each item gets the city's currency, and a non-null newDeliveryDate overrides deliveryDate.
 */
fun OrderResponse.toModel(): OrderModel = OrderModel(
    brand = brand?.toModel(),
    city = city,
    id = id,
    isAsap = isAsap,
    omsId = omsId,
    comment = comment,
    restaurant = restaurant?.toModel(),
    orderItems = orderItems?.map { it.toModel(currency = city?.currency) }?.toMutableList(),
    discountAmount = discountAmount,
    discountPercent = discountPercent,
    sum = sum,
    personsCount = personsCount,
    isCanBeCanceled = isCanBeCanceled,
    message = message,
    estimatedEncash = estimatedEncash,
    isNeedPayment = isNeedPayment,
    createdAt = convertCreatedAt(createdAt),
    promocode = promocode,
    profileDevice = profileDevice,
    deliveryPrice = deliveryPrice,
    points = points,
    profileAddress = profileAddress?.toModel(),
    paymentMethod = paymentMethod?.toModel(),
    orderStatus = orderStatus,
    tipsTypeId = tipsTypeId,
    deliveryPeriod = deliveryPeriod.toModel(),
    deliveryType = deliveryType?.toModel(),
    deliveryDate = newDeliveryDate ?: deliveryDate,
    deliveryText = deliveryText,
    paymentCardId = paymentCardId,
    repeatPaymentButton = repeatPaymentButton
)
