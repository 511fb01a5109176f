package com.dorsaza.tanuki.data.network.model.response

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Every field is nullable, so a key missing from the JSON becomes null.
 */
data class FamilyMembersResponse (

	@field:JsonFieldName("id")
	val id: Int?,

	@field:JsonFieldName("name")
	val name: String?,

	@field:JsonFieldName("birthDate")
	val birthDate: String?,

	@field:JsonFieldName("sex")
	val sex: Int?,

	@field:JsonFieldName("isChild")
	val isChild: Boolean?
)
