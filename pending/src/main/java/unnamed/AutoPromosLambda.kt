/*
 * Each suspend invocation forwards promoId and pageSize to repository.api.autoPromos and returns
 * its result.
 */
package unnamed

class AutoPromosLambda(
    val repository: AutoPromoRepository,
    val promoId: Int,
    val pageSize: Int,
) {

    suspend operator fun invoke() = repository.api.autoPromos(
        promoId,
        pageSize,
    )
}
