package unnamed

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.dorsaza.tanuki.data.network.ApiInterface
import com.dorsaza.tanuki.data.network.model.response.toModel
import kotlinx.coroutines.launch
import androidx.recyclerview.widget.RecyclerView
import com.dorsaza.tanuki.core.model.BasketModel
import com.dorsaza.tanuki.core.model.OrderItemModel
import com.dorsaza.tanuki.core.model.OrderModel
import com.dorsaza.tanuki.feature.menu.presentation.Constants

/**
 * The repeat of a past order: [fastRepeatCommand] puts each of its lines into the basket (a signed-out
 * user gets [Constants.UnSignedError]); once the server holds them, [reorderedOrders] has the lines.
 */
class FastRepeatOrderViewModel(private val basket: BasketMenuViewModel, private val profile: ProfileViewModel) : BaseViewModel() {
    val orderItems = CacheMap<List<OrderItemModel>>(emptyList())
    val stringResource = CacheMap<String?>(null)
    val cartStateForOrder = CacheMap<Any?>(null)
    val reorderedOrders = CacheMap<List<OrderItemModel>>()
    val error = CacheMap<Any?>(null)
    val loading = CacheMap(false)
    private var basketObserver: androidx.lifecycle.Observer<BasketModel?>? = null

    fun fastRepeatCommand(order: OrderModel) {
        if (!profile.isAuthorized()) return error.set(Constants.UnSignedError)
        val lines = order.orderItems.orEmpty().filter { it.isGift != true }
        if (lines.isEmpty()) return
        loading.set(true)
        val before = basket.basketState.value
        lines.forEach { basket.addToBasket(it.copy(), it.amount, save = true) }
        basketObserver?.let { basket.basketState.removeObserver(it) }
        basketObserver = object : androidx.lifecycle.Observer<BasketModel?> {
            override fun onChanged(value: BasketModel?) {
                if (value === before || value == null || !lines.all { line -> value.orderItems.any { it.id == line.id } }) return
                basket.basketState.removeObserver(this)
                loading.set(false)
                orderItems.set(lines)
                reorderedOrders.set(lines)
            }
        }.also { basket.basketState.observeForever(it) }
    }

    override fun onCleared() {
        basketObserver?.let { basket.basketState.removeObserver(it) }
        super.onCleared()
    }
}

/**
 * The menu's repeat block: a signed-in user's latest order of the shown brand puts a button on the
 * menu that opens the repeat screen for it.
 */
fun com.dorsaza.tanuki.ui.menu.MenuFragment.bindFastRepeat(view: View) {
    val button = view.findViewById<android.widget.Button>(com.dorsaza.tanuki.R.id.fastRepeatButton) ?: return
    val koin = org.koin.core.context.GlobalContext.get()
    if (!koin.get<ProfileViewModel>().isAuthorized()) return
    val brandId = koin.get<BrandViewModel>().selectedBrand.value?.id ?: return
    viewLifecycleOwner.lifecycleScope.launch {
        val orders = runCatching { koin.get<ApiInterface>().orders().await().body() }.getOrNull().orEmpty().map { it.toModel() }
        val order = orders.firstOrNull { it.brand?.id == brandId && !it.orderItems.isNullOrEmpty() } ?: return@launch
        button.visibility = View.VISIBLE
        button.setOnClickListener { findNavController().navigate(com.dorsaza.tanuki.R.id.fastRepeatOrderFragment, bundleOf("order" to order)) }
    }
}

/** The lines of an order, one row each: title (or id) and amount. */
class CartListAdapter(private val isGrid: Boolean, private val type: Int) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var items: List<OrderItemModel> = emptyList()

    fun setItems(list: List<OrderItemModel>) {
        items = list
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(TextView(parent.context).apply { setPadding(24, 16, 24, 16) }) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val line = items[position]
        (holder.itemView as TextView).text = "${line.productModel?.title ?: "#" + line.id} × ${line.amount}"
    }
}

/** Spaces a horizontal list's items [horizontal] px apart (negative overlaps them), [vertical] px from the edges. */
class HorizontalSpacingItemDecoration(private val horizontal: Int, private val vertical: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.getChildAdapterPosition(view) > 0) outRect.left = horizontal
        outRect.top = vertical
        outRect.bottom = vertical
    }
}

/** The error display of a screen. */
class ErrorHandler(val fragment: Fragment)
