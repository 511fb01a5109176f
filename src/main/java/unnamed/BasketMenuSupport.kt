package unnamed

import com.dorsaza.tanuki.core.model.BasketModel
import com.dorsaza.tanuki.core.model.BrandModel
import com.dorsaza.tanuki.core.model.CategoryModel
import com.dorsaza.tanuki.core.model.DeliveryConstants
import com.dorsaza.tanuki.core.model.MenuModel
import com.dorsaza.tanuki.core.model.OrderItemModel
import com.dorsaza.tanuki.core.model.OrderModel
import com.dorsaza.tanuki.core.model.ProductModel
import com.dorsaza.tanuki.core.model.RestaurantModel
import com.dorsaza.tanuki.core.model.ScreenProvider
import com.dorsaza.tanuki.core.model.UserAddressModel
import com.dorsaza.tanuki.core.model.toRequest
import com.dorsaza.tanuki.core.network.model.response.ErrorResponse
import com.dorsaza.tanuki.data.network.ApiInterface
import com.dorsaza.tanuki.data.network.model.request.BasketRequest
import com.dorsaza.tanuki.data.network.model.response.toModel
import com.google.gson.Gson
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import org.koin.core.context.GlobalContext
import androidx.lifecycle.viewModelScope
import retrofit2.Response
import timber.log.Timber

// The basket view model's stores and use cases (BasketMenuViewModel's constructor): the basket is the one
// that the menu fills (MenuViewModel.basket), saved and priced on the backend's baskets endpoints.

/** The menu's shared state that the basket reads: the basket, the age confirmation, the categories. */
class ConnectivityStore(private val menuViewModel: MenuViewModel) {
    val basketState: CacheMap<BasketModel?> get() = menuViewModel.basket
    val authorizationState: CacheMap<Boolean?> get() = menuViewModel.ageConfirmedState
    val categoriesByBrand = CacheMap<MutableMap<Int, MutableList<CategoryModel>>>(mutableMapOf())
    /** Each brand's basket, as it was last shown (BasketMenuViewModel.switchBasket shows it again on that brand's menu). */
    val baskets = HashMap<Int, BasketModel>()

    fun cacheBasket(brandId: Int?, basket: BasketModel) {
        if (brandId != null) baskets[brandId] = basket
    }

    /** Whether [brandId]'s basket is the one shown (or none is shown and it is the picked brand's): a save's answer for another brand is kept with [cacheBasket]. */
    fun shows(brandId: Int?) = (basketState.value?.brandId ?: menuViewModel.currentBrand.value?.id) == brandId
}

/** The brand that the user picked. */
class BrandRepository(private val brandViewModel: BrandViewModel) {
    fun getCurrentBrand(): BrandModel? = brandViewModel.selectedBrand.value
    val brands: CacheMap<List<BrandModel>> get() = brandViewModel.brands
}

/** The picked brand's city. */
class CitiesRepository(private val brandRepository: BrandRepository) {
    val citiesState = CacheMap<List<Any>>(emptyList())
    fun getCityId(): Int? = brandRepository.getCurrentBrand()?.city?.id
}

/** The user's addresses and the one picked for delivery. */
class AddressRepository {
    val addressesState = CacheMap<List<UserAddressModel>>(emptyList())
    val selectedAddress = CacheMap<UserAddressModel?>(null)
    fun selectAddress(address: UserAddressModel) {
        selectedAddress.value = address
    }

    fun currentAddress(): UserAddressModel? = selectedAddress.value
}

/** The favourites of each brand (a menu of the products marked favourite). */
class FavoritesRepository(private val api: ApiInterface, private val products: ProductRepository) {
    val favorites = CacheMap<Map<Int, MenuModel>?>(null)

    suspend fun change(product: ProductModel, brandId: Int) {
        val loaded = products.favorites.value.orEmpty()
        val remove = loaded.any { it.id == product.id }
        runCatching { if (remove) api.favorites(product.id) else api.favorites(com.dorsaza.tanuki.data.network.model.request.FavoriteRequest(product.id, brandId)) }
            .onSuccess { products.setFavorites(if (remove) loaded.filterNot { it.id == product.id } else loaded + product) }.onFailure { Timber.e(it) }
    }
}

/** The promos of the city and of the basket. */
class PromoRepository {
    val promoFlow = MutableStateFlow<List<Any>>(emptyList())
    val promoState = CacheMap<Any?>(null)
    val promoDetailsState = CacheMap<Any?>(null)
    val promoItemsState = CacheMap<List<Any>>(emptyList())
    val promoUpdatesFlow = MutableStateFlow<Any?>(null)
}

