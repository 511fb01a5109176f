package unnamed

private suspend fun collectFlow(
    flow: CatchFlow<Unit>
) {
    // Collects only for side effects, and each emitted Unit is discarded.
    flow.collect {

    }
}
