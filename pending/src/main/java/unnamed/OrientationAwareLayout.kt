/*
 * Focusable container that asks its provider for a value on each measure pass: a value of 0 keeps
 * the width spec and unbounds the first child's height, and any other value does the opposite,
 * unless the child's size on that axis is MATCH_PARENT or -3.
 */
package unnamed

import android.os.Build
import android.view.View
import android.view.ViewGroup

/**
 * Container that measures its first child without bounds across the provided orientation,
 * unless the child's size on that axis is MATCH_PARENT or -3.
 */
internal class OrientationAwareLayout(
    context: DivContextWrapper,
    val orientationProvider: OrientationProvider
) : ContainerView(context) {

    init {
        isFocusable = true
        isFocusableInTouchMode = true
        // focusedByDefault exists only from API 26, hence the version check.
        if (Build.VERSION.SDK_INT >= 26) {
            ViewCompatUtils.applyFocusedByDefault(this)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // With no children there is nothing to adjust, so the incoming specs pass through
        // unchanged.
        if (childCount == 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            return
        }
        val firstChild = getChildAt(0)
        val firstChildParams = firstChild.layoutParams
        // The provider result is cast to Number, so a non-numeric value throws.
        val isRootHorizontal = (orientationProvider.invoke() as Number).toInt() == 0

        // Example: with provider value 1 and a WRAP_CONTENT child width, the width becomes
        // UNSPECIFIED with size 0, so the child reports its full width, while a MATCH_PARENT width
        // keeps the parent's spec.
        val newWidthSpec = if (isRootHorizontal || firstChildParams.width == ViewGroup.LayoutParams.MATCH_PARENT ||
            firstChildParams.width == -3
        ) {
            widthMeasureSpec
        } else {
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        }

        val newHeightSpec = if (!isRootHorizontal || firstChildParams.height == ViewGroup.LayoutParams.MATCH_PARENT ||
            firstChildParams.height == -3
        ) {
            heightMeasureSpec
        } else {
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        }

        super.onMeasure(newWidthSpec, newHeightSpec)
    }
}
