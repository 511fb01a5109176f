/*
 * Handles semantics actions on an editor as one callable, with the branch picked by mode. Mode 0
 * flags the state as autofilled and highlighted, then sets the text. Mode 1 appends the current
 * layout result's value to the caller's list. Mode 2 only sets the text. Any other mode inserts
 * text, either through the active input session or by splicing it over the selection directly.
 * Each branch casts value to the type its mode expects, so a mismatched argument throws
 * ClassCastException.
 */
package unnamed

import androidx.compose.ui.semantics.SemanticsConfiguration

class EditorActionHandler(
    val owner: EditorOwner,
    val mode: Int,
) : (Any?) -> Any? {

    /**
     * Always selects the insertion branch; the configuration argument is not read.
     */
    constructor(owner: EditorOwner, configuration: SemanticsConfiguration) : this(owner, 3)

    override fun invoke(value: Any?): Any? {
        return when (mode) {
            0 -> {
                val annotatedText = value as AnnotatedText
                owner.state.justAutofilled.value = true
                owner.state.autofillHighlightOn.value = true
                EditorOwner.updateTextFromSemantics(owner.state, annotatedText.text, owner.readOnly, owner.enabled)
                true
            }
            1 -> {
                val selectedOptions = value as MutableList<Any?>
                // With no layout yet, returns false and leaves the list unchanged.
                if (owner.state.layoutResult() == null) return false
                val reply = owner.state.layoutResult()!!
                selectedOptions.add(reply.value)
                true
            }
            2 -> {
                val annotatedText = value as AnnotatedText
                EditorOwner.updateTextFromSemantics(owner.state, annotatedText.text, owner.readOnly, owner.enabled)
                true
            }
            else -> {
                val annotatedText = value as AnnotatedText
                // Read-only or disabled editors refuse insertion and report false.
                if (owner.readOnly || !owner.enabled) return false
                val conn = owner.state.inputSession
                if (conn != null) {
                    // With a live session, the insertion goes through the processor as edit
                    // commands. The processed value is sent to the session first and then reported
                    // to onValueChange.
                    val filters = ArrayUtils.listOf(
                        arrayOf<EditTransformation>(
                            PassThroughFilter(),
                            ClampFilter(annotatedText, 1)
                        )
                    )

                    val state = owner.state
                    val t = state.processor.applyCommands(filters)
                    conn.send(null, t)
                    state.onValueChange.invoke(t)
                } else {
                    // Selection is packed as start in the high 32 bits and end in the low 32 bits
                    val current = owner.value
                    val selection = current.selection
                    // Example: text "hello" with selection start 1 and end 3, replaced by "X",
                    // gives "hXlo".
                    val filtered = current.annotatedString.text.replaceRange(
                        (selection shr 32).toInt(),
                        (selection and 0xffffffffL).toInt(),
                        annotatedText
                    ).toString()

                    // Puts the cursor right after the inserted text, e.g. start 1 plus length 1
                    // gives a collapsed range at 2.
                    val cursor = annotatedText.text.length + (owner.value.selection shr 32).toInt()
                    val newSelection = FlowUtils.packRange(cursor, cursor)

                    this.owner.state.onValueChange.invoke(
                        TextFieldValueHolder(4, newSelection, filtered)
                    )
                }
                true
            }
        }
    }
}
