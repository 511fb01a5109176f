package unnamed

import android.app.Activity
import android.net.Uri
import androidx.activity.ComponentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.dorsaza.tanuki.core.model.OrderModel
import com.dorsaza.tanuki.core.model.ProductModel
import com.dorsaza.tanuki.core.model.PromoModel
import com.dorsaza.tanuki.core.model.getWheelAction
import org.koin.androidx.viewmodel.ext.android.getViewModel
import com.dorsaza.tanuki.R
import com.dorsaza.tanuki.core.model.ScreenProvider
import org.koin.core.context.GlobalContext
import com.dorsaza.tanuki.data.network.model.response.PromoResponse
import com.dorsaza.tanuki.data.network.model.response.toModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Opens the app's links, as the first commit's pending ServiceRepository does (its handleDeepLink and
 * handleLink, whose lines stand here): a link whose path names a screen of the navigation graph goes out
 * on [navigationEvents] for MainActivity to navigate; [activityBinding] holds the resumed activity.
 */
class DeepLinkViewModel : BaseViewModel() {
    val navigationEvents = CacheMap<Any?>()
    val activityBinding = ActivityBinding()
    private val navigator get() = GlobalContext.get().get<ScreenNavigator>()

    // Screens during which an incoming deep link is kept pending instead of being opened
    private val allowedScreens = setOf(
        ScreenProvider.DEFAULT::class.java.name,
        ScreenProvider.MAIN_SPLASH::class.java.name,
        ScreenProvider.MAIN_ONBOARDS::class.java.name,
        ScreenProvider.MAIN_MAP::class.java.name,
        ScreenProvider.MAIN_MAP_WITH_CLEAR_BACKSTACK::class.java.name,
        ""
    )

    var deepLinkReceived = false
    var pendingLink: String? = null

    init {
        // the held link opens once the app's screen is past the splash, the onboarding and the map
        navigator.currentScreen.observeForever { screen ->
            if (screen != null && screen.javaClass.name !in allowedScreens) pendingLink?.let(::handleDeepLink)
        }
    }

    /** MainActivity's link: a push's or an intent's. */
    fun openUrl(url: String) = handleDeepLink(url)

    fun handleDeepLink(dl: String) {
        if (dl.contains("deep_link_value")) return
        deepLinkReceived = true
        val currentScreen = navigator.currentScreen.value?.javaClass?.name
        if (currentScreen != null && !allowedScreens.contains(currentScreen)) {
            pendingLink = null
            launchScope().launch {
                delay(500)
                handleLink(dl)
            }
        } else {
            pendingLink = dl
        }
    }

    /** A link opened at once (a banner's, a button's); [fromBanner]: a promo not loaded yet is loaded first. */
    fun handleLink(link: String, fromBanner: Boolean = true) {
        val uri = Uri.parse(link)
        val segments = uri.pathSegments
        val nav = navigator
        when {
            uri.lastPathSegment == "splash" -> navigationEvents.postValue(R.id.splashFragment)
            "webview_inapp" in segments || "webview-in-app" in segments -> {
                val url = if ("webview_inapp" in segments) link
                    .substringAfter(
                        "/webview_inapp/"
                    )
                else link.substringAfter("/webview-in-app/")
                nav.setSecondaryScreen(ScreenProvider.MAIN_WEBVIEW(url))
            }
            // specials: a link to the quiz opens its rules (its gate first, which asks to sign in)
            "quiz" in segments -> GlobalContext.get().get<QuizRepository>().openQuiz(GlobalContext.get().get<ProfileViewModel>().isAuthorized())
            // specials: a link to the wheel opens it in the special's promo sheet (PromoNavHostContainer), as
            // ServiceRepository's openPromoDialog(PromoModel.wheelAction) does
            "actionsWheel" in segments || "actions-wheel" in segments -> navigationEvents.postValue(PromoModel.getWheelAction().isSpecial)
            // a promo (".../actions/{id}", as a banner or a push holds it): the city's promo of that id, its promos loaded first when it is not there
            "actions" in segments -> {
                segments.lastOrNull()?.toIntOrNull()?.let { id ->
                    val promo = GlobalContext.get().get<PromoRepository>().promoFlow.value.filterIsInstance<PromoResponse>().find { it.id == id }
                    if (promo != null) {
                        openPromoDialog(promo.toModel())
                    } else {
                        if (fromBanner) {
                            loadPromos {
                                handleLink(link, false)
                            }
                        }
                    }
                }
            }
            "product" in segments -> {
                whenBrandsLoaded(segments.first()) {
                    GlobalContext.get().get<ProductViewModel>().parseDeepLink(segments.first(), segments.last())
                }
            }
            "menu" in segments -> {
                whenBrandsLoaded(segments.first()) {
                    GlobalContext.get().get<MenuViewModel>().parseDeepLink(segments.last())
                }
            }
            // tips: a link to an order's feedback (".../feedback/{orderId}", as a push sends it) shows that
            // order on the tips screen, with its tips page loaded, in the tips container
            "feedback" in segments -> segments.lastOrNull()?.toIntOrNull()?.let { feedId ->
                nav.setSecondaryScreen(ScreenProvider.TIPS_MAIN(feedId, false))
                GlobalContext.get().get<TipsViewModel>().loadTips(feedId, "push", null)
                // the screen looks the order up among the user's orders (the activity's): the container opens once they are loaded
                val orders = (activityBinding.activity as? ComponentActivity)?.getViewModel<OrderCancellationViewModel>()
                orders?.cancelResult?.observeForever(object : Observer<List<OrderModel>> {
                    override fun onChanged(value: List<OrderModel>) {
                        orders.cancelResult.removeObserver(this)
                        navigationEvents.postValue(R.id.tipsNavHostContainer)
                    }
                }) ?: navigationEvents.postValue(R.id.tipsNavHostContainer)
                orders?.load(null)
            }
        }
    }

