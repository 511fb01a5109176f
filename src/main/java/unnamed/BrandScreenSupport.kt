package unnamed

import android.location.Location
import androidx.lifecycle.LiveData
import com.dorsaza.tanuki.core.model.BasketsModel
import com.dorsaza.tanuki.core.model.BrandModel
import com.dorsaza.tanuki.core.model.UserAddressModel
import com.dorsaza.tanuki.core.model.UserModel
import com.dorsaza.tanuki.data.network.ApiInterface
import com.dorsaza.tanuki.data.network.model.response.toModel
import com.google.android.gms.maps.model.LatLng
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import timber.log.Timber

/** The brand screen's settings: the server's app config (getAppConfig). */
typealias AppConfigProvider = SettingsStore

/** The brands that the brand screen offers (the shared list of [BrandViewModel]) and the user's baskets in them. */
class ProductsViewModel(brandViewModel: BrandViewModel, basketViewModel: BasketViewModel) : BaseViewModel() {
    val brands: LiveData<List<BrandModel>> = brandViewModel.brands
    val baskets = basketViewModel.baskets
}

/** The brand screen's bottom sheet: the point it serves (a fix or the address chosen) and the brands served there. */
class BottomSheetViewModel(private val api: ApiInterface, private val brandViewModel: BrandViewModel) : BaseViewModel() {
    val headerHeight = CacheMap<Int>(0)
    val currentLocation = CacheMap<Location?>(null)
    val currentAddress = CacheMap<UserAddressModel?>(null)

    fun setHeaderHeight(height: Int) {
        if (headerHeight.value != height) headerHeight.value = height
    }

    fun setCurrentLocation(location: Location) {
        currentLocation.value = location
        // A chosen address wins over the device's fix.
        if (currentAddress.value == null) loadBrands(location.latitude, location.longitude)
    }

    fun setCurrentAddressFromUI(address: UserAddressModel) {
        currentAddress.value = address
        if (address.lat != null && address.lon != null) loadBrands(address.lat, address.lon)
    }

    private var brandsJob: Job? = null

    /** The brands that deliver to or serve the point, as the server lists them. */
    private fun loadBrands(lat: Double, lon: Double) {
        brandsJob?.cancel()
        brandsJob = launchScope().launch {
            try {
                val response = api.availableBrands(hashMapOf("lat" to lat, "lon" to lon)).await()
                response.body()?.let { list -> brandViewModel.brands.value = list.map { it.toModel() } }
            } catch (e: Exception) {
                Timber.e(e)
            }
        }
    }
}

/** The basket that the brand screen shows, and its brand as the one picked for the menu. */
class SelectedBasketViewModel(private val brandViewModel: BrandViewModel) : BaseViewModel() {
    val selectedBasket = CacheMap<BasketsModel?>(null)

    fun selectBasket(basket: BasketsModel?) {
        selectedBasket.value = basket
    }

    fun selectBrand(brand: BrandModel) = brandViewModel.selectBrand(brand)
}

/** The signed-in user as the brand screen observes it. */
class UserViewModel(profileRepository: ProfileRepository) : BaseViewModel() {
    val userState: LiveData<UserModel?> = (profileRepository as ProfileRepositoryImpl).profile

    /** the pin shows the user's photo when they have one (MapCameraListener). */
    fun hasAvatar(): Boolean = userState.value?.avatar?.path != null
}

/** The map's state that the brand screen follows: the address picked on the map and the camera's target. */
class MapViewModel(addresses: AddressRepository) : BaseViewModel() {
    val selectedAddress = CacheMap<UserAddressModel>()
    // the delivery address in use (the one that the map's accept took), whose brands the bottom sheet lists
    val currentAddress = addresses.selectedAddress.asFlow()
    val cameraTarget = CacheMap<LatLng>()

    /** a refusal that the add-address map shows. */
    val error = CacheMap<String?>()

    fun moveCamera(latLng: LatLng) {
        cameraTarget.value = latLng
    }

    /** the camera's target follows the map's camera once it has rested [delayMs]; a new move cancels it (MapCameraListener). */
    var moveJob: Job? = null

    fun animateTo(target: LatLng, delayMs: Long) {
        moveJob?.cancel()
        moveJob = launchScope().launch {
            delay(delayMs)
            moveCamera(target)
        }
    }

    /** Notifications need no runtime permission below SDK 33's prompt; the app asks none here. */
    fun requestNotificationPermissionIfNeeded() {}
}

/** the user's baskets in the brands, which the basket's host sheet clears on its scope when it closes. */
class BasketViewModel : BaseViewModel() {
    val baskets = CacheMap<List<BasketsModel>?>()
    val scope: CoroutineScope get() = viewModelScope
    fun clearBaskets() = baskets.setImmediately(null)
}

/** Injected by the brand screen, which calls no member of them. */
class ConfigRepository
class BrandsStateHolder : BaseViewModel()
class AddressViewModel : BaseViewModel() {
    // a guest's address (the map asks no location for it)
    val viewGuest = CacheMap<UserAddressModel?>()
}
