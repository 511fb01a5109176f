package unnamed

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.dorsaza.tanuki.core.model.ProductModel
import com.dorsaza.tanuki.core.model.PromoModel
import com.dorsaza.tanuki.core.model.getWheelAction
import org.koin.androidx.viewmodel.ext.android.getViewModel
import com.dorsaza.tanuki.R
import com.dorsaza.tanuki.core.model.ScreenProvider
import org.koin.core.context.GlobalContext
import com.dorsaza.tanuki.data.network.model.response.PromoResponse
import com.dorsaza.tanuki.data.network.model.response.toModel
import com.dorsaza.tanuki.data.network.ApiInterface
import com.inappstory.sdk.AppearanceManager
import com.inappstory.sdk.InAppStoryManager
import com.inappstory.sdk.stories.ui.reader.StoriesGradientObject
import com.inappstory.sdk.stories.utils.Sizes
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
        val activity = activityBinding.activity
        when {
            // an auto promo (".../auto-promo/{id}"): its sheet, of the picked brand in its city (checked before the other cases)
            "auto-promo" in segments -> {
                val promoId = segments.last().toIntOrNull() ?: return
                val fm = (activity as? FragmentActivity)?.supportFragmentManager ?: return
                val brand = GlobalContext.get().get<BrandViewModel>().selectedBrand.value ?: return
                val cityId = brand.city?.id ?: return
                AutoPromoDialogFragment().apply {
                    arguments = bundleOf("arg_promo_id" to promoId, "arg_brand_id" to brand.id, "arg_city_id" to cityId)
                }.show(fm, "AutoPromoDialog")
            }
            uri.lastPathSegment == "splash" -> navigationEvents.postValue(R.id.splashFragment)
            "main" in segments -> nav.setSecondaryScreen(ScreenProvider.MAIN_BRAND_FORCED)
            // the spring tarot's product: the loader, then its card from the menu that the app holds (or the error)
            "tarot-spring" in segments -> {
                activity?.let { ActivityHelper.setLoading(it, true) }
                Handler(Looper.getMainLooper()).postDelayed({ openProductFromMenu(2215651, 38184207) }, 750L)
            }
            "webview_inapp" in segments || "webview-in-app" in segments -> {
                val url = if ("webview_inapp" in segments) link
                    .substringAfter(
                        "/webview_inapp/"
                    )
                else link.substringAfter("/webview-in-app/")
                if (isOwnPage(url)) nav.setSecondaryScreen(ScreenProvider.MAIN_WEBVIEW(url))
            }
            // a link to the quiz opens its rules (its gate first, which asks to sign in)
            "quiz" in segments -> GlobalContext.get().get<QuizRepository>().openQuiz(GlobalContext.get().get<ProfileViewModel>().isAuthorized())
            // a link to the wheel opens it in the special's promo sheet (PromoNavHostContainer), as
            // ServiceRepository's openPromoDialog(PromoModel.wheelAction) does
            "actionsWheel" in segments || "actions-wheel" in segments -> navigationEvents.postValue(PromoModel.getWheelAction().specialScreen)
            "subscription" in segments -> nav.setSecondaryScreen(if (signedIn()) ScreenProvider.PROFILE_SUBSCRIPTION() else signIn(ScreenProvider.AUTH_PHONE_WITH_SUBSCRIPTION()))
            // a story or a game of InAppStory, over the brand screen
            "open-story" in segments -> {
                val context = activity ?: return
                if (nav.currentScreen.value !is ScreenProvider.MAIN_BRAND) nav.setSecondaryScreen(ScreenProvider.MAIN_BRAND())
                InAppStoryManager.getInstance().showStory(
                    link.substringAfter("/open-story/"),
                    context,
                    AppearanceManager().csListItemMargin(Sizes.dpToPxExt(6, context))
                        .csTimerGradientEnable(true).csTimerGradient(
                            StoriesGradientObject().csColors(mutableListOf(Color.parseColor("#4D000000"), Color.parseColor("#00000000")))
                        )
                        .csStoryReaderPresentationStyle(0)
                        .csCloseIcon(R.drawable.ic_close_white)
                        .csStoryReaderAnimation(3)
                        .csListItemInterface(StoryListItemHolder(context, 1, false))
                )
            }
            "open-game" in segments -> {
                val context = activity ?: return
                if (nav.currentScreen.value !is ScreenProvider.MAIN_BRAND) nav.setSecondaryScreen(ScreenProvider.MAIN_BRAND())
                InAppStoryManager.getInstance().openGame(link.substringAfter("/open-game/"), context)
            }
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
            // a brand's restaurants: their screen, the brand picked
            "restaurants" in segments -> whenBrandsLoaded(segments.first(), R.id.restaurantsFragment) {}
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
            "store" in segments && "play.google.com" in segments -> activity?.let(ActivityHelper::openPlayStore)
            // a link to an order's feedback (".../feedback/{orderId}", as a push sends it) shows that
            // order on the tips screen, with its tips page loaded, in the tips container
            "feedback" in segments -> segments.lastOrNull()?.toIntOrNull()?.let { feedId ->
                GlobalContext.get().get<TipsViewModel>().loadTips(feedId, "push", null)
                // the screen looks the order up among the user's orders (the activity's), and closes when it opens
                // before they are loaded: it is asked for (TIPS_MAIN, which the brand screen opens too) once they are
                val open = { nav.setSecondaryScreen(ScreenProvider.TIPS_MAIN(feedId, false)); navigationEvents.postValue(R.id.tipsNavHostContainer) }
                val orders = (activity as? ComponentActivity)?.getViewModel<OrderCancellationViewModel>()
                orders?.orders?.whenFound({ true }) { open() } ?: open()
                orders?.load(null)
            }
            // the dialer, with the link's phone
            "tel:" in segments -> activity?.let { ContactController().openSupport(it, segments.last().substringAfter("+", segments.last())) }
            // a page in the browser
            "webview" in segments -> activity?.let { RelationTextFormatter.openUrl(it, link.substringAfter("/webview/")) }
            // an order (".../profiles/orders/{id}"): its details once the user's orders hold it; the orders' list
            "profiles" in segments -> {
                val orderId = segments.last().toIntOrNull()
                if ("orders" in segments && orderId != null) (activity as? ComponentActivity)?.getViewModel<OrderCancellationViewModel>()?.let { orders ->
                    orders.orders.whenFound({ list -> list.orEmpty().any { it.id == orderId } }) {
                        orders.selectOrder(orderId)
                        nav.setSecondaryScreen(ScreenProvider.PROFILE_ORDER_DETAIL())
                    }
                    orders.load(null)
                }
                if ("orders" in segments && orderId == null) nav.setSecondaryScreen(ScreenProvider.PROFILE_ORDER_LIST())
            }
            "profile" in segments -> nav.setSecondaryScreen(ScreenProvider.PROFILE_MAIN())
            "phoneCall" in segments || "phone-call" in segments -> activity?.let { ContactController().openSupport(it, segments.last()) }
            // a basket (".../{brand}/back-to-cart/{basketId}", as the backend holds it): the basket screen, on that brand's menu
            "backToCart" in segments || "back-to-cart" in segments -> whenBrandsLoaded(segments.first()) {
                launchScope().launch {
                    GlobalContext.get().get<CreateBasketUseCase>().selectBasket(segments.last())
                    nav.setSecondaryScreen(ScreenProvider.BASKET_MENU())
                }
            }
            "latest-cart" in segments -> launchScope().launch { latestCart() }
            "loyalty" in segments -> nav.setSecondaryScreen(ScreenProvider.LOYALTY_PROGRAM())
            "referral" in segments -> if (signedIn()) nav.setSecondaryScreen(ScreenProvider.PROFILE_PROMO_CODE_FRIEND_FRAGMENT())
            "promocodes" in segments -> nav.setSecondaryScreen(if (signedIn()) ScreenProvider.PROFILE_PROMOCODES() else signIn(ScreenProvider.AUTH_PHONE_WITH_PROMOCODES()))
            "bonuses-history" in segments -> nav.setSecondaryScreen(if (signedIn()) ScreenProvider.BONUSES_HISTORY() else signIn(ScreenProvider.AUTH_PHONE_BONUSES_HISTORY()))
        }
    }

    /** The product [productId] of category [selectedCategoryId] in the menu that the app holds: its card, else the error. */
    private fun openProductFromMenu(selectedCategoryId: Int, productId: Int) {
        val selectedProduct = GlobalContext.get().get<MenuViewModel>().findProduct(productId, selectedCategoryId)
            ?: return handleError()
        activityBinding.activity?.let { ActivityHelper.setLoading(it, false) }
        GlobalContext.get().get<ProductViewModel>().selectProduct(selectedProduct)
        navigator.setSecondaryScreen(ScreenProvider.BASKET_PRODUCT())
    }

    /** A link that can't be opened: the loader hidden and the error shown. */
    private fun handleError() {
        activityBinding.activity?.let { ActivityHelper.setLoading(it, false) }
        Toast.makeText(GlobalContext.get().get<Context>(), "Переход не удался", Toast.LENGTH_SHORT).show()
    }

    /** [url] is one of the app's own pages (on its server, under the base URL); a link's other address opens no web view. */
    private fun isOwnPage(url: String) = url.startsWith(GlobalContext.get().get<SettingsStore>().getBaseUrl().removeSuffix("/") + "/")

    private fun signedIn() = GlobalContext.get().get<ProfileViewModel>().isAuthorized()

    /** A guest's sign-in [screen] (AUTH_PHONE_WITH_*), recorded as the screen now: the code screen's return (leadOn) leads on from it. */
    private fun signIn(screen: ScreenProvider) = screen.also { navigator.setPrimaryScreen(it) }

    /** The user's last basket that holds lines (of the brands served at the user's point, in their city), opened as its back-to-cart link. */
    private suspend fun latestCart() {
        val brands = GlobalContext.get().get<BrandViewModel>().brands.value ?: return
        val city = brands.firstOrNull()?.city?.id ?: return
        val baskets = runCatching { GlobalContext.get().get<ApiInterface>().getLastBaskets(city).await().body() }.getOrNull() ?: return
        val basket = baskets.firstOrNull { it.orderItems?.isNotEmpty() == true } ?: return
        val brand = brands.find { it.id == basket.brandId }?.staticName ?: return
        handleLink(GlobalContext.get().get<Context>().getString(R.string.deeplink_back_to_card, brand, basket.id))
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

    /** The brands served at the user's point once the brand screen has loaded them (at once when it has); the one of [staticName] is picked, else the error. */
    fun whenBrandsLoaded(staticName: String, screen: Int = R.id.nav_menu, callback: () -> Unit) =
        GlobalContext.get().get<BrandViewModel>().brands.whenFound({ true }) { selectBrand(staticName, screen, callback) }

    /** The brand of [brandStaticName] picked and its [screen] opened (its menu), then [callback]. */
    private fun selectBrand(brandStaticName: String, screen: Int, callback: () -> Unit) {
        val brandViewModel = GlobalContext.get().get<BrandViewModel>()
        val brand = brandViewModel.brands.value?.find { it.staticName == brandStaticName } ?: return handleError()
        brandViewModel.selectBrand(brand)
        navigationEvents.postValue(screen)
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
