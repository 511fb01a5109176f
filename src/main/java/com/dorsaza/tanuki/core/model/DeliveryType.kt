/*
 * Delivery kinds with ids 1 and 3; no entry uses id 2.
 */
package com.dorsaza.tanuki.core.model

enum class DeliveryType(val ID: Int, val title: String) {
    BY_COURIER(1, "Доставка"),
    BY_SELF(3, "С собой")
}
