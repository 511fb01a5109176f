/*
 * In-memory session state that implements eight session store interfaces at once, mostly as
 * MutableStateFlows or CacheMaps with read aliases. Only the city id is seeded from
 * AppPreferences, and saveCache and deleteOldData are the only writers back to it. Cart and
 * favorites are read through copies made while holding their own mutex. The setters replace flow
 * values directly, without locking.
 */
package unnamed

import com.dorsaza.tanuki.core.model.BrandModel
import com.dorsaza.tanuki.core.model.DeliveryConstants
import com.dorsaza.tanuki.core.model.OrderItemModel
import com.dorsaza.tanuki.core.model.RestaurantModel
import com.dorsaza.tanuki.data.network.model.response.CityResponse

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class CheckoutStore(private val settingsStore: AppPreferences) : SessionStore, MenuSessionStore, AuthSessionStore,
    OrderSessionStore, RestaurantStoreHolder, BasketSessionStore, DeliverySessionStore, ProfileSessionStore {
    override val brandState = MutableStateFlow<List<CityResponse>?>(null)
    override val brand = brandState.asStateFlow()
    /**
     * Held by readCartItems while it copies cartItems; favoritesMutex plays the same role for
     * favoriteItems.
     */
    override val cartMutex = Mutex()
    override val favoritesMutex = Mutex()
    /**
     * Seeded once from the stored "city_id", falling back to 0 when the key is absent; later
     * changes are not written back here.
     */
    override val cityId = MutableStateFlow(settingsStore.preferences.getInt("city_id", 0))
    override val cityIdFlow = cityId.asStateFlow()
    override val cityName = MutableStateFlow<String?>(null)
    override val cityNameFlow = cityName.asStateFlow()
    override val addressState = MutableStateFlow<String?>(null)
    override val address = addressState.asStateFlow()
    override val pickupPoint = MutableStateFlow<String?>(null)
    override val pickupPointFlow = pickupPoint.asStateFlow()
    override val deliveryDate = MutableStateFlow<String?>(null)
    override val deliveryDateFlow = deliveryDate.asStateFlow()
    override val phoneState = MutableStateFlow("+70000000000")
    /**
     * Exposed as the mutable flow itself rather than through asStateFlow, so any holder can write
     * it; phoneInputFlow, pendingOrderFlow and navigationEventsFlow work the same way.
     */
    override val phone = phoneState
    /**
     * A var, so it can be swapped for another list; readFavoriteItems copies whichever list is
     * current when it takes the lock.
     */
    override var favoriteItems: MutableList<Any?> = mutableListOf()
    override val eventChannel = CacheMap<BrandModel?>()
    override val resultChannel = CacheMap<Boolean>()
    override val cartItems = mutableListOf<Any?>()
    override var orderSession = OrderSession()
    override val loadState = CacheMap<Any?>()
    override val errorState = CacheMap<ErrorState?>()
    override val isRefreshing = CacheMap(false)
    override val userState = CacheMap<Any?>(null)
    override val profileState = CacheMap<Any?>(null)
    override val isLoading = CacheMap(false)
    override val selectedItem = CacheMap<FullProductModel?>(null)
    override val phoneInput = MutableStateFlow("")
    override val phoneInputFlow = phoneInput
    override val pendingOrder = MutableStateFlow<Any?>(null)
    override val pendingOrderFlow = pendingOrder
    override val navigationEvents = MutableSharedFlow<String>()
    override val navigationEventsFlow = navigationEvents
    /**
     * Plain properties outside every interface and every lock.
     */
    var lastSearchQuery: String = ""
    var lastSearchResult: String = ""
    override val isSubmitting = CacheMap(false)
    /**
     * Starts at -1, before any tab index has been set; selectedAddressIndex uses the same start
     * value.
     */
    override val selectedTabIndex = MutableStateFlow(-1)
    override val selectedTabIndexFlow = selectedTabIndex.asStateFlow()
    override val filterState = CacheMap<List<BrandModel?>?>(emptyList())
    override val filterStateFlow = filterState
    override val deliveryOption = MutableStateFlow(false)
    override val deliveryOptionFlow = deliveryOption
    override val bannerEvents = CacheMap<BrandModel?>()
    override val bannerEventsFlow = bannerEvents
    override val selectedAddressIndex = MutableStateFlow(-1)
    override val selectedAddressIndexFlow = selectedAddressIndex
    override val paymentOption = MutableStateFlow(false)
    /**
     * Nullable, yet it starts as an empty list rather than null.
     */
    override val couponState = MutableStateFlow<List<List<Any?>>?>(emptyList())
    override val couponStateFlow = couponState
    override val cartState = MutableStateFlow<CartState>(EmptyCartState())
    override val cartStateFlow = cartState

    /**
     * Reads the current value of bannerEvents through its alias.
     */
    override fun currentBrand(): BrandModel? = bannerEventsFlow.value

    /**
     * The block gets a snapshot copy, so later changes to cartItems do not show up in it. It runs
     * while the lock is held, and kotlinx Mutex is not reentrant, so calling readCartItems again
     * from inside the block suspends forever.
     */
    override suspend fun readCartItems(block: (List<Any?>) -> Unit) {
        cartMutex.withLock {
            val itemsCopy = mutableListOf<Any?>()
            itemsCopy.addAll(cartItems)
            block(itemsCopy)
        }
    }

    override suspend fun readFavoriteItems(block: (List<Any?>) -> Unit) {
        // Hands the block a copy of the list taken while holding the lock.
        favoritesMutex.withLock {
            // Same pattern as readCartItems: the block runs inside the lock and must not re-enter
            // readFavoriteItems.
            val currentCart = mutableListOf<Any?>()
            currentCart.addAll(favoriteItems)
            block(currentCart)
        }
    }

    /**
     * Unlike the cart and favorites, these lists have no mutex.
     */
    override val menuItems = ArrayList<Any>()
    override val selectedRestaurantState = CacheMap<RestaurantModel?>(null)
    /**
     * The delivery selection starts as the DELIVERY option's id.
     */
    override val selectedDeliveryState = CacheMap<Int?>(DeliveryConstants.DELIVERY.id)
    override val orderItems = ArrayList<OrderItemModel>()

    override fun saveCache() {
        // Records the current wall-clock time in milliseconds.
        settingsStore.putLong("cache_saved_at", System.currentTimeMillis())
    }

    override fun deleteOldData() {
        settingsStore.put("app_config_old", null)
    }

    fun updateBrands(value: List<CityResponse>) {
        // The lambda ignores the previous value, so this acts as a plain assignment.
        brandState.update { value }
    }

    fun setCart(state: CartState) {
        cartState.value = state
    }

    fun setPhone(phone: String) {
        // Writes phoneInput, not phoneState, so the phone flow is unchanged.
        phoneInput.update { phone }
    }
}
