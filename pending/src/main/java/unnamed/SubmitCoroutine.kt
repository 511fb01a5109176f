/*
 * Suspends while the repository refreshes promos using this refresher's code and order.
 */
package unnamed

suspend fun PromoRefresher.submitCoroutine() {
    this.promoRepository.refreshPromos(promoCode, promoOrder)
}
