/*
 * Maps answerId and cityId from JSON onto renamed non-null Int properties.
 */
package com.dorsaza.tanuki.data.network.model.response

import com.google.gson.annotations.SerializedName

data class QuizAnswerResponse(
	@SerializedName("answerId")
	val answer: Int,

	@SerializedName("cityId")
	val cityID: Int
)
