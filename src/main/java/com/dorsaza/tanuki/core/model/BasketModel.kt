/*
 * Holds one basket as the app sees it: the items, prices, delivery and payment options, promo data
 * and the customer's choices. It implements BasketHandler by exposing the PriceModel sums and the
 * Int minimum as plain Doubles. The var fields are the ones changed locally and later copied into
 * a request by toRequest.
 */
package com.dorsaza.tanuki.core.model

import com.dorsaza.tanuki.core.model.basket.BasketDeliveryData
import com.dorsaza.tanuki.core.model.basket.BasketPromoAction
import com.dorsaza.tanuki.core.model.basket.InfoMessage

class BasketModel constructor(
    override var id: String,
    var orderItems: MutableList<OrderItemModel>,
    val promoActions: List<PromoActionModel>,
    val sum: PriceModel,
    var sumWithoutDiscount: PriceModel,
    val points: Double,
    val allowedDeliveryTypes: List<AllowedDeliveryTypeModel>,
    val allowedPaymentMethods: List<AllowedPaymentMethodModel>,
    override var deliveryTypeId: Int,
    var paymentMethodId: Int,
    val minAmount: Int,
    val deliveryPrice: PriceModel,
    val deliveryItemId: Int,
    override val deliveryInterval: Int,
    val deliveryPeriod: DeliveryPeriodModel,
    override var promocode: String?,
    override var pointsToUse: Int,
    val pointsMaxBasket: Int,
    var isAsap: Boolean,
    var personsCount: Int,
    var lat: Double?,
    var lon: Double?,
    var restaurantId: Int?,
    val discountText: String?,
    val recommendedItems: List<Int>? = null,
    val recommendedTitle: String? = null,
    val delayNotifications: List<DelayNoticeModel>? = null,
    val additionalProductIds: List<Int>? = null,
    override val deliveryMessage: InfoMessage? = null,
    override var deliveryData: BasketDeliveryData? = null,
    override val availablePromoActions: List<BasketPromoAction>?,
    var appliedPromotionIds: List<Int>?
) : BasketHandler {

    override val getSum: Double
        get() {
            return sum.value
        }

    /**
     * Not a constructor parameter, so it stays null until set after creation; toRequest takes its
     * brand id as an argument instead.
     */
    var brandId: Int? = null

    override val getSumOnProduct: Double
        get() {
            return this.sumOnProduct

        }

    override val getSumWithoutDiscount: Double
        get() {
            return sumWithoutDiscount.value
        }


    override val getMinAmount: Double
        get() {
            // Converts the Int minimum to a Double, e.g. 500 becomes 500.0, so it can be compared
            // with the Double sums.
            return this.minAmount.toDouble()
        }


    override val getOrderItems: List<OrderItemModel>
        get() {
            // Returns the same mutable list typed as read-only, so later edits to orderItems show
            // up through this getter.
            return this.orderItems
        }

    /**
     * Starts as true for every newly built basket; the flag is part of BasketHandler.
     */
    override var isSynchronisedWithBack: Boolean = true
    /**
     * Both delivery flags default to true and are not set from the constructor.
     */
    var hasDelivery: Boolean = true
    var hasSelfDelivery: Boolean = true
}
