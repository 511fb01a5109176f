package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.dorsaza.tanuki.R
import com.dorsaza.tanuki.core.model.ProfileRedDotNames
import com.dorsaza.tanuki.core.model.UserModel
import com.dorsaza.tanuki.data.network.ApiInterface
import com.dorsaza.tanuki.data.network.model.response.SubscriptionInfoResponse
import com.dorsaza.tanuki.data.network.model.response.deviceparams.ProfileRedDotModel
import com.dorsaza.tanuki.data.network.model.response.toModel
import com.dorsaza.tanuki.new_architercture.loyalty.LoyaltyScreenModel
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus

/** The last value that a screen's state holds, or null while it holds none. */
fun <T> LiveData<T>.currentValue(): T? = value

/** The red dots that the user has seen, kept in the settings as the config gave them. */
class RedDotStorage(private val settings: SettingsStore) {
    val readRedDots = MutableStateFlow(load())

    private fun load(): List<ProfileRedDotModel> = settings.getString(KEY, null)?.let {
        settings.gson.fromJson<List<ProfileRedDotModel>>(it, object : TypeToken<List<ProfileRedDotModel>>() {}.type)
    } ?: emptyList()

    /** Reads the seen dots again, as another screen may have marked one. */
    fun reload() {
        readRedDots.value = load()
    }

    fun save(dots: List<ProfileRedDotModel>) {
        settings.putString(KEY, settings.gson.toJson(dots))
        readRedDots.value = dots
    }

    private companion object {
        const val KEY = "profile_red_dots"
    }
}

/**
 * The profile tab's model: the signed-in user from the server ([user]), the loyalty card
 * ([birthDate], also [loyaltyState]) and the subscription ([gender], also [subscriptionState]) of
 * the user's city, and the red dots on the menu entries that the user has not opened since the
 * config changed them.
 */
class ProfileViewModel4(
    val repository: ProfileRepository,
    val userRepository: UserRepositoryImpl,
    val settingsStore: SettingsProvider,
    private val api: ApiInterface,
) : BaseViewModel() {

    /** The signed-in user: the shared profile, so a log-out (null) shows on the profile too. */
    val user: CacheMap<UserModel?> get() = (repository as ProfileRepositoryImpl).profile
    val birthDate = CacheMap<LoyaltyScreenModel?>()
    val loyaltyState: LiveData<LoyaltyScreenModel?> get() = birthDate
    val gender = CacheMap<SubscriptionInfoResponse?>()
    val subscriptionState: LiveData<SubscriptionInfoResponse?> get() = gender
    /** True when another screen changed the user; the subscription's DivKit form then loads again. */
    val userUpdated = CacheMap<Boolean>()
    /** True while the profile reloads. */
    val subscriptionFreezeState = CacheMap(false)
    /** The loyalty QR token and whether it loads. */
    val productsInfo = CacheMap<String?>()
    val bonusesInfo = CacheMap(false)
    val redDotStorage = RedDotStorage(settingsStore.preferences)
    val redDotFlow = MutableStateFlow(R.drawable.ic_profile_personal_data)
    val backgroundScope: CoroutineScope by lazy { viewModelScope + Dispatchers.IO }
    val countryId: String? get() = settingsStore.preferences.getCountryCode()

    fun scope(): CoroutineScope = viewModelScope

    fun isUserAuthorized() = userRepository.isAuthorized()

    /** Loads the user from the server into [user] and the shared profile. */
    fun refreshUser() {
        scope().launch {
            subscriptionFreezeState.set(true)
            (repository as ProfileRepositoryImpl).loadUser(ObserverModel(this@ProfileViewModel4, false, true))
            subscriptionFreezeState.set(false)
        }
    }

    /** Loads the loyalty card and the subscription of the signed-in user. */
    fun observeProfile() {
        if (!isUserAuthorized()) return
        scope().launch {
            val cityId = user.value?.cityId ?: 1
            val loyalty = runCatching { api.getLoyaltyScreenInfo(cityId).await() }.getOrNull()?.body()
            birthDate.set(loyalty?.firstOrNull())
            gender.set(runCatching { api.subscriptionInfo().await() }.getOrNull()?.body())
        }
    }

    /** Marks the red dot of [type] seen at the version that the config gives it. */
    fun updateRedDot(type: ProfileRedDotNames) {
        val dot = settingsStore.preferences.getAppConfig()?.profileRedDotArray?.firstOrNull { it.type == type } ?: return
        redDotStorage.save(redDotStorage.readRedDots.value.filter { it.type != type } + dot)
    }
}

/** Brings the seen red dots up to date with the stored ones. */
fun ProfileViewModel4.refreshRedDots() = redDotStorage.reload()

/** Which view model asked for the user, and whether it retries and has a network. */
class ObserverModel(val viewModel: ProfileViewModel4, val retry: Boolean, val hasNetwork: Boolean)

/** The stored session: the phone signed in and whether a token is kept. */
class UserRepositoryImpl(val storage: AppPreferences) {
    fun isAuthorized() = storage.getToken() != null
}

/** The settings store, as the profile reads the base URL, the config and the guest token from it. */
class SettingsProvider(val preferences: AppPreferences) {
    /** The token that the loyalty QR code carries: the signed-in user's. */
    fun guestToken(): String? = preferences.getToken()
}

object LocaleHelper {
    /** The device's country, as the profile's country-bound entries default to it. */
    fun country(context: android.content.Context): String = AbstractState.defaultCountryCode(context)
}

/** A phone number as "+7 999 123-45-67"; another length is left as given. */
fun formatPhone(phone: String?): String {
    val digits = phone.orEmpty().filter { it.isDigit() }
    if (digits.length != 11) return phone.orEmpty()
    return "+${digits[0]} ${digits.substring(1, 4)} ${digits.substring(4, 7)}-${digits.substring(7, 9)}-${digits.substring(9)}"
}

/** The screens that the profile's navigation observer leaves to others: none yet, or the default. */
object ScreenRegistry {
    val screens: Set<com.dorsaza.tanuki.core.model.ScreenProvider?> = setOf(null, com.dorsaza.tanuki.core.model.ScreenProvider.DEFAULT)
}
