package com.dorsaza.tanuki.core.model

import unnamed.JsonFieldName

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
