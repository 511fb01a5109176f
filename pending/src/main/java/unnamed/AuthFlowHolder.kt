/*
 * Holds the repositories, API client, login and basket use cases, analytics wrapper and session
 * stores an authentication flow needs, plus one mutable job slot.
 */
package unnamed

import com.dorsaza.tanuki.data.network.ApiInterface

class AuthFlowHolder(
    val authRepository: SessionStore,
    val profRepository: ProfileRepository,
    val api: ApiInterface,
    val getLastBasketUseCase: GetLastBasketUseCase,
    val clearDataAfterLoginUseCase: AuthSessionHolder,
    val sendCodeUseCase: LoginPhoneSubmitter,
    val analyticsWrapper: AnalyticsWrapper,
    val profileSessionStore: ProfileSessionStore,
    val authMindboxUseCase: AuthMindboxUseCase
) {
    /**
     * Starts null; nothing in this class assigns it.
     */
    var stateHolder: CoroutineJobRef? = null
}
