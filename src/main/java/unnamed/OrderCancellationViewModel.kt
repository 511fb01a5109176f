package unnamed

import com.dorsaza.tanuki.R
import com.dorsaza.tanuki.core.model.OrderModel
import com.dorsaza.tanuki.data.network.ApiInterface
import com.dorsaza.tanuki.data.network.model.response.toModel
import com.dorsaza.tanuki.ui.profile.ProfileAction
import kotlinx.coroutines.launch

/**
 * The order history: [orders] holds the user's orders as the server lists them, with their
 * states; selectOrder picks the one whose details open. [cancellationState] holds the checks of the
 * cancellation sheet, each as the image it shows.
 */
class OrderCancellationViewModel(private val api: ApiInterface) : BaseViewModel() {

    /** One check of the cancellation sheet: its image follows whether it is set. */
    class Check(val checked: Boolean = false) {
        val value: Int get() = if (checked) R.drawable.ic_check_black else R.drawable.profile_placeholder
    }

    data class CancellationState(val isAdult: Check = Check(), val isTerms: Check = Check(), val isConsent: Check = Check())

    val orders = CacheMap<List<OrderModel>>()
    val cancellationState = CacheMap(CancellationState())

    fun clear() = orders.setImmediately(emptyList())

    /** Lists the orders; [limit] keeps only the newest ones when given. */
    fun load(limit: Int?) {
        launchScope().launch {
            val list = runCatching { api.orders().await() }.getOrNull()?.body()?.map { it.toModel() } ?: return@launch
            orders.set(if (limit == null) list else list.take(limit))
        }
    }

    /** The list's tap on the order [id]: the order details show it; their own cancel asks the server. */
    fun selectOrder(id: Int) {
        ProfileHolder.orderDetails.value = orders.value?.firstOrNull { it.id == id }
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
