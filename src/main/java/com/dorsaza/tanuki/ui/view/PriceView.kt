/*
 * A price and cart control with two modes. One mode shows a plus button with the price texts; the
 * other shows a counter group with its own count and price. The show methods switch visibility
 * between the modes, and setPriceVisibility changes the price texts only while the counter is
 * hidden. setButtonState recolours the main price text from a theme attribute.
 */
package com.dorsaza.tanuki.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.AttrRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import by.kirich1409.viewbindingdelegate.viewBinding
import com.dorsaza.tanuki.R
import unnamed.PathBuilderFactory
import unnamed.ViewPriceBinding

class PriceView(context: Context, attrs: AttributeSet) :
    ConstraintLayout(context, attrs) {

    enum class PriceState { DEFAULT, DISABLE }

    private val views by viewBinding(ViewPriceBinding::bind)

    fun showPlusButton() {
        views.run {
            counterGroup.isVisible = false
            plusButtonWithoutCounter.isVisible = true
            priceText.isVisible = true
            oldPriceText.isVisible = true
            newPriceText.isVisible = true
        }
    }

    fun showCounter(text: String, price: String) {
        views.run {
            counterGroup.isVisible = true
            plusButtonWithoutCounter.isVisible = false
            priceText.isVisible = false
            oldPriceText.isVisible = false
            newPriceText.isVisible = false
            counterText.text = text
            counterPriceText.text = price
        }
    }

    /**
     * Only these two pairs of state and colour have an effect; any other combination keeps the
     * current colour.
     */
    fun setButtonState(state: PriceState, textColor: Int) {
        when {
            // -1 is white
            state == PriceState.DEFAULT && textColor == -1 -> {
                setupButton(R.attr.grey800)
            }
            // -7829368 is gray (0xFF888888)
            state == PriceState.DISABLE && textColor == -7829368 -> {
                setupButton(R.attr.grey300)
            }
        }
    }

    /**
     * When showOldPrice is true, the old and new price texts replace the single price text. In
     * counter mode the call does nothing, so the price texts stay hidden.
     */
    fun setPriceVisibility(showOldPrice: Boolean) {
        views.run {
            if (counterGroup.visibility != View.VISIBLE) {
                priceText.isVisible = !showOldPrice
                newPriceText.isVisible = showOldPrice
                oldPriceText.isVisible = showOldPrice
            }
        }
    }

    fun setElevationLayoutClickListener(listener: () -> Unit) {
        views.elevationLayout.setOnClickListener {
            listener()
        }
    }

    fun setPlusButtonClickListener(listener: () -> Unit) {
        views.plusButton.setOnClickListener {
            listener()
        }
    }

    fun setMinusButtonClickListener(listener: () -> Unit) {
        views.minusButton.setOnClickListener {
            listener()
        }
    }

    /**
     * This blanks priceText, so call setPrice afterwards if the single price text should show a
     * value.
     */
    fun setOldPrice(string: String) {
        views.run {
            oldPriceText.text = string
            priceText.text = ""
        }
    }

    /**
     * The same string goes to both the single price text and the new price text, so either layout
     * shows it.
     */
    fun setPrice(string: String) {
        views.run {
            priceText.text = string
            newPriceText.text = string
        }
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        views.priceText.isEnabled = enabled
    }

    /**
     * Resolves the theme attribute, following references, and uses its data as the text colour.
     */
    private fun setupButton(@AttrRes color: Int) {
        views.priceText.setTextColor(
            PathBuilderFactory.resolveAttribute(context.theme, color, true).data
        )
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.view_price, this)
    }
}
