/*
 * Holds the payment screen's state in CacheMap fields and calls the API for cards and for the
 * chosen payment method. Construction runs loadProfile, which fetches the card list only when a
 * profile is already loaded. setPaymentMethod changes the profile at once and restores the old ids
 * if the server call fails. disablePayMethod posts either the deleted card or an error.
 */
package unnamed

import com.dorsaza.tanuki.data.network.ApiInterface
import com.dorsaza.tanuki.core.model.CardsModel
import com.google.gson.Gson
import kotlinx.coroutines.Job
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import kotlinx.coroutines.launch
import kotlinx.coroutines.isActive

class PaymentMethodViewModel(
    val paymentMethodRepository: ApiInterface,
    val profileRepository: ProfileRepository
) : BaseViewModel() {

    var paymentJob: Job? = null
    val isLoading = CacheMap(true)
    val selectedCard = CacheMap<CardsModel?>(null)

    /** The profile's saved cards, as the server lists them; loadMyCardsList is true while they load. */
    val myCardsListData = CacheMap<List<CardsModel>>()
    val loadMyCardsList = CacheMap(false)
    val deleteCardModelMutableLiveData = CacheMap<CardsModel?>()
    val errorDeleteCardMutableLiveData = CacheMap<String?>()
    val errorSelectCard = CacheMap<String?>()
    /** The card that the cards screen asked to delete; its sheet takes it and sets this back to null. */
    val savedCards = CacheMap<CardsModel?>()

    init {
        loadProfile()
    }

    fun setPaymentMethod(
        paymentMethodId: Int?,
        paymentCardId: Int?
    ) {
        // With no profile loaded, nothing is changed or sent. Otherwise the old ids are kept so
        // that a failed request can restore them.
        val user = (profileRepository as ProfileRepositoryImpl).profile.value
        if (user != null) {
            val previousMethodId = user.paymentMethodId
            val previousCardId = user.paymentCardId
            user.paymentMethodId = paymentMethodId
            user.paymentCardId = paymentCardId
            // runCatching also catches a cancelled request's CancellationException, so the
            // isActive check below is what stops a rollback. If the user picks card A and then
            // card B quickly, A's job ends with no response but is inactive, which leaves B in
            // place.
            paymentJob?.cancel(null)
            paymentJob = launchScope().launch {
                val body = mapOf("paymentMethodId" to paymentMethodId, "paymentCardId" to paymentCardId)
                val response = runCatching { paymentMethodRepository.profile(Gson().toJson(body).toRequestBody("application/json".toMediaType())).await() }.getOrNull()
                // A thrown call gives a null response, which is posted as "no connection"; an
                // unsuccessful HTTP response posts its own message.
                if (response?.isSuccessful != true && isActive) {
                    user.paymentMethodId = previousMethodId
                    user.paymentCardId = previousCardId
                    errorSelectCard.set(response?.message() ?: "no connection")
                }
            }
        }
    }

    fun loadProfile() {
        isLoading.set(true)
        if ((profileRepository as ProfileRepositoryImpl).profile.value != null) {
            getMyCardsList()
        }
        // isLoading covers only this synchronous check; the card fetch reports its own progress
        // through loadMyCardsList.
        isLoading.set(false)
    }

    fun getMyCardsList() {
        launchScope().launch {
            loadMyCardsList.set(true)
            // A failed call or a null body leaves the previous list in place, and loadMyCardsList
            // is reset either way.
            runCatching { paymentMethodRepository.getCards().await() }.getOrNull()?.body()?.let { myCardsListData.set(it) }
            loadMyCardsList.set(false)
        }
    }

    /** Deletes [card] on the server; a refusal or a lost connection posts its error. */
    fun disablePayMethod(card: CardsModel?) {
        // A null card or a null id posts "no card" and sends no request.
        val id = card?.id ?: return errorDeleteCardMutableLiveData.set("no card")
        launchScope().launch {
            val response = runCatching { paymentMethodRepository.deleteCard(id).await() }.getOrNull()
            if (response?.isSuccessful == true) deleteCardModelMutableLiveData.set(card)
            else errorDeleteCardMutableLiveData.set(response?.message() ?: "no connection")
        }
    }

    fun resetSelectedCard() = selectedCard.set(null)
}
