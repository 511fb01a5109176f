/*
 * Payment state with optional creation and enable times and texts for before and after enabling.
 */
package unnamed

data class RepeatPayment(
    val createdAt: Long?,
    val enableAt: Long?,
    val textBeforeEnable: String?,
    val textAfterEnable: String?,
) : PaymentState()
