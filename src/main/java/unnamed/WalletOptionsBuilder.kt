package unnamed

/** Builds the wallet options: [environment] 1 is production, 3 the test environment. */
class WalletOptionsBuilder {
    var environment: Int = 3
    var theme: Int = 1
}
