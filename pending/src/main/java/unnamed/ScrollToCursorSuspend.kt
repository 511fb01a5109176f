/*
 * Finds the cursor rectangle at the selection's larger offset, mapped into transformed text, and
 * hands it to the sink to reveal.
 */
package unnamed

suspend fun scrollToCursorSuspend(
    sink: Sink,
    scrollState: TextFieldValueHolder,
    layoutHolder: LayoutHolder,
    textLayoutHolder: TextLayoutHolder,
    offsetMapper: OffsetMapper
) {
    val styleState = layoutHolder.state
    val textLayout = textLayoutHolder.value
    val offset = offsetMapper.originalToTransformed(CursorMath.maxOffset(scrollState.selection))
    val cursorRect = if (offset < textLayout.layoutInput.text.content.length) {
        textLayout.getCursorRect(offset)
    } else if (offset != 0) {
        textLayout.getCursorRect(offset - 1)
    } else {
        // Empty text: a one pixel wide cursor as high as the default text
        val g = styleState.density
        val h = styleState.fontResolver
        CursorRect(0.0f, 0.0f, 1.0f, TextSizeCalc.defaultSize(styleState.style, g, h).toInt())
    }
    sink.reveal(cursorRect)

}
