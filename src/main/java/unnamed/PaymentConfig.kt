package unnamed

/** The payment page's redirects: a path in this list means that the acquirer took the payment. */
object PaymentConfig {
    val HANDLE_ONLY_SUCCESS_PATHS_ON_REDIRECT = listOf("/success")
}
