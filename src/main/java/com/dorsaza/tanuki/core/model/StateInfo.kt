/*
 * Holds one state payload that Gson maps from JSON. Every property is nullable and defaults to
 * null, so a key missing from the response leaves that property null instead of causing an error.
 * One class carries question, answer, score, promo code, quiz result, warning and final-info
 * fields, so callers must check which ones are present.
 */
package com.dorsaza.tanuki.core.model

import com.google.gson.annotations.SerializedName

/**
 * Each serialized key matches its property name except answers, which reads answerItems, so
 * renaming a property does not change the JSON key it maps to.
 */
data class StateInfo(

	@SerializedName("title")
	val title: String? = null,

	@SerializedName("description")
	val description: String? = null,

	@SerializedName("promoTerms")
	val promoTerms: String? = null,

	@SerializedName("questionId")
	val questionId: Int? = null,

	@SerializedName("campaignInfo")
	val campaignInfo: String? = null,

	@SerializedName("image")
	val image: FileModel? = null,

	@SerializedName("answerItems")
	val answers: List<AnswersItem>? = null,

	@SerializedName("pointsScore")
	val pointsScore: Score? = null,

	@SerializedName("buttonTitle")
	val buttonTitle: String? = null,

	@SerializedName("buttonLink")
	val buttonLink: String? = null,

	@SerializedName("promoInfo")
	val promoInfo: String? = null,

	@SerializedName("promocodes")
	val promocodes: List<PromoItem>? = null,

	@SerializedName("ordersCounter")
	val ordersCounter: Score? = null,

	@SerializedName("quizResult")
	val quizResult: QuizResult? = null,

	@SerializedName("warning")
	val warning: Warning? = null,

	@SerializedName("finalInfo")
	val finalInfo: FinalInfo? = null,

	@SerializedName("nextQuestionDateTime")
	val nextQuestionDateTime: Long? = null,

	@SerializedName("button")
	val button: QuizButton? = null,
)
