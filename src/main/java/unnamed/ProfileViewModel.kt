package unnamed

import org.koin.core.context.GlobalContext
import com.dorsaza.tanuki.ui.promo_codes.PromoCodesState

import com.dorsaza.tanuki.data.network.ApiInterface
import com.dorsaza.tanuki.core.model.UserModel
import android.app.Application
import android.graphics.Bitmap
import com.dorsaza.tanuki.data.network.ApiDigitalRestInterface
import com.google.zxing.BarcodeFormat
import com.journeyapps.barcodescanner.BarcodeEncoder
import com.dorsaza.tanuki.core.model.UserAddressModel
import com.dorsaza.tanuki.data.network.model.response.toModel
import com.dorsaza.tanuki.data.network.model.response.UserAddressResponse
import kotlinx.coroutines.launch
import kotlinx.coroutines.ensureActive
import org.koin.java.KoinJavaComponent
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Holds the profile repository; the edit screen reads the signed-in user from it, edits a copy
 * ([user]) and saves it on the server, after which [profileUpdated] fires.
 */
class ProfileViewModel(val profileRepository: ProfileRepository) : BaseViewModel() {

    val repository get() = profileRepository as ProfileRepositoryImpl

    val userLiveData: CacheMap<UserModel?> get() = repository.profile
    val user: UserModel? get() = repository.profile.value
    // The profile as the basket reads it
    val userFlow: CacheMap<UserModel?> get() = repository.profile
    val countryCode: String? get() = GlobalContext.get().getOrNull<SettingsStore>()?.getCountryCode()
    val isLoggedIn: Boolean get() = GlobalContext.get().get<AppPreferences>().getToken() != null
    val profileUpdated = EventData<UserModel>()
    /** The server's refusal of the last save. */
    val updateError = CacheMap<String?>()
    val restoreStatusBarFlow = CacheMap<Unit>()
    val selectedPreferencesQueue = ArrayDeque<Int>()
    val configInteractor get() = repository

    // The edit screen's state, its avatar sheet's calls
    /** Whether the profile's avatar is being sent (the edit screen's spinner shows meanwhile). */
    var isLoading = false
    val selectedIds get() = selectedPreferencesQueue
    val analyticsReporter: AnalyticsReporter get() = KoinJavaComponent.get(AnalyticsReporter::class.java)

    /** The edit screen asked for the channels screen: the profile (its e-mail) is loaded again for it. */
    val channelsRequested = CacheMap<Boolean>()
    /** The user as it changes (the channels screen watches the e-mail that the sheet adds). */
    val lastNameFlow: CacheMap<UserModel?> get() = userLiveData

    fun startCityCollection() {
        launchScope().launch { reloadProfile() }
    }

    fun completeLoading() {
        isLoading = false
    }

    /** Sends [image] (a JPEG in Base64) as the avatar; the profile is loaded again with its path. */
    fun uploadProfileImage(image: String) {
        isLoading = true
        launchScope().launch {
            val response = runCatching { repository.api.avatar(hashMapOf("file" to image)).await() }.getOrNull()
            if (response?.isSuccessful != true) updateError.set(response?.let { parseErrorResponse(it.errorBody()).message } ?: "no connection")
            reloadProfile()
        }
    }

    /** Removes the avatar on the server; the profile is loaded again without it. */
    fun deleteProfileImage() {
        launchScope().launch {
            val response = runCatching { repository.api.deleteAvatar() }.getOrNull()
            if (response?.isSuccessful != true) updateError.set(response?.let { parseErrorResponse(it.errorBody()).message } ?: "no connection")
            reloadProfile()
        }
    }

    private suspend fun reloadProfile() {
        val user = runCatching { repository.api.profile().await() }.getOrNull()?.body()?.toModel() ?: return
        repository.profile.set(user)
    }

    /** Sends the edited fields of [user] to the server; the answer becomes the profile, then [onSaved] runs. */
    fun updateUser(user: UserModel, onSaved: () -> Unit = {}) {
        val fields = mapOf("name" to user.name, "email" to user.email, "birthDate" to user.birthDate, "sex" to user.sex,
            "selectedPreferencesIds" to user.selectedPreferencesIds)
        launchScope().launch {
            val body = repository.settings.gson.toJson(fields).toRequestBody("application/json".toMediaType())
            val response = runCatching { repository.api.profile(body).await() }.getOrNull()
            val saved = response?.body()?.toModel()
            if (response?.isSuccessful == true && saved != null) {
                repository.profile.set(saved)
                profileUpdated.set(saved)
                onSaved()
            } else {
                updateError.set(response?.let { parseErrorResponse(it.errorBody()).message } ?: "no connection")
            }
        }
    }

