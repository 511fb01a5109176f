package com.dorsaza.tanuki.core.model

import com.google.gson.annotations.SerializedName

/**
 * Both fields stay null when the JSON omits them.
 */
data class QuizModel(
    @SerializedName("currentState")
    val currentState: String? = null,
    @SerializedName("stateInfo")
    // информация о квизе. может быть null
    val stateInfo: StateInfo? = null
)
