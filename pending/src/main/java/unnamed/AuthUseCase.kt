/*
 * Runs the steps that follow a verification code request. It always opens the code screen first.
 * It then saves the token, secret and phone into the session store's preferences and fills in a
 * country code if none is saved. It flags the auth session state and restarts the login flow job
 * held by getProfileUseCase. If a basket exists, it is pushed through the basket filler.
 */
package unnamed

import com.dorsaza.tanuki.core.model.BasketModel
import com.dorsaza.tanuki.core.model.ScreenProvider

import kotlin.text.startsWith

class AuthUseCase(
    private val authRepository: SessionStore,
    private val menuRepository: ConnectivityStore,
    private val navState: MarkerInterface,
    private val authSessionStore: AuthSessionStore,
    private val getProfileUseCase: AuthFlowHolder,
    private val patchBasketUseCase: BasketFiller,
) {
    suspend fun verifyCode(phone: String, token: String?, secret: String?, refreshing: Boolean) {
        val screen = ScreenProvider.AUTH_VERIFICATIONS_CODE()
        val navigator = navState as NavigationState
        navigator.navigate(screen)
        // Without a token only the navigation happens; without a secret the token stays saved but
        // the phone is not. In both cases no flow is started.
        if (token == null) return
        val prefs = authRepository.preferences
        prefs.putString("token", token)
        if (secret == null) return
        prefs.putString("secret", secret)
        prefs.putString("phone", phone)
        // Only the first saved country code is kept. For example, "+998..." stores "uz", "+380..."
        // stores "ua", and any other prefix stores "ru".
        if (prefs.readCountryCode() == null) {
            prefs.putString(
                "country_code",
                when {
                    phone.startsWith("+380", false) -> "ua"
                    phone.startsWith("+998", false) -> "uz"
                    else -> "ru"
                }
            )
        }
        val checkoutBridge = authSessionStore as AuthSessionState
        checkoutBridge.errorState.update(true)
        checkoutBridge.isRefreshing.update(refreshing)
        val action = SwitchCallable(this, 3)
        val flowLauncher = getProfileUseCase
        // The previous login flow job is cancelled before the new one is stored, so repeated calls
        // leave one flow running.
        flowLauncher.stateHolder?.cancel(null)
        flowLauncher.stateHolder = CoroutineLauncher.launch(
            AppScopes.newScope(),
            null,
            null,
            LoginFlow(flowLauncher, action, null),
            3
        )
        val basket = menuRepository.basketState.currentValue() as BasketModel? ?: return
        patchBasketUseCase.fillBasket(basket)
    }
}
