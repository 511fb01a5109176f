package com.dorsaza.tanuki.core.model

import com.google.gson.annotations.SerializedName

/**
 * Данные результата
 */
data class QuizResult(
    @SerializedName("result")
    val result: Int? = null,
    @SerializedName("description")
    // описание
    val description: String? = null,
    @SerializedName("title")
    // заголовок
    val title: String? = null,
)
