package unnamed

import com.dorsaza.tanuki.R
import com.dorsaza.tanuki.core.model.OrderModel
import com.dorsaza.tanuki.data.network.ApiInterface
import com.dorsaza.tanuki.data.network.model.response.toModel
import com.dorsaza.tanuki.ui.profile.ProfileAction
import kotlinx.coroutines.launch

/**
 * The order history: [cancelResult] holds the user's orders as the server lists them, with their
 * states; cancelOrder asks the server to cancel one (it refuses once the order can no longer be
 * cancelled, [cancelError]) and lists them again. [cancellationState] holds the checks of the
 * cancellation sheet, each as the image it shows.
 */
class OrderCancellationViewModel(private val api: ApiInterface) : BaseViewModel() {

    /** One check of the cancellation sheet: its image follows whether it is set. */
    class Check(val checked: Boolean = false) {
        val value: Int get() = if (checked) R.drawable.ic_check_black else R.drawable.profile_placeholder
    }

    data class CancellationState(val isAdult: Check = Check(), val isTerms: Check = Check(), val isConsent: Check = Check())

    val cancelResult = CacheMap<List<OrderModel>>()
    val cancelError = CacheMap<String?>()
    val cancellationState = CacheMap(CancellationState())

    fun clear() = cancelResult.setImmediately(emptyList())

    /** Lists the orders; [limit] keeps only the newest ones when given. */
    fun load(limit: Int?) {
        launchScope().launch {
            val list = runCatching { api.orders().await() }.getOrNull()?.body()?.map { it.toModel() } ?: return@launch
            cancelResult.set(if (limit == null) list else list.take(limit))
        }
    }

    fun cancelOrder(id: Int) {
        launchScope().launch {
            val response = runCatching { api.cancelOrder(id).await() }.getOrNull()
            if (response?.isSuccessful != true)
                cancelError.set(response?.errorBody()?.let { parseErrorResponse(it) }?.message ?: "no connection")
            load(null)
        }
    }

    fun dispatch(action: ProfileAction) {
        val state = cancellationState.value ?: CancellationState()
        cancellationState.value = when (action) {
            ProfileAction.ChangeCancellationAdultData -> state.copy(isAdult = Check(!state.isAdult.checked))
            ProfileAction.ChangeCancellationTermsData -> state.copy(isTerms = Check(!state.isTerms.checked))
            ProfileAction.ChangeCancellationConsentData -> state.copy(isConsent = Check(!state.isConsent.checked))
            else -> state
        }
    }
}
