package com.dorsaza.tanuki.core.model

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Both fields stay null when the JSON omits them.
 */
data class QuizModel(
    @JsonFieldName("currentState")
    val currentState: String? = null,
    @JsonFieldName("stateInfo")
    // информация о квизе. может быть null
    val stateInfo: StateInfo? = null
)
