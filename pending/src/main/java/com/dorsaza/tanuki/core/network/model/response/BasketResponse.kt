/*
 * Converts basket network responses into domain models. BasketResponse.toModel hands each nested
 * list and the optional delivery period to the smaller mappers here, renames several fields and
 * wraps plain amounts in PriceModel. The mappers keep no state and need no call order.
 */
package com.dorsaza.tanuki.core.network.model.response

import com.dorsaza.tanuki.core.model.AllowedDeliveryTypeModel
import com.dorsaza.tanuki.core.model.AllowedPaymentMethodModel
import com.dorsaza.tanuki.core.model.BasketModel
import com.dorsaza.tanuki.core.model.DeliveryPeriodModel
import com.dorsaza.tanuki.core.model.OrderItemModel
import com.dorsaza.tanuki.core.model.PriceModel
import com.dorsaza.tanuki.core.model.PromoActionModel

/**
 * Order items are mapped without a currency, so their prices use PriceModel's default. The item
 * list is made mutable while the other lists are not, and a null delivery period stays null.
 */
fun BasketResponse.toModel() = BasketModel(
    id = id,
    orderItems = orderItems.map { orderItem -> orderItem.toModel() }.toMutableList(),
    promoActions = promoActions.map { promoAction -> promoAction.toModel() },
    sum = PriceModel(amount = sum),
    sumWithoutDiscount = PriceModel(amount = sumWithoutDiscount),
    points = points,
    allowedDeliveryTypes = allowedDeliveryTypes.map { it.toModel() },
    allowedPaymentMethods = allowedPaymentMethods.map { it.toModel() },
    typeDeliveryId = deliveryTypeId,
    typePayId = paymentMethodId,
    minimumDeliveryAmount = minAmount,
    deliverySum = PriceModel(amount = deliveryPrice),
    deliveryItemId = deliveryItemId,
    deliveryInterval = deliveryInterval,
    deliveryPeriod = deliveryPeriod?.toModel(),
    promocode = promocode,
    spentPoints = pointsToUse,
    maxPoints = pointsMaxBasket,
    asap = isAsap,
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
    deliveryData = deliveryData
)

/**
 * Field-for-field copy, the same shape as the payment method mapper below.
 */
fun AllowedDeliveryTypeResponse.toModel() = AllowedDeliveryTypeModel(
    id = id,
    title = title,
    systemName = systemName
)

fun AllowedPaymentMethodResponse.toModel() = AllowedPaymentMethodModel(
    id = id,
    title = title,
    systemName = systemName
)

fun DeliveryPeriodResponse.toModel() = DeliveryPeriodModel(
    beforePeriod = beforePeriod,
    afterPeriod = afterPeriod
)

/**
 * The id prefers the nested product's id: product id 7 and item id 3 give 7, and no product gives
 * 3. A non-null currency goes to both price and product, while null leaves PriceModel's default.
 */
fun OrderItemResponse.toModel(currency: String? = null): OrderItemModel = OrderItemModel(
    id = product?.id ?: id,
    price = currency?.let { PriceModel(amount = price, currency = currency) } ?: PriceModel(amount = price),
    amount = amount,
    points = points,
    isGift = isGift,
    product = product?.toModel(currency),
    modifiers = modifiers,
    isRecommended = isRecommended
)

/**
 * Straight copy of the three promo fields.
 */
fun PromoActionResponse.toModel(): PromoActionModel = PromoActionModel(
    discount = discount,
    message = message,
    type = type
)
