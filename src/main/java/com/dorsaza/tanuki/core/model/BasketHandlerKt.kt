/*
 * Derives basket figures and labels from a BasketHandler through extension properties.
 * getActualSum takes getSum when the basket is synchronised with the back end, otherwise a local
 * sum of item costs less the discount, and sumToDelivery builds on that. Labels map promocode,
 * points and delivery type id to fixed strings.
 */
@file:JvmName("BasketHandlerKt")

package com.dorsaza.tanuki.core.model

import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Calendar

import timber.log.Timber

import unnamed.TimeFormats
import unnamed.addMinutes
import unnamed.roundMinutesUpToMultiple

val BasketHandler.getDishIDs: List<Int>?
    get() {
        return getOrderItems?.mapNotNull { it?.id }
    }

val BasketHandler.discountType: String?
    get() {
        return when {
            !promocode.isNullOrBlank() -> "Промокод"
            // A null pointsToUse counts as 0, so it does not report bonuses.
            (pointsToUse ?: 0) != 0 -> "Бонусы"
            // Reached only with no promocode and zero points, when the product total differs from
            // the total.
            getSumOnProduct != getSum && promocode.isNullOrBlank() && (pointsToUse ?: 0) == 0 ->
                "Скидка за самовывоз"
            else -> null
        }
    }

val BasketHandler.sumOnProduct: Double
    get() {
        // Null items count as 0.0 and the discount is taken once from the whole; costs 500 and 300
        // with getSumWithoutDiscount 900 and getSum 800 give 800 - 100 = 700.
        return getOrderItems?.sumOf { it?.getFullCost ?: 0.0 }?.minus(discountSum) ?: 0.0
    }

val BasketHandler.itemsInBasket: Int
    get() {
        return getOrderItems?.size ?: 0
    }

val BasketHandler.getDeliveryType: String
    get() {
        return when (deliveryTypeId) {
            DeliveryType.BY_COURIER.ID -> DeliveryType.BY_COURIER.title
            DeliveryType.BY_SELF.ID -> DeliveryType.BY_SELF.title
            else -> "Не задано"
        }
    }

val BasketHandler.getActualSum
    get() =
        when (isSynchronisedWithBack) {
            true -> getSum
            false -> sumOnProduct.coerceAtLeast(0.0)
        }

val BasketHandler.getPercentDiscount: Double
    get() {
        return getPercentDiscount()
    }

fun BasketHandler.getPercentDiscount(): Double {
    return try {
        // getSum 900 of 1000 gives 100 - 90 = 10.0; a zero getSumWithoutDiscount yields Infinity
        // or NaN, whose text BigDecimal rejects with NumberFormatException, so 0.0 is returned.
        BigDecimal((100 - (getSum * 100 / getSumWithoutDiscount)).toString()).setScale(
            2,
            RoundingMode.UP
        ).toDouble()
    } catch (e: NumberFormatException) {
        Timber.d("getPercentDiscount() $e")
        0.0
    }
}

val BasketHandler.discountSum: Double
    get() {
        return getSumWithoutDiscount - getSum
    }

val BasketHandler.sumToDelivery: Double
    get() {
        // A minimum of 1000 with 700 in the basket leaves 300; reaching the minimum gives 0.
        return (getMinAmount - getActualSum).coerceAtLeast(0.0)
    }

val BasketHandler.deliveryIntervalTime: String?
    get() {
        return when {
            deliveryInterval == null || deliveryInterval == 0 -> null
            else -> deliveryInterval?.let { deliveryInterval ->
                Calendar.getInstance().apply {
                    // The current time is rounded up to a multiple of five minutes before the
                    // interval is added and formatted.
                    roundMinutesUpToMultiple(5)
                }.addMinutes(deliveryInterval).let { millis ->
                    TimeFormats.timeFormat.format(millis)
                }
            }
        }
    }
