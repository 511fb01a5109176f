/*
 * Groups the QR, profile and cart-info button states, where only the cart-info state defaults to
 * null.
 */
package unnamed

data class HomeBottomData(
    val qrButtonState: QrButtonState = QrButtonStateDefaults.DEFAULT,
    val profileButtonState: ProfileButtonState = AbstractState.DEFAULT,
    val buttonState: CartInfoButtonUiState? = null,
)