/** The products of the stop list. */
class CityHolder {
    val stoppedProducts = CacheMap<List<Int>?>(null)
    fun stoppedProductIds(): List<Int>? = stoppedProducts.value
}

/** Saves the basket on the backend, which prices it; a refusal (an unknown promo code) is kept in [error]. */
class CreateBasketUseCase(private val api: ApiInterface, val store: ConnectivityStore, private val brands: BrandRepository, private val addresses: AddressRepository) {
    val error = CacheMap<String?>(null)
    val loading = CacheMap(false)
    /** One basket request at a time, in the order asked: a fetch (selectBasket) never answers with the basket before a save in flight (nor does one the emptied basket after an order, BasketMenuViewModel.onOrderCompleted). */
    val lock = Mutex()
    /** The basket last sent and the backend's answer to it. */
    private var sent: BasketModel? = null
    private var answer: BasketModel? = null

    suspend fun update(basket: BasketModel, withLoader: Boolean = false, promoCodeChanged: Boolean = false, onSaved: ((BasketModel) -> Unit)? = null) {
        // the brand of the basket asked for, not the one shown when its save goes out (the user may have opened another brand by then)
        val brand = brands.brands.value?.firstOrNull { it.id == basket.brandId } ?: brands.getCurrentBrand() ?: return
        if (withLoader) loading.postValue(true)
        val saved = lock.withLock {
            // the picked address's point goes with the basket (the backend prices its delivery by it, as it prices the order's by the order's address)
            val address = addresses.currentAddress()
            // the basket sent again after its answer (saves asked for before that answer came, as each of a repeat's lines asks) carries the
            // answer's promotions: its own predate them, and an automatic discount that the answer applied would read as dropped by the user
            val ids = answer?.takeIf { basket === sent && it.id == basket.id }?.appliedPromotionIds ?: basket.appliedPromotionIds
            val request = basket.toRequest(brand.id, brand.city?.id, "", address?.lat ?: basket.lat, address?.lon ?: basket.lon).copy(appliedPromotionIds = ids)
            sent = basket
            saveOrNull(brand.id) { if (basket.id.isEmpty()) api.postBasket(request) else api.patchBaskets(basket.id, request) }.also { answer = it }
        }
        loading.postValue(false)
        if (saved != null) onSaved?.invoke(saved)
        else if (promoCodeChanged) basket.promocode = null
    }

    suspend fun post(request: BasketRequest): BasketModel? = lock.withLock { saveOrNull(request.brandId) { api.postBasket(request) } }

    /** the basket [id] as the backend holds it (a back-to-cart link's), made the one that the picked brand's basket shows. */
    suspend fun selectBasket(id: String): BasketModel? = lock.withLock { save(api.getBaskets(id, hashMapOf()), brands.getCurrentBrand()?.id) }

    /** [save] of [request]'s answer; a request that fails (no network, a timeout) is logged and saves nothing. */
    private suspend fun saveOrNull(brandId: Int?, request: suspend () -> Response<com.dorsaza.tanuki.data.network.model.response.BasketResponse>): BasketModel? =
        runCatching { save(request(), brandId) }.onFailure { if (it is CancellationException) throw it; Timber.e(it) }.getOrNull()

    /** The answer is [brandId]'s basket: shown when that brand's basket is the one shown, else kept as that brand's (switchBasket shows it on its menu). */
    private suspend fun save(response: Response<com.dorsaza.tanuki.data.network.model.response.BasketResponse>, brandId: Int?): BasketModel? {
        val saved = response.body()?.toModel()
        if (saved == null) {
            error.postValue(runCatching { Gson().fromJson(response.errorBody()!!.charStream(), ErrorResponse::class.java).message }
                .getOrNull() ?: response.message())
            return null
        }
        val menu = GlobalContext.get().get<MenuViewModel>()
        saved.brandId = brandId
        saved.orderItems.forEach { it.productModel = menu.findProduct(it.id) ?: it.productModel }
        error.postValue(null)
        withContext(Dispatchers.Main.immediate) {
            if (store.shows(brandId)) store.basketState.value = saved
            else store.cacheBasket(brandId, saved)
        }
        return saved
    }
}

/** A new basket's payment method: the profile's main one, else Google Pay (13) once its client is ready, else card online (1). */
fun newBasketPaymentMethodId(): Int = GlobalUser.user()?.paymentMethodId
    ?: if (GooglePayLauncher.clientReady) 13 else 1

