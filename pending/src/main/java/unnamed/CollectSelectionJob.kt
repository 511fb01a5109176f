package unnamed

/**
 * Follows the pointer held in [selectableKey] through a [ThreadMode.Main] and a
 * [ThreadMode.Final] pass per event until the gesture ends.
 *
 * @param scope scope the pointer events are awaited in
 * @param pointerUpState set when an event of type 2 arrives
 * @param selectableKey the change of the pointer being followed
 * @param matchedKey receives the latest change of the followed pointer, or null
 */
internal suspend fun collectSelectionJob(
    scope: TimeoutScope,
    pointerUpState: BooleanFlag,
    selectableKey: Action3,
    matchedKey: Action3
) {
    var continueCollecting = true
    while (continueCollecting) {
        // Each iteration awaits the Main pass and then the Final pass of the same event, even
        // after a stop was decided.
        val event = scope.awaitPass(ThreadMode.Main)
        // The loop stops after this event once every pointer has gone up.
        if (event.changes.all { isChangedToUp(it) }) {
            continueCollecting = false
        }
        // An already consumed change, or one outside the bounds, also ends the loop.
        if (event.changes.any { it.isConsumed() || isOutOfBounds(it, scope.scope.boundsSize, scope.centerOffset()) }) {
            continueCollecting = false
        }
        if (event.type == 2) {
            pointerUpState.value = true
            continueCollecting = false
        }
        // The Final pass of the same event is checked for consumption as well.
        val finalEvent = scope.awaitPass(ThreadMode.Final)
        if (finalEvent.changes.any { it.isConsumed() }) {
            continueCollecting = false
        }
        if (event.isPointerUp((selectableKey.value as ActionSource).id)) {
            // Switch to another pointer that is still pressed, or stop when there is none.
            val matching = event.changes.firstOrNull {
                it.pressed
            } ?: run {
                continueCollecting = false
                null
            } ?: continue
            selectableKey.value = matching
            matchedKey.value = matching
        } else {
            // This becomes null when the followed pointer is not in this event.
            matchedKey.value = event.changes.firstOrNull {
                isSameId(it.id, (selectableKey.value as ActionSource).id)
            }
        }
    }
}
