/*
 * Gson-mapped error body. Every field is nullable, so any subset may be present. stackTrace reads
 * the hyphenated stack-trace key, and code and status are separate integers.
 */
package com.dorsaza.tanuki.data.network.model.response

import com.google.gson.annotations.SerializedName

data class ErrorResponse(

	@field:SerializedName("name")
	val name: String? = null,

	@field:SerializedName("message")
	val message: String? = null,

	@field:SerializedName("field")
	val field: String? = null,

	@field:SerializedName("action")
	val action: String? = null,

	@field:SerializedName("code")
	val code: Int? = null,

	@field:SerializedName("status")
	val status: Int? = null,

	@field:SerializedName("type")
	val type: String? = null,

	@field:SerializedName("file")
	val file: String? = null,

	@field:SerializedName("line")
	val line: Int? = null,

	@field:SerializedName("stack-trace")
	val stackTrace: List<String>? = null
)
