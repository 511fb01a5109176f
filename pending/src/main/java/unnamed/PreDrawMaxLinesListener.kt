package unnamed

import android.view.ViewTreeObserver

/**
 * While owner.enabled, limits maxLines to the lines that fit the view's height, and removes itself
 * once all lines fit.
 */
class PreDrawMaxLinesListener(val owner: Gate) : ViewTreeObserver.OnPreDrawListener {
    override fun onPreDraw(): Boolean {
        var shouldDrawFrame = true
        if (owner.enabled) {
            val view = owner.textView as LinesTextView
            val viewHeightWithoutPadding = view.height - view.compoundPaddingTop - view.compoundPaddingBottom
            // With no layout yet, zero lines count as visible.
            var visibleLines = if (view.layout == null) 0 else view.layout.getLineForVertical(viewHeightWithoutPadding)

            val viewVerticalForNextLine = LayoutHelper.lineBottom(view, visibleLines + 1)
            // if the bottom of the next line is within the available height, count it too
            if (viewHeightWithoutPadding >= viewVerticalForNextLine) {
                visibleLines++
            }

            if (visibleLines < view.lineCount) {
                // more lines than fit: limit them and skip this frame
                view.maxLines = visibleLines
                // Returning false cancels this draw, so the next pass uses the new maxLines.
                shouldDrawFrame = false
            } else {
                // all lines fit: stop listening
                if (owner.listener as PreDrawMaxLinesListener? != null) {
                    (owner.listener as PreDrawMaxLinesListener?)?.let {
                        // Cleared only after the text fits, so trimming continues until then.
                        view.viewTreeObserver.removeOnPreDrawListener(it)
                        owner.listener = null
                    }
                }
            }

        }
        return shouldDrawFrame
    }
}
