package com.dorsaza.tanuki.data.network.model.response

import unnamed.JsonFieldName

/**
 * JSON key answerId maps to answer; renaming the property keeps the key.
 */
data class QuizAnswerResponse(
	@JsonFieldName("answerId")
	val answer: Int,

	@JsonFieldName("cityId")
	val cityID: Int
)
