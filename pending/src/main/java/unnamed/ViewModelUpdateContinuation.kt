/*
 * Copies the editor's selected text to the clipboard, if one exists. When asked to notify, it then
 * collapses the selection to its end and clears the update mode.
 */
package unnamed

suspend fun updateTextEditorValue(
    editor: TextEditor2,
    shouldNotify: Boolean
) {

    // A collapsed selection has nothing to copy, so nothing changes.
    if (CursorMath.isCollapsed(editor.currentValue().selection)) {
        return
    }

    editor.clipboard?.write(toClipContent(editor.currentValue().selectedText()))

    if (!shouldNotify) {
        return
    }

    val end = CursorMath.end(editor.currentValue().selection)

    val newValue = TextEditor2.createValue(editor.currentValue().text, FlowUtils.range(end, end))
    editor.onValueChange.invoke(newValue)
    editor.lastSelection = CursorMath(newValue.selection)
    editor.setMode(TextUpdateMode.None)
}
