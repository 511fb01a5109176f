/*
 * Turns deep-link and banner links into navigation and actions across the app's view models.
 * handleDeepLink either keeps an incoming link in pendingLink or replays it through handleLink
 * after a short delay, depending on the current screen. handleLink splits the link into path
 * segments and takes the first matching branch, which may switch tabs through navigationViewModel
 * or open screens, dialogs, stories, games, web views or the dialer. Branches that need brand data
 * go through whenBrandsLoaded and selectBrand, which load brands on demand and fall back to
 * handleError. Some branches reload promos or orders and retry the same link once, and the
 * inherited loading flag is lowered here only by handleError.
 */
package unnamed

import android.content.Context
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import com.appsflyer.AppsFlyerLib
import com.google.firebase.analytics.FirebaseAnalytics
import com.inappstory.sdk.AppearanceManager
import com.inappstory.sdk.InAppStoryManager
import com.inappstory.sdk.stories.ui.reader.StoriesGradientObject
import com.inappstory.sdk.stories.utils.Sizes
import com.dorsaza.tanuki.R
import com.dorsaza.tanuki.core.application.App
import com.dorsaza.tanuki.core.model.BasketsModel
import com.dorsaza.tanuki.core.model.BrandModel
import com.dorsaza.tanuki.core.model.MenuModel
import com.dorsaza.tanuki.core.model.NavProvider
import com.dorsaza.tanuki.core.model.ProductModel
import com.dorsaza.tanuki.core.model.PromoModel
import com.dorsaza.tanuki.core.model.ScreenProvider
import com.dorsaza.tanuki.core.model.wheelAction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import timber.log.Timber

