package unnamed

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dorsaza.tanuki.core.model.CardsModel

/**
 * The profile's saved cards, one row each: the masked number and expiry, marked while selected.
 * [selectable] and [spacing] come from the screen that lists them.
 */
class CardsAdapter(val selectable: Boolean, val spacing: Int) : RecyclerView.Adapter<CardsAdapter.Holder>() {

    var items: List<CardsModel> = emptyList()
        private set

    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

    fun submitItems(cards: List<CardsModel>) {
        items = cards
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(TextView(parent.context).apply { setPadding(spacing, spacing, spacing, spacing) })

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val card = items[position]
        holder.text.text = "${card.cardType.orEmpty()} ${card.maskPan.orEmpty()} ${card.expMonth.orEmpty()}/${card.expYear ?: ""}".trim()
        holder.text.isSelected = card.isSelectCard
    }
}
