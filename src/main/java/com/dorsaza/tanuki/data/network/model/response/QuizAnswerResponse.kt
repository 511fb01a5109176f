package com.dorsaza.tanuki.data.network.model.response

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * JSON key answerId maps to answer; renaming the property keeps the key.
 */
data class QuizAnswerResponse(
	@JsonFieldName("answerId")
	val answer: Int,

	@JsonFieldName("cityId")
	val cityID: Int
)
