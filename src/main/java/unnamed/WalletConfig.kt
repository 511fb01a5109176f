package unnamed

/** The wallet options that a payments client is made with. */
class WalletConfig(builder: WalletOptionsBuilder) {
    val environment = builder.environment
    val theme = builder.theme
}
