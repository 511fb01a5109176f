/*
 * Gson-mapped root of the communication channels payload, holding brand and channel entries as two
 * lists of one element type.
 */
package com.dorsaza.tanuki.data.network.model.response

import com.google.gson.annotations.SerializedName

data class CommunicationChannelsResponse(

	@field:SerializedName("brands")
	val brands: List<CommunicationChannelsElement> = emptyList(),

	@field:SerializedName("channels")
	val channels: List<CommunicationChannelsElement> = emptyList()
)
