package unnamed

import android.view.View
import com.dorsaza.tanuki.R
import com.dorsaza.tanuki.core.model.ModifierModel

/**
 * Every ModifierModel is drawn with the ingredient layout, and diffing is off, so each update
 * rebinds every row.
 */
class ItemDelegate(
    private val listener: ReferenceDispatcher
) : TypedItemAdapter<ModifierModel>(isDiffEnabled = false) {

    /**
     * The item is not inspected, so every modifier gets the same layout and holder.
     */
    override fun resolveViewType(item: ModifierModel) = R.layout.item_ingredient

    override fun createViewHolder(view: View, viewType: Int): ItemHolder {
        return RVPaddingItemDecoration(view, listener)
    }
}
