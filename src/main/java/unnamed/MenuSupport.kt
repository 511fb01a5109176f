package unnamed

import android.content.res.Resources
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.navigation.NavBackStackEntry
import androidx.navigation.fragment.findNavController
import com.dorsaza.tanuki.core.model.AppConfig
import com.dorsaza.tanuki.core.model.BasketModel
import com.dorsaza.tanuki.core.model.BrandModel
import com.dorsaza.tanuki.core.model.ProductModel
import com.dorsaza.tanuki.core.model.ScreenProvider
import org.koin.android.ext.android.get
import timber.log.Timber

/** The analytics events of the menu: reported to the app's log (the analytics SDKs run off here). */
object Analytics

fun Analytics.trackEvent(event: String, product: ProductModel? = null) =
    Timber.d("event $event${product?.let { ": ${it.id} ${it.title}" }.orEmpty()}")

/** The tracker that the dialogs report to. */
object AnalyticsProvider {
    fun getTracker(): Analytics = Analytics
}

/** Lays the screen out below the status bar. */
fun Fragment.setupFragment() {
    val root = view ?: return
    androidx.core.view.ViewCompat.setOnApplyWindowInsetsListener(root) { v, insets ->
        v.setPadding(v.paddingLeft, insets.getInsets(androidx.core.view.WindowInsetsCompat.Type.statusBars()).top, v.paddingRight, v.paddingBottom)
        insets
    }
}

/** The stop-list analytics of the menu. */
class AnalyticsService {
    fun trackStopListDishView(
        productId: Int, title: String, hasModifiers: Boolean?, category: String?, price: Double,
        brand: String?, currency: String?, restaurantId: Int?,
    ) = Timber.d("stop list dish view: $productId $title ($category, $brand, $price $currency, restaurant $restaurantId, modifiers $hasModifiers)")
}

/** The brands that the app knows, by id. */
class BrandsProvider(brandViewModel: BrandViewModel) {
    val brands: LiveData<List<BrandModel>> = brandViewModel.brands
}

/** The basket of the order that the menu fills. */
class OrderStore(menuViewModel: MenuViewModel) {
    val basket: LiveData<BasketModel?> = menuViewModel.basket
    // The order that was placed last (none until one is)
    val order = CacheMap<com.dorsaza.tanuki.core.model.OrderModel?>()
}

/** Switches that the server's settings give the menu. */
class FeatureFlags(private val preferences: AppPreferences) {
    /** A product with modifiers opens its card before it is added, as the settings say. */
    fun isModifiersEnabled(): Boolean = preferences.appConfig?.showProductCardForModifiers == true
}

object ModelUtils {
    fun isNotEmpty(list: List<*>?): Boolean = !list.isNullOrEmpty()

    fun brandTitle(brandId: Int?, brands: List<BrandModel>): String? = brands.firstOrNull { it.id == brandId }?.title
}

object CurrencyFormatter {
    /** The ISO code of a currency sign ("₽" → "RUB"); other text is taken as a code already. */
    fun symbol(currency: String?): String? = when (currency) {
        "₽", "руб." -> "RUB"
        "₸" -> "KZT"
        "сўм", "so'm" -> "UZS"
        else -> currency
    }
}

object Dimensions {
    fun dpToPx(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density).toInt()
}

object FragmentUtils {
    fun isViewAvailable(fragment: Fragment): Boolean = fragment.isAdded && fragment.view != null
}

/** A dependency from Koin, resolved on first use (the menu screens' state holders). */
inline fun <reified T : Any> Fragment.lazyViewModel(): Lazy<T> = lazy { get<T>() }

/** The menu screens' navigation: screens by name through the app's navigator, and the back stack. */
class MenuNavigator(private val fragment: Fragment, private val screens: ScreenNavigator) {
    val currentBackStackEntryLiveData: LiveData<NavBackStackEntry>
        get() = fragment.findNavController().currentBackStackEntryFlow.asLiveData()

    fun navigateTo(provider: ScreenProvider) = screens.navigateTo(provider)
}

/** The app's settings from the server, as the menu's gate reads them. */
class BuildRepository(private val preferences: AppPreferences) {
    fun getConfig(): AppConfig? = preferences.appConfig
}

/** The hint of the menu's search. */
class SearchStrings(private val context: android.content.Context) {
    fun getSearchTitle(): String = context.getString(com.dorsaza.tanuki.R.string.menu_search)
}

/** The title of the brand whose menu is shown. */
class BrandTitleViewModel(private val brandViewModel: BrandViewModel) {
    val brandTitle: LiveData<String?> get() = CacheMap(brandViewModel.selectedBrand.value?.title)
}

/** The product that the menu picked for its card. */
class SelectedProductHolder(private val productViewModel: ProductViewModel) {
    fun select(product: ProductModel) = productViewModel.selectProduct(product)
}

/** Follows [directions] from the screen's graph. */
fun Fragment.navigate(directions: androidx.navigation.NavDirections) = NavigationHelper.navigate(this, directions)
