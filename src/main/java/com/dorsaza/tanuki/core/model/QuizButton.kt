package com.dorsaza.tanuki.core.model

import com.google.gson.annotations.SerializedName

/**
 * Кнопка с информацией для квизов
 */
data class QuizButton(

    @SerializedName("state")
    val state: String? = null,

    @SerializedName("title")
    val title: String? = null,

    @SerializedName("link")
    val link: String? = null
)
