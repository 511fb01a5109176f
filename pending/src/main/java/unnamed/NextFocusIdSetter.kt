/*
 * Callback that resolves a string id to a view id and assigns it to one focus direction chosen by
 * mode. Mode 0 sets forward focus and accessibility traversal-after, 1 sets left, 2 right and 3
 * up. Any other mode sets down.
 */
package unnamed

import android.view.View

class NextFocusIdSetter(
    private val view: View,
    private val idResolver: ViewIdProvider,
    private val mode: Int
) : (String) -> Unit 
{
    override fun invoke(id: String) {
        idResolver.getViewId(id).let { viewId ->
            when (mode) {
                0 -> {
                    view.nextFocusForwardId = viewId

                    view.accessibilityTraversalAfter = idResolver.getViewId(id)
                }
                1 -> {
                    view.nextFocusLeftId = viewId
                }
                2 -> {
                    view.nextFocusRightId = viewId
                }
                3 -> {
                    view.nextFocusUpId = viewId
                }
                else -> {
                    view.nextFocusDownId = viewId
                }
            }
        }
    }
}
