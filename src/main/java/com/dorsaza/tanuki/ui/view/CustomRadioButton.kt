/*
 * A radio-style row built from an inflated layout that holds a title, a description and a check
 * box. The title can come from the first styleable attribute when the view is inflated. The
 * checked value is copied into the check box, and clicking the row sets it to true but never back
 * to false.
 */
package com.dorsaza.tanuki.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import unnamed.CheckedListener
import unnamed.LayoutOracleBinding
import unnamed.RoundedViewStyleable
import unnamed.hasText

class CustomRadioButton(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {

    val binding: LayoutOracleBinding =
        LayoutOracleBinding.inflate(LayoutInflater.from(context), this, true)

    var title: CharSequence?
        get() = binding.textView.text
        set(value) {
            binding.textView.text = value
        }

    var desc: CharSequence?
        get() = binding.desc.text
        set(value) {
            with(binding.desc) {
                text = value
                isVisible = value.hasText()
            }
        }

    var checked: Boolean = false
        set(value) {
            field = value
            binding.checkBox.setCheckedSuper(value)
        }

    init {
        attrs?.let {
            context.obtainStyledAttributes(attrs, RoundedViewStyleable.customRadioButton).apply {
                title = getString(0)
                recycle()
            }
        }
    }

    /**
     * Disabling the row hides the check box but keeps its space in the layout, so the title does
     * not shift.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        binding.checkBox.isEnabled = enabled
        binding.checkBox.isInvisible = !enabled
    }

    /**
     * The listener is given to the check box, not to this row; a click on the row only sets
     * checked to true.
     */
    fun setOnCheckedListener(listener: CheckedListener) {
        setOnClickListener {
            checked = true
        }
        binding.checkBox.checkedListener = listener
    }
}