/** Loads a basket made of the local lines (the first add to an empty basket). */
class LoadBasketUseCase(private val create: CreateBasketUseCase, private val brands: BrandRepository, private val addresses: AddressRepository) {
    suspend fun load(items: List<OrderItemModel>, position: Int?) {
        val brand = brands.getCurrentBrand() ?: return
        // the picked address's point, as CreateBasketUseCase.update sends it: the backend prices the delivery by it
        val address = addresses.currentAddress()
        create.post(
            BasketRequest(
                brandId = brand.id, cityId = brand.city?.id, deliveryTypeId = DeliveryConstants.DELIVERY.id, paymentMethodId = newBasketPaymentMethodId(),
                promocode = null, orderItems = items.map { it.toRequest() }, isAsap = true, personsCount = 1,
                lat = address?.lat, lon = address?.lon, restaurantId = null, appliedPromotionIds = null,
            )
        )
    }
}

/** Saves the basket on the backend after a change of delivery or address, which the backend prices it by. */
class BasketUseCases(create: CreateBasketUseCase) {
    val deliveryUseCase = DeliveryUseCase(create)

    class DeliveryUseCase(private val create: CreateBasketUseCase) {
        fun update(delayMillis: Long, scope: CoroutineScope, onDone: () -> Unit, loader: (Boolean) -> Unit) {
            scope.launch {
                delay(delayMillis)
                loader(true)
                create.store.basketState.value?.let { create.update(it) }
                loader(false)
                onDone()
            }
        }
    }
}

/** Loads the brand's menu again (the menu's own loader). */
class LoadMenuUseCase(private val menuViewModel: MenuViewModel) {
    fun load(brand: BrandModel, categoryId: Int?) = menuViewModel.loadMenu(0)
}

/** Loads the banners of the city and of a brand. */
class BannerFetcher(private val api: ApiInterface, private val brands: BrandRepository) {
    val banners = CacheMap<List<Any>>(emptyList())
    suspend fun load(brandId: Int? = null) {
        val cityId = brands.getCurrentBrand()?.city?.id ?: return
        val params = hashMapOf("cityId" to cityId).apply { if (brandId != null) put("brandId", brandId) }
        runCatching { api.newBanners(params).body() }.getOrNull()?.let { banners.postValue(it) }
    }
}

/** Loads the favourites of a brand from the backend. */
class LoadFavoritesUseCase(private val api: ApiInterface, private val favorites: FavoritesRepository, private val products: ProductRepository) {
    suspend fun load(brand: BrandModel) {
        val loaded = runCatching { api.favorites(hashMapOf("brandId" to brand.id)).body() }.getOrNull() ?: return
        products.setFavorites(loaded.toModel(brand.city?.currency))
    }
}

/** The favourites category of the menu: the menu category of that alias, kept per brand for the menu's build. */
class LoadFavouritesCategoryUseCase(private val api: ApiInterface, private val favorites: FavoritesRepository) {
    suspend fun load(brandId: Int, cityId: Int, category: String, currency: String) {
        val menu = runCatching { api.menuAlias(category, brandId, cityId).body() }.onFailure { Timber.e(it) }.getOrNull() ?: return
        favorites.favorites.postValue(favorites.favorites.value.orEmpty() + (brandId to menu.toModel(brandId, currency)))
    }
}

/** Loads the city's promos. */
class PromoCityLoader(private val api: ApiInterface, private val promos: PromoRepository) {
    suspend fun load(cityId: Int) {
        runCatching { api.promos(hashMapOf("cityId" to cityId)).body() }.getOrNull()?.let { promos.promoFlow.value = it }
    }
}

/** Loads the pick-up restaurants of a brand. */
class RestaurantMapActions(private val session: MenuSessionStore) {
    // the restaurant picked on the restaurants' map (RestaurantViewModel.selectedRestaurant)
    val selectRestaurantOnMapUseCase = SelectRestaurantOnMapUseCase()
    val unSelectRestaurantOnMapUseCase = UnSelectRestaurantOnMapUseCase()
    // the brand's restaurants from the backend, which the restaurants' list loads (RestaurantViewModel.fetchRestaurants)
    val getGeoRestaurantsUseCase: RestaurantViewModel get() = GlobalContext.get().get()

    suspend fun loadRestaurants(brand: BrandModel, delayMillis: Long) {
        delay(delayMillis)
        Timber.d("restaurants of ${brand.id}: ${session.selectedRestaurantState.value?.id}")
    }
}

