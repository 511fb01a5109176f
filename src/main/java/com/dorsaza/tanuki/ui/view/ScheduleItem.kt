/*
 * Shows one schedule row: a day and an optional time, drawn in a shared color. bind assigns all
 * three. Each property setter pushes its value straight into the inflated text views.
 */
package com.dorsaza.tanuki.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.dorsaza.tanuki.R
import unnamed.ThemeAttributes
import unnamed.ItemScheduleBinding

class ScheduleItem @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet?
) : ConstraintLayout(context, attributeSet, 0) {
    // Binds lazily, once init has inflated the row
    private val views: ItemScheduleBinding by lazy { ItemScheduleBinding.bind(this) }

    /**
     * Setters run only on assignment; the initial values here never reach the views until bind is
     * called.
     */
    private var day: String = ""
        set(value) {
            field = value
            views.dayText.text = field
        }
    private var time: String? = ""
        set(value) {
            field = value
            views.timeText.text = field
        }

    /**
     * Default is the color data resolved from the theme's onSurfaceP2High attribute.
     */
    private var color: Int = ThemeAttributes.resolve(context.theme, R.attr.onSurfaceP2High, true).data
        set(value) {
            field = value
            views.dayText.setTextColor(value)
            views.timeText.setTextColor(value)
        }

    init {
        // Attaching the layout to this lets the lazy binding find its children on first use.
        LayoutInflater.from(context).inflate(R.layout.item_schedule, this)
    }

    /**
     * A null time clears timeText.
     */
    fun bind(color: Int, day: String, time: String?) {
        this.day = day
        this.time = time
        this.color = color
    }
}
