/*
 * Delivery modes, each with a numeric id and a display title.
 */
package com.dorsaza.tanuki.core.model

enum class DeliveryConstants(val id: Int, val title: String) {
    DELIVERY(1, "Доставка"),
    DELIVERY_WITH_TIME(2, "Доставка ко времени"),
    DELIVERY_SELF(3, "Самовывоз")
}
