/*
 * following and preceding move from an offset by the node's current height in pixels, down or up.
 * They map that vertical position back to a line and return a range through getRange.
 * lineEdgeIndex picks which end of the target line bounds the range.
 */
package unnamed

/**
 * Helper for moving the text selection by one visible page of text.
 */
class TextSelectionHelper(
    config: Int
) : PreferenceEditor(config) {

  /**
   * Both lateinit fields must be set before following or preceding is called.
   */
  lateinit var node: MeasureSpec
  lateinit var layoutResult: TextLayout

  override fun following(offset: Int): IntArray? {
    if (getText().length <= 0) {
      return null // no selection on empty text
    }
    if (offset >= getText().length) {
      return null // out of bounds
    }
    // The page height is the node's bounds height, rounded. An IllegalStateException from bounds()
    // yields no range.
    val extraSpace =
      try {
        with(node.bounds()) {
          Math.round(bottom - top)
        }
      } catch (e: IllegalStateException) {
        return null
      }
    val queryOffset = if (offset > 0) offset else 0
    val line = layoutResult.paragraphs.lineForOffset(queryOffset)
    val pos = layoutResult.paragraphs.lineTop(line) + extraSpace
    val cursorLine =
      if (pos < layoutResult.paragraphs.lineTop(layoutResult.paragraphs.lineCount - 1)) {
        layoutResult.paragraphs.lineForVerticalPosition(pos) - 1
      } else {
        layoutResult.paragraphs.lineCount - 1
      }
    val startOffset = lineEdgeIndex(cursorLine, ltrDirection)
    // The +1 makes the end exclusive, so it lands just after the edge character.
    return getRange(queryOffset, startOffset + 1)
  }

  override fun preceding(offset: Int): IntArray? {
    if (getText().length <= 0) {
      return null // no selection in empty text
    }
    if (offset <= 0) {
      return null // out of bounds
    }
    val extraSpace =
      try {
        with(node.bounds()) {
          Math.round(bottom - top)
        }
      } catch (e: IllegalStateException) {
        return null
      }
    val queryOffset = if (getText().length <= offset) getText().length else offset
    val line = layoutResult.paragraphs.lineForOffset(queryOffset)
    val pos = layoutResult.paragraphs.lineTop(line) - extraSpace
    val cursorLine = if (pos > 0) layoutResult.paragraphs.lineForVerticalPosition(pos) else 0
    // At the text end, moving up lands one line lower than the line found at pos.
    val cursorAdjust =
      if (queryOffset == getText().length && cursorLine < line) cursorLine + 1 else cursorLine
    val endOffset = lineEdgeIndex(cursorAdjust, rtlDirection)
    return getRange(endOffset, queryOffset)
  }

  fun lineEdgeIndex(
    line: Int,
    direction: ResolvedDirection
  ): Int {
    // The paragraph direction is read at the line's start offset.
    val lineDirection = layoutResult.lineStart(line)
    // If the direction differs, this returns the line start. If it matches, it returns the last
    // index before lineEnd.
    return if (direction != layoutResult.paragraphDirection(lineDirection)) {
      layoutResult.lineStart(line)
    } else {
      layoutResult.paragraphs.lineEnd(line, false) - 1
    }
  }

  companion object {
    var cachedInstance: TextSelectionHelper? = null

    val rtlDirection = ResolvedDirection.Rtl

    val ltrDirection = ResolvedDirection.Ltr
  }
}
