/*
 * Gson-mapped family member record; every field is nullable, so absent JSON keys stay null, and
 * sex arrives as an integer code.
 */
package com.dorsaza.tanuki.data.network.model.response

import com.google.gson.annotations.SerializedName

data class FamilyMembersResponse (

	@field:SerializedName("id")
	val id: Int?,

	@field:SerializedName("name")
	val name: String?,

	@field:SerializedName("birthDate")
	val birthDate: String?,

	@field:SerializedName("sex")
	val sex: Int?,

	@field:SerializedName("isChild")
	val isChild: Boolean?
)
