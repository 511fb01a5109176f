/*
 * Launches a restaurant fetch and cancels the previous one first, so fetchJob holds only the
 * latest job; when no scope is passed, each call creates a new scope.
 */
package unnamed

internal class RestaurantsFetcher(
    private val  brandRepository: BrandRepository,
    private val  restaurantsRepository: RestaurantsRepository
) {

    private var fetchJob: CoroutineJobRef? = null


    fun launchFetch(
        minTimeMillis: Long = 0L,
        scope: FN = CoroutineScopes.create(DefaultDispatchers.instance + DefaultContext.create() ),
        resultError: ((Any?) -> Unit)? = null  ) {

        fetchJob?.cancel(null)
        fetchJob = CoroutineLauncher.launch(scope, block = RestaurantsFetchBlock(
            minTimeMillis, this, resultError, null
        ))
    }
}
