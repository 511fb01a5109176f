package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dorsaza.tanuki.core.model.ProductModel

/** A sauce offered with the basket and the count that a tap on its counter asks for. */
class OrderItemBase(val product: ProductModel, val amount: Int)

/** The basket's sauces: each row's counter hands the product with its new count to [listener]. */
class SaucesAdapter(private val listener: (OrderItemBase) -> Unit) : RecyclerView.Adapter<SaucesAdapter.Holder>() {

    private var items: List<ProductModel> = emptyList()

    fun setItems(list: List<ProductModel>) {
        items = list.toList()
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(ItemSauceBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val product = items[position]
        holder.views.titleTextView.text = product.title
        with(holder.views.counterView) {
            setupCard(product)
            // each tap counts from the last tap's count, not from the shown one that waits for the server
            setPlusClickListener { listener(OrderItemBase(product, ++product.amount)) }
            setCountClickListener { listener(OrderItemBase(product, ++product.amount)) }
            setMinusClickListener { listener(OrderItemBase(product, --product.amount)) }
        }
    }

    class Holder(val views: ItemSauceBinding) : RecyclerView.ViewHolder(views.root)
}
