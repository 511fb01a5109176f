/*
 * Gson-mapped entry of the communication channels payload; every field is nullable, so absent keys
 * stay null.
 */
package com.dorsaza.tanuki.data.network.model.response

import com.google.gson.annotations.SerializedName

data class CommunicationChannelsElement(

	@field:SerializedName("title")
	val title: String? = null,

	@field:SerializedName("isSubscribed")
	val isSubscribed: Boolean? = null,

	@field:SerializedName("systemName")
	val systemName: String? = null,
)
