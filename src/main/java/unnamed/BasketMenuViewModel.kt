/*
 * Holds the menu, basket and checkout state that several screens share, and turns their actions
 * into basket saves, menu builds and order placement. Most state lives in the injected
 * repositories and the session store. The view model keeps a working copy of the basket's lines in
 * basketItems, changes amounts there, then copies the lines into the shown basket and saves it
 * after a delay. Those saves run as children of basketSaves, so createOrder can join them before
 * it posts the order. Order completion and log-out wait on the basket use case's lock, so a save
 * that is already running finishes first.
 */
package unnamed

import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.google.android.gms.maps.model.LatLng
import com.dorsaza.tanuki.core.model.AllowedPaymentMethodModel
import com.dorsaza.tanuki.core.model.AmplitudeEvents
import com.dorsaza.tanuki.core.model.BasketModel
import com.dorsaza.tanuki.core.model.BrandModel
import com.dorsaza.tanuki.core.model.CategoryModel
import com.dorsaza.tanuki.core.model.DeliveryConstants
import com.dorsaza.tanuki.core.model.MenuModel
import com.dorsaza.tanuki.core.model.OrderItemModel
import com.dorsaza.tanuki.core.model.OrderModel
import com.dorsaza.tanuki.core.model.OrderState
import com.dorsaza.tanuki.core.model.PaymentMethodConstants
import com.dorsaza.tanuki.core.model.PriceModel
import com.dorsaza.tanuki.core.model.ProductModel
import com.dorsaza.tanuki.core.model.ProductTagModel
import com.dorsaza.tanuki.core.model.PromoTagModel
import com.dorsaza.tanuki.core.model.ScreenProvider
import com.dorsaza.tanuki.core.model.UserAddressModel
import com.dorsaza.tanuki.core.model.analytics.CardPaymentScreenStatus
import com.dorsaza.tanuki.data.network.model.response.toModel
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock
import org.koin.core.context.GlobalContext
import timber.log.Timber

/**
 * Takes its repositories and use cases through the constructor. Some roles share a type: two
 * BannerFetcher loaders, and brandRepository with brandsRepository. favoritesRepository is read
 * only at construction, for its favourites map.
 */
