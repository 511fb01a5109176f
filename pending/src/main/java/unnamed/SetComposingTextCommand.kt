package unnamed

/**
 * This command represents setting a [String] as composition with a new cursor position
 * relative to the composition.
 *
 * - If composition has already started, it replaces the composition part of the string with
 * this [annotatedText].
 * - If composition has not started, it replaces the current selection with the [annotatedText].
 *
 * In both cases a non-empty text is set as the new composition.
 *
 * @param newCursorPosition the new cursor position of the text. If >0, the position is calculated
 * from the end of the text, 1 being right after it. If <=0, it is calculated from the start of the
 * text, 0 being right before it. The result is kept within the buffer.
 */
class SetComposingTextCommand(
    text: String,
    val newCursorPosition: Int
) : EditCommand {
    val annotatedText: AnnotatedString = AnnotatedString(text)

    override fun applyTo(buffer: EditingBuffer) {
        val compositionStart = buffer.compositionStart
        // A compositionStart of -1 means no composition is active.
        if (compositionStart != -1) {
            buffer.replace(compositionStart, buffer.compositionEnd, annotatedText.text)
            // Empty text sets no new composition here.
            if (annotatedText.text.isNotEmpty()) {
                buffer.setComposition(
                    compositionStart,
                    compositionStart + annotatedText.text.length
                )
            }
        } else {
            val selectionStart = buffer.selectionStart
            buffer.replace(selectionStart, buffer.selectionEnd, annotatedText.text)
            if (annotatedText.text.isNotEmpty()) {
                buffer.setComposition(
                    selectionStart,
                    selectionStart + annotatedText.text.length
                )
            }
        }

        // When the selection is not collapsed, cursor is -1 and the result depends on the clamp
        // below.
        val cursor = if (buffer.selectionStart == buffer.selectionEnd) {
            buffer.selectionEnd
        } else {
            -1
        }
        // Example: cursor collapsed at 5 after a 3-character text. A value of 1 gives 5, right
        // after the text. A value of 0 gives 5+0-3 = 2, right before it. A value of -1 gives 1.
        val newCursorPos = if (newCursorPosition > 0) {
            cursor + newCursorPosition - 1
        } else {
            cursor + newCursorPosition - annotatedText.text.length
        }
        // Clamping keeps the cursor inside 0..buffer.length, even for large offsets or a cursor of
        // -1.
        val coercedCursor = newCursorPos.coerceIn(0, buffer.length)
        buffer.setSelection(coercedCursor, coercedCursor)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Equality and hashCode use only the plain text and the cursor offset, not annotations.
        if (other !is SetComposingTextCommand) return false
        if (annotatedText.text != other.annotatedText.text) return false
        return newCursorPosition == other.newCursorPosition
    }

    override fun hashCode(): Int = annotatedText.text.hashCode() * 31 + newCursorPosition

    override fun toString(): String =
        "SetComposingTextCommand(text='${annotatedText.text}', newCursorPosition=$newCursorPosition)"
}
