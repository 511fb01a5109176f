package unnamed

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dorsaza.tanuki.core.model.OrderModel

/**
 * The profile's row of last orders: a card per order with its number, state and sum, a blank card
 * per placeholder while they load; a tap on an order goes to [callback].
 */
class QuantifierAdapter(
    val showAll: Boolean,
    val callback: AddressCallback<ListItem>,
    val padding: Int,
) : RecyclerView.Adapter<QuantifierAdapter.Holder>() {

    var items: List<ListItem> = emptyList()
        private set

    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

    fun submitList(list: List<*>) {
        items = list.filterIsInstance<ListItem>()
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(TextView(parent.context).apply { setPadding(padding * 4, padding * 4, padding * 4, padding * 4) })

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        holder.text.text = if (item is OrderModel) "№${item.omsId} · ${item.orderStatus?.title.orEmpty()} · ${item.sum ?: 0f} ₽" else ""
        holder.text.setOnClickListener { callback.onItemClick(item) }
    }
}
