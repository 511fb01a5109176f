/*
 * Horizontal overlay bar with a column of close and copy icons beside a white message text; each
 * icon click forwards to its own callback given at construction. All children are created and
 * added in init, so the bar is complete as soon as it is constructed.
 */
package unnamed

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import com.dorsaza.tanuki.R

internal class ClosableCopyBar(
    context: Context,
    private val onCloseAction: CounterCallback,
    private val onCopyAction: CounterCallback
) : LinearLayout(context) {

    private val messageView = AppCompatTextView(context).also {
        it.setTextColor(Color.WHITE)
        it.gravity = Gravity.LEFT
    }

    init {
        // One 8dp value, converted with the current display metrics, pads the whole bar and also
        // separates the icon column from the text.
        val padding = 8.dpToPx(resources.displayMetrics)

        setPadding(padding, padding, padding, padding)
        orientation = HORIZONTAL
        // Alpha 186 out of 255 gives a partly see-through black backdrop behind the white text.
        setBackgroundColor(Color.argb(186, 0, 0, 0))
        elevation = resources.getDimension(R.dimen.div_shadow_elevation)

        val actionIconContainer = LinearLayout(context).also {
            it.setPadding(0, 0, padding, 0)
            it.orientation = VERTICAL
        }
        val closeIcon = ImageView(context).apply {
            setImageResource(android.R.drawable.ic_menu_close_clear_cancel)
            setOnClickListener { onCloseAction.invoke() }
        }
        val copyIcon = ImageView(context).apply {
            setImageResource(android.R.drawable.ic_menu_save)
            setOnClickListener { onCopyAction.invoke() }
        }

        actionIconContainer.also {
            it.addView(closeIcon, LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            it.addView(copyIcon, LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }

        // The icon column is fixed at 32dp wide, and the message view follows it at its own
        // wrapped size.
        addView(actionIconContainer, LayoutParams(32.dpToPx(resources.displayMetrics), ViewGroup.LayoutParams.WRAP_CONTENT))
        addView(messageView, LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
    }

}
