/*
 * Same counter layout as the persons counter, but the value setter only updates the count text and
 * the enabled state of the minus and plus buttons.
 */
package com.dorsaza.tanuki.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import by.kirich1409.viewbindingdelegate.viewBinding
import com.dorsaza.tanuki.R
import unnamed.ViewCounterBinding

class CounterProductsView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {
	private val views by viewBinding(ViewCounterBinding::bind)

	var maxValue = 99999

	init {
		LayoutInflater.from(context).inflate(R.layout.view_counter, this)
		views.optionalFirst.visibility = View.GONE
		views.optionalSecond.visibility = View.GONE
	}

	fun setCountClickListener(listener: OnClickListener) {
		views.countText.setOnClickListener(listener)
	}

	fun setMinusClickListener(listener: OnClickListener) {
		views.minusButton.setOnClickListener(listener)
	}

	fun setPlusClickListener(listener: OnClickListener) {
		views.plusButton.setOnClickListener(listener)
		// addPerson is still wired to plus, though this class never changes its visibility and it
		// stays as the layout sets it.
		views.addPerson.setOnClickListener(listener)
	}

	var value = 0
		set(value) {
			field = value
			views.countText.text = value.toString()
			views.minusButton.isEnabled = value > 0
			// With maxValue 99999, value 99999 disables plus and 0 disables minus; values outside
			// that range are shown unclamped.
			views.plusButton.isEnabled = value < maxValue
		}
}
