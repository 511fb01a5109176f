package unnamed

import androidx.lifecycle.MutableLiveData
import com.dorsaza.tanuki.core.model.CardsModel
import com.dorsaza.tanuki.core.model.OrderModel
import com.dorsaza.tanuki.core.model.OrderState
import com.dorsaza.tanuki.data.network.ApiInterface
import com.dorsaza.tanuki.data.network.model.response.toModel
import kotlinx.coroutines.launch

/**
 * The order that checkout made, shared by the payment screens: its state, the order whose payment
 * redirect was already handled, and the profile's saved cards.
 */
class SharedOrderViewModel(private val api: ApiInterface, private val payment: PaymentMethodViewModel) : BaseViewModel() {
    val orderState = MutableLiveData<OrderState?>()
    val savedCards = MutableLiveData<List<CardsModel>>()
    /** Set when a card was picked in the card list; the checkout then places the order. */
    val submitTrigger = CacheMap<Boolean?>(null)

    /** The signed-in user's saved cards, fetched again each time the checkout shows. */
    fun loadSavedCards() {
        launchScope().launch {
            runCatching { api.getCards().await() }.getOrNull()?.takeIf { it.isSuccessful }?.body()?.let { savedCards.value = it }
        }
    }

    /** The card list's choice; the order is paid with that card, or on the payment page without one. */
    fun chooseCard(cardId: Int?) {
        payment.selectedCard.value = savedCards.value?.firstOrNull { it.id != null && it.id == cardId }
        submitTrigger.value = true
    }
    var callbackOrder: OrderModel? = null

    /** The acquirer redirected to its success page: the order is paid once the backend says so (Created with the order as it stands now). */
    fun onPaymentSucceeded(order: OrderModel) {
        launchScope().launch {
            orderState.value = try {
                val response = api.orderStatus(order.id).await()
                val status = response.body()
                when {
                    status == null -> OrderState.Error(response.errorBody()?.string())
                    status.isNeedPayment == true -> OrderState.OnlinePayment(order)
                    else -> OrderState.Created(status.toModel())
                }
            } catch (e: Exception) {
                OrderState.Error(e.message)
            }
        }
    }

}
