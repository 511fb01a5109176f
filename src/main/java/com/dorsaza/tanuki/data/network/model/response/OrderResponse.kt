/*
 * Holds one order as a data class whose parts, such as brand, city, address, restaurant, payment,
 * delivery, items and status, are other types, including the core RepeatPaymentButton. Only id and
 * omsId must be passed; every other property has a default, mostly null.
 */
package com.dorsaza.tanuki.data.network.model.response

import com.dorsaza.tanuki.core.model.RepeatPaymentButton

/**
 * Of the flag defaults, isCanBeCanceled and isNeedPayment start false and isAsap starts true. id,
 * omsId, deliveryDate and newDeliveryDate are var, so they can change after construction, and that
 * also changes the generated equals and hashCode results.
 */
data class OrderResponse(
    var id: Int,
    var omsId: Int,
    val brand: BrandResponse? = null,
    val city: CityResponse? = null,
    val profileAddress: UserAddressResponse? = null,
    val restaurant: RestaurantResponse? = null,
    val paymentMethod: PaymentResponse? = null,
    val deliveryType: AllowedDeliveryTypeResponse? = null,
    val profileDevice: ProfileDeviceResponse? = null,
    val promocode: String? = null,
    val estimatedEncash: Int? = null,
    val comment: String? = null,
    val sum: Float? = null,
    val personsCount: Int? = null,
    val isCanBeCanceled: Boolean? = false,
    val discountPercent: Double? = null,
    val discountAmount: Double? = null,
    var deliveryDate: String? = null,
    var newDeliveryDate: String? = null,
    val deliveryPeriod: DeliveryPeriodResponse? = null,
    val createdAt: String? = null,
    val orderItems: List<OrderItemResponse>? = null,
    val orderStatus: OrderStatus? = null,
    val deliveryText: String? = null,
    val message: String? = null,
    val deliveryPrice: String? = null,
    val points: Int? = null,
    val isNeedPayment: Boolean? = false,
    val isAsap: Boolean? = true,
    val paymentCardId: Int? = null,
    val tipsTypeId: Int? = null,
    val repeatPaymentButton: RepeatPaymentButton? = null
)
