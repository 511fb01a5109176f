/*
 * Holds order details as optional values that Gson maps to and from JSON under the snake_case keys
 * given in each annotation. Every property defaults to null, so callers set only the values they
 * have. With default Gson settings, null properties are left out of the serialized JSON.
 */
package com.dorsaza.tanuki.data.network.model

import com.google.gson.annotations.SerializedName

/**
 * The field: target puts each SerializedName on the backing field, which Gson reads by reflection;
 * on the constructor parameter Gson would not see it. Because every parameter has a default,
 * Kotlin also emits a no-argument constructor, which Gson can call when deserializing.
 */
data class AmplitudeRequestOrder(
    @field:SerializedName("order_type") val orderType: String? = null,
    @field:SerializedName("order_id") val orderID: Int? = null,
    @field:SerializedName("order_sum") val orderSum: Double? = null,
    @field:SerializedName("discount_type") val discountType: String? = null,
    @field:SerializedName("delivery_day") val deliveryDay: Int? = null,
    @field:SerializedName("delivery_time") val deliveryTime: String? = null,
    @field:SerializedName("restaurant_id") val restaurantID: Int? = null,
    @field:SerializedName("address") val address: String? = null,
    @field:SerializedName("payment_method") val paymentMethod: String? = null,
    @field:SerializedName("cashback_sum") val cashbackSum: Int? = null,
    @field:SerializedName("discount_sum") val discountSum: Double? = null,
    @field:SerializedName("promocode_text") val promocodeText: String? = null,
    @field:SerializedName("delivery_sum") val deliverySum: Double? = null,
    @field:SerializedName("payment_type") val paymentType: String? = null,
    @field:SerializedName("from_payment_type") val fromPaymentType: String? = null,
    @field:SerializedName("is_comment") val isComment: Boolean? = null,
    @field:SerializedName("brand_name") val brandName: String? = null,
    @field:SerializedName("dish_id_list") val dishIDList: List<Int>? = null,
    @field:SerializedName("chopstick_number") val chopstickNumber: Int? = null,
    @field:SerializedName("error_type") val errorType: String? = null,
    @field:SerializedName("order_status") val orderStatus: String? = null,
    @field:SerializedName("courier_status") val courierStatus: String? = null,
    @field:SerializedName("currency") val currency: String? = null,
    @field:SerializedName("source") val source: String? = null,
)
