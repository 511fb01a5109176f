package com.dorsaza.tanuki.data.network.model.response

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Unlike the other responses here, no field is nullable or has a default.
 */
data class DeliveryResponse(

	@field:JsonFieldName("minAmount")
	val minAmount: Int,

	@field:JsonFieldName("deliveryPrice")
	val deliveryPrice: Int,

	@field:JsonFieldName("deliveryItemId")
	val deliveryItemId: Int,

	@field:JsonFieldName("deliveryInterval")
	val deliveryInterval: Int
)
