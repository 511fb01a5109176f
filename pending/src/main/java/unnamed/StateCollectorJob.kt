/*
 * Unless committedId equals state.first, commits it with the flow's current config and passes the
 * current value to the listener.
 */
package unnamed

internal suspend fun runStateCollector(
    state: OldValue<Any?>,
    committedId: Any?,
    stateIdFlow: Oc1<AnimationConfig>,
    onStateChanged: Oc1<((Any?) -> Unit)?>
) {
    if (committedId == state.first) return
    state.commit(committedId, stateIdFlow.value)
    onStateChanged.value?.invoke(state.currentValue())
}
