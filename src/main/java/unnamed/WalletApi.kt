package unnamed

/** The wallet API that a payments client talks to. */
class WalletApi private constructor(val name: String) {
    companion object {
        @JvmField
        val API = WalletApi("Wallet.API")
    }
}
