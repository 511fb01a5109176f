package com.dorsaza.tanuki.core.model

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Данные результата
 */
data class QuizResult(
    @JsonFieldName("result")
    val result: Int? = null,
    @JsonFieldName("description")
    // описание
    val description: String? = null,
    @JsonFieldName("title")
    // заголовок
    val title: String? = null,
)
