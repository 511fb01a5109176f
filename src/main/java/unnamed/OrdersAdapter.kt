/*
 * Rows come only from submitList: items starts empty, and each call swaps in the whole list and
 * redraws every row, so callers pass the full list each time.
 */
package unnamed

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dorsaza.tanuki.core.model.OrderModel

/** The order history: one row per order with its number, state and sum; a tap goes to [callback]. */
class OrdersAdapter(val callback: AddressCallback<ListItem>) : RecyclerView.Adapter<OrdersAdapter.Holder>() {

    /**
     * Only submitList replaces it, so the row count stays in step with the last refresh.
     */
    var items: List<OrderModel> = emptyList()
        private set

    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

    fun submitList(orders: List<OrderModel>) {
        items = orders
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(TextView(parent.context).apply { setPadding(24, 24, 24, 24) })

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val order = items[position]
        // A missing state shows as an empty gap and a missing sum as 0.0, e.g. "№12 ·  · 0.0 ₽".
        holder.text.text = "№${order.omsId} · ${order.orderStatus?.title.orEmpty()} · ${order.sum ?: 0f} ₽"
        // The listener keeps the order bound here; a recycled row gets its new order at its next
        // bind.
        holder.text.setOnClickListener { callback.onItemClick(order) }
    }
}
