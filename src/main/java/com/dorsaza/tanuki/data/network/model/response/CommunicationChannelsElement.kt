package com.dorsaza.tanuki.data.network.model.response

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * One shape serves both brands and channels. Every field may be null when its key is absent.
 */
data class CommunicationChannelsElement(

	@field:JsonFieldName("title")
	val title: String? = null,

	@field:JsonFieldName("isSubscribed")
	val isSubscribed: Boolean? = null,

	@field:JsonFieldName("systemName")
	val systemName: String? = null,
)
