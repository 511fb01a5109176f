/*
 * Shows a list of sauce products in a RecyclerView through SaucesAdapter and hides itself when the
 * list is empty. Each adapter action is forwarded to a single listener set by the caller.
 */
package com.dorsaza.tanuki.feature.basket.presentation.customView

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import by.kirich1409.viewbindingdelegate.viewBinding
import com.dorsaza.tanuki.R
import com.dorsaza.tanuki.core.model.ProductModel
import com.dorsaza.tanuki.databinding.ViewCustomBasketSaucesBinding
import unnamed.SaucesAdapter
import unnamed.OrderItemBase
import unnamed.isNotNullOrEmpty

class CustomBasketSaucesView(
    context: Context,
    attrs: AttributeSet?
): LinearLayout(context, attrs, 0) {
    private val views: ViewCustomBasketSaucesBinding by viewBinding(ViewCustomBasketSaucesBinding::bind)

    private val adapter = SaucesAdapter(::handleAction)

    private var actionListener: ((OrderItemBase) -> Unit)? = null
    fun setActionListener(actionListener: (OrderItemBase) -> Unit) {
        this.actionListener = actionListener
    }

    /**
     * Actions that arrive before setActionListener is called are dropped.
     */
    private fun handleAction(action: OrderItemBase) {
        actionListener?.invoke(action)
    }

    fun setData(
        list: List<ProductModel>
    ) {
        adapter.setItems(list)
        visibility = if (list.isNotNullOrEmpty()) VISIBLE else GONE
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.view_custom_basket_sauces, this)
        // The layout is inflated first because the binding finds recyclerView among the children
        // added here. adapter is already set at this point, since its property is initialized
        // before this block.
        views.recyclerView.adapter = adapter
    }

}
