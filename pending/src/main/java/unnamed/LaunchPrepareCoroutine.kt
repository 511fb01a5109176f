package unnamed

/**
 * The immediate main dispatcher skips redispatch when already on main, so preparation may run
 * inline.
 */
private class LaunchPrepareCoroutine(
    private val config: ImageRequest,
    private val listener: RealImageLoader
) {
    // Runs the preparation on the immediate main dispatcher and waits for its result.
    suspend operator fun invoke(scope: CoroutineScope): Any? = CoroutineLauncher.async(
        scope = scope,
        context = Dispatchers2.main.immediate,
        start = null,
        block = PrepareImageCoroutine(config, listener)
    ).await()
}
