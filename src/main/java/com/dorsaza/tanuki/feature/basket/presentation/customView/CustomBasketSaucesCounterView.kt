/*
 * Shows a minus button, a middle text and a plus button for one product. setupCard reads the
 * price, currency and amount, and setValue redraws the view from that amount. The view never
 * changes its own count: clicks go to the caller's listeners, and the caller must call setupCard
 * again to show a new amount.
 */
package com.dorsaza.tanuki.feature.basket.presentation.customView

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import by.kirich1409.viewbindingdelegate.viewBinding
import com.dorsaza.tanuki.R
import com.dorsaza.tanuki.core.model.ProductModel
import com.dorsaza.tanuki.databinding.ViewCustomCounterProductBinding

class CustomBasketSaucesCounterView(
    context: Context,
    attrs: AttributeSet?
): ConstraintLayout(context, attrs, 0) {
    private var count: Int = 0
    private var price: String = ""
    private var currency: String = ""
    private val maxCount: Int = 99999

    private val views: ViewCustomCounterProductBinding by viewBinding(ViewCustomCounterProductBinding::bind)

    init {
        LayoutInflater.from(context).inflate(R.layout.view_custom_counter_product, this)
    }

    fun setupCard(product: ProductModel) {
        // The price is truncated to an int, so 149.9 shows as 149.
        price = product.price.value.toInt().toString()
        val amount = product.amount
        currency = product.price.currency
        // Price and currency are set before this call because setValue shows them when the amount
        // is zero.
        setValue(amount)
    }

    private fun setValue(countValue: Int) {
        count = countValue
        // At zero or below, minus is disabled and hidden and the text shows the price and
        // currency. For amount 3, minus is visible and the text is 3.
        val shouldShowViewMinus = countValue > 0
        views.minusView.isEnabled = shouldShowViewMinus
        views.minusIcon.isEnabled = shouldShowViewMinus
        views.minusView.visibility = if (shouldShowViewMinus) View.VISIBLE else View.GONE
        views.minusIcon.visibility = if (shouldShowViewMinus) View.VISIBLE else View.GONE

        val smallPadding = countValue > 0
        // setPadding takes pixels, so the left inset is 8 or 16 pixels.
        views.countView.setPadding(if (smallPadding) 8 else 16, 0, 8, 0)

        // Shows the amount once something is selected, otherwise the price
        views.countView.text = if (smallPadding) {
            count.toString()
        } else {
            "$price $currency"
        }

        // Plus stays disabled once the amount reaches maxCount.
        views.plusView.isEnabled = countValue < maxCount
    }

    fun setCountClickListener(listener: OnClickListener) {
        views.countView.setOnClickListener(listener)
    }

    fun setMinusClickListener(listener: OnClickListener) {
        views.minusView.setOnClickListener(listener)
    }

    fun setPlusClickListener(listener: OnClickListener) {
        views.plusView.setOnClickListener(listener)
    }
}
