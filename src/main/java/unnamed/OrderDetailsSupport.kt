package unnamed

import com.dorsaza.tanuki.core.model.BrandModel
import com.dorsaza.tanuki.core.model.OrderModel
import com.dorsaza.tanuki.ui.profile.orders.ProfileOrderDetailsFragment
import com.google.android.gms.maps.model.LatLng
import org.koin.core.context.GlobalContext

// What the order details screen (ProfileOrderDetailsFragment) and its OrderDetailsEventHandler use

/** What the order details' controls ask for; OrderDetailsEventHandler runs each. */
sealed class OrderDetailsEvent {
    data object SupportRequested : OrderDetailsEvent()
    data object ChatRequested : OrderDetailsEvent()
    data object TipsRequested : OrderDetailsEvent()
    data object CancelRequested : OrderDetailsEvent()
    data object RepeatRequested : OrderDetailsEvent()
    data object RepayRequested : OrderDetailsEvent()
    data class PaymentCardRequested(val orderModel: OrderModel) : OrderDetailsEvent()
    data class ErrorResult(val error: String?) : OrderDetailsEvent()
}

/** The answer to the details' cancel (kind 0): the server's refusal shows as the details' error; a cancelled order shows its new state. */
class OrderCancelCallback(private val fragment: ProfileOrderDetailsFragment, private val kind: Int) : (String?) -> Unit {
    override fun invoke(error: String?) {
        if (kind == 0 && error != null && fragment.isAdded) OrderDetailsEventHandler(fragment).handle(OrderDetailsEvent.ErrorResult(error))
    }
}

/** A repeated order's brand becomes the one in use, as the brand screen picks one. */
fun MapViewModel.setBrand(brand: BrandModel) = GlobalContext.get().get<BrandViewModel>().selectBrand(brand)

/** The brand screen's map goes to a repeated order's address. */
fun MapViewModel.updateLocation(latLng: LatLng) = moveCamera(latLng)
