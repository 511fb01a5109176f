/*
 * Singleton that builds Insider SDK products from order items and holds the current user. It
 * resolves a SettingsStore and AppPreferences from Koin lazily. The lazies are stored as Any and
 * cast back to Lazy on use, so Koin is queried only on the first read of a value.
 */
package unnamed

import com.dorsaza.tanuki.core.model.OrderItemModel
import com.dorsaza.tanuki.core.model.UserModel
import com.useinsider.insider.Insider
import com.useinsider.insider.InsiderProduct
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import timber.log.Timber

object InsiderEventService : KoinComponent {
    @JvmField
    var currentUser: UserModel? = null

    @JvmField
    val settingsLazy: Any

    @JvmField
    val environment: Any

    init {
        val mode = LazyThreadSafetyMode.SYNCHRONIZED
        // With SYNCHRONIZED, each lazy resolves from Koin only once, even when first reads race.
        settingsLazy = lazy(mode) { get<SettingsStore>() }
        environment = lazy(mode) { get<AppPreferences>() }
    }

    @JvmStatic
    fun logInfo(message: String, info: String) {
        Timber.i("InsiderEventService: $message - $info")
    }

    @JvmStatic
    fun createInsiderProduct(model: OrderItemModel): InsiderProduct {
        val id = model.id.toString()
        val title = model.productModel?.title
        // The category may be null and is passed as-is inside a one-element array.
        val category = model.productModel?.category?.title
        val baseUrl = ((settingsLazy as Lazy<*>).value as SettingsStore).baseUrl
        val path = model.productModel?.image?.path

        return Insider.Instance.createNewProduct(
            id,
            title,
            arrayOf(category),
            path?.let { "$baseUrl$it" } ?: "",
            model.price.value,
            model.price.currency
        )
    }
}
