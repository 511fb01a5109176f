package unnamed

import com.google.android.gms.wallet.IsReadyToPayRequest

/**
 * Asks whether Google Pay can pay with the methods of [request]. No Google Pay runs here, so the
 * answer is no.
 */
class ReadyToPayCall(private val request: IsReadyToPayRequest, private val kind: Int) : (WalletConfig) -> Any? {
    override fun invoke(config: WalletConfig): Any? = false
}
