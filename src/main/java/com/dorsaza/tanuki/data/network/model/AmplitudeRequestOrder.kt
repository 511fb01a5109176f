package com.dorsaza.tanuki.data.network.model

import com.google.gson.annotations.SerializedName as JsonFieldName

data class AmplitudeRequestOrder(
    @field:JsonFieldName("order_type") val orderType: String? = null,
    @field:JsonFieldName("order_id") val orderID: Int? = null,
    @field:JsonFieldName("order_sum") val orderSum: Double? = null,
    @field:JsonFieldName("discount_type") val discountType: String? = null,
    @field:JsonFieldName("delivery_day") val deliveryDay: Int? = null,
    @field:JsonFieldName("delivery_time") val deliveryTime: String? = null,
    @field:JsonFieldName("restaurant_id") val restaurantID: Int? = null,
    @field:JsonFieldName("address") val address: String? = null,
    @field:JsonFieldName("payment_method") val paymentMethod: String? = null,
    @field:JsonFieldName("cashback_sum") val cashbackSum: Int? = null,
    @field:JsonFieldName("discount_sum") val discountSum: Double? = null,
    @field:JsonFieldName("promocode_text") val promocodeText: String? = null,
    @field:JsonFieldName("delivery_sum") val deliverySum: Double? = null,
    @field:JsonFieldName("payment_type") val paymentType: String? = null,
    @field:JsonFieldName("from_payment_type") val fromPaymentType: String? = null,
    @field:JsonFieldName("is_comment") val isComment: Boolean? = null,
    @field:JsonFieldName("brand_name") val brandName: String? = null,
    @field:JsonFieldName("dish_id_list") val dishIDList: List<Int>? = null,
    @field:JsonFieldName("chopstick_number") val chopstickNumber: Int? = null,
    @field:JsonFieldName("error_type") val errorType: String? = null,
    @field:JsonFieldName("order_status") val orderStatus: String? = null,
    @field:JsonFieldName("courier_status") val courierStatus: String? = null,
    @field:JsonFieldName("currency") val currency: String? = null,
    @field:JsonFieldName("source") val source: String? = null,
)