class ServiceRepository(
    private val brandViewModel: BrandViewModel,
    private val menuViewModel: MenuViewModel,
    private val productViewModel: ProductViewModel,
    private val navigationViewModel: NavigationViewModel,
    private val restaurantsViewModel: RestaurantsViewModel,
    private val ordersViewModel: OrderCancellationViewModel,
    private val promoViewModel: MediaPlayerWrapper,
    private val activityStorage: ActivityStorage,
    private val tipsViewModel: TipsViewModel,
    private val profileViewModel: NativeScreenViewModel,
    private val quizInteractor: QuizInteractor,
    private val restaurantUseCases: RestaurantUseCases,
    private val basketRepository: ApiRepository,
    private val appContext: Context,
    private val settingsStore: SettingsStore,
    private val citiesSessionStore: CitiesSessionStore
) : BaseViewModel() {

    /**
     * Holds the host as an untyped value. handleLink's default ctx casts it to Context, and the
     * auto-promo branch needs it to be a FragmentActivity to get a fragment manager. While it
     * stays null, both of those paths show nothing.
     */
    val contextHolder = ContextHolder3(null)

    // Screens during which an incoming deep link is kept pending instead of being opened
    private val allowedScreens = setOf(
        ScreenProvider.DEFAULT::class.java.name,
        ScreenProvider.MAIN_SPLASH::class.java.name,
        ScreenProvider.MAIN_ONBOARDS::class.java.name,
        ScreenProvider.MAIN_MAP::class.java.name,
        ScreenProvider.MAIN_MAP_WITH_CLEAR_BACKSTACK::class.java.name,
        ""
    )

    /**
     * handleDeepLink sets this true for every link it accepts, and nothing in this class sets it
     * back to false.
     */
    var deepLinkReceived = false
    /**
     * Holds a link kept for later while the current screen is null or in allowedScreens.
     * handleDeepLink clears it when it schedules a link for handling right away.
     */
    var pendingLink: String? = null
    /**
     * Builds a link from the deeplink_back_to_card resource, formatted with a brand's staticName
     * and a basket id, and hands it to handleLink. Baskets are fetched and brands loaded inside
     * one coroutineScope, so an exception from either returns false before anything is read. Null
     * baskets, no basket with items, no brand with that basket's brandId, or a null staticName
     * also return false.
     */
    private suspend fun isBasketDL(): Boolean {

        val brands: List<BrandModel> = try {
            coroutineScope {
                basketRepository.fetchBaskets()
                restaurantUseCases.getBrands()
            }
        } catch (e: Exception) {
            return false
        }
        delay(16)
        val baskets: List<BasketsModel>? = basketRepository.basketsState.value
        // orderItems that are null or empty are skipped, so for baskets [empty, 2 items, 1 item]
        // the second basket is used.
        val firstBasket = baskets?.firstOrNull { it.orderItems?.isNotEmpty() == true } ?: return false
        val needBrand: BrandModel = brands.find { it.id == firstBasket.brandId } ?: return false
        val modelName: String = needBrand.staticName ?: return false
        val dl = "${App.instance.resources.getString(R.string.deeplink_back_to_card, modelName, firstBasket.id)}"
        handleLink(dl)
        return true
    }

    /**
     * Looks up the entry for selectedCategoryId in productsState, keeps only its MenuModel items
     * and flattens their products into one list. A product matches when productId is given and
     * equals its id, or when its alias equals productAlias, and the first match wins. With no
     * match, handleError lowers loading and posts an error, and nothing navigates.
     */
    fun openProductFromMenu(
        selectedCategoryId: Int,
        productId: Int? = null,
        productAlias: String? = null
    ) {
        val categoriesMap = productViewModel.productRepository.productsState.value
        val categories = categoriesMap?.get(selectedCategoryId)
        val allProducts = categories?.filterIsInstance<MenuModel>()
        val allProductsList = mutableListOf<ProductModel>().apply {
            allProducts?.forEach { category ->
                this.addAll(category.products)
            }
        }
        val selectedProduct = allProductsList.firstOrNull {
            (productId != null && it.id == productId) || it.alias == productAlias
        }

        if (selectedProduct == null) {
            handleError()
            return
        }

        val nav = navigationViewModel
        val currentNav = nav.navController.value
        // Outside the basket and main tabs, the tab switches to NAV_BASKET before the product
        // screen opens. A null controller leaves the tab as it is.
        if (currentNav != null &&
            currentNav != NavProvider.NAV_BASKET &&
            currentNav != NavProvider.NAV_MAIN
        ) {
            nav.isReady.setValue(NavProvider.NAV_BASKET)
        }

        // The selected id and the product are both set before BASKET_PRODUCT is pushed as the
        // secondary screen.
        menuViewModel.selectedProductId.setValue(selectedProduct.id)
        productViewModel.selectProduct(selectedProduct)

        nav.setSecondaryScreen(ScreenProvider.BASKET_PRODUCT())
    }

    /**
     * Dispatches one link. ctx defaults to whatever contextHolder holds at call time. fromBanner
     * with a bannerName turns on the analytics event. In the actions and profiles/orders branches,
     * fromBanner also allows one reload-and-retry, and that retry passes false so a second miss
     * stops there.
     */
    fun handleLink(
        link: String,
        bannerName: String? = null,
        fromBanner: Boolean = true,
        ctx: Context? = contextHolder.value as Context?,
    ) {
        val cur = menuViewModel
        val nav = navigationViewModel

        // The slider_click event goes to both AppsFlyer and Firebase only when the current brand
        // has a title. The two calls use different parameter keys for the same banner name and
        // brand title.
        if (fromBanner && bannerName != null) {
            cur.getCurrentBrand()?.title?.let { title ->
                val analytics = cur.analyticsWrapper
                AppsFlyerLib.getInstance().logEvent(
                    analytics.context,
                    "slider_click",
                    mapOf(
                        "af_param_slider_type" to bannerName,
                        "af_param_choose_restaurant" to title
                    )
                )
                FirebaseAnalytics.getInstance(analytics.context).logEvent(
                    "slider_click",
                    Bundle().apply {
                        putString("param_slider_type", bannerName)
                        putString("param_choose_restaurant", title)
                    }
                )
                Timber.d(
                    "slider_click / brand: $title / banner: $bannerName"
                )
            }
        }

        // Each `in` check below compares whole segments, so [actionsWheel] does not match the
        // actions branch and [profiles, orders] does not match profile. The when takes the first
        // matching branch, so a link with a main segment never reaches any later branch.
        val uri = Uri.parse(link)
        val segments = uri.pathSegments

        // For segments [auto-promo, 42] the promo id is 42. A non-numeric last segment, a host
        // that is not a FragmentActivity, no stored brand or no selected city each end the call
        // without a dialog. This branch always returns.
        if ("auto-promo" in segments) {
            val promoId = segments.lastOrNull()?.toIntOrNull() ?: return
            val fm = when (val act = contextHolder.value) {
                is FragmentActivity -> act.supportFragmentManager
                else -> null
            } ?: return
            val brandModel = settingsStore.getBrand() ?: return
            val brandId = brandModel.id
            val moduleId = citiesSessionStore.selectedCityId.value
            if (moduleId != null) {
                val dialog = AutoPromoDialogFragment().apply {
                    arguments = bundleOf(
                        "arg_promo_id" to promoId,
                        "arg_brand_id" to brandId,
                        "arg_city_id" to moduleId
                    )
                }
                dialog.show(fm, "AutoPromoDialog")
            }

            return
        }

        when {
            "main" in segments -> nav.setSecondaryScreen(ScreenProvider.MAIN_BRAND_FORCED)
            "tarot-spring" in segments -> {
                // Raises loading and opens a fixed product from a fixed category 750 ms later on
                // the main looper. Loading is lowered only if that product is missing and
                // handleError runs.
                loading.value = true
                Handler(Looper.getMainLooper()).postDelayed(
                    { openProductFromMenu(2215651, 38184207, null) }, 750L)
                return
            }

            "webview_inapp" in segments || "webview-in-app" in segments -> {
                // The target is everything after the matched marker. With base URL B, a link
                // ending in /webview_inapp/B/page yields B/page, which passes isOwnPage and opens
                // MAIN_WEBVIEW. Any other target is only logged.
                val url = if ("webview_inapp" in segments) link
                    .substringAfter(
                        "/webview_inapp/"
                    )
                else link.substringAfter("/webview-in-app/")
                if (isOwnPage(url)) nav.setSecondaryScreen(ScreenProvider.MAIN_WEBVIEW(url))
                Timber.d("parseDeeplink - webview_inapp - $link")
                return
            }

            "quiz" in segments -> {
                // openQuiz is a suspend call, so it runs in backgroundScope and handleLink returns
                // without waiting for it.
                backgroundScope.launch {
                    quizInteractor.openQuiz()
                }

                return
            }

            "actionsWheel" in segments || "actions-wheel" in segments -> {
                // If special promos are already loaded, the dialog opens at once while loadSpecial
                // refreshes them. Otherwise the dialog opens from the onLoaded callback.
                if (promoViewModel.specialState.value != null) {
                    promoViewModel.loadSpecial()
                    openPromoDialog(PromoModel.wheelAction)
                } else {
                    promoViewModel.loadSpecial(onLoaded = {
                        openPromoDialog(PromoModel.wheelAction)
                    })
                }
                return
            }

            "subscription" in segments -> {
                // Signed-in users get PROFILE_SUBSCRIPTION and others the phone-auth variant.
                // Without a nav controller nothing opens. This branch checks isLoggedIn, while the
                // referral, promocodes and bonuses branches check hasUser.
                val hasUser = profileViewModel.isLoggedIn()
                val screen = if (hasUser) ScreenProvider.PROFILE_SUBSCRIPTION() else
                    ScreenProvider.AUTH_PHONE_WITH_SUBSCRIPTION()
                val nav = navigationViewModel
                if (nav.navController.value != null) {
                    navigationViewModel.setSecondaryScreen(screen)
                }
                return
            }

            "open-story" in segments -> {
                // storyId is the raw rest of the link after /open-story/, including any query. The
                // main tab and the MAIN_BRAND screen are forced before the story is shown.
                val storyId = link.substringAfter("/open-story/")
                if (navigationViewModel.navController.value != NavProvider.NAV_MAIN) {
                    navigationViewModel.isReady.setValue(NavProvider.NAV_MAIN)
                }
                val secondaryScreen = navigationViewModel.currentScreen.value
                if (secondaryScreen !is ScreenProvider.MAIN_BRAND) {
                    navigationViewModel.setSecondaryScreen(ScreenProvider.MAIN_BRAND())
                }

                // The story is shown with appContext and an AppearanceManager built here: a 6 dp
                // list margin, a timer gradient between two fixed colors, a white close icon and a
                // StoryListItemHolder.
                val instance = InAppStoryManager.getInstance()
                instance.showStory(
                    storyId,
                    appContext,
                    AppearanceManager().csListItemMargin(Sizes.dpToPxExt(6, appContext))
                        .csTimerGradientEnable(true).csTimerGradient(
                            StoriesGradientObject().csColors(
                                mutableListOf(
                                    Color.parseColor("#4D000000"),
                                    Color.parseColor("#00000000")
                                )
                            )
                        )
                        .csStoryReaderPresentationStyle(0)
                        .csCloseIcon(R.drawable.ic_close_white)
                        .csStoryReaderAnimation(3)
                        .csListItemInterface(
                            StoryListItemHolder(appContext, 1, false)
                        )
                )

                return
            }

            "open-game" in segments -> {
                // Uses the same tab and screen forcing as open-story, then passes the rest of the
                // link after /open-game/ to openGame.
                val gameUrl = link.substringAfter("/open-game/")
                if (navigationViewModel.navController.value != NavProvider.NAV_MAIN) {
                    navigationViewModel.isReady.setValue(NavProvider.NAV_MAIN)
                }
                val secondaryScreen = navigationViewModel.currentScreen.value
                if (secondaryScreen !is ScreenProvider.MAIN_BRAND) {
                    navigationViewModel.setSecondaryScreen(ScreenProvider.MAIN_BRAND())
                }
                InAppStoryManager.getInstance().openGame(
                    gameUrl,
                    appContext,
                )
                return
            }

            "actions" in segments -> {
                // For [actions, 15], promo 15 is looked up in promoFlow. If it is absent and
                // fromBanner is true, promos are reloaded and the link is handled again with
                // fromBanner false. A non-numeric last segment only logs.
                segments.lastOrNull()?.toIntOrNull()?.let { id ->
                    val promo = cur.promoFlow.value?.find { it.id == id }
                    if (promo != null) {
                        openPromoDialog(promo)
                    } else {
                        if (fromBanner) {
                            cur.loadPromos {
                                handleLink(link, bannerName, false)
                            }
                        }
                    }
                }

                Timber.d("parseDeeplink - actions - $link")
            }


            "restaurants" in segments -> {
                // In the restaurants, product and menu branches, the first segment is the brand
                // staticName and the last is the target. For example, [brandA, restaurants, 7]
                // selects brandA and then passes 7 on.
                whenBrandsLoaded(segments.first()) {
                    restaurantsViewModel.parseDeepLink(segments.last())
                }

            }

            "product" in segments -> {
                whenBrandsLoaded(segments.first()) {
                    productViewModel.parseDeepLink(segments.first(), segments.last())
                }

            }

            "menu" in segments -> {
                whenBrandsLoaded(segments.first()) {
                    menuViewModel.parseDeepLink(segments.last())
                }

            }

            "store" in segments && "play.google.com" in segments -> {
                // Needs both a store segment and a play.google.com segment. With no stored
                // activity, nothing happens.
                activityStorage.getActivity()?.let { activity ->
                    ActivityHelper.openPlayStore(activity)
                }

            }

            "feedback" in segments -> {
                // A numeric last segment opens TIPS_MAIN for that feed, loads its tips and tracks
                // the prompt, each tagged with the source push.
                segments.lastOrNull()?.toIntOrNull()?.let { feedId ->
                    nav.setSecondaryScreen(ScreenProvider.TIPS_MAIN(feedId, false))
                    tipsViewModel.loadTips(feedId, "push", null)
                    AmplitudeTracker.trackFeedbackPrompt(feedId, "push")
                }

                Timber.d("parseDeeplink - feedback - $link")
            }

            "tel:" in segments -> {
                // substringAfter falls back to the whole string, so +123 becomes 123 and 123 stays
                // 123.
                val phoneWithPlus = segments.last()
                val phoneWithoutPlus = phoneWithPlus.substringAfter("+", phoneWithPlus)
                PhoneIntentFactory().dial(phoneWithoutPlus)
                Timber.d("parseDeeplink - tel: - $link")
            }

            "webview" in segments -> {
                // Opens only for own pages and only when ctx is non-null. ctx comes from the
                // parameter, which may differ from what contextHolder holds now.
                if (isOwnPage(link.substringAfter("/webview/"))) ctx?.let {
                    RelationTextFormatter.openWebView(
                        ctx,
                        link.substringAfter("/webview/")
                    )
                }
                Timber.d("parseDeeplink - webview - $link")
            }

            "profiles" in segments -> {
                // A numeric last segment after orders opens that order's detail if the order is in
                // ordersState. Otherwise, for a banner link, orders are loaded and the link is
                // retried once with fromBanner false.
                if ("orders" in segments && segments.last().toIntOrNull() != null) {
                    val orderId = segments.last().toIntOrNull()

                    val order = orderId?.let { id ->
                        ordersViewModel.ordersState.value?.find { it.id == id }
                    }

                    if (order != null) {
                        ordersViewModel.setCurrentOrder(orderId)
                        ordersViewModel.orderIdState.setValue(orderId)
                        navigateToProfile()
                        nav.setSecondaryScreen(ScreenProvider.PROFILE_ORDER_DETAIL())
                    } else if (orderId != null && fromBanner) {
                        ordersViewModel.loadOrders {
                            handleLink(link, bannerName, false)
                        }
                    }
                }

                // A non-numeric last segment opens the order list. A profiles link without an
                // orders segment only logs.
                if ("orders" in segments && segments.last().toIntOrNull() == null) {
                    navigateToProfile()

                    nav.setSecondaryScreen(ScreenProvider.PROFILE_ORDER_LIST())
                }

                Timber.d("parseDeeplink - profiles - $link")
            }

            "profile" in segments -> {
                navigateToProfile()
                nav.setSecondaryScreen(ScreenProvider.PROFILE_MAIN())
                Timber.d("parseDeeplink - profile - $link")
            }

            "phoneCall" in segments || "phone-call" in segments -> {
                // Unlike the tel: branch, the last segment is dialed as it is, plus sign included.
                val phone = segments.last()
                PhoneIntentFactory().dial(phone)
                Timber.d("parseDeeplink - phoneCall - $link")
            }

            "backToCart" in segments || "back-to-cart" in segments -> {
                // The first segment picks the brand, and the last is the basket selected before
                // BASKET_MENU opens.
                whenBrandsLoaded(segments.first()) {
                    basketRepository.selectBasket(segments.last())
                    navigationViewModel.setSecondaryScreen(ScreenProvider.BASKET_MENU(false))
                }
            }

            "latest-cart" in segments -> {
                // isBasketDL suspends, so it runs in a new scope on the main dispatcher and
                // handleLink returns at once.
                CoroutineScope(Dispatchers.Main).launch {
                    isBasketDL()
                }
            }

            "loyalty" in segments -> {
                nav.setSecondaryScreen(ScreenProvider.LOYALTY_PROGRAM())
            }

            "referral" in segments -> {
                // Without a user, a referral link does nothing.
                if (profileViewModel.hasUser()) {
                    navigationViewModel.setSecondaryScreen(ScreenProvider.PROFILE_PROMO_CODE_FRIEND_FRAGMENT())
                }
            }

            "promocodes" in segments -> {
                // Signed-out users get the phone-auth variant, and nothing opens until a nav
                // controller exists. The bonuses-history branch below follows the same pattern.
                val hasUser = profileViewModel.hasUser()
                val screen = if (hasUser) ScreenProvider.PROFILE_PROMOCODES() else
                    ScreenProvider.AUTH_PHONE_WITH_PROMOCODES()
                val nav = navigationViewModel
                if (nav.navController.value != null) {
                    nav.setSecondaryScreen(screen)
                }

            }

            "bonuses-history" in segments -> {
                val hasUser = profileViewModel.hasUser()

                val screen = if (hasUser) ScreenProvider.BONUSES_HISTORY() else
                    ScreenProvider.AUTH_PHONE_BONUSES_HISTORY()
                val provider = nav
                if (provider.navController.value != null) {
                    provider.setSecondaryScreen(screen)
                }
            }
        }
    }

    /**
     * Switches the tab to NAV_PROFILE unless the controller is null or already on NAV_PROFILE or
     * NAV_MAIN. Callers then push a profile screen on top.
     */
    private fun navigateToProfile() {
        val nav = navigationViewModel
        val currentNav = nav.navController.value
        if (currentNav != null &&
            currentNav != NavProvider.NAV_PROFILE &&
            currentNav != NavProvider.NAV_MAIN
        ) {
            nav.isReady.setValue(NavProvider.NAV_PROFILE)
        }
    }

    private fun findBrandId(staticName: String): Int? {
        return brandViewModel.brands.value?.find { it.staticName == staticName }?.id
    }

    /** [url] is one of the app's own pages (on its server, under the base URL); a link's other address opens no web view. */
    private fun isOwnPage(url: String) = url.startsWith(settingsStore.getBaseUrl().removeSuffix("/") + "/")

    /**
     * Lowers loading and posts one of three fixed messages to ErrorReporter2, chosen by config
     * code 0, 1 or any other value. It throws IllegalStateException when BuildAccessor has no
     * instance, so that must be set up before any link can fail.
     */
    private fun handleError() {
        hideLoading()
        val accessor = BuildAccessor.instance
            ?: throw IllegalStateException("Init accessor via build before")
        ErrorReporter2.errorMessage.setValue(
            when (accessor.config.code) {
                0 -> "Өту сәтсіз аяқталды".wrapAsLazyString()
                1 -> "Переход не удался".wrapAsLazyString()
                else -> "O'tib bo'lmadi".wrapAsLazyString()
            }
        )
    }

    private fun hideLoading() {
        loading.setValue(false)
    }

    /**
     * Runs callback once the brand named staticName is made current. With no brands loaded, it
     * raises loading and attaches a one-shot observer for the first non-null list. Only then does
     * it start loadBrands, with handleError for failures. With brands already present, it selects
     * at once.
     */
    fun whenBrandsLoaded(staticName: String, callback: () -> Unit) {
        if (brandViewModel.brands.value == null) {
            loading.setValue(true)
            brandViewModel.brands.observeOnce({ it != null }) {
                selectBrand(staticName, callback)
            }
            brandViewModel.loadBrands(0L, ::handleError)
        } else {
            selectBrand(staticName, callback)
        }
    }

    private fun whenMenuLoaded(brandStaticName: String, callback: () -> Unit) {
        val brandId = findBrandId(brandStaticName)
        if (brandId != null) {
            val products = menuViewModel.productRepository.productsState.value?.get(brandId)
            if (products != null && products.isNotEmpty()) {
                callback()
            } else {
                loading.setValue(true)
                menuViewModel.menuCategoriesState.observeOnce({ it != null }) {
                    callback()
                }
                menuViewModel.loadOrderPromotions(findBrandId(brandStaticName), ::handleError)
            }

        } else handleError()
    }

    /**
     * Does nothing without a nav controller. currentNav is the controller's string form, and the
     * primary screen is reset when the tab value and that string disagree. On NAV_MAIN with BASKET
     * in the string it becomes MAIN_BRAND, and on NAV_BASKET with MAIN in the string it becomes
     * BASKET_MENU. The promo is stored before the dialog is pushed, and the basket dialog is used
     * whenever the string contains BASKET.
     */
    private fun openPromoDialog(promo: PromoModel) {
        val nav = navigationViewModel
        val currentNav = nav.navController.value?.toString() ?: return
        when (nav.navController.value) {
            NavProvider.NAV_MAIN -> {
                if (currentNav.contains("BASKET")) {
                    nav.setPrimaryScreen(ScreenProvider.MAIN_BRAND())
                }
            }

            NavProvider.NAV_BASKET -> {
                if (currentNav.contains("MAIN")) {
                    nav.setPrimaryScreen(ScreenProvider.BASKET_MENU())
                }
            }

            else -> {}
        }

        (promoViewModel.promoState as MenuState).selectedPromo.setValue(promo)
        if (currentNav.contains("BASKET")) {
            nav.setSecondaryScreen(ScreenProvider.BASKET_PROMO_DIALOG())
        } else {
            nav.setSecondaryScreen(ScreenProvider.MAIN_PROMO_DIALOG())
        }


    }

    /**
     * Sets the brand on menuViewModel.loadingState and brandViewModel before the callback runs. An
     * unknown staticName goes to handleError, and the callback never runs.
     */
    private fun selectBrand(brandStaticName: String, callback: () -> Unit) {
        val brands = brandViewModel.brands.value
        val brand = brands?.find { it.staticName == brandStaticName }
        if (brand != null) {
            menuViewModel.loadingState.setValue(brand)
            brandViewModel.setCurrentBrand(brand)
            callback()

        } else handleError()
    }

    /**
     * Links containing deep_link_value are dropped. When the current screen is known and not in
     * allowedScreens, the link is handled after 500 ms in viewModelScope and pendingLink is
     * cleared. When the screen is null or allowed, the link replaces pendingLink. For example, on
     * MAIN_SPLASH the link waits, and on any other known screen it runs after the delay.
     */
    fun handleDeepLink(dl: String) {
        if (dl.contains("deep_link_value")) return
        deepLinkReceived = true
        val currentScreen = navigationViewModel.currentScreen.value?.javaClass?.name
        if (currentScreen != null && !allowedScreens.contains(currentScreen)) {
            pendingLink = null
            viewModelScope.launch {
                delay(500)
                handleLink(dl)
            }
        } else {
            pendingLink = dl
        }
    }
}
