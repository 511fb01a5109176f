package unnamed

import android.app.Activity
import android.graphics.Bitmap
import android.view.WindowManager
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import com.dorsaza.tanuki.data.network.ApiInterface
import com.google.zxing.BarcodeFormat
import com.journeyapps.barcodescanner.BarcodeEncoder
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

// loyalty: what the loyalty screens (QR code, program, bonuses history) use: the requests that they
// hand their view models, the view models and the fragment helpers.

/** What a loyalty screen asks its view model for. */
sealed interface LoyaltyEffect

/** A new code of the user, shown as a QR code. */
object LoadLoyaltyQr : LoyaltyEffect

/** The QR screen's header: its back and close buttons show when [showButtons]. */
class GetNameLevel(val showButtons: Boolean) : LoyaltyEffect

/**
 * The loyalty QR screen's model: the user's code from the server (v1/profiles/otp) as a QR image in
 * [qrCode]; a refused or failed request leaves the last code and says why in [error].
 */
class LoyaltyQrViewModel(private val api: ApiInterface) : BaseViewModel() {
    val qrCode = MutableStateFlow<Bitmap?>(null)
    val code = MutableStateFlow<String?>(null)
    val showNavigationButtons = MutableStateFlow(false)
    val error = MutableStateFlow<String?>(null)

    fun obtainEffect(effect: LoyaltyEffect) {
        when (effect) {
            is LoadLoyaltyQr -> launchScope().launch {
                val response = runCatching { api.restaurantCode().await() }.getOrNull()
                val value = response?.body()?.code
                if (response?.isSuccessful == true && value != null) {
                    code.value = value
                    qrCode.value = BarcodeEncoder().encodeBitmap(value, BarcodeFormat.QR_CODE, 512, 512)
                } else {
                    error.value = response?.errorBody()?.string() ?: "no connection"
                }
            }
            is GetNameLevel -> showNavigationButtons.value = effect.showButtons
        }
    }
}

/** Hands each value of the flow to [block] while [owner]'s view is resumed. */
fun <T> Flow<T>.collectWhileResumed(owner: Fragment, block: suspend (T) -> Unit) {
    val lifecycleOwner: LifecycleOwner = owner.viewLifecycleOwner
    lifecycleOwner.lifecycleScope.launch {
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) { collect { block(it) } }
    }
}

/** Draws the screen again, with the status bar colour that it has just set. */
fun Fragment.redraw() {
    view?.requestApplyInsets()
    view?.invalidate()
}

/** Closes the screen: back to the one that opened it. */
fun Fragment.closeScreen() {
    findNavController().popBackStack()
}

/** Keeps the screen on while the code is shown, so that the cashier can read it. */
class ActivityWindowObserver(private val activity: Activity) : DefaultLifecycleObserver {
    override fun onResume(owner: LifecycleOwner) = activity.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

    override fun onPause(owner: LifecycleOwner) = activity.window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
}
