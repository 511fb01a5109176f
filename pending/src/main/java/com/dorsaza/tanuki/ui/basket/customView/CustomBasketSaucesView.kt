/*
 * Shows a list of sauce products through SaucesAdapter. It hides itself when the list given to
 * setData has no items. Actions from list items reach this view through handleAction. They are
 * passed on to the one listener set with setActionListener, or dropped if none is set.
 */
package com.dorsaza.tanuki.ui.basket.customView

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import androidx.core.view.isVisible

import com.dorsaza.tanuki.R
import com.dorsaza.tanuki.core.model.ProductModel

import unnamed.EagerBindingProperty
import unnamed.EmptyBindingCallback
import unnamed.LazyBindingProperty
import unnamed.SaucesAdapter
import unnamed.SaucesItemActions
import unnamed.ViewBinderLambda
import unnamed.ViewCustomBasketSaucesBinding
import unnamed.hasItems

class CustomBasketSaucesView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
) : LinearLayout(
    context,
    attrs,
    0,
) {

    private val views: ViewCustomBasketSaucesBinding by if (isInEditMode) {
        EagerBindingProperty(ViewCustomBasketSaucesBinding.bind(this))
    } else {
        LazyBindingProperty(EmptyBindingCallback.INSTANCE, ViewBinderLambda(16))
    }

    /**
     * A bound reference to handleAction lets the adapter be built before any listener is set; the
     * current listener is read when each action happens.
     */
    private val adapter = SaucesAdapter(::handleAction)
    private var actionListener: ((action: SaucesItemActions) -> Unit)? = null

    init {
        LayoutInflater.from(context).inflate(
            R.layout.view_custom_basket_sauces,
            this,
        )
        // This must follow the inflate call, since the list view exists only after inflation.
        views.saucesList.adapter = adapter
    }

    fun setData(list: List<ProductModel>) {
        adapter.j(list)
        // Visibility is recomputed on each call, so an empty list hides the view and a later
        // non-empty list shows it again.
        isVisible = list.hasItems()
    }

    /**
     * Replaces any listener set earlier.
     */
    fun setActionListener(actionListener: (SaucesItemActions) -> Unit) {
        this.actionListener = actionListener
    }

    // Forwards item actions from the adapter to the registered listener.
    private fun handleAction(action: SaucesItemActions) {
        actionListener?.invoke(action)
    }

}
