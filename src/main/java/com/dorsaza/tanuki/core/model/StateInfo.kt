package com.dorsaza.tanuki.core.model

import com.google.gson.annotations.SerializedName as JsonFieldName

data class StateInfo(

	@JsonFieldName("title")
	val title: String? = null,

	@JsonFieldName("description")
	val description: String? = null,

	@JsonFieldName("promoTerms")
	val promoTerms: String? = null,

	@JsonFieldName("questionId")
	val questionId: Int? = null,

	@JsonFieldName("campaignInfo")
	val campaignInfo: String? = null,

	@JsonFieldName("image")
	val image: FileModel? = null,

	@JsonFieldName("answerItems")
	val answers: List<AnswersItem>? = null,

	@JsonFieldName("pointsScore")
	val pointsScore: Score? = null,

	@JsonFieldName("buttonTitle")
	val buttonTitle: String? = null,

	@JsonFieldName("buttonLink")
	val buttonLink: String? = null,

	@JsonFieldName("promoInfo")
	val promoInfo: String? = null,

	@JsonFieldName("promocodes")
	val promocodes: List<PromoItem>? = null,

	@JsonFieldName("ordersCounter")
	val ordersCounter: Score? = null,

	@JsonFieldName("quizResult")
	val quizResult: QuizResult? = null,

	@JsonFieldName("warning")
	val warning: Warning? = null,

	@JsonFieldName("finalInfo")
	val finalInfo: FinalInfo? = null,

	@JsonFieldName("nextQuestionDateTime")
	val nextQuestionDateTime: Long? = null,

	@JsonFieldName("button")
	val button: QuizButton? = null,
)
