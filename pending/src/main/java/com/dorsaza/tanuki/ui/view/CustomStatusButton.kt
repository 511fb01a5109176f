/*
 * Compound view that inflates its own layout and shows an icon and a text, each set from XML
 * attributes or from code. The binding to the inflated children is created lazily, except in the
 * layout editor, and it is first used in the init block right after inflation.
 */
package com.dorsaza.tanuki.ui.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.dorsaza.tanuki.R
import unnamed.CustomButtonStatusViewBinding
import unnamed.EagerBindingDelegate
import unnamed.LazyBindingDelegate
import unnamed.Styleables

class CustomStatusButton(
    context: Context, attrs: AttributeSet?
) :
    ConstraintLayout(context, attrs) {

    private val views: CustomButtonStatusViewBinding by (
        if (isInEditMode) EagerBindingDelegate(
            CustomButtonStatusViewBinding.bind(this)
        ) else LazyBindingDelegate({}, { CustomButtonStatusViewBinding.bind(it) })
    )

    // Переопределяем сеттер, чтобы автоматически менять сам drawable
    var background: Int = R.drawable.button_dark_background
        set(value) {
            // The property initializer bypasses this setter, so without attributes this class
            // applies no background resource.
            field = value
            setBackgroundResource(value)
        }

    private var currentText: String? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.custom_button_status_view, this)

        attrs?.let {
            val typedArray = context.obtainStyledAttributes(it, Styleables.customStatusButton)
            typedArray.getString(3)?.let { text ->
                setText(text)
            }
            typedArray.getDrawable(0)?.let { drawable ->
                views.icon.setImageDrawable(drawable)
            }

            // Falls back to the dark background when the attribute is missing.
            val bgResId = typedArray.getResourceId(
                2, R.drawable.button_dark_background
            )

            background = bgResId
            // Recycled after the last read; the typed array must not be used afterwards.
            typedArray.recycle()
        }
    }

    fun setStatus(iconResId: Int, testStatus: String) {
        views.text.text = testStatus

        // getDrawable throws Resources.NotFoundException for an unknown id rather than returning
        // null.
        val icon = resources.getDrawable(iconResId, null)
        icon?.let { views.icon.setImageDrawable(icon) }
    }

    // Геттер иконки
    fun getIcon(): Drawable? {
        return null
    }

    // Сеттер иконки
    fun setIcon(drawable: Drawable?) {
        views.icon.setImageDrawable(drawable)
    }

    // Геттер/сеттер текста
    fun getText(): String? {
        return currentText
    }

    fun setText(text: String?) {
        // The text is cached so getText returns the last value passed here, not what the text view
        // holds.
        currentText = text
        views.text?.text = text
    }
}
