package unnamed

import com.dorsaza.tanuki.core.model.BasketModel
import com.dorsaza.tanuki.core.model.OrderItemModel
import com.dorsaza.tanuki.core.model.ProductModel

/**
 * The store must be a CheckoutStore, or construction fails with ClassCastException.
 */
class ProductAmountUpdater(
    val menuSessionStore: MenuSessionStore
) {

    val pendingUpdates: ArrayList<String?> = (menuSessionStore as CheckoutStore).cartItems
    val orderItemList: ArrayList<OrderItemModel> = (menuSessionStore as CheckoutStore).favoriteItems

    /**
     * Sets amounts on this product and every nested product. Ids not in pendingIds get zero.
     */
    fun updateProductAmounts(
        product: ProductModel,
        basket: BasketModel?,
        pendingIds: List<Int>
    ) {
        if (product.id in pendingIds) {
            val basketItem = basket?.orderItems
                ?.find { it.id == product.id && it.isGift != true }
            product.amount = basketItem?.amount ?: 0
            basketItem?.productModel = product
            // The list lookup runs after the basket lookup, so when found its amount is the one left
            // on the product. Gift entries are skipped in both lookups.
            val listItem = orderItemList.find { it.id == product.id && it.isGift != true }
            product.amount = listItem?.amount ?: product.amount
            listItem?.productModel = product
        } else {
            product.amount = 0
        }

        product.products?.forEach { child ->
            updateProductAmounts(child, basket, pendingIds)
        }
    }

    /**
     * An empty cart list reads favourites with mode 1. Otherwise cart items are read with mode 0.
     */
    suspend fun refreshAmounts(pendingIds: List<Int>, basket: BasketModel?) {
        if (pendingUpdates.isEmpty()) {
            (menuSessionStore as CheckoutStore).readFavoriteItems(
                BasketProductCollector(this, basket, pendingIds, 1)
            )
        } else {
            (menuSessionStore as CheckoutStore).readCartItems(
                BasketProductCollector(this, basket, pendingIds, 0)
            )
            // Only a list of two or more is passed on to the order session.
            if (pendingUpdates.size > 1) {
                (menuSessionStore as CheckoutStore).orderSession.k(pendingUpdates)
            }
        }
    }
}
