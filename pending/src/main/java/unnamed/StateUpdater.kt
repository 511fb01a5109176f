/*
 * Stores each new TextFieldValueHolder into the shared MutableState fields and calls callback;
 * mode selects what is stored and what is sent.
 */
package unnamed

import kotlin.jvm.functions.Function1

class StateUpdater(
	
	val callback: Function1<Any?, Unit>,
	val stateValue: MutableState<Any?>,
	val previousValue: MutableState<Any?>,
	val mode: Int,
) : Function1<TextFieldValueHolder, kotlin.Unit> {
	override fun invoke(newValue: TextFieldValueHolder) {
		
		when(mode) {
			0 -> {
			stateValue.value = newValue
			// Compared before the overwrite, so callback fires only when the text itself changes.
			val sameText =  previousValue.value == newValue.text.text
			previousValue.value = newValue.text.text
			if (!sameText) {
				this.callback.invoke(newValue.text.text)
			}
			}
			else -> {
				// The old text must be read before stateValue is overwritten, because
				// computeSelection needs both old and new text.
				val previousText = stateValue.value as String?
				val text = newValue.text.text
				val selection = DefaultContext.computeSelection(previousText, newValue.selection, text)
				val range = CursorMath(selection)
				previousValue.value = range
				stateValue.value = newValue.text.text
				val change = ValueChange(newValue.text.text)
				callback.invoke(change)
			}
		}
		
	}
}
