package unnamed

/**
 * Coroutine with CityMapViewModel.collectSessionFlow extension
 */
suspend fun CityMapViewModel.collectSessionFlow(): Nothing =
    sessionStore.stateFlow.collect(CityMapStateCollector(this, 0))
