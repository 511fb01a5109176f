/*
 * Begins phone login by storing the phone number, marking that an SMS was requested and sending a
 * message request with the city id. It opens phone confirmation through the nextQuery callback,
 * and sendError does nothing.
 */
package unnamed

import com.dorsaza.tanuki.data.network.ApiInterface
import com.dorsaza.tanuki.data.network.model.request.MessageRequest

class LoginPhoneSubmitter(
    private val signatureRepository: RepositoryViewModel,
    private val navState: MarkerInterface,
    private val cityRepo: CityPreferences,
    private val authSessionStore: AuthSessionStore,
    private val settingsStore: AppPreferences,
    private val api: ApiInterface,
) {
    fun sendVerificationCode(phone: String) {
        // Falls back to city id 1 when no city is selected.
        val cityId = cityRepo.selectedCityId ?: 1

        (authSessionStore as CheckoutStore).lastSearchResult = phone
        settingsStore.setSmsWasRequired(true)
        val pendingRegistered = MessageRequest(phone, cityId)

        signatureRepository.sendRequest(
            classForBody = pendingRegistered,
            nextQuery = { navState.openPhoneConfirmation() },
            sendError = {},
        )
    }
}
