/*
 * Runs one of three text-widget callbacks, chosen by kind. Kind 0 builds a TextLayout from a
 * freshly built record and appends it to the given list. Kind 1 applies new text to the owner's
 * edit state, creating the state and its record on the first call. Any other kind sets the state's
 * showing flag. Kind 1, and the other kinds when an edit state exists, refresh the owner node's
 * semantics and layout and then redraw it.
 */
package unnamed

internal class WidgetBuilderLambda(
    private val owner: WidgetBuilder,
    private val kind: Int
) : (Any?) -> Any? {
    /**
     * Every branch returns a Boolean: for kind 0, whether a layout was added; for kind 1, always
     * true; for other kinds, whether an edit state existed.
     */
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val list = p1 as MutableList<TextLayout>
                val record = owner.buildRecord()
                // The style keeps the owner's settings but takes its color from the background's
                // produce(), or StyleDefaults.unspecified when there is no background.
                val style = owner.style.copy(
                    color = owner.background?.produce() ?: StyleDefaults.unspecified
                )
                val direction = record.direction
                val density = record.density

                // A layout is built only when direction, density, paragraph and intrinsics are all
                // set; otherwise nothing is added and the call returns false.
                val layout = if (direction != null && density != null && record.paragraph != null && record.intrinsics != null) {
                    val text = AnnotatedText(record.text)
                    val constraints = record.constraints and 0x1fffffffcL.inv()
                    val placeholders = NoPlaceholders
                    val resolver = record.colorScheme

                    TextLayout(
                        WidgetConfig(text, style, placeholders, record.maxLines, record.bold, record.textSize, density, direction, resolver, constraints),
                        SizeSpec2(CursorColumns(text, style, placeholders, density, resolver), constraints, record.maxLines, record.textSize),
                        record.layoutSize
                    )
                } else {
                    null
                }
                layout?.let(list::add)
                return layout != null
            }

            1 -> {
                val text = (p1 as AnnotatedText).text
                val state = owner.editState

                if (state != null) {
                    // Only changed text rewrites the record and invalidates it; the refreshes
                    // below run either way.
                    if (text != state.text) {
                        state.text = text
                        val record = state.record
                        if (record != null) {
                            val style = owner.style
                            val colorScheme = owner.colorScheme
                            val textSize = owner.textSize
                            val bold = owner.bold
                            val maxLines = owner.maxLines
                            val lineSpacing = owner.lineSpacing
                            record.text = text
                            record.style = style
                            record.colorScheme = colorScheme
                            record.textSize = textSize
                            record.bold = bold
                            record.maxLines = maxLines
                            record.lineSpacing = lineSpacing
                            // Shifts the previous state bits left by two and sets bit 1, so 1
                            // becomes 6 and 0 becomes 2.
                            record.stateBits = record.stateBits shl 2 or 2L
                            record.invalidate()
                        }
                    }
                } else {
                    // On the first call the record is built from the owner's current properties,
                    // with density taken from a freshly built record.
                    val newState = EditState(owner.widgetId, text)
                    val record = WidgetRecord(
                        text,
                        owner.style,
                        owner.colorScheme,
                        owner.textSize,
                        owner.bold,
                        owner.maxLines,
                        owner.lineSpacing
                    )
                    record.updateDensity(owner.buildRecord().density)
                    newState.record = record
                    owner.editState = newState
                }

                HexUtil.nodeOf(owner).refreshSemantics()
                HexUtil.nodeOf(owner).refreshLayout()
                HexUtil.refreshDraw(owner)

                return true
            }

            else -> {
                val booleanValue = p1 as Boolean
                val state = owner.editState
                // Without an edit state there is nothing to show or hide, so no refresh happens.
                if (state == null) {
                    return false
                }

                state.showing = booleanValue
                HexUtil.nodeOf(owner).refreshSemantics()
                HexUtil.nodeOf(owner).refreshLayout()
                HexUtil.refreshDraw(owner)

                return true
            }
        }
    }
}
