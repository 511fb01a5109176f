/*
 * Forwards a restaurant's basket lookup, with the order id map, to api.
 */
package unnamed

suspend internal fun BasketsRepositoryImpl.getBaskets(restaurantExternalId: String, orderIds: HashMap<String, Any?>): Response<List<BasketDto>?> {
    return api.getBaskets(restaurantExternalId, orderIds)
}
