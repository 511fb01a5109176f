package unnamed

internal class TextFieldUpdateCoroutine(
    private val textEditor2: TextEditor2
) : suspend (LaunchScope) -> Unit {

    override suspend fun invoke(scope: LaunchScope) {
        // Nothing to do when the selection is collapsed
        if (CursorMath.isCollapsed(textEditor2.currentValue().selection)) {
            return
        }

        // Hand the extracted text to the receiver, if one is set
        textEditor2.textReceiver?.let { receiver ->
            (receiver as TextReceiverImpl).receive(
                FunctionCallHelper.wrapText(BundleUtils.extractValue(textEditor2.currentValue()))
            )
        }

        // Rebuild the text from its two slices
        val clearedText = BundleUtils.sliceBefore(textEditor2.currentValue(), textEditor2.currentValue().text.text.length)
        val appendedText = BundleUtils.sliceAfter(textEditor2.currentValue(), textEditor2.currentValue().text.text.length)

        val updatedText = StyledTextBuilder(clearedText).apply {
            append(appendedText)
        }.build()

        // Collapse the selection where the removed text began
        val cursorPosition = clearedText.text.length
        // The new value has a collapsed selection, with both ends at one position.
        val newValue = TextEditor2.createValue(
            updatedText,
            IdentityPairFactory.createSelection(cursorPosition, cursorPosition)
        )

        textEditor2.onValueChange(newValue)
        // Rebuilt from the new value, so it matches what was just passed on.
        textEditor2.cursorMath = CursorMath(newValue.selection)
        // The mode reset and re-enable run last, after the new value is delivered.
        textEditor2.setUpdateMode(TextUpdateMode.None)
        textEditor2.editorState.enabled = true
    }
}
