package com.dorsaza.tanuki.data.network.model.response

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * A missing value becomes null, which toModel replaces with 5.0.
 */
data class DeliveryPeriodResponse(

	@field:JsonFieldName("beforePeriod")
	val beforePeriod: Double? = null,

	@field:JsonFieldName("afterPeriod")
	val afterPeriod: Double? = null,
)