    /** The city's promos (the city of the picked brand, else of the brands served at the user's point), then [then]. */
    private fun loadPromos(then: () -> Unit) = launchScope().launch {
        val brands = GlobalContext.get().get<BrandViewModel>()
        val city = (brands.selectedBrand.value ?: brands.brands.value?.firstOrNull())?.city?.id ?: return@launch
        GlobalContext.get().get<PromoCityLoader>().load(city)
        then()
    }

    /**
     * The promo's card: on the menu's graph (BASKET_PROMO_DIALOG, which the menu opens), else in the promo
     * sheet (MAIN_PROMO_DIALOG, which the brand screen opens).
     */
    private fun openPromoDialog(promo: PromoModel) {
        val koin = GlobalContext.get()
        koin.get<PromoViewModel>().promoData.value = promo
        val host = (activityBinding.activity as? androidx.fragment.app.FragmentActivity)?.supportFragmentManager?.primaryNavigationFragment
        if (host != null && androidx.navigation.fragment.NavHostFragment.findNavController(host).currentDestination?.parent?.id == R.id.nav_menu) {
            navigator.setSecondaryScreen(ScreenProvider.BASKET_PROMO_DIALOG())
        } else {
            koin.get<SpecialGateViewModel>().currentGame.value = ScreenProvider.MAIN_PROMO_DIALOG()
            navigator.setSecondaryScreen(ScreenProvider.MAIN_PROMO_DIALOG())
        }
    }

    /** The brands served at the user's point once the brand screen has them; the one of [staticName] is picked. */
    fun whenBrandsLoaded(staticName: String, callback: () -> Unit) =
        GlobalContext.get().get<BrandViewModel>().brands.whenFound({ it.isNotEmpty() }) { selectBrand(staticName, callback) }

    /** The brand of [brandStaticName] picked and its menu opened, then [callback]. */
    private fun selectBrand(brandStaticName: String, callback: () -> Unit) {
        val brandViewModel = GlobalContext.get().get<BrandViewModel>()
        val brand = brandViewModel.brands.value?.find { it.staticName == brandStaticName } ?: return
        brandViewModel.selectBrand(brand)
        navigationEvents.postValue(R.id.nav_menu)
        callback()
    }

    class ActivityBinding {
        var activity: Activity? = null
            private set

        fun bind(activity: Activity) {
            this.activity = activity
        }
    }
}

/** [then] gets the first value of this (held now, or set later) that [found] accepts. */
fun <T> LiveData<T>.whenFound(found: (T) -> Boolean, then: (T) -> Unit) = observeForever(object : Observer<T> {
    override fun onChanged(value: T) {
        if (!found(value)) return
        removeObserver(this)
        then(value)
    }
})

/** A link's category (its alias) of the picked brand: marked, and scrolled to, once the menu has it. */
fun MenuViewModel.parseDeepLink(alias: String) =
    categories.whenFound({ list -> list.orEmpty().any { it.alias == alias } }) { list -> selectCategory(list!!.first { it.alias == alias }.id) }

/** A link's product (its alias or id) of the brand: its card opens from the brand's menu once the menu has it. */
fun ProductViewModel.parseDeepLink(@Suppress("UNUSED_PARAMETER") brand: String, alias: String) {
    val menu = GlobalContext.get().get<MenuViewModel>()
    fun product(items: List<ItemModel>?) = items.orEmpty().filterIsInstance<ProductModel>().firstOrNull { it.alias == alias || it.id.toString() == alias }
    menu.brandState.menuState.whenFound({ product(it) != null }) { items ->
        selectProduct(product(items)!!)
        GlobalContext.get().get<ScreenNavigator>().setSecondaryScreen(ScreenProvider.BASKET_PRODUCT())
    }
}
