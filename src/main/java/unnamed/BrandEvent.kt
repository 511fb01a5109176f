package unnamed

import com.dorsaza.tanuki.core.model.OrderModel

/** What the brand screen's controls ask for; BrandFragment.handleBrandEvent carries it out. */
sealed class BrandEvent

object ProfileMainEvent : BrandEvent()
object SignInEvent : BrandEvent()
object LoyaltyEvent : BrandEvent()
object ChatEvent : BrandEvent()
object AddressChangeEvent : BrandEvent()
class BasketEvent : BrandEvent()
class NavigateToOrderEvent(val order: OrderModel) : BrandEvent()
object OrderListEvent : BrandEvent()
class RepeatOrderEvent(val order: OrderModel) : BrandEvent()
