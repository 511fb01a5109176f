/*
 * A counter widget: the host wires the click listeners and assigns value. The value setter redraws
 * the count, toggles the empty-state views and enables the minus and plus buttons.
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

class CounterPersonsView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {
	private val views by viewBinding(ViewCounterBinding::bind)

	/**
	 * Read only in the value setter, so a new maximum affects the plus button at the next value
	 * assignment.
	 */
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
		// The empty-state button gets the same listener as plus.
		views.addPerson.setOnClickListener(listener)
	}

	var value = 0
		set(value) {
			field = value
			views.countText.text = value.toString()
			// At 0 only addPerson shows; any other value, negatives included, shows groupPrice
			// instead. The value is not clamped to 0..maxValue.
			views.addPerson.visibility = if (value == 0) VISIBLE else GONE
			views.groupPrice.visibility = if (value !=0) VISIBLE else GONE
			views.minusButton.isEnabled = value > 0
			views.plusButton.isEnabled = value < maxValue
		}

}
