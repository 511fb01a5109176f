/*
 * Gson-mapped answer reply, with answerId and cityId as non-null ints.
 */
package com.dorsaza.tanuki.core.network.model.response

import com.google.gson.annotations.SerializedName

data class QuizAnswerResponse(
    @SerializedName("answerId")
    val answer: Int,
    @SerializedName("cityId")
    val cityID: Int
)
