package unnamed

import com.google.android.gms.wallet.GooglePayStandIn
import com.google.android.gms.wallet.IsReadyToPayRequest

/**
 * Asks whether Google Pay can pay with the methods of [request]: the device's Google Pay service (its
 * stand-in) answers.
 */
class ReadyToPayCall(private val request: IsReadyToPayRequest, private val kind: Int) : (WalletConfig) -> Any? {
    override fun invoke(config: WalletConfig): Any? = GooglePayStandIn.isReadyToPay(request)
}
