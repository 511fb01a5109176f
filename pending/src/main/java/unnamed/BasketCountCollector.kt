/*
 * Waits delayMillis, then atomically replaces the fragment's itemIdsState value with that value
 * minus cartCount.
 */
package unnamed

import com.dorsaza.tanuki.feature.basket.presentation.BasketFragment
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update

suspend fun collectBasketCount(delayMillis: Long, fragment: BasketFragment, cartCount: Int) {
    delay(delayMillis)
    fragment.itemIdsState.update { it - cartCount }
}
