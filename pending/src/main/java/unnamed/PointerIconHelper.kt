/*
 * Sets a view's pointer icon from a hover icon. Non-system icons, including null, fall back to the
 * arrow, and the icon is assigned only when it differs.
 */
package unnamed

import android.view.PointerIcon
import android.view.View

object PointerIconHelper {
    fun applyPointerIcon(view: View, icon: HoverIcon?) {
        val context = view.context
        val currentIcon = if (icon is SystemHoverIcon) {
            PointerIcon.getSystemIcon(context, icon.type)
        } else {
            PointerIcon.getSystemIcon(context, PointerIcon.TYPE_ARROW)
        }
        if (view.pointerIcon != currentIcon) {
            view.pointerIcon = currentIcon
        }
    }
}
