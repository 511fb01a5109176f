package unnamed

import com.dorsaza.tanuki.core.model.OrderModel
import com.dorsaza.tanuki.core.model.ProductModel

/** The shop events (product card, cart, order, screen) that the e-commerce reporters send. */
interface EcommerceReporter {
    fun showProductDetails(product: ProductModel, screenName: String)
    fun reportCartItem(screenName: String, product: ProductModel, added: Boolean)
    fun reportOrder(model: OrderModel)
    fun showScreen(screenName: String)
}
