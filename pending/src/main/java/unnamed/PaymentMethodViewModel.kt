package unnamed

import com.dorsaza.tanuki.core.model.UserModel
import kotlinx.coroutines.Job

class PaymentMethodViewModel(
    val paymentMethodRepository: SettingsViewModel,
    val profileRepository: ProfileRepository
) : BaseViewModel() {

    var paymentJob: Job? = null
    val isLoading = ObservableValue(true)
    val paymentMethods = paymentMethodRepository.loadingState
    val paymentCards = paymentMethodRepository.dataState
    val savedCards = paymentMethodRepository.errorState
    val cardTypes = paymentMethodRepository.eventState
    val cardLimits = paymentMethodRepository.resultState
    val selectedCard = ObservableValue(null)

    init {
        loadProfile()
    }

    fun setPaymentMethod(
        paymentMethodId: Int?,
        paymentCardId: Int?
    ) {
        val user = (profileRepository as FamilyRepository).userData.current() as UserModel?
        if (user != null) {
            user.setPaymentMethodId(paymentMethodId)
            user.setPaymentCardId(paymentCardId)
            // The previous job is cancelled first, so only the latest selection is sent and an
            // earlier update still running is dropped.
            paymentJob?.cancel(null)
            paymentJob = CoroutineStarter.launch(
                launchScope(),
                null,
                null,
                UpdatePaymentMethodBlock(this, user, null),
                3
            )
        }
    }

    fun loadProfile() {
        progress.post(true)
        // Payment cards are loaded only for a logged-in user.
        if ((profileRepository as FamilyRepository).isLoggedIn()) {
            CoroutineStarter.launch(
                launchScope(),
                null,
                null,
                LoadPaymentCardsBlock(this, null),
                3
            )
        }
    }
}
