/*
 * Maps a basket reply from the network, with its nested order items, delivery types, payment
 * methods and promo actions, into core model objects. BasketResponse.toModel is the entry point:
 * it copies plain fields, wraps money amounts in PriceModel and hands each nested list element to
 * its own toModel extension. Messages, delivery data, delay notices and promo lists already use
 * core types, so they pass through unchanged. No state is shared, and each mapping builds a new
 * object from its receiver.
 */
package com.dorsaza.tanuki.data.network.model.response

import com.dorsaza.tanuki.core.model.DelayNoticeModel
import com.dorsaza.tanuki.core.model.basket.BasketDeliveryData
import com.dorsaza.tanuki.core.model.basket.BasketPromoAction
import com.dorsaza.tanuki.core.model.basket.InfoMessage
import com.google.gson.annotations.SerializedName
import com.dorsaza.tanuki.core.model.AllowedDeliveryTypeModel
import com.dorsaza.tanuki.core.model.AllowedPaymentMethodModel
import com.dorsaza.tanuki.core.model.BasketModel
import com.dorsaza.tanuki.core.model.OrderItemModel
import com.dorsaza.tanuki.core.model.PaymentMethodIconPosition
import com.dorsaza.tanuki.core.model.PriceModel
import com.dorsaza.tanuki.core.model.PromoActionModel

/**
 * Fields with no default must be supplied by whoever constructs this class. The nullable fields,
 * including lat, lon and the optional lists, may hold null, and toModel passes that null on as is.
 */
data class BasketResponse(
    val id: String,
    val orderItems: List<OrderItemResponse>,
    val promoActions: List<PromoActionResponse>,
    val sum: Double,
    val sumWithoutDiscount: Double,
    val points: Double,
    val allowedDeliveryTypes: List<AllowedDeliveryTypeResponse>,
    val allowedPaymentMethods: List<AllowedPaymentMethodResponse>,
    val deliveryTypeId: Int,
    val paymentMethodId: Int,
    val lat: Double?,
    val lon: Double?,
    val minAmount: Int,
    val deliveryPrice: Int,
    val deliveryItemId: Int,
    val deliveryInterval: Int,
    val deliveryPeriod: DeliveryPeriodResponse?,
    val promocode: String?,
    val pointsToUse: Int,
    val pointsMaxBasket: Int,
    val isAsap: Boolean = true,
    val personsCount: Int,
    val restaurantId: Int? = null,
    val discountText: String? = null,
    val recommendedItems: List<Int>? = null,
    val recommendedTitle: String? = null,
    val delayNotifications: List<DelayNoticeModel>? = null,
    val additionalProductIds: List<Int>? = null,
    @field:SerializedName("deliveryMessage")
    val deliveryMessage: InfoMessage? = null,
    @field:SerializedName("deliveryData")
    val deliveryData: BasketDeliveryData? = null,
    @field:SerializedName("availablePromoActions")
    val availablePromoActions: List<BasketPromoAction>?,
    @field:SerializedName("appliedPromotionIds")
    val appliedPromotionIds: List<Int>?,
)

/**
 * Order items become a mutable list, while the other lists stay read-only. Each item is mapped
 * with no currency, so its price uses the one-argument PriceModel form, the same form used for
 * sum. The integer deliveryPrice is widened before wrapping, so 150 becomes PriceModel(150.0).
 */
fun BasketResponse.toModel(): BasketModel {
    return BasketModel(
        id = id,
        orderItems = orderItems.map { it.toModel() }.toMutableList(),
        promoActions = promoActions.map { it.toModel() },
        sum = PriceModel(sum),
        sumWithoutDiscount = PriceModel(sumWithoutDiscount),
        points = points,
        allowedDeliveryTypes = allowedDeliveryTypes.map { it.toModel() },
        allowedPaymentMethods = allowedPaymentMethods.map { it.toModel() },
        deliveryTypeId = deliveryTypeId,
        paymentMethodId = paymentMethodId,
        minAmount = minAmount,
        deliveryPrice = PriceModel(deliveryPrice.toDouble()),
        deliveryItemId = deliveryItemId,
        deliveryInterval = deliveryInterval,
        deliveryPeriod = deliveryPeriod.toModel(),
        promocode = promocode,
        pointsToUse = pointsToUse,
        pointsMaxBasket = pointsMaxBasket,
        isAsap = isAsap,
        personsCount = personsCount,
        lat = lat,
        lon = lon,
        restaurantId = restaurantId,
        discountText = discountText,
        recommendedItems = recommendedItems,
        recommendedTitle = recommendedTitle,
        delayNotifications = delayNotifications,
        additionalProductIds = additionalProductIds,
        deliveryMessage = deliveryMessage,
        deliveryData = deliveryData,
        availablePromoActions = availablePromoActions,
        appliedPromotionIds = appliedPromotionIds,
    )
}

/**
 * The id prefers the nested product's id and falls back to the item's own id only when product is
 * null. The currency chooses the price form: with "RUB", the price is built as PriceModel(price,
 * "RUB"), and with null it is PriceModel(price). The same currency is passed on to the product
 * mapping.
 */
fun OrderItemResponse.toModel(currency: String? = null): OrderItemModel {
    return OrderItemModel(
        id = product?.id ?: id,
        price = currency?.let { PriceModel(price, it) } ?: PriceModel(price),
        amount = amount,
        points = points,
        isGift = isGift,
        productModel = product?.toModel(currency),
        modifiers = modifiers,
        isRecommended = isRecommended,
        crossedPrice = crossedPrice,
        tagIds = tagIds,
    )
}

fun AllowedDeliveryTypeResponse.toModel(): AllowedDeliveryTypeModel {
    return AllowedDeliveryTypeModel(id = id, title = title, systemName = systemName)
}

/**
 * The raw iconPosition value is resolved through PaymentMethodIconPosition.fromString, with
 * DEFAULT_PAYMENT_CARD_VALUE as its second argument. Every other field is copied unchanged.
 */
fun AllowedPaymentMethodResponse.toModel(): AllowedPaymentMethodModel {
    return AllowedPaymentMethodModel(
        id = id,
        title = title,
        systemName = systemName,
        image = image,
        icon = icon,
        iconPosition = PaymentMethodIconPosition.fromString(
            iconPosition,
            PaymentMethodIconPosition.DEFAULT_PAYMENT_CARD_VALUE
        ),
        button = button,
        benefit = benefit,
    )
}

/**
 * Copies discount, message and type one to one.
 */
fun PromoActionResponse.toModel(): PromoActionModel {
    return PromoActionModel(discount = discount, message = message, type = type)
}
