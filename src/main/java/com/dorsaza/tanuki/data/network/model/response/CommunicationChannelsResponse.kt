package com.dorsaza.tanuki.data.network.model.response

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Both lists default to empty, so a missing key gives no entries rather than null.
 */
data class CommunicationChannelsResponse(

	@field:JsonFieldName("brands")
	val brands: List<CommunicationChannelsElement> = emptyList(),

	@field:JsonFieldName("channels")
	val channels: List<CommunicationChannelsElement> = emptyList()
)
