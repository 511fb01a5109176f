/*
 * Focus listener that, on gaining focus, applies the enterListener shadow elevation to the view
 * and submits focusActions as "focus". On losing focus it applies exitListener and submits
 * blurActions as "blur", skipping any hook that is null.
 */
package unnamed

import android.view.View

class FocusTriggerListener(
    val owner: TaggedWrapper2,
    val context: ImageSource2
) : View.OnFocusChangeListener {

    var enterListener: Border2? = null
    var exitListener: Border2? = null
    var focusActions: List<*>? = null
    var blurActions: List<*>? = null

    override fun onFocusChange(v: View, hasFocus: Boolean) {
        val host = owner
        val bindingContext = context
        if (hasFocus) {
            enterListener?.let { TaggedWrapper2.applyShadowElevation(it, bindingContext.resolver, v) }
            focusActions?.let {
                (host.target as ActionDispatcher).submitActions(bindingContext, v, it, "focus")
            }
        } else {
            // The exit border is applied only when enterListener is also set.
            enterListener?.let { exitListener?.let { exit -> TaggedWrapper2.applyShadowElevation(exit, bindingContext.resolver, v) } }
            blurActions?.let {
                (host.target as ActionDispatcher).submitActions(bindingContext, v, it, "blur")
            }
        }
    }
}
