/*
 * A single row of the level list: it inflates its own layout, shows the level name in a text view,
 * and has two separate switches for the active colouring and the mark indicator.
 */
package ru.dgis.sdk.map

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.view.isVisible
import ru.dgis.sdk.R

internal class IndoorControlLevelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : FrameLayout(context, attrs, defStyle) {
    private val textView: TextView
    private val mark: View

    init {
        inflate(context, R.layout.dgis_indoor_control_level, this)

        // Both views are looked up once here and reused by every later setter call.
        textView = findViewById(R.id.dgisIndoorControlLevelTextView)
        mark = findViewById(R.id.dgisIndoorControlLevelMark)
    }

    /**
     * Reads and writes go straight to the text view, so the name is not stored anywhere else.
     */
    var levelName: CharSequence
        get() = textView.text
        set(value) {
            textView.text = value
        }

    /**
     * Calling with false fully undoes an earlier true: both text colour and background are reset.
     */
    fun setIsActive(isActive: Boolean) {
        textView.apply {
            setTextColor(context.getColor(if (isActive) R.color.dgis_map_control_text_accented else R.color.dgis_map_control_text))
            // Context.getColor turns the colour resource into a colour int, styled for this
            // context's theme.
            setBackgroundColor(context.getColor(if (isActive) R.color.dgis_map_control_overlay else android.R.color.transparent))
        }
    }

    /**
     * Only toggles the mark, independent of the active state.
     */
    fun setIsMarked(isMarked: Boolean) {
        mark.isVisible = isMarked
    }
}
