/*
 * Sends app analytics events to AppsFlyer and Firebase Analytics, reaching both through their
 * static getInstance calls with the held context. logOrderEvent maps an OrderModel and per-item
 * lists into AppsFlyer parameters. logRemoveFromCart sends an AppsFlyer event and then a Firebase
 * event built from the same product data, and logEvent sends a bare Firebase event. As a
 * KoinComponent, the class resolves Koin through GlobalContext.
 */
package unnamed

import android.content.Context
import android.os.Bundle

import com.appsflyer.AppsFlyerLib
import com.google.firebase.analytics.FirebaseAnalytics
import com.dorsaza.tanuki.core.model.BrandModel
import com.dorsaza.tanuki.core.model.OrderModel
import com.dorsaza.tanuki.core.model.ProductModel

import timber.log.Timber
import org.koin.core.Koin
import org.koin.core.context.GlobalContext
import org.koin.core.component.KoinComponent

class AnalyticsWrapper(val context: Context) : KoinComponent {

    var lastEventName: String? = null

    /**
     * Created once on first access under a lock, so logEvent calls share one FirebaseAnalytics
     * instance; logRemoveFromCart calls getInstance directly instead of using this.
     */
    val firebaseAnalyticsLazy: Lazy<FirebaseAnalytics> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        FirebaseAnalytics.getInstance(context)
    }

    var cachedIndex: Int = -1

    /**
     * Each list argument goes into the map as a whole list, not element by element, so keeping
     * their order and lengths consistent is left to the caller.
     */
    fun logOrderEvent(
        eventName: String?,
        model: OrderModel,
        prices: ArrayList<*>?,
        contentTypes: ArrayList<*>?,
        contentIds: ArrayList<*>?,
        quantities: ArrayList<*>?,
        productName: ArrayList<*>?
    ) {
        val aFlyInstance = AppsFlyerLib.getInstance()
        val restaurant = Pair("af_param_restaurant", model.brand?.title)
        val orderId = Pair("af_param_orderID", model.omsId)
        val price = Pair("af_price", prices)
        val sum = Pair("af_revenue", model.sum)
        val contentType = Pair("af_content_type", contentTypes)
        val contentId = Pair("af_content_id", contentIds)
        val nameProduct = Pair("af_param_name_product", productName)
        val qty = Pair("af_quantity", quantities)
        // Currency stays null when the order has no city or the city has no currency. Only a
        // non-null symbol is converted to a code by ContentFormats.
        var currency: String? = null
        val city = model.city
        if (city != null) {
            currency = city.currency
        }
        if (currency != null) {
            currency = ContentFormats.currencyCodeForSymbol(currency)
        }
        val af_currency = Pair("af_currency", currency)
        val paymentMethod = model.paymentMethod
        val afPayment = Pair("af_payment", paymentMethod?.systemName)
        val afType = Pair("af_type", model.deliveryType?.systemName)
        // The eleven pairs have distinct keys. Null values, such as a missing brand title or
        // delivery type, go into the map as null rather than being left out.
        val eventValues = mapOf(restaurant, orderId, price, sum, contentType, contentId, nameProduct, qty, af_currency, afPayment, afType)
        aFlyInstance.logEvent(context, eventName, eventValues)
    }

    fun logRemoveFromCart(brand: BrandModel, product: ProductModel) {
        val aFlyInstance = AppsFlyerLib.getInstance()
        // Uses the same parameter keys as logOrderEvent, but fills them from a single product,
        // with its price value and amount in place of lists.
        val aFlyEvent = mapOf(
            Pair("af_param_restaurant", brand.title),
            Pair("af_price", product.price.value),
            Pair("af_content_type", product.category?.title),
            Pair("af_content_id", product.id),
            Pair("af_quantity", product.amount),
            Pair("af_param_name_product", product.title),
            Pair("af_currency", ContentFormats.currencyCodeForSymbol(product.price.currency))
        )
        aFlyInstance.logEvent(context, "remove_item_from_cart", aFlyEvent)
        // Firebase gets a separate Bundle with its own key names, such as item_id and quantity,
        // instead of the af_ prefixed keys.
        val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
        val bundle = Bundle()
        bundle.putString("param_restaurant", brand.title)
        // The method returns early if price value, id or amount is null. The AppsFlyer event has
        // already been sent by then, so only the Firebase event and the log line are skipped.
        bundle.putDouble("price", product.price.value ?: return)
        bundle.putInt("item_id", product.id ?: return)
        bundle.putString("item_name", product.title)
        bundle.putString("item_category", product.category?.title)
        bundle.putInt("quantity", product.amount ?: return)
        bundle.putString("currency", ContentFormats.currencyCodeForSymbol(product.price.currency))
        firebaseAnalytics.logEvent("remove_item_from_cart", bundle)
        Timber.d("remove_item_from_cart / brand: ${brand.title} / category: ${product.category?.title} / product: ${product.title}")
    }

    /**
     * Returns whatever context Koin holds at call time.
     */
    override fun getKoin(): Koin {
        return GlobalContext.get()
    }

    /** An event without parameters (the delivery type picked on the main screen), to Firebase. */
    fun logEvent(eventName: String) {
        firebaseAnalyticsLazy.value.logEvent(eventName, null)
    }
}
