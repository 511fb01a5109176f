/*
 * Turns the app's product views, cart changes, orders and screen views into AppMetrica e-commerce
 * events, logging each event name and its arguments through Timber first. Every method builds its
 * AppMetrica objects through the private helpers: buildPrice adds the modifiers to the item price
 * as internal components, buildProduct attaches that price together with the name and category,
 * and screenReferrer marks a screen as the source. Currency symbols become codes through
 * ContentFormats.currencyCodeForSymbol. The args maps only feed the log and are not sent.
 */
package unnamed

import com.dorsaza.tanuki.core.model.ModifierModel
import com.dorsaza.tanuki.core.model.OrderModel
import com.dorsaza.tanuki.core.model.ProductModel
import io.appmetrica.analytics.AppMetrica
import io.appmetrica.analytics.ecommerce.ECommerceAmount
import io.appmetrica.analytics.ecommerce.ECommerceCartItem
import io.appmetrica.analytics.ecommerce.ECommerceEvent
import io.appmetrica.analytics.ecommerce.ECommerceOrder
import io.appmetrica.analytics.ecommerce.ECommercePrice
import io.appmetrica.analytics.ecommerce.ECommerceProduct
import io.appmetrica.analytics.ecommerce.ECommerceReferrer
import io.appmetrica.analytics.ecommerce.ECommerceScreen
import timber.log.Timber

class AppMetricaEcommerceReporter : EcommerceReporter {
    override fun showProductDetails(product: ProductModel, screenName: String) {
        val screen = buildScreen(screenName)
        // A null modifier list gives a price without internal components.
        val ecommerceProduct = buildProduct(product,
            buildPrice(ContentFormats.currencyCodeForSymbol(product.price.currency),
                product.price.value,
                product.modifiers ?: emptyList()))

        val eventName = "Show Product Details"
        val eventArgs = mapOf("category" to product.category?.title,
            "screen" to screenName,
            "productId" to product.id,
            "currency" to ContentFormats.currencyCodeForSymbol(product.price.currency),
            "price" to product.price.value)
        Timber.d("AppMetrica.Ecommerce.Reporter: "
            + "eventName: $eventName, "
            + "args: $eventArgs")
        // The referrer names the same screen the event is reported from.
        AppMetrica.reportECommerce(ECommerceEvent.showProductDetailsEvent(ecommerceProduct,
            screenReferrer(screen)))
    }

    override fun reportCartItem(screenName: String, product: ProductModel, added: Boolean) {
        val screen = buildScreen(screenName)
        val price = buildPrice(ContentFormats.currencyCodeForSymbol(product.price.currency),
            product.price.value,
            product.modifiers ?: emptyList())
        val ecommerceProduct = buildProduct(product, price)
        // The quantity is always 1.0, because each call reports one unit added or removed.
        val cartItem = ECommerceCartItem(ecommerceProduct, price, 1.0)
            .setReferrer(screenReferrer(screen))
        val eventName = if (added) "Add Cart Item" else "Remove Cart Item"
        val eventArgs = mapOf("category" to product.category?.title,
            "screen" to screenName,
            "productId" to product.id,
            "currency" to ContentFormats.currencyCodeForSymbol(product.price.currency),
            "price" to product.price.value,
            "quantity" to 1)
        Timber.d("AppMetrica.Ecommerce.Reporter: "
            + "eventName: $eventName, "
            + "args: $eventArgs")
        if (added) AppMetrica.reportECommerce(ECommerceEvent.addCartItemEvent(cartItem))
        else AppMetrica.reportECommerce(ECommerceEvent.removeCartItemEvent(cartItem))
    }

    override fun reportOrder(model: OrderModel) {
        // Orders use a screen with an empty name as their referrer.
        val referrer = screenReferrer(buildScreen(""))
        val products = model.orderItems?.flatMap { orderItem ->
            val product = orderItem.productModel ?: return@flatMap emptyList()
            val price = buildPrice(ContentFormats.currencyCodeForSymbol(model.city?.currency),
                orderItem.price.value, product.modifiers ?: emptyList())
            val ecommerceProduct = buildProduct(product, price)
            // Each order item yields amount identical cart items, each with quantity
            // product.amount, e.g. amount 3 gives three entries; a null orderItems list gives an
            // empty order.
            List(orderItem.amount) {
                ECommerceCartItem(ecommerceProduct, price, product.amount.toDouble())
                    .setReferrer(referrer) }
        } ?: emptyList()
        val order = ECommerceOrder(model.omsId.toString(), products)
        val eventName = "End Order"
        val eventArgs = mapOf("orderId" to model.omsId)
        Timber.d("AppMetrica.Ecommerce.Reporter: "
            + "eventName: $eventName, "
            + "args: $eventArgs")
        // Checkout start and purchase are both sent for the same order, one after the other, so
        // one call produces two events.
        AppMetrica.reportECommerce(ECommerceEvent.beginCheckoutEvent(order))
        AppMetrica.reportECommerce(ECommerceEvent.purchaseEvent(order))
    }

    override fun showScreen(screenName: String) {
        val eventName = "Show Screen"
        val eventArgs = mapOf("screen" to screenName)
        Timber.d("AppMetrica.Ecommerce.Reporter: "
            + "eventName: $eventName, "
            + "args: $eventArgs")
        AppMetrica.reportECommerce(ECommerceEvent.showScreenEvent(buildScreen(screenName)))
    }

    private fun screenReferrer(screen: ECommerceScreen) =
        ECommerceReferrer().setType("screen").setScreen(screen)

    /**
     * Each modifier becomes an amount whose unit is its title rather than a currency code, e.g. a
     * modifier priced 50 becomes an amount of 50 in units named by its title.
     */
    private fun buildPrice(currency: String, value: Double, modifiers: List<ModifierModel>) =
        ECommercePrice(ECommerceAmount(value, currency)).setInternalComponents(
            modifiers.map { ECommerceAmount(it.price.value, it.title) })

    private fun buildScreen(screenName: String) = ECommerceScreen().setName(screenName)

    /**
     * The category path has one element, the category title, which is null when the product has no
     * category.
     */
    private fun buildProduct(product: ProductModel, price: ECommercePrice) = ECommerceProduct(
        product.id.toString()).setActualPrice(price).setName(product.title).setCategoriesPath(
        listOf(product.category?.title))
}
