/*
 * Suspend callable that returns the api's menuAlias result for its stored menu, brand and item
 * ids.
 */
package unnamed

class MenuAliasContinuation(
    private val repository: ApiRepository,
    private val menuId: String,
    private val brandId: Int,
    private val menuItemId: Int,
) : suspend () -> Any? {
    override suspend fun invoke(): Any? {
        return repository.api.menuAlias(menuId, brandId, menuItemId)
    }
}
