package com.dorsaza.tanuki.core.model

import com.dorsaza.tanuki.core.model.basket.BasketDeliveryData
import com.dorsaza.tanuki.core.model.basket.BasketPromoAction
import com.dorsaza.tanuki.core.model.basket.InfoMessage
import com.dorsaza.tanuki.data.network.model.response.AllowedDeliveryTypeResponse
import com.dorsaza.tanuki.data.network.model.response.AllowedPaymentMethodResponse
import com.dorsaza.tanuki.data.network.model.response.DeliveryPeriodResponse
import com.dorsaza.tanuki.data.network.model.response.OrderItemResponse
import com.dorsaza.tanuki.data.network.model.response.toModel
import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Only id and availablePromoActions have no default and must always be passed, even if null.
 */
data class BasketsModel(
    @JsonFieldName("id") override val id: String,
    @JsonFieldName("orderItems") val orderItems: List<OrderItemResponse?>? = null,
    @JsonFieldName("promoActions") val promoActions: List<PromoActionModel>? = null,
    @JsonFieldName("sum") val sum: Double? = null,
    @JsonFieldName("sumWithoutDiscount") val sumWithoutDiscount: Double? = null,
    @JsonFieldName("points") val points: Double? = null,
    @JsonFieldName("allowedDeliveryTypes") val allowedDeliveryTypes: List<AllowedDeliveryTypeResponse>? = null,
    @JsonFieldName("allowedPaymentMethods") val allowedPaymentMethods: List<AllowedPaymentMethodResponse>? = null,
    @JsonFieldName("deliveryTypeId") override val deliveryTypeId: Int? = null,
    @JsonFieldName("paymentMethodId") val paymentMethodId: Int? = null,
    @JsonFieldName("lat") val lat: Double? = null,
    @JsonFieldName("lon") val lon: Double? = null,
    @JsonFieldName("minAmount") val minAmount: Double? = null,
    @JsonFieldName("deliveryPrice") val deliveryPrice: Double? = null,//сумма доставки
    @JsonFieldName("deliveryInterval") override val deliveryInterval: Int? = null,
    @JsonFieldName("deliveryPeriod") val deliveryPeriod: DeliveryPeriodResponse? = null,
    @JsonFieldName("promocode") override val promocode: String? = null,
    @JsonFieldName("pointsToUse") override val pointsToUse: Int? = null,
    @JsonFieldName("pointsMaxBasket") val pointsMaxBasket: Int? = null,
    @JsonFieldName("isAsap") val isAsap: Any? = null,
    @JsonFieldName("personsCount") val personsCount: Int? = null,//количество персон, дожно быть число
    @JsonFieldName("restaurantId") val restaurantId: Int? = null,
    @JsonFieldName("discountText") val discountText: String? = null,
    @JsonFieldName("recommendedItems") val recommendedItems: List<Int>? = null,
    @JsonFieldName("recommendedTitle") val recommendedTitle: String? = null,
    @JsonFieldName("delayNotifications") val delayNotifications: List<DelayNoticeModel>? = null,
    @JsonFieldName("discountPriorityId") val discountPriorityId: Int? = null,
    @JsonFieldName("brandId") val brandId: Int? = null,
    @JsonFieldName("deliveryMessage") override val deliveryMessage: InfoMessage? = null,
    @JsonFieldName("deliveryData") override val deliveryData: BasketDeliveryData? = null,
    @JsonFieldName("availablePromoActions") override val availablePromoActions: List<BasketPromoAction>?,
) : BasketHandler {

    // Declared in the body, so it is not part of equals, hashCode or toString, and copy() always
    // resets it to true. Set it to false after a copy if the change is local only.
    override var isSynchronisedWithBack: Boolean = true


    // A missing minimum is read as 0.0, so no minimum order check ever blocks.
    override val getMinAmount: Double
        get() = minAmount ?: 0.0

    // Null entries in the list and items whose toModel() gives null are dropped. A missing list
    // stays null rather than becoming empty, so callers must tell the two apart.
    override val getOrderItems: List<OrderItemModel>?
        get() = orderItems?.mapNotNull { it?.toModel() }


    // A missing sum reads as 0.0, the same as an empty basket.
    override val getSum: Double
        get() = sum ?: 0.0


    override val getSumWithoutDiscount: Double
        get() = sumWithoutDiscount ?: 0.0

    override val getSumOnProduct: Double
        get() = sumOnProduct
}
