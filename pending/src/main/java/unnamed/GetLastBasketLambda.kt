/*
 * Suspending call that fetches the last basket from the repository's api, passing baskets.
 */
package unnamed

class GetLastBasketLambda(
    private val repository: BasketsRepository,
    private val baskets: HashMap<String, Boolean>
) : suspend () -> Any? {
    override suspend operator fun invoke(): Any? {
        return repository.api.getLastBasket(baskets)
    }
}
