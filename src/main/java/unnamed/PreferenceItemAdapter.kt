/*
 * Shows one kind of row in a RecyclerView, chosen for the whole adapter by the constructor's
 * viewType and not per item. CHANNEL_TYPE selects the communication-channel layout and holder; any
 * other value selects the profile-preference layout with an allergen holder. Both holders get the
 * click listener. Typed binding happens only when holder and item match that kind; otherwise the
 * base class binds.
 */
package unnamed

import android.view.View
import com.dorsaza.tanuki.R
import com.dorsaza.tanuki.core.model.CommunicationChannelModel
import com.dorsaza.tanuki.core.model.ProfileAllergenModel
import androidx.recyclerview.widget.RecyclerView

class PreferenceItemAdapter(
    private val viewType: Int,
    private val listener: (ItemModel) -> Unit
) : TypedItemAdapter<ItemModel>(false) {

    private companion object {
        const val CHANNEL_TYPE = 0
    }

    /**
     * The item is ignored, so every row gets the same layout.
     */
    override fun resolveViewType(item: ItemModel): Int {
        return when (viewType) {
            CHANNEL_TYPE -> R.layout.item_communication_channel
            else -> R.layout.item_profile_preference
        }
    }

    override fun createViewHolder(view: View, viewType: Int): MixedViewHolder<ItemModel> {
        // this.viewType reads the adapter's field, not the viewType parameter passed in.
        return when (this.viewType) {
            CHANNEL_TYPE -> CommunicationChannelViewHolder(view, listener)
            else -> ProfileAllergenViewHolder(view, listener)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (viewType) {
            CHANNEL_TYPE -> {
                val item = items[position]
                if (holder is CommunicationChannelViewHolder && item is CommunicationChannelModel) {
                    holder.bind(item, position)
                } else
                    super.onBindViewHolder(holder, position)
            }
            else -> {
                val item = items[position]
                if (holder is ProfileAllergenViewHolder && item is ProfileAllergenModel) {
                    holder.bind(item, position)
                } else
                    super.onBindViewHolder(holder, position)
            }
        }
    }
}
