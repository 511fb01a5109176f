package com.dorsaza.tanuki.core.model

import com.google.gson.annotations.SerializedName as JsonFieldName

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
