package unnamed

import kotlinx.coroutines.CoroutineScope

/**
 * Clears the phone and the two cached search strings of the owner's [CheckoutStore].
 */
class ClearSearchStateAction(
  private val owner: CheckoutStoreOwner,
) : suspend (CoroutineScope) -> Unit {
  /**
   * Fails with ClassCastException if the owner's store is not a CheckoutStore.
   */
  override suspend fun invoke(scope: CoroutineScope) {
    (owner.store as CheckoutStore).phone = ""
    (owner.store as CheckoutStore).lastSearchQuery = ""
    (owner.store as CheckoutStore).lastSearchResult = ""
  }
}