class BasketMenuViewModel(
    favoritesRepository: FavoritesRepository,
    private val promoRepository: PromoRepository,
    private val brandRepository: BrandRepository,
    private val menuRepository: ConnectivityStore,
    private val stateNavigation: ScreenNavigator,
    private val productRepository: ProductRepository,
    private val stopListRepository: CityHolder,
    private val profileRepository: UserRepositoryImpl,
    private val addressRepository: AddressRepository,
    private val citiesRepository: CitiesRepository,
    private val analyticsWrapper: AnalyticsWrapper,
    private val menuSessionStore: MenuSessionStore,
    private val basketUseCases: BasketUseCases,
    private val restaurantUseCases: RestaurantMapActions,
    private val analyticsReporter: AnalyticsReporter,
    private val paymentRepository: DeviceParamsViewModel,
    private val brandsRepository: BrandRepository,
    private val settingsStore: AppPreferences,
    private val loadMenuUseCase: LoadMenuUseCase,
    private val loadBasketUseCase: LoadBasketUseCase,
    private val loadNewBannersUseCase: BannerFetcher,
    private val loadBannersUseCase: BannerFetcher,
    private val loadFavoritesUseCase: LoadFavoritesUseCase,
    private val changeFavoritesUseCase: FavoritesRepository,
    private val loadPromoUseCase: PromoCityLoader,
    private val loadFavouritesCategoryUseCase: LoadFavouritesCategoryUseCase,
    private val sendAnalyticsBasketUseCase: CartAnalyticsTracker,
    private val createBasketUseCase: CreateBasketUseCase,
    private val completeOrderUseCase: CompleteOrderUseCase,
    private val deviceParams: SettingsStoreHolder,
) : MenuViewActions, BaseViewModel() {

    // Set from outside. updateCardPaymentAvailability reports card payment as enabled only while
    // this flag is true and the selected method is one of the card ids.
    var cardPaymentEnabled: Boolean = false
    // The last order that createOrder placed successfully. It is set before the payment branch for
    // that order is chosen.
    var currentOrder: OrderModel? = null
    var location: LatLng? = null

    // The handle of the last launch of each kind. The launchers that store a job here cancel the
    // previous one first, so a repeat call replaces the running work instead of adding to it.
    private var basketJob: Job? = null
    private var refreshJob: Job? = null
    private var menuJob: Job? = null
    private var delayedJob: Job? = null
    private var pollingJob: Job? = null
    private var pendingJob: Job? = null
    private var brandJob: Job? = null
    private var favoritesJob: Job? = null
    private var favoritesLoadJob: Job? = null
    private var orderStatusJob: Job? = null

    private val progressState = CacheMap<Boolean>()
    // Gets Unit at the end of each buildMenu that runs to completion, to signal that menuItems was
    // rebuilt.
    private val events = CacheMap<Unit>()
    // Read by isAgeRestricted. Any value other than true, including null, counts as not confirmed.
    private val ageConfirmed = menuRepository.authorizationState
    // Menu items and categories cached per brand id. buildMenu writes into these maps, and
    // withMenuItems and withMenuAndBasket read from them.
    private val menuItemsByBrand = productRepository.menusByBrand
    private val categoriesByBrand = menuRepository.categoriesByBrand

    val promos = promoRepository.promoFlow.asLiveData()
    val promoState = promoRepository.promoState
    val promoDetails = promoRepository.promoDetailsState
    val promoItems = promoRepository.promoItemsState
    val selectedProduct = CacheMap<ProductModel?>(null)
    val menuCategories = CacheMap<List<CategoryModel>>()
    val selectedTag = CacheMap<ProductTagModel?>(null)
    val productState = productRepository.productState
    val selectedPosition = CacheMap<Int?>(null)
    val selectedCategory = CacheMap<CategoryModel?>(null)
    val menuList = CacheMap<List<MenuModel>>(emptyList())
    // Tag catalogues that buildMenu matches against each product's tagIds to fill productTags and
    // promoTag.
    val productTags = CacheMap<List<ProductTagModel>>(emptyList())
    val promoTags = CacheMap<List<PromoTagModel>>(emptyList())
    val cities = citiesRepository.citiesState

    // The session store's list itself. buildMenu clears it and refills it in place, so every
    // holder of the list sees the new menu.
    private val menuItems = menuSessionStore.menuItems

    // Written with postValue, so the value can arrive after updateCardPaymentAvailability returns.
    val isCardPaymentEnabled = CacheMap<Boolean>()

    // A separate IO scope with its own SupervisorJob. It is not a child of viewModelScope, and a
    // failed launch in it does not cancel its siblings.
    private val brandScope by lazy { CoroutineScope(SupervisorJob() + Dispatchers.IO) }
    val stopList = stopListRepository.stoppedProducts
    // Built the same way as brandScope. It is used for favourites loads and changes.
    private val favoritesScope by lazy { CoroutineScope(SupervisorJob() + Dispatchers.IO) }
    val productPriceState = productRepository.priceState
    private val favoritesMap = favoritesRepository.favorites
    val basketState = menuRepository.basketState
    val selectedRestaurant = menuSessionStore.selectedRestaurantState
    val selectedDelivery = menuSessionStore.selectedDeliveryState
    val addresses = addressRepository.addressesState
    val createdOrder = CacheMap<OrderModel?>(null)
    val orderError = CacheMap<String?>(null)
    val orderState = CacheMap<OrderState>()
    // True while the promo-updates flow's latest value is non-null.
    val hasPromoUpdates = promoRepository.promoUpdatesFlow.map { it != null }

    // Starts from the session store's order items. addToBasket and removeFromBasket rebuild it
    // from the shown basket, without gift lines, before changing amounts. updateBasket then copies
    // it back into the basket.
    private var basketItems = CopyOnWriteArrayList(menuSessionStore.orderItems)

    // Does nothing unless the user is authorised and the brand id, currency and city id are all
    // known. Otherwise it loads the category under the fixed key favourites.
    fun loadFavouritesCategory() {
        val brandId = getCurrentBrand()?.id
        val currency = getCurrentBrand()?.city?.currency
        val cityId = getCityId()
        val category = "favourites"
        if (profileRepository.isAuthorized() && cityId != null && brandId != null && currency != null) {
            ioScope.launch {
                loadFavouritesCategoryUseCase.load(brandId, cityId, category, currency)
            }
        }
    }

    // Delegates to the delivery use case with an empty success callback and the shared loader
    // listener. The default delay is 500 ms.
    fun refreshBasket(delay: Long = 500L) {
        basketUseCases.deliveryUseCase.update(delay, viewModelScope, {}, loaderListener)
    }

    /** The basket's saves that are asked for and not yet answered (each waits out its delay first); an order waits for them. */
    private val basketSaves = SupervisorJob(viewModelScope.coroutineContext[Job])

    // Each call launches its own save after delayMillis. Nothing is cancelled, so two quick calls
    // produce two saves, each with the basket object as it is when its delay ends. onSaved is
    // handed to the use case.
    fun saveBasket(
        basket: BasketModel,
        withLoader: Boolean = false,
        delayMillis: Long = 500L,
        promoCodeChanged: Boolean = false,
        onSaved: ((BasketModel) -> Unit)? = null,
    ) {
        // Launching in basketSaves lets createOrder join the pending saves. Because it is a
        // SupervisorJob, one failed save does not cancel the others.
        viewModelScope.launch(basketSaves) {
            delay(delayMillis)
            createBasketUseCase.update(basket, withLoader, promoCodeChanged, onSaved)
        }
    }

    // A new call within delayMillis cancels the pending one, so only the last id is loaded. For
    // example, calls for ids 3 and then 5, 200 ms apart with a 500 ms delay, load only product 5.
    fun scheduleRefresh(id: Int, delayMillis: Long = 500L) {
        delayedJob?.cancel()
        delayedJob = ioScope.launch {
            delay(delayMillis)
            productRepository.loadProduct(id)
        }
    }

    // fillProducts changes the shown basket's lines in place. The callback then gets that same
    // list. With no basket, the callback is not called.
    fun fillBasketProducts(list: List<ProductModel>, function: (List<OrderItemModel>) -> Unit) {
        val basket = basketState.value
        fillProducts(basket, list)
        basket?.orderItems?.let { function(it) }
    }

    // For an unconfirmed user, an age-restricted product opens the confirmation dialog and adds
    // nothing. Analytics are sent before the basket is touched, whichever path follows.
    fun addToBasket(item: OrderItemModel, count: Int, save: Boolean = false, position: Int? = null) {
        val product = item.productModel
        if (product != null && checkAgeRestriction(product)) return
        sendAnalyticsBasketUseCase.send(item, save, true)
        val basket = basketState.value
        if (basket != null) {
            // Gift lines are dropped here, and updateBasket writes back only this list, so the
            // basket that is saved holds no gift lines.
            basketItems = CopyOnWriteArrayList(basket.orderItems.filter { it.isGift != true })
            changeItemAmount(item, count)
            updateBasket(basket)
        } else {
            changeItemAmount(item, count)
            // The current list is captured before launching. A creation that is still running from
            // an earlier call is cancelled in favour of this one.
            val items = basketItems
            basketJob?.cancel()
            basketJob = defaultScope.launch {
                loadBasketUseCase.load(items, position)
            }
        }
    }

    // Calls function with the current brand's cached items through forBrand, and only once the map
    // holds a value.
    fun withMenuItems(function: (List<Any>) -> Unit) {
        val map = menuItemsByBrand.value
        val brandId = brandRepository.getCurrentBrand()?.id
        if (map != null) {
            map.forBrand(brandId) { function(it) }
        }
    }

    fun withProducts(function: (List<Any>) -> Unit) {
        val map = productRepository.productsByBrand.value
        val brandId = brandRepository.getCurrentBrand()?.id
        if (map != null) {
            map.forBrand(brandId) { function(it) }
        }
    }

    fun withMenuAndBasket(function: (List<Any>, BasketModel?) -> Unit) {
        val map = menuItemsByBrand.value
        val basket = basketState.value
        val brandId = brandRepository.getCurrentBrand()?.id
        if (map != null) {
            map.forBrand(brandId) { function(it, basket) }
        }
    }

    // Runs one promo load for the city after the delay. Each call cancels the pending load first,
    // and with no city id that cancel happens and nothing new is launched.
    fun startBasketPolling(delayMillis: Long = 1000L) {
        pollingJob?.cancel()
        val cityId = getCityId() ?: return
        pollingJob = ioScope.launch {
            delay(delayMillis)
            loadPromoUseCase.load(cityId)
        }
    }

    // Attaches the matching product to every basket item, walking nested product lists too
    private fun fillProducts(basket: BasketModel?, products: List<ProductModel>) {
        // A line matches a product by id. When the line already has a product, the alias must
        // match too, so another product sharing the id does not replace it. The first match wins.
        basket?.orderItems?.forEach { orderItem ->
            val product = products.firstOrNull { product ->
                product.id == orderItem.id &&
                    (orderItem.productModel == null || product.alias == orderItem.productModel?.alias)
            }
            if (product != null) {
                orderItem.productModel = product
            }
        }
        // Recurses into each product's nested list. Empty lists are filtered out and null ones
        // skipped, so the recursion stops at products without children.
        products.map { it.products }
            .filter { it == null || it.size != 0 }
            .forEach { nested ->
                if (nested != null) {
                    fillProducts(basket, nested)
                }
            }
    }

    // Merges into an existing non-gift line with the same id and equal modifiers. Otherwise it
    // appends item itself, with item's own amount, and ignores count.
    private fun changeItemAmount(item: OrderItemModel, count: Int) {
        val existing = basketItems.firstOrNull {
            it.id == item.id && it.modifiers == item.modifiers && it.isGift != true
        }
        // Example: a line with amount 2 and product price 150, with count 1, becomes amount 3 and
        // price 450 in the line's currency. A line whose product has a promo tag keeps its current
        // price.
        val updated = existing?.also { orderItem ->
            orderItem.amount = orderItem.amount + count
            orderItem.productModel?.price?.let { price ->
                if (orderItem.productModel?.promoTag == null) {
                    orderItem.price = PriceModel(price.value * orderItem.amount, orderItem.price.currency)
                }
            }
        }
        if (updated == null) {
            basketItems.add(item)
        }
    }

    /** A menu opened on [brandId], or a repeat of its order, while the shown basket is another brand's: the shown one is kept under its brand, and [brandId]'s own shows, else none until its first add (as 2d2395c MenuFragment switches it), with its pick-up restaurant. False when the shown basket is [brandId]'s already. */
    fun switchBasket(brandId: Int): Boolean {
        if (basketState.value?.brandId == brandId) return false
        // The shown basket is cached under its own brand first, so switching back to that brand
        // shows it again with its lines.
        basketState.value?.let { menuRepository.cacheBasket(it.brandId, it) }
        basketState.value = menuRepository.baskets[brandId]
        // The working list follows the new basket. With no cached basket for brandId, it becomes
        // empty.
        basketItems = CopyOnWriteArrayList(basketState.value?.orderItems.orEmpty().filter { it.isGift != true })
        // the checkout's pick-up restaurant is the one that basket is taken at, none until it takes one
        selectedRestaurant.value = null
        // Only a pick-up basket with a restaurant id triggers a lookup. selectedRestaurant is set
        // later, when the lookup calls back.
        basketState.value?.takeIf { it.deliveryTypeId == DeliveryConstants.DELIVERY_SELF.id }?.restaurantId
            ?.let { restaurantUseCases.getGeoRestaurantsUseCase.findRestaurantById(it) { restaurant -> selectedRestaurant.value = restaurant } }
        return true
    }

    // Loads banners for the current brand in brandScope, replacing a previous load. Without a
    // brand, nothing is launched.
    fun loadBrandData() {
        brandJob?.cancel()
        val brandId = getCurrentBrand()?.id ?: return
        brandJob = brandScope.launch {
            loadBannersUseCase.load(brandId)
        }
    }

    // Cancels a previous favourites load even when there is no current brand, and then returns
    // without loading.
    fun loadFavorites() {
        favoritesLoadJob?.cancel()
        val brand = getCurrentBrand() ?: return
        favoritesLoadJob = favoritesScope.launch {
            loadFavoritesUseCase.load(brand)
        }
    }

    // A newer call cancels this job, so finished may not run. When it does run, it runs inside the
    // launched coroutine after the load returns.
    fun loadMenu(categoryId: Int?, finished: (() -> Unit)?) {
        menuJob?.cancel()
        val brand = getCurrentBrand() ?: return
        menuJob = defaultScope.launch {
            loadMenuUseCase.load(brand, categoryId)
            finished?.invoke()
        }
    }

    fun reloadData() {
        refreshJob?.cancel()
        refreshJob = defaultScope.launch {
            loadNewBannersUseCase.load()
        }
    }

    // Removes one unit. A line with amount above 1 drops by one and its price is recomputed, for
    // example amount 3 at price 100 becomes amount 2 at price 200. A line at amount 1 is removed.
    fun removeFromBasket(item: OrderItemModel, save: Boolean) {
        val product = item.productModel
        if (product != null && checkAgeRestriction(product)) return
        sendAnalyticsBasketUseCase.send(item, save, false)
        // Without a basket nothing changes, although analytics were already sent. An item with no
        // matching line still leads to a save of the unchanged lines.
        val basket = basketState.value ?: return
        basketItems = CopyOnWriteArrayList(basket.orderItems.filter { it.isGift != true })
        val itemToChange = basketItems.firstOrNull {
            it.id == item.id && it.modifiers == item.modifiers && it.isGift != true
        }
        if (itemToChange != null) {
            if (itemToChange.amount > 1) {
                itemToChange.amount = itemToChange.amount - 1
                itemToChange.productModel?.price?.also { price ->
                    if (itemToChange.productModel?.promoTag == null) {
                        itemToChange.price = PriceModel(price.value * itemToChange.amount, itemToChange.price.currency)
                    }
                }
            } else {
                basketItems.remove(itemToChange)
            }
        }
        updateBasket(basket)
    }

    // Reports the finished card payment to both trackers, then completes the order the same way as
    // an order that needs no payment.
    fun onCardPaymentFinished(orderModel: OrderModel) {
        val event = AmplitudeEvents.CARD_PAYMENT_FINISH.event
        val status = CardPaymentScreenStatus.FINISHED
        AmplitudeTracker.trackCardPayment(event, orderModel, status)
        val sum = orderModel.sum?.toDouble()
        val brandName = brandsRepository.getCurrentBrand()?.systemName
        val paymentType = paymentRepository.paymentTypeState.value
        // The city's currency goes through currencyCode before it is reported. A null city or
        // currency is reported as null.
        val currency = orderModel.city?.currency?.let { currencyCode(it) }
        analyticsReporter.trackCardPaymentFinished(
            orderModel.id,
            sum,
            orderModel.discountAmount,
            brandName,
            paymentType,
            currency,
            status.value
        )
        onOrderCompleted(orderModel)
    }

    // Kotlin list equality depends on order, so the same ids in a different order save again. The
    // save has no delay and runs outside basketSaves, so createOrder does not wait for it.
    fun applyPromotions(ids: List<Int>) {
        if (ids == getAppliedPromotionIds()) return
        val basket = basketState.value ?: return
        basket.appliedPromotionIds = ids
        viewModelScope.launch {
            createBasketUseCase.update(basket)
        }
    }

    // For pick-up, the restaurant id is copied from selectedRestaurant, or set to null, before the
    // unchanged-type check.
    fun changeDeliveryType(restaurantId: Int? = null, deliveryTypeId: Int) {
        if (deliveryTypeId == DeliveryConstants.DELIVERY.id) {
            analyticsWrapper.logEvent("main_delivery")
        } else if (deliveryTypeId == DeliveryConstants.DELIVERY_SELF.id) {
            analyticsWrapper.logEvent("main_pickup")
            val restaurant = selectedRestaurant.value
            if (restaurant != null) basketState.value?.restaurantId = restaurant.id
            else basketState.value?.restaurantId = null
        }
        val basket = basketState.value
        // This early return comes after the pick-up update above. Choosing pick-up again therefore
        // changes the basket's restaurant without saving it.
        if (basket != null && basket.deliveryTypeId == deliveryTypeId) return
        basketState.value?.deliveryTypeId = deliveryTypeId
        // A type change resets the basket to as soon as possible. It applies restaurantId when one
        // is given, saves after 500 ms and refreshes the delivery data.
        basketState.value?.isAsap = true
        restaurantId?.let {
            basketState.value?.restaurantId = it
        }
        basketState.value?.also { saveBasket(it) }
        refreshBasket()
        AmplitudeTracker.amplitudeDeliveryTypeChange(deliveryTypeName(deliveryTypeId))
        analyticsReporter.trackDeliveryTypeChange(deliveryTypeName(deliveryTypeId))
    }

    // Saves only when the method actually changes, with the loader and a 300 ms delay. Card
    // availability is recomputed once the save reports back.
    fun selectPaymentMethod(paymentMethod: AllowedPaymentMethodModel) {
        val basket = basketState.value
        if (basket != null && basket.paymentMethodId != paymentMethod.id) {
            basket.paymentMethodId = paymentMethod.id
            saveBasket(basket, true, 300L) { updateCardPaymentAvailability() }
        }
    }

    fun changePersonsCount(count: Int) {
        val basket = basketState.value ?: return
        basket.personsCount = count
        // Waits 1000 ms, longer than the other edits. Each change still launches its own save.
        saveBasket(basket, true, 1000L)
    }

    fun applyPromoCode(promoCode: String) {
        val basket = basketState.value ?: return
        // A new code resets bonus points to zero and saves with promoCodeChanged set. Sending the
        // same code again does nothing.
        if (basket.promocode != promoCode) {
            basket.promocode = promoCode
            basket.pointsToUse = 0
            saveBasket(basket, true, 250L, true)
        }
    }

    // A null address is ignored. Otherwise the address is selected and delivery data is refreshed
    // with the default delay.
    fun selectAddress(userAddress: UserAddressModel?) {
        if (userAddress == null) return
        addressRepository.selectAddress(userAddress)
        refreshBasket()
    }

    // Returning true tells the caller to stop, because the confirmation dialog has already been
    // opened.
    fun checkAgeRestriction(product: ProductModel): Boolean {
        if (isAgeRestricted(product)) {
            stateNavigation.navigateTo(ScreenProvider.BASKET_AGE_CONFIRMATION_DIALOG())
            return true
        }
        return false
    }

    // Finds the basket's current method among its allowed ones. It counts as card when that entry
    // is flagged selected and its id is 1, 15 or 16.
    fun updateCardPaymentAvailability() {
        val basket = basketState.value
        val paymentMethod = basket?.allowedPaymentMethods?.firstOrNull {
            val current = basketState.value
            current != null && it.id == current.paymentMethodId
        }
        val isCardPayment = paymentMethod != null && paymentMethod.isSelected &&
            (paymentMethod.id == 1 || paymentMethod.id == 15 || paymentMethod.id == 16)
        isCardPaymentEnabled.postValue(cardPaymentEnabled && isCardPayment)
    }

    // Replaces the basket's lines with the working list and recomputes free-delivery progress. It
    // then saves with the loader after 500 ms and caches the basket under the current brand.
    private fun updateBasket(basket: BasketModel) {
        basket.orderItems.clear()
        basket.orderItems.addAll(basketItems)
        val freePrice = basket.deliveryData?.freePrice
        // A null or zero threshold skips the progress update, which avoids dividing by zero.
        if (freePrice != null && freePrice != 0.0) {
            var sum = 0.0
            for (orderItem in basket.getOrderItems) {
                // A line whose full cost is null adds 0.
                sum += orderItem?.getFullCost ?: 0.0
            }
            // Share of the free delivery threshold already reached, in percent
            val progress = (sum / freePrice * 100.0).coerceIn(0.0, 100.0)
            basket.deliveryData = basket.deliveryData?.copy(freePercent = progress)
        }
        saveBasket(basket, true)
        menuRepository.cacheBasket(getCurrentBrand()?.id, basket)
    }

    // For a guest, favourites are cleared and the auth screen opens. That path throws if
    // ScreenAccessor has not been built yet.
    fun onFavoriteClick(product: ProductModel) {
        if (profileRepository.isAuthorized()) {
            // This also cancels a running loadFavorites.
            favoritesJob?.cancel()
            favoritesLoadJob?.cancel()
            val brandId = getCurrentBrand()?.id ?: return
            favoritesJob = favoritesScope.launch {
                changeFavoritesUseCase.change(product, brandId)
                // Reloads the favourites category inside the same job, after the change returns.
                loadFavouritesCategory()
            }
        } else {
            productRepository.setFavorites(emptyList())
            val accessor = ScreenAccessor.instance
                ?: throw IllegalStateException("Init accessor via build before")
            navigate(accessor.screens().authScreen(), null)
        }
    }

    // A product whose isAgeRestricted is null counts as unrestricted.
    fun isAgeRestricted(product: ProductModel): Boolean {
        return ageConfirmed.value != true && product.isAgeRestricted == true
    }

    // Called after a finished card payment and for placed orders that need no online payment.
    fun onOrderCompleted(order: OrderModel) {
        // the next basket starts from nothing: addToBasket builds it from basketItems
        basketItems.clear()
        // after the basket's saves in flight, whose answers would bring the ordered basket back
        defaultScope.launch { createBasketUseCase.lock.withLock { completeOrderUseCase.complete(order) } }
    }

    /** The log-out: the user's baskets go (the shown one after its saves in flight, as on an order's completion), and their favourites. */
    fun clearUserData() {
        basketItems.clear()
        // Every brand's cached basket is dropped at once. The shown basket becomes null only after
        // the lock is taken, so a save already running completes first.
        menuRepository.baskets.clear()
        defaultScope.launch { createBasketUseCase.lock.withLock { basketState.postValue(null) } }
        productRepository.setFavorites(emptyList())
        favoritesMap.set(null)
    }

    // Rebuilds the flat menu for the current brand: each shown category model, followed by its
    // in-menu products. menuItems is cleared first, so an early return leaves it empty and stores
    // nothing.
    fun buildMenu() {
        val items = menuItems
        items.clear()
        val stopList = stopListRepository.stoppedProductIds()
        val favoriteMenu = favoritesMap.value?.get(getCurrentBrand()?.id)
        var menuModels = menuList.value
        val brand = getCurrentBrand() ?: return
        val result = ArrayList<Any>()
        val favoriteTitle = favoriteMenu?.category?.title
        // When no category already carries the favourites title, the favourites menu is put first.
        // A menu with that title is swapped for the favourites menu if that menu has products.
        val hasFavoriteCategory = menuModels?.any { it.category.title == favoriteTitle } == true
        if (!hasFavoriteCategory && favoriteMenu != null) {
            menuModels = menuModels?.toMutableList()?.apply { add(0, favoriteMenu) }
        }
        if (menuModels != null) {
            // Drops menus in which every product is on the stop list. With no stop list, only
            // menus without products are dropped.
            val availableMenus = menuModels.filter { menu ->
                menu.products.count { stopList?.contains(it.id) != true } != 0
            }
            for (item in availableMenus) {
                val menu = if (
                    favoriteMenu?.category?.title == item.category.title &&
                    favoriteMenu != null && favoriteMenu.products.isNotEmpty()
                ) favoriteMenu else item
                // Read from the app config for each menu, keyed by the brand's system name. It
                // defaults to false.
                val hideStopListDishes = deviceParams.settingsStore.getAppConfig()
                    ?.hideStopListDishesFromBrand?.get(brand.systemName) ?: false
                // A category whose isShow is null counts as shown.
                if (menu.products.isNotEmpty() && menu.category.isShow != false) {
                    result.add(menu.category)
                    val products = menu.products.filter { it.inMenu == true }
                    for (product in products) {
                        // A product of another brand stops the whole menu build
                        if (product.brandId != brand.id) return
                        product.isInStopList = stopList?.any { it == product.id } == true
                        // Tags are rebuilt from scratch on each build. promoTag becomes the first
                        // of the product's tag ids found among promoTags. For example, tagIds 4
                        // and 9, both promo tags, give tag 4.
                        product.productTags.clear()
                        product.promoTag = null
                        product.tagIds?.forEach { tagId ->
                            productTags.value?.let { tags ->
                                tags.firstOrNull { it.id == tagId }?.let { product.productTags.add(it) }
                            }
                            promoTags.value?.let { tags ->
                                val promoTag = tags.firstOrNull { it.id == tagId }
                                if (promoTag != null && product.promoTag == null) {
                                    product.promoTag = promoTag
                                }
                            }
                        }
                    }
                    // sortedBy is stable, and false sorts before true, so stop-listed products
                    // move to the end in their original order. When the config says so, they are
                    // left out entirely.
                    result.addAll(
                        products.filter { !(hideStopListDishes && it.isInStopList) }
                            .sortedBy { it.isInStopList }
                    )
                }
            }
        }
        val allItems = result.toMutableList()
        val categoryList = allItems.filterIsInstance<CategoryModel>()
            .filter { it.isShow != false }
            .toList()
        menuCategories.value = categoryList
        items.addAll(allItems)
        val currentBrand = getCurrentBrand()
        if (currentBrand != null) {
            val id = currentBrand.id
            Timber.d("MENU SIZE - ${allItems.size}, CATEGORY SIZE - ${categoryList.size}")
            // The per-brand maps are written only when both lists are non-empty. Assigning a
            // copied map gives observers a new value.
            if (allItems.isNotEmpty() && categoryList.isNotEmpty() && allItems.size >= 1 && categoryList.size >= 1) {
                menuItemsByBrand.value?.let { map ->
                    map[id] = allItems.toMutableList()
                    menuItemsByBrand.value = map.toMutableMap()
                }
                categoriesByBrand.value?.let { map ->
                    map[id] = categoryList.toMutableList()
                    menuRepository.categoriesByBrand.value = map.toMutableMap()
                }
            }
        }
        // Sets the event through viewModelScope, so it happens on that scope's dispatcher whatever
        // thread buildMenu runs on.
        viewModelScope.launch { events.value = Unit }
    }

    fun getAppliedPromotionIds(): List<Int> {
        return basketState.value?.appliedPromotionIds.orEmpty()
    }

    fun isProductPriceLoaded(): Boolean {
        // Guests always count as loaded. An authorised user counts as loaded once a price state
        // exists.
        return !profileRepository.isAuthorized() || productPriceState.value != null
    }

    fun getCurrentBrand(): BrandModel? = brandRepository.getCurrentBrand()

    fun getCityId(): Int? = citiesRepository.getCityId()

    // The restaurant is cleared and Waiting is set before the brand check. Without a brand, the
    // state stays Waiting and nothing is loaded.
    fun loadOrderStatus(delay: Long) {
        selectedRestaurant.value = null
        orderState.value = OrderState.Waiting
        orderStatusJob?.cancel()
        val brand = getCurrentBrand() ?: return
        orderStatusJob = defaultScope.launch { restaurantUseCases.loadRestaurants(brand, delay) }
    }
    // the members that the basket screen reads (BasketFragment)
    @get:JvmName("currentBrandValue") val currentBrand: BrandModel? get() = getCurrentBrand()
    @get:JvmName("appliedPromotionIdsValue") val appliedPromotionIds: List<Int> get() = getAppliedPromotionIds()
    val promoTagsState = CacheMap<List<PromoTagModel>?>(null)
    val productsState = CacheMap<List<ProductModel>>(emptyList())
    val additionalProductsState = CacheMap<List<ProductModel>>(emptyList())
    val menuState = CacheMap<OrderModel?>(null)
    val promoCodeState = CacheMap<String?>(null)
    // Resolves a new AppContextHolder from Koin on every read.
    val analytics: AppContextHolder get() = AppContextHolder(GlobalContext.get().get())
    val userAddressesRepository: AddressRepository get() = addressRepository
    var userLocation: LatLng? = null
    var basketSyncJob: Job? = null

    fun scope(): CoroutineScope = viewModelScope

    /** The promo tags of the products (the menu's), which the basket lines show. */
    fun loadPromoBanners() {
        promoTagsState.value = promoTags.value.orEmpty()
    }

    /** Gives the basket's lines their products from the menu, then calls [onLoaded]. */
    fun loadBasket(onLoaded: () -> Unit) {
        // Only lines without a product are filled, using the current brand's id for the lookup.
        basketState.value?.orderItems?.forEach { line ->
            if (line.productModel == null) line.productModel = productRepository.findProduct(line.id, getCurrentBrand()?.id)
        }
        onLoaded()
    }

    fun setPersonsCount(count: Int) = changePersonsCount(count)

    fun changePersonsCount(increase: Boolean) {
        val basket = basketState.value ?: return
        // Example: decreasing from 0 stays at 0. Increasing from 2 saves 3 after 1000 ms.
        changePersonsCount((basket.personsCount + if (increase) 1 else -1).coerceAtLeast(0))
    }

    /** Spends no bonuses on the order. */
    fun saveBonus() {
        val basket = basketState.value ?: return
        basket.pointsToUse = 0
        saveBasket(basket, true, 250L)
    }

    /** Spends [points] bonuses on the order, the most that the basket allows when null. */
    fun setBonuses(points: Int?) {
        val basket = basketState.value ?: return
        // Example: with null points and a basket maximum of 300, 300 points are used.
        basket.pointsToUse = points ?: basket.pointsMaxBasket
        saveBasket(basket, true, 250L)
    }

    /** Applies [promoCode]; null cancels the applied one. */
    fun applyPromo(promoCode: String?) {
        // A non-null code goes through applyPromoCode, which skips the code already applied. Null
        // clears the code and always saves.
        if (promoCode != null) return applyPromoCode(promoCode)
        val basket = basketState.value ?: return
        basket.promocode = null
        saveBasket(basket, true, 250L, true)
    }

    // One unit of the product as a new line. addToBasket merges it when it finds a matching line.
    fun addProduct(product: ProductModel) =
        addToBasket(OrderItemModel(id = product.id, price = product.price, amount = 1, productModel = product, crossedPrice = null, tagIds = null), 1)

    /** A sauce's counter: the product's line gets the [item]'s amount. */
    fun addProduct(item: OrderItemBase) {
        // the basket's own line when it holds one, so that its modifiers match and its amount changes
        val own = basketState.value?.orderItems?.firstOrNull { it.id == item.product.id && it.isGift != true }
        val line = own ?: OrderItemModel(id = item.product.id, price = item.product.price, amount = 1, productModel = item.product, crossedPrice = null, tagIds = null)
        val current = own?.amount ?: 0
        // Moves the line towards item.amount. It goes up by the whole difference in one call, but
        // down by only one unit per call. For example, basket 2 with item 5 adds 3, while basket 5
        // with item 2 removes one unit and leaves 4.
        if (item.amount > current) addToBasket(line, item.amount - current) else if (item.amount < current) removeFromBasket(line, true)
    }

    fun saveUserAddress(address: UserAddressModel) = addressRepository.selectAddress(address)

    /** The basket sheets' shared events: a sheet that follows them closes on one. */
    val dialogEvent = EventData<Any?>()

    /** Empties the basket; the backend prices the empty basket, then [onDone] runs. */
    fun clearBasket(onDone: () -> Unit) {
        // Without a basket, onDone runs at once. Otherwise the empty basket is saved straight
        // away, outside basketSaves.
        val basket = basketState.value ?: return onDone()
        basketItems.clear()
        basket.orderItems.clear()
        viewModelScope.launch { createBasketUseCase.update(basket, true) { onDone() } }
    }

    // what the checkout screen (DeliveryPaymentFragment) follows and calls
    val basketModel get() = basketState
    // Wraps basketState in a new BasketRepository on every read.
    val repository get() = BasketRepository(basketState)
    val userAddress get() = addressRepository.selectedAddress
    val addressEvents = EventData<UserAddressModel?>()
    /** The delivery time picked (null: as soon as possible). */
    val deliveryTimeState = CacheMap<java.util.Calendar?>(null)
    // Both names are aliases. billConfig is deliveryTimeState and selectedPayment is
    // selectedRestaurant.
    val billConfig get() = deliveryTimeState
    val selectedPayment get() = selectedRestaurant
    val paymentBenefit = CacheMap<com.dorsaza.tanuki.core.model.AllowedPaymentMethodModelBenefit?>(null)
    /** The order that checkout placed: Created, or OnlinePayment when it waits for a card payment. */
    val orderCreated = CacheMap<OrderState?>(null)
    /** The backend's refusals: of a promo code or of an order. */
    val errorEvents get() = createBasketUseCase.error
    val loading get() = createBasketUseCase.loading

    fun selectedDiscountTypes(): List<Int> = getAppliedPromotionIds()

    /** A cancel sheet was closed without cancelling: the screens draw the basket's choices again. */
    fun keepChoice() {
        // Assigning the same value again notifies observers, so they redraw.
        basketState.value = basketState.value
    }

    fun changePaymentMethod(method: AllowedPaymentMethodModel) = selectPaymentMethod(method)

    /** Places a delivery order to the picked address, with the courier's details of the form. */
    fun saveCourierDetails(apartments: String, entrance: String, floor: String, intercom: String, comment: String, usedCashback: Int?) {
        // The form's details are written into the current address object in place. Without a
        // current address, the order is placed with no address id.
        val address = addressRepository.currentAddress()
        address?.apartments = apartments
        address?.entrance = entrance
        address?.floor = floor
        address?.intercom = intercom
        if (address == null) return createOrder(null, comment)
        // The backend takes the order's details from the profile's address: a saved one is updated with the form's
        // details, one picked on the map is saved there (a refused save leaves the order without an address, which the
        // backend refuses)
        viewModelScope.launch {
            val body = com.dorsaza.tanuki.data.network.model.response.UserAddressResponse(null, address.cityId, address.address,
                apartments, entrance, floor, intercom, address.region, address.lat, address.lon)
            val api = GlobalContext.get().get<com.dorsaza.tanuki.data.network.ApiInterface>()
            // An address with an id is updated, and one without an id is created. Any failure, or
            // a body that cannot be read, gives null.
            val saved = runCatching { address.id?.let { api.userAddress(body, it) } ?: api.userAddress(body) }
                .getOrNull()?.body()?.toModel()
            saved?.let { addressRepository.selectAddress(it) }
            // The order is placed even when the save failed, with a null address id.
            createOrder(saved?.id, comment)
        }
    }

    /** Places a pick-up order. */
    fun saveSelfPickupDetails(comment: String, usedCashback: Int?) = createOrder(null, comment)

    // Requires a shown basket. The delivery time is sent only when the basket is not marked as
    // soon as possible. It is formatted in the US locale with seconds, so a 14:30 pick has the
    // time part 14:30:00.
    private fun createOrder(addressId: Int?, comment: String) {
        val basket = basketState.value ?: return
        val time = deliveryTimeState.value?.takeIf { !basket.isAsap }
        val request = com.dorsaza.tanuki.data.network.model.request.OrderRequest(addressId, basket.id, comment,
            time?.let { java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.US).format(it.time) }, null, basket.personsCount,
            // a saved card goes only with online card payment (method 1)
            if (basket.paymentMethodId == 1) GlobalContext.get().get<PaymentMethodViewModel>().selectedCard.value?.id else null)
        // Create is set before the pending saves are joined, so the screen shows progress at once.
        orderCreated.value = OrderState.Create
        viewModelScope.launch {
            // the backend places the basket as it holds it: a change still waiting for its save (the checkout's switch from a
            // method that the restaurant does not take) reaches it first, or the order is refused
            basketSaves.children.forEach { it.join() }
            createBasketUseCase.loading.value = true
            // A thrown network error gives a null response. That path then reports the fixed
            // fallback message with no backend message.
            val response = runCatching { GlobalContext.get().get<com.dorsaza.tanuki.data.network.ApiInterface>().postOrder(request) }.getOrNull()
            createBasketUseCase.loading.value = false
            val order = response?.body()?.toModel()
            if (order == null) {
                // Reads the message field of a JSON error body. A blank or unparseable message
                // becomes null.
                val message = response?.errorBody()?.string()?.let { runCatching { org.json.JSONObject(it).optString("message") }.getOrNull() }?.takeIf { it.isNotBlank() }
                orderError.value = message
                createBasketUseCase.error.value = message ?: "Не удалось оформить заказ"
                orderCreated.value = OrderState.Error(message)
                return@launch
            }
            currentOrder = order
            // The branches are checked in order: the first pay-sheet method, then the second, then
            // any order that needs online payment. Only the last branch completes the order here.
            if (order.paymentMethod?.id == PaymentMethodConstants.PAYMENT_YANDEX_PAY) orderCreated.value = OrderState.YandexPay(order)
            // Google Pay's sheet pays the order (as the first-commit OrderSubmitCoroutine's case 13 starts it)
            else if (order.paymentMethod?.id == PaymentMethodConstants.PAYMENT_GOOGLE_PAY) GooglePayLauncher.requestPayment(order)
            else if (order.isNeedPayment == true) {
                // kept as pending until the main screen next finds it (as the first-commit PlaceOrderCoroutine does)
                settingsStore.setPendingOnlinePaymentOrderId(order.id)
                orderCreated.value = OrderState.OnlinePayment(order)
            }
            else {
                onOrderCompleted(order)
                orderCreated.value = OrderState.Created(order)
            }
        }
    }

    /** Saves the basket with the lines of a repeated [order]. */
    suspend fun awaitSaveJob(order: OrderModel) {
        // The order's lines replace the working list unfiltered, so gift lines are kept. A null
        // list leaves the working list as it was.
        order.orderItems?.let { basketItems = CopyOnWriteArrayList(it) }
        // without a basket yet (an order repeated from its details), one is made of the order's lines, as addToBasket makes one
        val basket = basketState.value ?: return loadBasketUseCase.load(basketItems, null)
        // Saved at once with the loader, outside basketSaves. The call suspends until the update
        // returns.
        basket.orderItems = basketItems.toMutableList()
        createBasketUseCase.update(basket, true)
    }
}
