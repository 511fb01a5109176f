/*
 * A ConstraintLayout that inflates a delivery-option layout and maps the standard View states onto
 * its children. Activated shows a check mark and activates an inner layout, selected shows a "new"
 * sticker, and disabled greys the text and replaces the description with a not-available string.
 * Activation is read back from the check mark's visibility, so setActivated and isActivated always
 * agree. Callers can also set and read a separate request flag.
 */
package com.dorsaza.tanuki.ui.delivery

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import by.kirich1409.viewbindingdelegate.viewBinding
import com.dorsaza.tanuki.R
import com.dorsaza.tanuki.databinding.ViewButtonDeliveryBinding
import unnamed.getColorByAttr

/**
 *  Стилизованная кнопка способа доставки.
 */
class DeliveryButtonView(
    context: Context,
    attrs: AttributeSet?,
) : ConstraintLayout(context, attrs) {

    /**
     * Backing value for inRequest. Only setRequest changes it, and nothing else in this view reads
     * it.
     */
    private var request: Boolean = false
    /**
     * The binding looks up this view's own children, so it can only be read after the inflate in
     * init has added them.
     */
    private val views by viewBinding(ViewButtonDeliveryBinding::bind)

    /**
     * The lookup runs on every call. It returns null if no view has that id, and callers then skip
     * the activated-state change.
     */
    private fun getParentLayout(): ConstraintLayout? = findViewById(R.id.parentLayout)

    init {
        // Inflating with this as the root makes the layout's views children of this view. The tint
        // on the next line needs them to be present.
        LayoutInflater.from(context).inflate(R.layout.view_button_delivery, this)
        views.checkedImageView.setColorFilter(ContextCompat.getColor(context, R.color.primary2))
    }

    fun setDescription(text: String) {
        views.description.text = text
    }

    /**
     * Does not call super, so the View's own activated flag is never changed here. INVISIBLE keeps
     * the check mark's space in the layout, so the other views do not shift when it toggles.
     */
    override fun setActivated(isActivated: Boolean) {
        getParentLayout()?.isActivated = isActivated
        views.checkedImageView.visibility = if (isActivated) View.VISIBLE else View.INVISIBLE
    }

    /**
     * True exactly when the check mark is VISIBLE, which is what setActivated(true) leaves behind.
     */
    override fun isActivated(): Boolean = views.checkedImageView.isVisible

    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        views.stickerNew.isVisible = selected
    }

    /**
     * Enabling restores only the two text colours. The not-available description and the cleared
     * inner activation stay until setDescription and setActivated are called again.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        if (enabled) {
            views.title.setTextColor(context.getColorByAttr(R.attr.onSurfaceP2High))
            views.description.setTextColor(context.getColorByAttr(R.attr.onSurfaceP2Medium))
        } else {
            views.title.setTextColor(context.getColorByAttr(R.attr.onSurfaceP2Low))
            views.description.setTextColor(context.getColorByAttr(R.attr.onSurfaceP2Low))
            // enabled is always false in this branch, so this only deactivates the inner layout.
            // The check mark keeps its visibility.
            getParentLayout()?.isActivated = enabled
            views.description.text = context.getString(R.string.not_available)
        }
    }

    /** Whether the button's request (a change of delivery kind) is under way. */
    val inRequest: Boolean get() = request

    fun setRequest(requested: Boolean) {
        request = requested
    }

    fun setText(text: String) {
        views.title.text = text
    }
}
