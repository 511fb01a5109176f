package unnamed

import android.view.View
import com.dorsaza.tanuki.R
import com.dorsaza.tanuki.core.model.StateInfo

/**
 * The product card's modifiers (the ingredient layout) and the quiz's question (its own row); diffing
 * is off, so each update rebinds every row.
 */
class ItemDelegate(
    private val listener: ReferenceDispatcher
) : TypedItemAdapter<Any>(isDiffEnabled = false) {

    override fun resolveViewType(item: Any) = if (item is StateInfo) R.layout.item_quiz_question else R.layout.item_ingredient

    override fun createViewHolder(view: View, viewType: Int): ItemHolder =
        if (viewType == R.layout.item_quiz_question) QuizQuestionHolder(view, listener) else RVPaddingItemDecoration(view, listener)
}
