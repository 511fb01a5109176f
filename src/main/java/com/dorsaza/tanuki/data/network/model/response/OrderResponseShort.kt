/*
 * Short order summary from the network layer. viewDeliveryDate chooses which of its two delivery
 * date strings to display.
 */
package com.dorsaza.tanuki.data.network.model.response

data class OrderResponseShort(
    val id: Int,
    val orderStatus: OrderStatus? = null,
    val deliveryText: String? = null,
    val timeLeftText: String? = null,
    val deliveryDate: String? = null,
    val newDeliveryDate: String? = null,
    val message: String? = null,
    val deliveryPeriod: DeliveryPeriodResponse? = null,
    val isCanBeCanceled: Boolean = false,
) {


    /**
     * Declared outside the constructor, so data-class equals, hashCode, copy and toString ignore
     * it.
     */
    var timestamp = 0L

    // Prefers the new delivery date; null when neither date is set
    val viewDeliveryDate: String?
        get() = when {
            newDeliveryDate.isNullOrBlank() && deliveryDate.isNullOrBlank() -> null
            // Blank counts as unset, so newDeliveryDate " " with deliveryDate "12:00" yields
            // "12:00".
            !newDeliveryDate.isNullOrBlank() -> newDeliveryDate
            else -> deliveryDate
        }
}
