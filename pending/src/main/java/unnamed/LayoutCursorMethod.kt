package unnamed

/** Moves through text line by line, using the line bounds of [layoutResult]. */
class LayoutCursorMethod(maxLines: Int) : PreferenceEditor(maxLines) {

    lateinit var layoutResult: TextLayout

    companion object {
        var instance: LayoutCursorMethod? = null
        val ltrDirection: TextDirection = TextDirection.Ltr
        val rtlDirection: TextDirection = TextDirection.Rtl
    }

    /** Returns the range of the line that follows [i], or null if there is none. */
    override fun following(i: Int): IntArray? {
        if (text().isEmpty() || i >= text().length) return null

        // In an LTR paragraph rtlDirection selects the line start and ltrDirection the last
        // offset. An RTL paragraph swaps them.
        val direction = rtlDirection
        var line: Int

        if (i < 0) {
            line = layoutResult.paragraphs.getLineForOffset(0)
        } else {
            line = layoutResult.paragraphs.getLineForOffset(i)

            // The current line only counts when the offset is already at its start edge
            if (lineEdge(line, direction) != i) {
                line += 1
            }
        }

        // An offset on the last line but past its start has no following line.
        if (line >= layoutResult.paragraphs.lineCount) return null

        // The end is exclusive. A line covering offsets 0..9 gives edges 0 and 9 and the range 0
        // to 10.
        return getRange(lineEdge(line, rtlDirection), lineEdge(line, ltrDirection) + 1)
    }

    /** Returns the range of the line that precedes [i], or null if there is none. */
    override fun preceding(i: Int): IntArray? {
        if (text().isEmpty() || i <= 0) return null

        val length = text().length
        val direction = ltrDirection
        var line: Int

        if (i > length) {
            // Offsets past the text end are treated as the end of the text.
            line = layoutResult.paragraphs.getLineForOffset(text().length)
        } else {
            line = layoutResult.paragraphs.getLineForOffset(i)

            // The current line only counts when the offset is right after its end edge
            if (lineEdge(line, direction) + 1 != i) {
                line -= 1
            }
        }

        // An offset inside the first line has no preceding line.
        if (line < 0) return null

        return getRange(lineEdge(line, rtlDirection), lineEdge(line, ltrDirection) + 1)
    }

    /** Returns the start or the last offset of [line], depending on [direction] and the paragraph direction. */
    fun lineEdge(line: Int, direction: TextDirection): Int {
        // The last offset is getLineEnd without trailing whitespace, minus one.
        val lineStart = layoutResult.getLineStart(line)
        return if (direction != layoutResult.getParagraphDirection(lineStart)) {
            layoutResult.getLineStart(line)
        } else {
            layoutResult.paragraphs.getLineEnd(line, false) - 1
        }
    }
}
