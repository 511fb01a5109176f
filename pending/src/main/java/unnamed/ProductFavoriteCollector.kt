/*
 * Collects the holder's tooltip flow for one product, handing each value to a
 * ProductFavoriteBlock. Whenever a newer value arrives, the unfinished run is cancelled, and the
 * function suspends until the flow completes.
 */
package unnamed

import com.dorsaza.tanuki.core.model.ProductModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

suspend fun ProductViewHolder.collectShowTooltips(lifecycleScope: CoroutineScope, product: ProductModel) {
    showTooltipsFlow.collectLatest(
        ProductFavoriteBlock(this, lifecycleScope, product, null) as suspend (Any?) -> Unit
    )
}
