package com.dorsaza.tanuki.ui.promo.special.quiz.questions.viewHolder

import com.dorsaza.tanuki.core.model.AnswersItem

/** What a row of the quiz's question does; the rows share the item lists' adapter (ItemDelegate) and its action type. */
typealias QuestionsItemActions = unnamed.ChatActions

/** An answer picked for the question. */
class Answer(val questionId: Int, val answer: AnswersItem) : unnamed.ChatActions()
