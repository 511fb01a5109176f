/*
 * Extension helpers that read a BasketModel to work out the delivery time window, the delivery
 * type, which kind of promotion applies and which recommended products to show. They also convert
 * the basket and its items into network request objects. The helpers with a nullable receiver
 * return a fallback value when the basket is null.
 */
package com.dorsaza.tanuki.core.model

import com.dorsaza.tanuki.data.network.model.request.BasketRequest
import com.dorsaza.tanuki.data.network.model.request.OrderItemRequest
import unnamed.TimeFormats
import unnamed.addMinutes
import unnamed.isNotNullOrEmpty
import unnamed.roundMinutesUpToMultiple
import java.util.Calendar

fun OrderItemModel.checkPrice(): OrderItemModel = this.apply{
    productModel
    if (this.price.currency == "" && this.price.value == 0.0) {
        this.price = this.price
    }
}

fun BasketModel.getDeliveryPeriodTime(): Pair<String, String>? {
    // A zero interval means there is no window to show, so null is returned before any time is
    // computed.
    if (deliveryInterval == 0) return null
    val timeStartMinutes = Calendar.getInstance()
    timeStartMinutes.roundMinutesUpToMultiple(5)
    // Start is the rounded current time plus the interval minus beforePeriod; e.g. interval 60
    // with beforePeriod 15 gives 45 minutes ahead.
    val startPeriod = timeStartMinutes.addMinutes(deliveryInterval - deliveryPeriod.beforePeriod.toInt())

    val startTime = TimeFormats.timeFormat.format(startPeriod)
    // Uses its own Calendar, so the end offset is measured from the rounded current time and not
    // from the start; with afterPeriod 15 the end is 75 minutes ahead.
    val timeEndMinutes = Calendar.getInstance()
    timeEndMinutes.roundMinutesUpToMultiple(5)
    val endPeriod = timeEndMinutes.addMinutes(deliveryInterval + deliveryPeriod.afterPeriod.toInt())
    val endTime = TimeFormats.timeFormat.format(endPeriod)

    // If either formatted bound is null, no pair is returned.
    return if (startTime != null && endTime != null) Pair(startTime, endTime) else null

}

/**
 * A null basket or an unknown id falls through to null.
 */
fun BasketModel?.getDeliveryTypes(): DeliveryType? = when {
    this?.deliveryTypeId == DeliveryType.BY_COURIER.ID -> DeliveryType.BY_COURIER
    this?.deliveryTypeId == DeliveryType.BY_SELF.ID -> DeliveryType.BY_SELF
    else -> null
}

fun BasketModel?.getPromoType(): PromoTypes {
    val bestPromo = this?.promoActions?.firstOrNull()?.discount ?: 0
    val promocode = this?.promocode
    // A discount from the first promo action wins only when no promocode is entered; otherwise a
    // promocode beats bonus points, e.g. discount 10 with promocode SALE yields PROMO.
    return if (bestPromo > 0 && promocode.isNullOrBlank()) {
        PromoTypes.DISCOUNT
    } else {
        when {
            this?.promocode.isNotNullOrEmpty() -> PromoTypes.PROMO
            (this?.pointsToUse ?: 0) > 0 -> PromoTypes.BONUSES
            else -> PromoTypes.DEFAULT
        }
    }
}

fun BasketModel.getRecommendationsFromList(
    listOfProducts: List<ProductModel>
): List<ProductModel>? {
    if (recommendedItems == null) return null
    val newList = arrayListOf<ProductModel>()
    // Keeps the order of recommendedItems and skips ids not found in the list, products in the
    // stop list and products already in the basket.
    recommendedItems.forEach { productId ->
        val foundInList = listOfProducts.firstOrNull { productModel ->
            productModel.id == productId
                    && !productModel.isInStopList
                    && (this.orderItems.find { orderItem -> orderItem.id == productId } == null)
        }
        if (foundInList != null) newList.add(foundInList)
    }
    return newList
}

/**
 * Brand, latitude and longitude come from the arguments rather than from the model's own fields.
 */
fun BasketModel.toRequest(brandId: Int, cityId: Int?, phone: String, lat: Double?, lon: Double?) =
    BasketRequest(
        brandId = brandId,
        cityId = cityId,
        deliveryTypeId = deliveryTypeId,
        paymentMethodId = paymentMethodId,
        promocode = promocode,
        orderItems = orderItems.map(OrderItemModel::toRequest).toMutableList(),
        phone = phone,
        pointsToUse = pointsToUse,
        isAsap = isAsap,
        personsCount = personsCount,
        lat = lat,
        lon = lon,
        restaurantId = restaurantId,
        appliedPromotionIds = appliedPromotionIds
    )


fun OrderItemModel.toRequest(): OrderItemRequest {
    // Sends only the numeric price value, leaving the currency out.
    return OrderItemRequest(
        id = id,
        price = price.value,
        amount = amount,
        points = points,
        isGift = isGift,
        modifiers = modifiers,
        isRecommended = isRecommended,
        isFreeAdditional = isFreeAdditional,
        freeAdditionalAmount = freeAdditionalAmount
    )
}
