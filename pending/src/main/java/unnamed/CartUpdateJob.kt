package unnamed

import kotlinx.coroutines.withContext

/**
 * Requests a selection for [cursor] in [text] and applies it to [inputCoroutine] when, mapped
 * through [textLayout], it differs from [characterIndex] and the editor still holds the same
 * text and [textLayout].
 */
suspend fun applySuggestedSelection(
    textClassifierHelper: TextClassifierHelper,
    text: String,
    cursor: Long,
    characterIndex: CursorMath,
    inputCoroutine: TextEditor2,
    textLayout: ContentListener
) {
    // A suggestion is requested only for non-empty text and a non-collapsed cursor. It runs on the
    // helper's workContext.
    val myGlobalCharIndex: CursorMath? =
        if (text.length != 0 && !CursorMath.isCollapsed(cursor)) {
            withContext(textClassifierHelper.workContext) {
                textClassifierHelper.suggestSelection(text, cursor)
            }
        } else {
            null
        }

    if (myGlobalCharIndex != null) {
        // Map both ends of the suggested range through the layout
        val packed = myGlobalCharIndex.packedValue
        val newCharacters = Ranges.of(
            textLayout.mapOffset((packed shr 32).toInt()),
            textLayout.mapOffset((packed and 0xffffffffL).toInt())
        )

        // The text and layout checks drop a result when the editor changed during the suspended
        // request.
        if (!CursorMath.rangeEquals(newCharacters, characterIndex) &&
            inputCoroutine.currentState().fieldValue.text == text && textLayout === inputCoroutine.contentListener
        ) {
            inputCoroutine.onValueChange.invoke(TextEditor2.withSelection(inputCoroutine.currentState().fieldValue, newCharacters))
            // Records the applied range as the last selection.
            inputCoroutine.lastSelection = CursorMath(newCharacters)
        }
    }
}
