/*
 * Holds one basket as read from the backend, with Gson filling each constructor field from the
 * JSON key named in its SerializedName annotation. Nearly every field is nullable with a null
 * default. The class meets BasketHandler in two ways: some properties override it straight from
 * the JSON, and getter properties turn nullable totals into non-null values and convert raw order
 * item responses into OrderItemModel instances.
 */
package com.dorsaza.tanuki.core.model

import com.dorsaza.tanuki.core.model.basket.BasketDeliveryData
import com.dorsaza.tanuki.core.model.basket.BasketPromoAction
import com.dorsaza.tanuki.core.model.basket.InfoMessage
import com.dorsaza.tanuki.data.network.model.response.AllowedDeliveryTypeResponse
import com.dorsaza.tanuki.data.network.model.response.AllowedPaymentMethodResponse
import com.dorsaza.tanuki.data.network.model.response.DeliveryPeriodResponse
import com.dorsaza.tanuki.data.network.model.response.OrderItemResponse
import com.dorsaza.tanuki.data.network.model.response.toModel
import com.google.gson.annotations.SerializedName

/**
 * Fields mix response types such as OrderItemResponse with model types, and in this class only
 * orderItems is converted, through getOrderItems. isAsap is typed Any?, so its runtime type
 * follows whatever JSON value Gson reads.
 */
data class BasketsModel(
    @SerializedName("id") override val id: String,
    @SerializedName("orderItems") val orderItems: List<OrderItemResponse?>? = null,
    @SerializedName("promoActions") val promoActions: List<PromoActionModel>? = null,
    @SerializedName("sum") val sum: Double? = null,
    @SerializedName("sumWithoutDiscount") val sumWithoutDiscount: Double? = null,
    @SerializedName("points") val points: Double? = null,
    @SerializedName("allowedDeliveryTypes") val allowedDeliveryTypes: List<AllowedDeliveryTypeResponse>? = null,
    @SerializedName("allowedPaymentMethods") val allowedPaymentMethods: List<AllowedPaymentMethodResponse>? = null,
    @SerializedName("deliveryTypeId") override val deliveryTypeId: Int? = null,
    @SerializedName("paymentMethodId") val paymentMethodId: Int? = null,
    @SerializedName("lat") val lat: Double? = null,
    @SerializedName("lon") val lon: Double? = null,
    @SerializedName("minAmount") val minAmount: Double? = null,
    @SerializedName("deliveryPrice") val deliveryPrice: Double? = null,//сумма доставки
    @SerializedName("deliveryInterval") override val deliveryInterval: Int? = null,
    @SerializedName("deliveryPeriod") val deliveryPeriod: DeliveryPeriodResponse? = null,
    @SerializedName("promocode") override val promocode: String? = null,
    @SerializedName("pointsToUse") override val pointsToUse: Int? = null,
    @SerializedName("pointsMaxBasket") val pointsMaxBasket: Int? = null,
    @SerializedName("isAsap") val isAsap: Any? = null,
    @SerializedName("personsCount") val personsCount: Int? = null,//количество персон, дожно быть число
    @SerializedName("restaurantId") val restaurantId: Int? = null,
    @SerializedName("discountText") val discountText: String? = null,
    @SerializedName("recommendedItems") val recommendedItems: List<Int>? = null,
    @SerializedName("recommendedTitle") val recommendedTitle: String? = null,
    @SerializedName("delayNotifications") val delayNotifications: List<DelayNoticeModel>? = null,
    @SerializedName("discountPriorityId") val discountPriorityId: Int? = null,
    @SerializedName("brandId") val brandId: Int? = null,
    @SerializedName("deliveryMessage") override val deliveryMessage: InfoMessage? = null,
    @SerializedName("deliveryData") override val deliveryData: BasketDeliveryData? = null,
    @SerializedName("availablePromoActions") override val availablePromoActions: List<BasketPromoAction>?,
) : BasketHandler {

    // Declared in the body rather than the constructor, so the data class equals, hashCode and
    // copy ignore it, and a copy starts again at true.
    override var isSynchronisedWithBack: Boolean = true


    // A missing minAmount reads as 0.0 here.
    override val getMinAmount: Double
        get() = minAmount ?: 0.0

    // A null list stays null, but null entries inside it are dropped, so a list of [a, null, b]
    // yields two models, each built by toModel.
    override val getOrderItems: List<OrderItemModel>?
        get() = orderItems?.mapNotNull { it?.toModel() }


    // A missing sum reads as 0.0, so callers need no null check, though they cannot tell an absent
    // total from a zero one.
    override val getSum: Double
        get() = sum ?: 0.0


    // Same fallback as getSum: if both keys are absent, both getters return 0.0.
    override val getSumWithoutDiscount: Double
        get() = sumWithoutDiscount ?: 0.0

    // Passes sumOnProduct through unchanged, with no fallback value.
    override val getSumOnProduct: Double
        get() = sumOnProduct
}
