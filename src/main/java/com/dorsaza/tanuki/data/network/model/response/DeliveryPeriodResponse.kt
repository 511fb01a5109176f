/*
 * Gson-mapped delivery period payload with nullable beforePeriod and afterPeriod doubles,
 * normalised by its toModel extension.
 */
package com.dorsaza.tanuki.data.network.model.response

import com.google.gson.annotations.SerializedName

data class DeliveryPeriodResponse(

	@field:SerializedName("beforePeriod")
	val beforePeriod: Double? = null,

	@field:SerializedName("afterPeriod")
	val afterPeriod: Double? = null,
)
