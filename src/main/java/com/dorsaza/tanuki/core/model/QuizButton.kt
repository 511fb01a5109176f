package com.dorsaza.tanuki.core.model

import unnamed.JsonFieldName

/**
 * Кнопка с информацией для квизов
 */
data class QuizButton(

    @JsonFieldName("state")
    val state: String? = null,

    @JsonFieldName("title")
    val title: String? = null,

    @JsonFieldName("link")
    val link: String? = null
)
