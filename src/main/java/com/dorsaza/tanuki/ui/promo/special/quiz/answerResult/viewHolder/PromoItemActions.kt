package com.dorsaza.tanuki.ui.promo.special.quiz.answerResult.viewHolder

import com.dorsaza.tanuki.core.model.PromoItem

/** What a row of the quiz's result does: it was tapped. */
sealed class PromoItemActions {
    class Click(val item: PromoItem) : PromoItemActions()
}
