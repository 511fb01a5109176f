package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dorsaza.tanuki.core.model.OrderItemModel
import com.dorsaza.tanuki.core.model.valueWithCurrency
import com.dorsaza.tanuki.ui.adapter.Actions
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The basket's rows: title, the item's full cost and its count with minus and plus, which hand
 * [Actions] to [listener], as the row's tap does (for its product's card). [promoIds] holds the
 * products whose promo tag still has count left.
 */
class BasketAdapter(
    private val listener: (Actions) -> Unit,
    private val promoIds: MutableStateFlow<Set<Int>> = MutableStateFlow(emptySet()),
) : RecyclerView.Adapter<BasketAdapter.Holder>() {

    private var items: List<OrderItemModel> = emptyList()

    fun setItems(list: List<OrderItemModel>) {
        items = list.toList()
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(ItemBasketBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        with(holder.views) {
            titleTextView.text = item.productModel?.title
            priceTextView.text = item.getFullCost.valueWithCurrency(item.price.currency)
            countTextView.text = item.amount.toString()
            root.setOnClickListener { listener(Actions.ProductSelectedAction(item)) }
            plusButton.setOnClickListener { listener(Actions.AddAction(item)) }
            minusButton.setOnClickListener {
                listener(if (item.amount > 1) Actions.DeleteAction(item) else Actions.RemoveAction(item))
            }
        }
    }

    class Holder(val views: ItemBasketBinding) : RecyclerView.ViewHolder(views.root)
}
