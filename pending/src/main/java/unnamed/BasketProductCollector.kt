/*
 * Passes every product found in a received list to ProductAmountUpdater.updateProductAmounts,
 * together with the basket and product list fixed at construction. Because it implements
 * Function1, it can be handed over wherever a list callback is expected.
 */
package unnamed

import com.dorsaza.tanuki.core.model.BasketModel
import com.dorsaza.tanuki.core.model.OrderItemModel
import com.dorsaza.tanuki.core.model.ProductModel

class BasketProductCollector(
    private val handler: ProductAmountUpdater,
    private val basket: BasketModel,
    private val products: List<Any?>?,
    private val mode: Int,
) : Function1<List<out Any?>, Unit> {
    // Mode 0 receives mixed items and picks the products; any other mode receives order items.
    override fun invoke(items: List<Any?>) {
        when (mode) {
            0 -> for (item in items)
                if (item is ProductModel) handler.updateProductAmounts(item, basket, products)
            else -> for (orderItemModel in items as List<OrderItemModel>) {
                val productModel = orderItemModel.productModel
                if (productModel != null) handler.updateProductAmounts(productModel, basket, products)
            }
        }
    }
}
