/*
 * Holds one tarot card view's state: an optional model, front and back animators, and progress
 * starting at 0f.
 */
package unnamed

import com.dorsaza.tanuki.new_architercture.tarot.TarotCardModel
import com.dorsaza.tanuki.new_architercture.tarot.TarotCardView

class TarotCardController(val view: TarotCardView) {
    var model: TarotCardModel? = null
    var frontAnimator: CardAnimation? = null
    var backAnimator: CardAnimation? = null
    var progress: Float = 0f
}
