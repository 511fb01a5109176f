/*
 * Gson-mapped delivery terms: minimum amount, delivery price, delivery item id and delivery
 * interval, all as non-nullable integers.
 */
package com.dorsaza.tanuki.data.network.model.response

import com.google.gson.annotations.SerializedName

data class DeliveryResponse(

	@field:SerializedName("minAmount")
	val minAmount: Int,

	@field:SerializedName("deliveryPrice")
	val deliveryPrice: Int,

	@field:SerializedName("deliveryItemId")
	val deliveryItemId: Int,

	@field:SerializedName("deliveryInterval")
	val deliveryInterval: Int
)
