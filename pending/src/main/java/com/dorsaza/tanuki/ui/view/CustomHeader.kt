/*
 * A header bar that shows a title, an optional back button, an optional icon button and a
 * collapsed-header view. Most styling properties are nullable, and assigning null leaves the views
 * untouched, so init can skip attributes that are absent. text and collapseIsVisible have no
 * backing field and read and write the views directly.
 */
package com.dorsaza.tanuki.ui.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.dorsaza.tanuki.R
import unnamed.DeliveryDataViewBinding

class CustomHeader(context: Context, set: AttributeSet?) : ConstraintLayout(context, set, 0) {

    /**
     * attachToRoot is true, so the layout is added as children of this header before init reads
     * attributes.
     */
    private val viewBinding: DeliveryDataViewBinding = DeliveryDataViewBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * This holds a color resource id, not a color. The setter resolves it with resources.getColor
     * before applying it to the header text.
     */
    var textColor: Int? = null
        set(value) {
            field = value
            value?.let {
                val color = resources.getColor(it, null)
                viewBinding.header.setTextColor(color)
            }
        }
    /**
     * Unlike the other nullable properties, null here hides the image button with GONE instead of
     * leaving it as it is.
     */
    var iconImage: Drawable? = null
        set(value) {
            field = value
            value?.let {
                viewBinding.imageButton.isVisible = true
                viewBinding.icon.setImageDrawable(value) }
                ?: run{
                    viewBinding.imageButton.visibility = View.GONE
                }
        }
    var headerBackground: Drawable? = null
        set(value) {
            field = value
            value?.let { viewBinding.headerContainer.background = it }
        }
    var backButtonIsVisible: Boolean? = null
        set(value) {
            field = value
            value?.let {
                viewBinding.backButton.visibility = if (it) View.VISIBLE else View.GONE
            }
        }
    var textGone: Boolean = false
        set(value) {
            field = value
            if (value) {
                viewBinding.header.visibility = View.GONE
            } else {
                viewBinding.header.visibility = View.VISIBLE
            }
        }

    /**
     * The getter returns the text view's current content as a string, so it never yields null even
     * though the type allows it.
     */
    var text: String?
        get() = viewBinding.header.text.toString()
        set(value) {
            viewBinding.header.text = value
        }
    var collapseIsVisible: Boolean
        get() = viewBinding.collapsedViewHeader.isVisible
        set(value) {
            viewBinding.collapsedViewHeader.isVisible = value
        }


    init {
        context.obtainStyledAttributes(set, R.styleable.customHeader).apply {
            getString(R.styleable.customHeader_text)?.let { viewBinding.header.text = it }
            textColor = getResourceId(R.styleable.customHeader_textColor, R.color.primary2)
            backButtonIsVisible = getBoolean(R.styleable.customHeader_backButtonIsVisible, false)
            textGone = getBoolean(R.styleable.customHeader_layout_textVisibility, false)
            collapseIsVisible = getBoolean(R.styleable.customHeader_collapseIsVisible, false)
            // Drawables are assigned only when the attribute is present. Without iconImage, the
            // image button keeps whatever visibility the layout gives it.
            getDrawable(R.styleable.customHeader_headerBackground)?.let { headerBackground = it }
            getDrawable(R.styleable.customHeader_iconImage)?.let { iconImage = it }
            viewBinding.header.textAlignment = getInt(R.styleable.customHeader_textAlignment, 4)
        }
    }

    fun setBackButtonVisibility(value: Boolean) {
        backButtonIsVisible = value
    }

    /**
     * Each call replaces the previous listener on the back button.
     */
    fun setBackClickListener(listener: () -> Unit) {
        viewBinding.backButton.setOnClickListener { listener() }
    }

    fun setImageButtonClickListener(listener: () -> Unit) {
        viewBinding.imageButton.setOnClickListener { listener() }
    }

    private companion object Empty {
        const val defaultValue: Int = 0
    }
}
