/*
 * Carries a basket's brand, delivery, payment, promocode and order items; phone defaults to null
 * and pointsToUse to zero when omitted.
 */
package com.dorsaza.tanuki.core.network.model.request

data class BasketRequest(
    val brandId: Int,
    val cityId: Int?,
    val deliveryTypeId: Int,
    val paymentMethodId: Int,
    val promocode: String?,
    val orderItems: List<OrderItemRequest>,
    val phone: String? = null,
    val pointsToUse: Int = 0,
    val isAsap: Boolean,
    val personsCount: Int?,
    val lat: Double?,
    val lon: Double?,
    val restaurantId: Int?
)
