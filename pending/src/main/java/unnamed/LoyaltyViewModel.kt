/*
 * Drives the loyalty program screen: intents from the UI come in through onIntent, and the screen
 * reads its state from one StateFlow and its one-shot navigation effects from a channel. The LOAD
 * intent calls start, which combines the repository's loyalty-screen flow with the chosen tab
 * index and maps each pair through reduce into a new state. reduce keeps the previous content
 * while loading or failed, and only a Loaded result rebuilds the state. The QR token is read from
 * settings under "qr_token" and fetched when absent, both at start and on PREFETCH.
 */
package unnamed

import androidx.lifecycle.viewModelScope
import com.dorsaza.tanuki.new_architercture.loyalty.LoyaltyScreenModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class LoyaltyViewModel(
    private val getLoyaltyScreenInfoUseCase: GetLoyaltyScreenInfoUseCase,
    private val profileRepository: ProfileRepository,
    private val profileSessionStore: ProfileSessionStore,
    private val settingsStore: AppPreferences,
    private val analyticsReporter: AnalyticsReporter,
) : BaseViewModel() {

    /**
     * Set on the first call to prefetchImages, so images are preloaded only once per view-model
     * instance.
     */
    private var preloaded = false
    /**
     * The screen starts in loading with empty content; reduce always copies from the current
     * value, so fields it does not set carry over between emissions.
     */
    private val stateStore = MutableStateFlow(
        LoyaltyProgramState(
            isLoading = true,
            hasError = false,
            isLogin = false,
            topImage = null,
            mainImage = null,
            levelBackgroundImage = null,
            title = null,
            infoBlocks = emptyList(),
            rulesButtonText = null,
            levelTitle = null,
            pointsCount = 0,
            userToken = null,
            userLevel = null,
            levels = emptyList(),
            selectedIndex = 0,
            warningText = null,
            qrCodeText = null,
            qrCode = null,
            footer = null,
            loginButton = null,
            bonusesBadgeText = null,
        )
    )
    val state: StateFlow<LoyaltyProgramState> = stateStore.asStateFlow()

    /**
     * With the default capacity, send suspends until a collector takes the effect, and
     * receiveAsFlow hands each effect to only one collector.
     */
    private val eventChannel = Channel<LoyaltyEffect>()
    val events: Flow<LoyaltyEffect> = eventChannel.receiveAsFlow()

    // -1 means "no tab chosen yet": the last tab is shown
    private val selectedIndex = MutableStateFlow<Int?>(-1)

    fun onIntent(intent: LoyaltyIntent) {
        when (intent) {
            LoyaltyIntents.LOAD -> start()
            // Only invokes the use case; state is not touched here and changes only through the
            // flow collected in start.
            LoyaltyIntents.REFRESH -> viewModelScope.launch { getLoyaltyScreenInfoUseCase() }
            LoyaltyIntents.OPEN_BONUSES -> viewModelScope.launch { eventChannel.send(LoyaltyEffect.OpenBonuses) }
            LoyaltyIntents.OPEN_QR -> viewModelScope.launch { eventChannel.send(LoyaltyEffect.OpenQr) }
            LoyaltyIntents.OPEN_HISTORY -> viewModelScope.launch { eventChannel.send(LoyaltyEffect.OpenHistory) }
            is LoyaltyIntents.OPEN_LINK -> {
                // The analytics event is reported right away, before the link effect is sent.
                analyticsReporter.reportEvent("Loyalty program click")
                viewModelScope.launch { eventChannel.send(LoyaltyEffect.OpenLink(intent.url)) }
            }

            is LoyaltyIntents.CHANGE_TAB -> selectedIndex.value = intent.index
            LoyaltyIntents.PREFETCH -> {
                // Warms the profile and QR token on the IO dispatcher; fetchQrToken runs only when
                // no token is cached, and the result is discarded.
                viewModelScope.launch(Dispatchers.IO) {
                    suspendRunCatching {
                        profileRepository.profileOrRefresh()
                        settingsStore.getString("qr_token", null)
                            ?: getLoyaltyScreenInfoUseCase.fetchQrToken()
                    }
                }
            }

            LoyaltyIntents.OPEN_RULES -> {
                loadRules()
            }
        }
    }

    private fun loadRules() {
        viewModelScope.launch { eventChannel.send(LoyaltyEffect.OpenRules) }
    }

    private fun start() {
        // The token is fetched only for a logged-in user with no cached token; this runs alongside
        // the collection below.
        if (profileRepository.isLoggedIn() && settingsStore.getString("qr_token", null) == null) {
            viewModelScope.launch {
                suspendRunCatching { getLoyaltyScreenInfoUseCase.fetchQrToken() }
            }
        }
        viewModelScope.launch {
            // combine emits whenever either flow emits; a null index is treated as -1, meaning the
            // last tab.
            combine(profileRepository.fetchLoyaltyScreen(), selectedIndex) { result, index ->
                reduce(result, index ?: -1)
            }.collect { stateStore.value = it }
        }
    }

    /**
     * Loading and Failed only flip the flags, so content from an earlier Loaded result stays
     * visible. Fetch starts the use case and then reports loading.
     */
    private suspend fun reduce(result: LoyaltyLoadState, index: Int): LoyaltyProgramState =
        when (result) {
            is Loading -> stateStore.value
                .copy(isLoading = true, hasError = false)

            is Failed -> stateStore.value
                .copy(isLoading = false, hasError = true)

            is Loaded -> buildState(result.models, index)

            is Fetch -> {
                getLoyaltyScreenInfoUseCase()
                stateStore.value.copy(isLoading = true, hasError = false)
            }
        }

    private suspend fun buildState(
        models: List<LoyaltyScreenModel>,
        index: Int,
    ): LoyaltyProgramState {
        prefetchImages(models)

        val isLogin = profileRepository.isLoggedIn()
        // With 3 models and index -1, tab 2 is shown; after CHANGE_TAB(0), tab 0.
        var effectiveIndex = models.lastIndex
        if (index != -1) {
            effectiveIndex = index
        }
        val selectedTab = models[effectiveIndex]
        val cachedToken = settingsStore.getString("qr_token", null)

        val loyaltyLevel = selectedTab.level
        // Logged-in users see their level's title and images, while guests see the tab's own main
        // title and images.
        val title = if (isLogin) loyaltyLevel?.title else selectedTab.mainTitle
        val mainImage = if (isLogin) loyaltyLevel?.mainImage?.path else selectedTab.mainImage?.path
        val levelBackground = if (isLogin) {
            loyaltyLevel?.backgroundImage?.path
        } else {
            selectedTab.backgroundImage?.path
        }
        // Read once from the user flow's current value; a later change to the user shows up only
        // on the next rebuild.
        val user = profileRepository.userFlow.value

        return stateStore.value
            .copy(
                isLoading = false,
                hasError = false,
                isLogin = isLogin,
                topImage = selectedTab.headerImage?.path,
                mainImage = mainImage,
                levelBackgroundImage = levelBackground,
                title = selectedTab.blocksTitle,
                infoBlocks = selectedTab.infoBlocks ?: emptyList(),
                rulesButtonText = selectedTab.rulesButton,
                levelTitle = title,
                pointsCount = user?.points ?: -1,
                userToken = settingsStore.getUserToken(),
                userLevel = loyaltyLevel?.value,
                levels = models.mapNotNull { it.level },
                selectedIndex = effectiveIndex,
                warningText = selectedTab.warning,
                qrCodeText = selectedTab.qrCode,
                qrCode = cachedToken,
                footer = selectedTab.footerText,
                loginButton = selectedTab.loginButton,
                bonusesBadgeText = selectedTab.bonusesBadgeText,
            )
    }

    /**
     * Takes the first four models with up to five image paths each and drops nulls, so at most 20
     * paths are passed.
     */
    private suspend fun prefetchImages(models: List<LoyaltyScreenModel>) {
        if (preloaded) return
        preloaded = true
        ImagePreloader.preloadImages(
            models.take(4).flatMap {
                listOfNotNull(
                    it.headerImage?.path,
                    it.backgroundImage?.path,
                    it.mainImage?.path,
                    it.level?.backgroundImage?.path,
                    it.level?.mainImage?.path,
                )
            }
        )
    }

}
