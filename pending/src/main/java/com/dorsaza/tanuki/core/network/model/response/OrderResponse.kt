/*
 * Models one order as a response, combining nested brand, city, address, restaurant, payment and
 * delivery-type responses with totals, items, status and delivery timing.
 */
package com.dorsaza.tanuki.core.network.model.response

import com.dorsaza.tanuki.core.model.DeliveryPeriodModel

/**
 * Only id and omsId lack defaults and must be supplied; other fields are nullable and default to
 * null, except isCanBeCanceled and isNeedPayment (false) and isAsap (true). The id, omsId and both
 * delivery-date fields are var, so they can be reassigned after construction.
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
    val deliveryPeriod: DeliveryPeriodModel? = null,
    val createdAt: String? = null,
    val orderItems: List<OrderItemResponse>? = null,
    val orderStatus: OrderStatus? = null,
    val deliveryText: String? = null,
    val message: String? = null,
    val deliveryPrice: String? = null,
    val points: Int? = null,
    val isNeedPayment: Boolean? = false,
    val isAsap : Boolean? = true,
    val paymentCardId: Int? = null,
    val tipsTypeId: Int? = null
)
