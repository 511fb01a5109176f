package com.dorsaza.tanuki.ui.promo.special.quiz.questions.viewHolder

import com.dorsaza.tanuki.core.model.AnswersItem

/** What a row of the quiz's question does: an answer picked for the question. */
sealed class QuestionsItemActions {
    class Answer(val questionId: Int, val answer: AnswersItem) : QuestionsItemActions()
}
