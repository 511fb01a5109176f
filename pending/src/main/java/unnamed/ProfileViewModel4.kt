/*
 * Holds the profile screen's state: the user and auth-session flows, red-dot visibility, and a
 * family-members view state that an init-time collector rebuilds each time the member list emits.
 * observeProfile handles each user update. When the user is null and the session is logged out, it
 * calls logoutAsyncIn and reports an error. Otherwise it passes the user to setUserMindbox and
 * myTrackerForAuth. Red dots compare the versioned entries in the app config with the entries
 * saved in preferences.
 */
package unnamed

import com.dorsaza.tanuki.core.model.ProfileRedDotNames
import com.dorsaza.tanuki.core.model.UserModel

import kotlinx.coroutines.launch

class ProfileViewModel(
	private val repository: ProfileRepository,
	private val citiesRepository: CitiesRepository,
	private val wssRepository: WssRepository,
	private val analyticsWrapper: AnalyticsWrapper,
	private val loginUseCases: AuthInteractor,
	private val settingsStore: SettingsStore,
	private val authMindboxUseCase: AuthMindboxUseCase,
	private val analyticsReporter: AnalyticsReporter,
	private val deviceParams: DeviceParams,
	private val preferencesDataStore: ProfilePreferencesDataStore,
	private val getLocaleUseCase: GetLocaleUseCase,
	authSessionStore: AuthSessionStore,
) : BaseViewModel() {

	val userFlow = repository.userFlow
	val authSessionFlow = authSessionStore.profileState

	private val nameFlow = CacheMap("")
	private val lastNameFlow = CacheMap(false)
	private val birthDateFlow = CacheMap<LocalDate?>(null)
	private val genderFlow = CacheMap<String?>(null)
	private val cityFlow = CacheMap<String?>(null)
	private val phoneFlow = CacheMap(false)

	private val eventFlow = SelectedIdSet(0)

	private val redDotFlow by synchronizedLazy { redDotLazy(CheckIdOrder(false) {}) }

	private var isLoading = false
	var editedUser: UserModel? = null
	var pendingUpdate: Any? = null
	var pendingEvent: Any? = null

	/**
	 * Computed once during construction from hasUnseenRedDots; the shown code never reassigns it,
	 * so updateRedDot does not refresh it.
	 */
	val hasRedDotsState = hasUnseenRedDots().toMutableFlow()
	val hasRedDotsStateAlias = hasRedDotsState

	val familyMembersSource = emptyList<FamilyMember>().toMutableFlow()
	val familyMembersState = ReadOnlyFlow(familyMembersSource)

	/**
	 * Must stay below familyMembersState, because initializers run in declaration order and
	 * buildFamilyConfig reads familyMembersState.value.
	 */
	val familyConfigState = buildFamilyConfig().toMutableFlow()
	val familyConfigStateAlias = familyConfigState

	init {
		viewModelScope().launch {
			familyMembersState.collect { familyConfigState.value = buildFamilyConfig() }
		}
	}

	fun getCountryCode() = repository.settingsStore.getCountryCode()
	fun hasUser() = isLoggedIn() && getUser() != null
	fun getUser() = userFlow.value
	fun isLoggedIn() = repository.checkLoggedIn()

	fun refreshUser() {
		scope().launch { loadUser(viewModelScope()) }
	}

	fun observeProfile() {
		appScope.launch {
			repository.invokeOnUserUpdate(viewModelScope(), false) { user ->
				if (user == null) {
					// A null user while still logged in changes only sendAsPendingCall.
					if (!isLoggedIn()) {
						authMindboxUseCase.sendLogout()
						// user is null in this branch, so this condition holds and the event text
						// reads ERROR: null.
						if (user?.name.isNullOrBlank())
							analyticsReporter.reportEvent(
								EventAnalytics.OPEN_PROFILE_ERROR, mapOf(
									Param.PROFILE_USER_ID to getUser()?.id.toString(),
									Param.PROFILE_SCREEN to "ERROR: ${user?.name.toString()}\n" +
											"Devices: ${deviceParams.collectDeviceInfo()}\n"
								)
							)
						logoutAsyncIn(viewModelScope())
					}
					authMindboxUseCase.sendAsPendingCall = false
				} else {
					authMindboxUseCase.setUserMindbox(user)
					(user.userName ?: "").let { userName -> myTrackerForAuth(userName, user.phone) {}
					}
					authMindboxUseCase.sendAsPendingCall = true
				}
				if (!user?.name.isNullOrBlank()) {
					analyticsReporter.reportEvent(
						EventAnalytics.OPEN_PROFILE, mapOf(
							Param.PROFILE_USER_ID to user?.id.toString(),
							Param.PROFILE_SCREEN to "SUCCESS: ${user?.name.toString()}"
						)
					)
				}
			}
		}
	}

	fun updateUser(user: UserModel, onSuccess: () -> Unit) {
		// Mutates the caller's model by overwriting cityId with the selected city before saving.
		user.cityId = citiesRepository.getSelectedCityId()
		resetState()
		scope().launch {
			when (val result = repository.updateUser(viewModelScope(), user)) {
				is UiResultHandler.ConnectionError -> {
					// On a connection error, stores a retry that reruns updateUser with the same
					// user and callback; onSuccess is not called.
					pendingAction = {
						CoroutineLauncher.launchInIO { updateUser(user, onSuccess) }
					}
					pendingResult = result
					analyticsWrapper.reportEvent(EventAnalytics.USER_DATA_LOAD, result)
				}

				else -> {
					// Every other result, failures included, broadcasts the name (empty if null)
					// and calls onSuccess.
					analyticsWrapper.reportEvent(EventAnalytics.USER_DATA_LOAD, result)
					bus.send(
						EventApi(
							EventApi.USER_NAME_UPDATE,
							user.name ?: ""
						)
					)
					onSuccess()
				}
			}
		}
	}

	fun hasUnseenRedDots(): Boolean {
		// With no user, red dots always count as unseen.
		if (!hasUser()) return true

		val viewedRedDots = preferencesDataStore.products.value
		val profileRedDotArray = deviceParams.settingsStore.getAppConfig()?.profileRedDotArray ?: emptyList()

		// Example: a config entry with id 5 and version 2 gives true if the saved entry has
		// version 1 or no id 5 is saved, and false if it has version 2. A config entry with
		// version 0 or null is skipped.
		return profileRedDotArray.any { redDot ->
			(redDot.version ?: 0) > 0 &&
					viewedRedDots.firstOrNull { it.id == redDot.id }?.version != redDot.version
		}
	}

	fun updateRedDot(type: ProfileRedDotNames) {
		val productId = deviceParams.settingsStore.getAppConfig()?.profileRedDotArray
			?.firstOrNull { it.type == type } ?: return

		val productsList = preferencesDataStore.products.value.toMutableList()

		// Replaces the first saved entry of this type with the config entry, so the saved version
		// matches and hasUnseenRedDots, which matches by id, stops counting it.
		productsList.indexOfFirst { it.type == type }
			.takeIf { it >= 0 }
			?.run {
				productsList.removeAt(this)
			}

		productsList.add(productId)
		viewModelScope().launch { preferencesDataStore.saveProducts(productsList) }
	}

	fun buildFamilyConfig(): FamilyMembersViewState {
		val user = repository.userFlow.value

		// Member limits default to 3 when absent; country codes other than ru, kz and uz, or a
		// missing points value, give 0 bonus points.
		return FamilyMembersViewState(
			familyMemberStates = familyMembersState.value,
			maxNumOfChildren = deviceParams.settingsStore.getAppConfig()?.maxNumOfChildren ?: 3,
			maxNumOfAdults = deviceParams.settingsStore.getAppConfig()?.maxNumOfAdults ?: 3,
			isJoinTabsVisible = user?.isFamilyMemberAdded == false,
			isAppBarMenuVisible = familyMembersState.value.size > 2,
			bonusTitlePoints = when (this.getCountryCode()) {
				"ru" -> deviceParams.settingsStore.getAppConfig()?.pointsForFamilyMembersAdd?.ru
				"kz" -> deviceParams.settingsStore.getAppConfig()?.pointsForFamilyMembersAdd?.kz
				"uz" -> deviceParams.settingsStore.getAppConfig()?.pointsForFamilyMembersAdd?.uz
				else -> null
			} ?: 0,
		)
	}
}
