/*
 * Clears baskets through the holder's basket repository, suspending until that returns.
 */
package unnamed

public suspend inline fun IrisBasketHolder.awaitBasketAndReset() {
    basketRepository.clearBaskets()
}
