/*
 * A text view that, when touch exploration is on, sends hover, key and focus events through an
 * AccessibilityTouchHelper and builds its content description from its own text. The
 * touch-exploration flag is read from AccessibilityManager once and kept in
 * AccessibilityStateCache, so later instances reuse the cached answer. setText always recomputes
 * the description. An explicit setContentDescription value is stored and overrides the derived
 * text. Each draw refreshes one helper virtual view per entry in spanList.
 */
package unnamed

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.text.SpannableString
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.accessibility.AccessibilityManager
import android.widget.TextView

abstract class AccessibleSpanTextView : EllipsisView {
    private var contentDescription: String? = null
    val accessibilityHelper: AccessibilityTouchHelper?

    val spanList = ArrayList<BitmapAnchoredSpan>()

    val clickSpans = ArrayList<BitmapAnchoredSpan>()

    constructor(context: Context, attr: AttributeSet?, defStyle: Int) : super(
        context,
        attr,
        defStyle,
    ) {
        // The system service is queried only while the cache is still null, and a missing
        // AccessibilityManager counts as disabled.
        if (AccessibilityStateCache.isTouchExplorationEnabled == null) {
            val manager =
                context.getSystemService(Context.ACCESSIBILITY_SERVICE) as? AccessibilityManager
            AccessibilityStateCache.isTouchExplorationEnabled =
                manager?.isTouchExplorationEnabled ?: false
        }
        if (AccessibilityStateCache.isTouchExplorationEnabled == true) {
            val helper = AccessibilityTouchHelper(this)
            accessibilityHelper = helper
            ViewAccessibilityUtils.setAccessibilityDelegate(this, helper)

            // A polite live region lets description changes be announced without interrupting
            // current speech.
            setAccessibilityLiveRegion(
                ACCESSIBILITY_LIVE_REGION_POLITE,
            )
        } else {
            accessibilityHelper = null
        }
    }


    /**
     * The helper gets the event first, and super only runs when the helper is absent or does not
     * consume it.
     */
    final override fun dispatchHoverEvent(event: MotionEvent): Boolean {
        return (accessibilityHelper != null && accessibilityHelper.dispatchHoverEvent(event)) ||
            super.dispatchHoverEvent(event)
    }


    final override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        return (accessibilityHelper != null && accessibilityHelper.dispatchKeyEvent(event)) ||
            super.dispatchKeyEvent(event)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Virtual view ids are span indices, so the helper's ids must follow spanList order.
        spanList.forEachIndexed { index, _ -> accessibilityHelper?.invalidateVirtualView(index, 0) }
    }


    final override fun onFocusChanged(
        focused: Boolean,
        direction: Int,
        previouslyFocusedRect: Rect?,
    ) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect)
        accessibilityHelper?.onFocusChanged(focused, direction, previouslyFocusedRect)
    }

    /**
     * With touch exploration on, no explicit description, non-empty clickSpans and SpannableString
     * text, one character is cut at each click-span start. Example: text "ab#cd#e" with spans
     * starting at 2 and 5 appends [0,2) "ab", moves current to 3, appends [3,5) "cd", moves
     * current to 6, then appends the tail [6,7) "e", giving "abcde".
     */
    fun updateContentDescription() {
        // With touch exploration off, only the stored explicit description is applied, which may
        // be null.
        if (AccessibilityStateCache.isTouchExplorationEnabled != true) {
            super.setContentDescription(contentDescription)
            return
        }
        val description: CharSequence? =
            if (clickSpans != null && contentDescription == null) {
                if (clickSpans.size != 0 && text.length != 0) {
                    // Text that is not a SpannableString is used whole, with nothing removed.
                    val spannableText = text as? SpannableString
                    if (spannableText != null) {
                        // Drop the placeholder character at each span start
                        val startList = clickSpans.map { spannableText.getSpanStart(it) }
                            .sorted()
                        // current always points just past the last skipped character, so each
                        // slice starts after the previous span start.
                        var current = 0

                        val builder = startList.fold(StringBuilder()) { acc, next ->
                            val result = acc.append(text.subSequence(current, next))
                            current = next + 1
                            result
                        }
                        builder.append(text.subSequence(current, text.length)).toString()
                    } else {
                        text.toString()
                    }
                } else {
                    // Empty text or no click spans gives a null description.
                    null
                }
            } else {
                contentDescription
            }
        super.setContentDescription(description)
    }

    override fun setContentDescription(charSequence: CharSequence?) {
        // Stored so that updateContentDescription lets it win over the text-derived description.
        contentDescription = charSequence?.toString()
        super.setContentDescription(charSequence)
    }

    final override fun setText(text: CharSequence?, type: TextView.BufferType?) {
        super.setText(text, type)
        // clickSpans is read at this point, so it must already hold the spans for the new text, or
        // updateContentDescription must be called again afterwards.
        updateContentDescription()
    }
}
