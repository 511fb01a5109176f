/*
 * Reapplies one view property from a ChildNode each time it is invoked; the invoke argument is
 * ignored and only the construction-time mode matters.
 */
package unnamed

import android.view.View

// mode 0 updates the content description, 1 applies the height, anything else the width
class ViewBindingAction(
    private val view: View,
    private val item: ChildNode,
    private val resolver: ClickEvent,
    private val helper: Node,
    private val mode: Int
) : Function1<Any, kotlin.Unit> {

    /**
     * The four-argument constructor always selects mode 0.
     */
    constructor(helper: Node, view: View, item: ChildNode, resolver: ClickEvent) :
        this(view, item, resolver, helper, 0)

    override fun invoke(it: Any): kotlin.Unit {
        when (mode) {
            0 -> {
                // When both description and hint are null the content description is cleared; when
                // both exist they are joined by a newline, so "Close" and "Double tap" become
                // "Close\nDouble tap".
                val evaluate = item.getAccessibility()?.description?.evaluate(resolver) as String?
                val hint = item.getAccessibility()?.hint?.evaluate(resolver) as String?
                view.setContentDescription(if (evaluate == null) hint else if (hint == null) evaluate else "$evaluate\n$hint")
            }
            1 -> {
                // Weight is applied before the layout height, then the min and max bounds that
                // helper derives from the same height are applied.
                ViewSizeUtils.applyHeightWeight(item, resolver, view)
                ViewSizeUtils.setLayoutHeight(view, ViewSizeUtils.toLayoutSize(item.height, resolver))
                val height = item.height
                ViewSizeUtils.applyMinHeight(view, helper.minSize(height), resolver)
                ViewSizeUtils.applyMaxHeight(view, helper.maxSize(item.height), resolver)
            }
            else -> {
                ViewSizeUtils.applyWidthWeight(item, resolver, view)
                ViewSizeUtils.setLayoutWidth(view, ViewSizeUtils.toLayoutSize(item.width, resolver))
                val width = item.width
                ViewSizeUtils.applyMinWidth(view, helper.minSize(width), resolver)
                ViewSizeUtils.applyMaxWidth(view, helper.maxSize(item.width), resolver)
            }
        }
        return kotlin.Unit
    }
}
