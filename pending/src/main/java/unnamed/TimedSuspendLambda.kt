package unnamed

/**
 * Runs a value through the dispatcher's pre-step, processes what remains,
 * runs the post-step and returns the combined result.
 */
fun ValueProcessor.dispatchingStep(): suspend (PackedValue) -> PackedValue = { value ->
    val preConsumed = dispatcher.preProcess(value)
    val available = value.combine(preConsumed)
    val left = process(available)
    val postConsumed = dispatcher.postProcess(available.combine(left), left)
    value.combine(left.combine(postConsumed))
}
