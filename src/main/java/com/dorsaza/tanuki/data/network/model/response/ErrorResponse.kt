package com.dorsaza.tanuki.data.network.model.response

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Every field is nullable with a default, so a partial error body still builds. The JSON key
 * "stack-trace" maps to stackTrace.
 */
data class ErrorResponse(

	@field:JsonFieldName("name")
	val name: String? = null,

	@field:JsonFieldName("message")
	val message: String? = null,

	@field:JsonFieldName("field")
	val field: String? = null,

	@field:JsonFieldName("action")
	val action: String? = null,

	@field:JsonFieldName("code")
	val code: Int? = null,

	@field:JsonFieldName("status")
	val status: Int? = null,

	@field:JsonFieldName("type")
	val type: String? = null,

	@field:JsonFieldName("file")
	val file: String? = null,

	@field:JsonFieldName("line")
	val line: Int? = null,

	@field:JsonFieldName("stack-trace")
	val stackTrace: List<String>? = null
)