/** After an order: the basket that it was made from is done (the backend drops it), the menu starts a new one; a newer basket that the backend still holds stays. */
class CompleteOrderUseCase(private val store: ConnectivityStore, private val api: ApiInterface) {
    suspend fun complete(order: OrderModel) {
        val id = store.basketState.value?.id
        if (id.isNullOrEmpty() || runCatching { !api.getBaskets(id, hashMapOf()).isSuccessful }.getOrDefault(true)) {
            store.basketState.postValue(null)
            store.baskets.values.removeAll { it.id == id } // its brand's menu then starts a new one too
        }
    }
}

/** The menu screens' actions. */
interface MenuViewActions

/** The screens that a view model opens without a fragment. */
class ScreenAccessor(private val navigator: ScreenNavigator) {
    fun screens() = this
    fun authScreen(): ScreenProvider = ScreenProvider.AUTH_PHONE_WITH_PRODUCT() // the product card's bookmark, its one caller

    companion object {
        val instance: ScreenAccessor? get() = GlobalContext.getOrNull()?.getOrNull<ScreenAccessor>()
    }
}

fun BaseViewModel.navigate(screen: ScreenProvider, args: Any?) = GlobalContext.get().get<ScreenNavigator>().navigateTo(screen)

val BaseViewModel.loaderListener: (Boolean) -> Unit get() = {}

fun deliveryTypeName(id: Int): String = if (id == DeliveryConstants.DELIVERY_SELF.id) "pickup" else "delivery"

fun currencyCode(currency: Any): String = currencyCodeForSymbol(currency.toString())

fun <T> Map<Int, T>.forBrand(brandId: Int?, function: (T) -> Unit) {
    get(brandId ?: return)?.let(function)
}

/** The recommended products of the basket (the ids the backend gives, found in the menu). */
class RecommendationsLoader(private val products: ProductRepository) {
    fun load(basket: BasketModel): List<ProductModel>? =
        basket.recommendedItems?.mapNotNull { products.findProduct(it, basket.brandId) }
}

/** The pick-up restaurants that the basket looks up by id. */
class RestaurantViewModel(private val api: ApiInterface) : BaseViewModel() {
    val cachedRestaurants = CacheMap<List<RestaurantModel>?>(null)

    /** Calls [function] with the restaurant at once when it is cached, else after loading the brand's restaurants. */
    fun findRestaurantById(id: Int, function: (RestaurantModel) -> Unit) {
        cachedRestaurants.value?.find { it.id == id }?.let { return function(it) }
        fetchRestaurants { cachedRestaurants.value?.find { it.id == id }?.let(function) }
    }

    // the restaurants' map: the restaurant picked on it, the one to pick once the list comes, the brand and the
    // map's use cases; fetchRestaurants loads the current brand's restaurants into the cache.
    val selectedRestaurant = CacheMap<RestaurantModel?>(null)
    val pendingRestaurantId = CacheMap<Int?>(null)
    val brandRepository: BrandRepository get() = GlobalContext.get().get()
    val restaurantUseCases: RestaurantMapActions get() = GlobalContext.get().get()

    fun fetchRestaurants(then: () -> Unit = {}) {
        val brandId = brandRepository.getCurrentBrand()?.id ?: return
        viewModelScope.launch {
            val list = runCatching { api.restaurants(hashMapOf("brandId" to brandId)).await().body() }.getOrNull() ?: return@launch
            cachedRestaurants.value = list.map { it.toModel() }
            then()
        }
    }
}

/** The screen's effects (a basket change that another screen made) that make it draw again. */
class StateHolder {
    val effectFlow = kotlinx.coroutines.flow.MutableSharedFlow<Unit>(extraBufferCapacity = 1)
}

/** Hides the keyboard when a screen's view is tapped outside a text field. */
class ActionsHelper {
    fun attach(view: android.view.View) {
        view.setOnClickListener {
            val imm = it.context.getSystemService(android.view.inputmethod.InputMethodManager::class.java)
            imm?.hideSoftInputFromWindow(it.windowToken, 0)
        }
    }
}

/** The screen's back press: [onBack] once the screen is ready. */
fun androidx.fragment.app.Fragment.handle(ready: Boolean, holder: ContainerHolder?, navigator: ScreenNavigator, onBack: () -> Unit) {
    requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : androidx.activity.OnBackPressedCallback(true) {
        override fun handleOnBackPressed() = onBack()
    })
}