    // The signed-in user's saved addresses, as the profile's address screens show and change them
    private val addressApi: ApiInterface by KoinJavaComponent.inject(ApiInterface::class.java)
    val analytics: AppContextHolder get() = AppContextHolder(KoinJavaComponent.get(Application::class.java))
    val addresses = CacheMap<List<UserAddressModel>?>()
    val selectedAddress = CacheMap<UserAddressModel?>()
    /** An address saved from a map screen (the map closes on it). */
    val savedAddress = CacheMap<UserAddressModel>()
    /** An address changed from the add-address map. */
    val changeAddressLiveData = CacheMap<UserAddressModel?>()
    /** The server's refusal of the last address call. */
    val error = CacheMap<String?>()

    /** Loads the saved addresses from the server into [addresses]. */
    fun loadAddresses() {
        launchScope().launch {
            val response = runCatching { addressApi.userAddresses().await() }.getOrNull()
            if (response?.isSuccessful == true) {
                addresses.set(response.body().orEmpty().map { it.toModel() })
            } else {
                error.set(response?.errorBody()?.string() ?: "no connection")
            }
        }
    }

    /** The server's refusal of the last save of an address. */
    val saveState = CacheMap<ErrorInfo>()
    /** Whether a save of an address runs. */
    val imageResult = CacheMap<Boolean>()
    /** Fires once an address was saved or deleted on the server. */
    val pendingEvent = EventData<Boolean>()

    fun scope() = launchScope()

    fun startLoading() = imageResult.set(true)

    /** Updates the address with an id, or creates one without; the saved list is loaded again. */
    suspend fun saveAddress(model: UserAddressModel) {
        val body = UserAddressResponse(null, model.cityId, model.address, model.apartments, model.entrance, model.floor,
            model.intercom, model.region, model.lat, model.lon)
        val itemId = model.id
        val response = runCatching { if (itemId != null) addressApi.userAddress(body, itemId) else addressApi.userAddress(body) }.getOrNull()
        imageResult.set(false)
        if (response?.isSuccessful == true) {
            loadAddresses()
            pendingEvent.set(true)
        } else {
            saveState.set(ErrorInfo(response?.errorBody()?.string() ?: "no connection"))
        }
    }

    /** Deletes [address] (one with an id) on the server; the saved list is loaded again. */
    fun deleteAddress(address: UserAddressModel?) {
        val id = address?.id ?: return
        launchScope().launch {
            val response = runCatching { addressApi.userAddress(id).await() }.getOrNull()
            if (response?.isSuccessful == true) {
                loadAddresses()
                pendingEvent.set(true)
            } else {
                error.set(response?.errorBody()?.string() ?: "no connection")
            }
        }
    }

    // The brand screen's restaurant QR code: a guest token of the signed-in user, shown as a QR image
    private val digitalApi: ApiDigitalRestInterface by KoinJavaComponent.inject(ApiDigitalRestInterface::class.java)
    val qrCode = CacheMap<Bitmap?>()

    /** Asks the server for a new guest token of the signed-in user and shows it as a QR code; a guest gets none. */
    fun loadQrCode() {
        val token = GlobalContext.get().get<AppPreferences>().getToken() ?: return
        launchScope().launch {
            val code = runCatching { digitalApi.generateQrCodeToken("Bearer $token") }.getOrNull()?.body()?.token ?: return@launch
            qrCode.set(BarcodeEncoder().encodeBitmap(code, BarcodeFormat.QR_CODE, 512, 512))
        }
    }

    // The promo codes screen: the user's own codes from the server, and a code that the user enters
    val promoCodesState = CacheMap<PromoCodesState>()
    /** The codes that the list shows, by row (a tapped row opens its sheet). */
    val promoAdapter = PromoCodeList()
    /** The status bar's colour before the screen changed it, put back when it closes. */
    var statusBarColor: Int? = null

    suspend fun loadPromoCodes() {
        promoCodesState.value = PromoCodesState.Loading
        val response = runCatching { repository.api.getPromoCodes().await() }.getOrNull()
        if (response?.isSuccessful != true) showError(response)
        val codes = response?.body()?.map { it.toModel() }.orEmpty()
        promoAdapter.items = codes
        promoCodesState.value = PromoCodesState.Essences(codes)
    }

    /** Adds [code] to the user's codes on the server; its refusal is shown as a message. */
    suspend fun addPromocode(code: String) {
        val response = runCatching { repository.api.addPromoCode(hashMapOf("promocode" to code)).await() }.getOrNull()
        if (response?.isSuccessful == true) return loadPromoCodes()
        showError(response)
    }

    /** The server's refusal in [response] (none: the lost connection) shown as a message; a call cancelled with its screen shows none and stops. */
    private suspend fun showError(response: retrofit2.Response<*>?) {
        kotlinx.coroutines.currentCoroutineContext().ensureActive()
        val message = response?.let { parseErrorResponse(it.errorBody()).message } ?: "no connection"
        updateError.value = message
        android.widget.Toast.makeText(KoinJavaComponent.get(Application::class.java), message, android.widget.Toast.LENGTH_SHORT).show()
    }
}
