/*
 * Shows a product counter with minus, count and plus controls, whose state comes from the product
 * passed to setupCard. setupCard stores the product's price text and currency, then setValue
 * applies the amount. A zero amount hides and disables the minus controls and shows the price with
 * its currency in the count slot. Callers attach their own click handlers to the three controls.
 */
package com.dorsaza.tanuki.ui.basket.customView

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible

import com.dorsaza.tanuki.R
import com.dorsaza.tanuki.core.model.ProductModel

import unnamed.EagerBindingProperty
import unnamed.EmptyBindingCallback
import unnamed.LazyBindingProperty
import unnamed.ViewBinderLambda
import unnamed.ViewCustomCounterProductBinding

class CustomBasketSaucesCounterView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
) : ConstraintLayout(
    context,
    attrs,
    0,
) {

    /**
     * In edit mode this view is bound at once; at run time the binding is created lazily.
     */
    private val views: ViewCustomCounterProductBinding by if (isInEditMode) {
        EagerBindingProperty(ViewCustomCounterProductBinding.bind(this))
    } else {
        LazyBindingProperty(EmptyBindingCallback.INSTANCE, ViewBinderLambda(15))
    }

    /**
     * Upper bound for the count; at or above it the plus control is disabled.
     */
    private val maxCount = 99999
    private var count = 0
    private var priceText: String = ""
    private var currency: String = ""

    init {
        // Inflating with this view as root attaches the layout's children here, which the binding
        // then reads.
        LayoutInflater.from(context).inflate(
            R.layout.view_custom_counter_product,
            this,
        )
    }

    fun setMinusClickListener(listener: View.OnClickListener) {
        views.minusView.setOnClickListener(listener)
    }

    fun setCountClickListener(listener: View.OnClickListener) {
        views.countView.setOnClickListener(listener)
    }

    fun setPlusClickListener(listener: View.OnClickListener) {
        views.plusView.setOnClickListener(listener)
    }

    fun setupCard(product: ProductModel) {
        // toInt drops any fraction, so a price of 349.9 is shown as "349".
        priceText = product.price.value.toInt().toString()
        val count = product.amount
        currency = product.price.currency
        setValue(count)
    }

    private fun setValue(value: Int) {
        count = value
        val isVisible = count > 0

        views.minusView.isEnabled = isVisible
        views.minusIcon.isEnabled = isVisible

        views.minusView.isVisible = isVisible
        views.minusIcon.isVisible = isVisible
        // setPadding takes pixels, so these are raw pixel values rather than dp.
        val paddingStart = if (isVisible) 8 else 16
        views.countView.setPadding(paddingStart, 0, 8, 0)

        // With an amount of 0 this shows "349" followed by the currency; with an amount of 3 it
        // shows "3".
        views.countView.text = if (isVisible) count.toString() else "$priceText $currency"

        // An amount of 99999 disables plus; 99998 keeps it enabled.
        views.plusView.isEnabled = (count < maxCount)
    }
}
