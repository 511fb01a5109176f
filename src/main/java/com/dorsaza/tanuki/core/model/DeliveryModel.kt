/*
 * Plain holder of delivery amount, price, item id and interval.
 */
package com.dorsaza.tanuki.core.model

data class DeliveryModel(
    val minAmount: Int,
    val deliveryPrice: Int,
    val deliveryItemId: Int,
    val deliveryInterval: Int
)
