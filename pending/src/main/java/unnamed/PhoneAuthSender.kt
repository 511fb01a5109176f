/*
 * Starts phone sign-in. If the current server config requires basic authorization, or no saved
 * auth info exists for the normalized phone, it publishes Invalid and flags the phone as needing
 * SMS. Otherwise it authorizes with the saved token and secret.
 */
package unnamed

import com.dorsaza.tanuki.core.model.AuthInfoModel
import com.dorsaza.tanuki.core.model.AuthInfoStatus
import kotlinx.coroutines.launch

class PhoneAuthSender(
    private val owner: AuthViewModel
) {
    suspend fun send() {
        val authInfoInteractor = (owner.dependencies as AuthComponent).getAuthInfoFromHistoryUseCase
        // Without phone digits the method returns before publishing any state.
        val phone = PhoneInput.extractPhoneDigits() ?: return

        val basicAuthRequiredOnCurrentServer = authInfoInteractor.configProvider.storage.currentConfig()
        val smsRequiredCheck = authInfoInteractor.smsCheck
        val userStateProvider = authInfoInteractor.authState

        if (basicAuthRequiredOnCurrentServer?.basicAuthorization == true) {
            (userStateProvider as AuthStateStore).userState.publish(AuthInfoStatus.Invalid)
            // Launched in a fresh scope, so send returns without waiting for it.
            AppScopes.newScope().launch { smsRequiredCheck.setSmsRequired(phone) }
            return
        }

        val authHistory = authInfoInteractor.authHistory as AuthHistoryStore
        // Saved entries are keyed by the normalized phone, while the raw digits go to the SMS
        // check and the authorizer.
        val normalizePhone = authHistory.normalizePhone(phone)
        val authSettings = authHistory.selectedState.value as Map<*, *>?
        val authInfo = authSettings?.get(normalizePhone) as AuthInfoModel?

        if (authInfo == null) {
            (userStateProvider as AuthStateStore).userState.publish(AuthInfoStatus.Invalid)
            AppScopes.newScope().launch { smsRequiredCheck.setSmsRequired(phone) }
        } else {
            authInfoInteractor.authorizer.authorize(
                phone,
                authInfo.token,
                authInfo.secret,
                true
            )
        }
    }
}
