package unnamed

import com.dorsaza.tanuki.core.model.BrandModel
import com.dorsaza.tanuki.core.model.OrderItemModel
import com.dorsaza.tanuki.core.model.RestaurantModel
import com.dorsaza.tanuki.data.network.model.response.CityResponse
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.sync.Mutex

/*
 * The session's stores, as the screens and repositories inject them: one object, CheckoutStore, stands
 * behind each of them (the callers cast to it), bound under every one of these types in the data module.
 */

/** The cities and the picked city (its id kept in the settings), and the session's cache. */
interface SessionStore {
    val brandState: MutableStateFlow<List<CityResponse>?>
    val brand: StateFlow<List<CityResponse>?>
    val cityId: MutableStateFlow<Int>
    val cityIdFlow: StateFlow<Int>
    val cityName: MutableStateFlow<String?>
    val cityNameFlow: StateFlow<String?>
    fun saveCache()
    fun deleteOldData()
}

/** The session's picks: the pick-up restaurant, the delivery kind, the menu list and the local lines. */
interface MenuSessionStore {
    val menuItems: ArrayList<Any>
    val selectedRestaurantState: CacheMap<RestaurantModel?>
    val selectedDeliveryState: CacheMap<Int?>
    val orderItems: ArrayList<OrderItemModel>
    val selectedTabIndex: MutableStateFlow<Int>
    val selectedTabIndexFlow: StateFlow<Int>
    val filterState: CacheMap<List<BrandModel?>?>
    val filterStateFlow: CacheMap<List<BrandModel?>?>
}

/** The phone typed at sign-in and the sign-in's progress. */
interface AuthSessionStore {
    val phoneState: MutableStateFlow<String>
    val phone: MutableStateFlow<String>
    val phoneInput: MutableStateFlow<String>
    val phoneInputFlow: MutableStateFlow<String>
    val isSubmitting: CacheMap<Boolean>
    val selectedItem: CacheMap<FullProductModel?>
    val navigationEvents: MutableSharedFlow<String>
    val navigationEventsFlow: MutableSharedFlow<String>
}

/** The order being put together and the one waiting to be paid. */
interface OrderSessionStore {
    var orderSession: OrderSession
    val pendingOrder: MutableStateFlow<Any?>
    val pendingOrderFlow: MutableStateFlow<Any?>
}

/** The delivery address, the pick-up point and the date picked for the order. */
interface RestaurantStoreHolder {
    val addressState: MutableStateFlow<String?>
    val address: StateFlow<String?>
    val pickupPoint: MutableStateFlow<String?>
    val pickupPointFlow: StateFlow<String?>
    // What the restaurants' list (RestaurantsListViewModel) follows besides its restaurants: its tab, delivery or pick-up
    val selectedTabIndexFlow: StateFlow<Int>
    val deliveryOptionFlow: MutableStateFlow<Boolean>
}

/** The basket's lines and favourites (each read under its own lock), its state and the brand it is for. */
interface BasketSessionStore {
    val cartMutex: Mutex
    val favoritesMutex: Mutex
    var favoriteItems: MutableList<Any?>
    val cartItems: MutableList<Any?>
    val cartState: MutableStateFlow<CartState>
    val cartStateFlow: MutableStateFlow<CartState>
    val couponState: MutableStateFlow<List<List<Any?>>?>
    val couponStateFlow: MutableStateFlow<List<List<Any?>>?>
    val bannerEvents: CacheMap<BrandModel?>
    val bannerEventsFlow: CacheMap<BrandModel?>
    fun currentBrand(): BrandModel?
    suspend fun readCartItems(block: (List<Any?>) -> Unit)
    suspend fun readFavoriteItems(block: (List<Any?>) -> Unit)
}

/** The delivery's date, kind and payment picks. */
interface DeliverySessionStore {
    val deliveryDate: MutableStateFlow<String?>
    val deliveryDateFlow: StateFlow<String?>
    val deliveryOption: MutableStateFlow<Boolean>
    val deliveryOptionFlow: MutableStateFlow<Boolean>
    val paymentOption: MutableStateFlow<Boolean>
    val selectedAddressIndex: MutableStateFlow<Int>
    val selectedAddressIndexFlow: MutableStateFlow<Int>
}

/** The profile's loading, error and user states. */
interface ProfileSessionStore {
    val eventChannel: CacheMap<BrandModel?>
    val resultChannel: CacheMap<Boolean>
    val loadState: CacheMap<Any?>
    val errorState: CacheMap<ErrorState?>
    val isRefreshing: CacheMap<Boolean>
    val userState: CacheMap<Any?>
    val profileState: CacheMap<Any?>
    val isLoading: CacheMap<Boolean>
}

/** What a load ended with: its content ([ContentHolder]) or its error ([ErrorState]). */
interface ContentMarker

/** The order being put together in this session; its picks stand in the store's own flows. */
class OrderSession

/** The product picked on its card, as the session keeps it (no caller reads into it yet). */
class FullProductModel

/** The basket's state in the session: empty until a line is added. */
interface CartState

class EmptyCartState : CartState
