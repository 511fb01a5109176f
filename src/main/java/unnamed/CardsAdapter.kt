package unnamed

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dorsaza.tanuki.core.model.CardsModel
import com.dorsaza.tanuki.ui.view.CustomItemCardProfile

/**
 * The profile's saved cards, one card row each (CustomItemCardProfile): the masked number and expiry,
 * marked while selected; while [editing], each row shows its delete control, which hands its card to
 * [onDelete]. [selectable] and [spacing] come from the screen that lists them.
 */
class CardsAdapter(val selectable: Boolean, val spacing: Int) : RecyclerView.Adapter<CardsAdapter.Holder>() {

    var items: List<CardsModel> = emptyList()
        private set

    var editing = false
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    var onDelete: (CardsModel) -> Unit = {}

    class Holder(val row: CustomItemCardProfile) : RecyclerView.ViewHolder(row)

    fun submitItems(cards: List<CardsModel>) {
        items = cards
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(CustomItemCardProfile(parent.context, null).apply { setPadding(spacing, spacing, spacing, spacing) })

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val card = items[position]
        holder.row.paymentID = card.id
        holder.row.textCardName = "${card.cardType.orEmpty()} ${card.maskPan.orEmpty()} ${card.expMonth.orEmpty()}/${card.expYear ?: ""}".trim()
        if (card.isSelectCard) holder.row.markSelected() else holder.row.clearSelection()
        if (editing) holder.row.setEditState() else holder.row.setDefaultState()
        holder.row.setOnDeleteClickListener { onDelete(card) }
    }
}
