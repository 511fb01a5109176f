package unnamed

internal suspend fun <Event : Any> DataStoreFiles<Event>.collectEvent(
    event: SideEffectState<Event>,
) {
    // A read is started only from an uninitialized or failed state. Data already present ignores
    // it, and a terminal failure throws.
    when (event) {
        is ValueWrapper4 -> when (val current = state.value) {
            is DataState -> Unit
            // A failed read is retried only if it is the state the reader saw
            is ReadExceptionState -> if (current === event.value) readAndInit()
            UninitializedState -> readAndInit()
            is TerminalFailureState ->
                error("Can't read in final state.")
            else -> Unit
        }
        is UpdateMessage -> processEvent(event)
    }
}
