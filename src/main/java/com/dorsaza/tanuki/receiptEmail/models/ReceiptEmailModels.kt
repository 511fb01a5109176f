package com.dorsaza.tanuki.receiptEmail.models

/** What the receipt sheet's user does: types the e-mail, sends it, or closes the sheet. */
sealed interface ReceiptEmailIntent {
    data class EmailChanged(val email: String) : ReceiptEmailIntent
    data object Send : ReceiptEmailIntent
    data object Close : ReceiptEmailIntent
}

/** Why an e-mail is refused. */
enum class ReceiptEmailError { EMPTY, INCORRECT, SERVER }

/** The sheet's content: the e-mail typed, the refusal shown under it, and whether it is being sent. */
data class ReceiptEmailState(
    val email: String = "",
    val error: ReceiptEmailError? = null,
    val errorMessage: String? = null,
    val loading: Boolean = false,
)

/** The sheet's life: open, or done because the receipt e-mail was saved or the user closed it. */
sealed interface ReceiptEmailScreenState {
    data object Open : ReceiptEmailScreenState
    data class Sent(val email: String) : ReceiptEmailScreenState
    data object Closed : ReceiptEmailScreenState
}
