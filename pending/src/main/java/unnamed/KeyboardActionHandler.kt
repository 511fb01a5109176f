/*
 * Runs the IME action the keyboard reports. A matching callback from keyboardActions takes
 * priority and returns true. Otherwise next and previous move focus, done hides the keyboard, and
 * every other kind returns false. keyboardActions and focusManager must be assigned before
 * performImeAction is called, or the lateinit access throws.
 */
package unnamed

class KeyboardActionHandler(
    val keyboardController: KeyboardControl?
) {
    lateinit var keyboardActions: KeyboardActionCallbacks
    lateinit var focusManager: FocusMover
    fun performImeAction(imeAction: Int): Boolean {
        val action = when {
            ImeActionKind.matches(imeAction, 7) -> keyboardActions.onDone
            ImeActionKind.matches(imeAction, 2) -> keyboardActions.onGo
            ImeActionKind.matches(imeAction, 6) -> keyboardActions.onNext
            ImeActionKind.matches(imeAction, 5) -> keyboardActions.onPrevious
            ImeActionKind.matches(imeAction, 3) -> keyboardActions.onSearch
            ImeActionKind.matches(imeAction, 4) -> keyboardActions.onSend
            ImeActionKind.matches(imeAction, 1) -> null
            // Kinds 1 and 0 have no callback and fall through to the default handling, which
            // returns false for them; unrecognized values throw.
            ImeActionKind.matches(imeAction, 0) -> null
            else -> error("invalid ImeAction")
        }
        if (action != null) {
            action.invoke(this)
            return true
        }

        when {
            ImeActionKind.matches(imeAction, 6) -> focusManager.moveFocus(1)
            ImeActionKind.matches(imeAction, 5) -> focusManager.moveFocus(2)
            ImeActionKind.matches(imeAction, 7) -> {
                // Done without a keyboard controller is reported as unhandled.
                if (keyboardController == null) return false
                keyboardController.hide()
            }
            else -> return false
        }

        return true
    }
}
