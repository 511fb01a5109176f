/*
 * Maps a quiz button's state to a ButtonAction and checks that a Warning has all fields.
 */
@file:JvmName("QuizModelKt")

package com.dorsaza.tanuki.core.model

import unnamed.ButtonAction
import unnamed.CommonButtonAction
import unnamed.LinkAction
import unnamed.QuizFromInfoPageAction

/**
 * Получить состояние кнопки для перехода
 */
fun QuizButton.getState(): ButtonAction {
    // Null or unknown state gives Other; "link" with a null link gives LinkAction with an empty
    // string.
    return when (state) {
        "quiz" -> CommonButtonAction.Quiz
        "quizFromInfoPage" -> QuizFromInfoPageAction
        "link" -> LinkAction(link.orEmpty())
        "close" -> CommonButtonAction.Close
        else -> CommonButtonAction.Other
    }
}

fun Warning?.isNotNullOrEmpty(): Boolean {
    // False for a null receiver; empty strings pass, since only null is checked.
    return this?.let {
        title != null
                && description != null
                && buttonTitle != null
                && buttonLink != null
    } ?: false
}
