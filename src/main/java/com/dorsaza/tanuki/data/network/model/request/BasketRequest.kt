/*
 * Basket payload holding brand, delivery and payment choices and the ordered items, plus an
 * optional promocode, phone, persons count, location, restaurant and applied promotions.
 */
package com.dorsaza.tanuki.data.network.model.request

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
    val restaurantId: Int?,
    val appliedPromotionIds: List<Int>?
)
