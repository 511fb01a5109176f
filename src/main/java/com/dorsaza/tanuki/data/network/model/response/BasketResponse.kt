package com.dorsaza.tanuki.data.network.model.response

import com.dorsaza.tanuki.core.model.DelayNoticeModel
import com.dorsaza.tanuki.core.model.basket.BasketDeliveryData
import com.dorsaza.tanuki.core.model.basket.BasketPromoAction
import com.dorsaza.tanuki.core.model.basket.InfoMessage
import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Basket state as the server returns it. Fields with defaults may be left out when the object is
 * built, and isAsap then counts as true. availablePromoActions and appliedPromotionIds are
 * nullable but have no default, so the constructor needs them, even as null. lat and lon may be
 * null.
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
    @field:JsonFieldName("deliveryMessage")
    val deliveryMessage: InfoMessage? = null,
    @field:JsonFieldName("deliveryData")
    val deliveryData: BasketDeliveryData? = null,
    @field:JsonFieldName("availablePromoActions")
    val availablePromoActions: List<BasketPromoAction>?,
    @field:JsonFieldName("appliedPromotionIds")
    val appliedPromotionIds: List<Int>?,
)
