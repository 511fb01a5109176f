/*
 * A speech-cloud hint view with text, an arrow, a cancel button and a tintable background,
 * inflated from custom_hints_cloud in init. Styled attributes are applied through the property
 * setters, which reach the children through the lazily bound HintBinding. Callers supply the
 * cancel action with setOnCancelPersonsListener.
 */
package com.dorsaza.tanuki.ui.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.dorsaza.tanuki.R
import unnamed.HintBinding

class CustomCloudHints(context: Context, set: AttributeSet?) : ConstraintLayout(context, set, 0) {

    /**
     * Bound on first use, once init has inflated the layout.
     */
    private val views: HintBinding by lazy(LazyThreadSafetyMode.NONE) { HintBinding.bind(this) }

    var text: String?
        get() = views.hintText?.text.toString()
        set(value) {
            views.hintText?.text = value
        }
    /**
     * This takes a color resource id, which the setter resolves with resources.getColor. Null
     * leaves the current color.
     */
    var textColor: Int? = null
        set(value) {
            field = value
            value?.let {
                val color = resources.getColor(it, null)
                views.hintText.setTextColor(color)
            }
        }
    /**
     * The same resolved color tints both the container and the arrow backgrounds, so the arrow
     * matches the cloud body.
     */
    var backgroundTint: Int? = null
        set(value) {
            field = value
            value?.let {
                val color = resources.getColor(value, null)
                views.hintContainer.background.setTint(color)
                views.arrowView.background.setTint(color)
            }
        }
    var hintBackground: Drawable? = null
        set(value) {
            field = value
            value?.let { views.hintContainer.background = it }
        }
    /**
     * Null counts as false. The cancel button and the arrow are always shown or hidden together.
     */
    var buttonIsVisible: Boolean? = null
        set(value) {
            field = value
            views.cancelButton?.apply { isVisible = value ?: false }
            views.arrowView?.apply { isVisible = value ?: false }
        }


    init {
        // This inflation must stay first in init. Every setter below touches views, so a setter
        // moved above it would bind before the children exist.
        LayoutInflater.from(context).inflate(R.layout.custom_hints_cloud, this)
        context.obtainStyledAttributes(set, R.styleable.customHints).apply {
            getString(R.styleable.customHints_text)?.let { text = it }
            textColor = getResourceId(R.styleable.customHints_textColor, R.color.primary2)
            backgroundTint = getResourceId(R.styleable.customHints_backgroundTint, R.color.hint_person_cloud_color)
            buttonIsVisible = getBoolean(R.styleable.customHints_button_is_visible, false)
            views.hintText.textAlignment = getInt(R.styleable.customHints_textAlignment, 2)
            // This is applied after backgroundTint, so a backgroundDrawable replaces the container
            // background that was just tinted.
            getDrawable(R.styleable.customHints_backgroundDrawable)?.let { hintBackground = it }
            recycle()
        }
    }

    fun setOnCancelPersonsListener(listener: () -> Unit) {
        views.cancelButton.setOnClickListener { listener() }
    }
}
