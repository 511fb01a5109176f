package unnamed

import android.graphics.Bitmap
import android.graphics.Color
import android.widget.ImageView
import com.dorsaza.tanuki.core.model.ScreenProvider
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter

/** Shows [data] as a QR code. */
fun ImageView.loadQr(data: String) {
    val matrix = QRCodeWriter().encode(data, BarcodeFormat.QR_CODE, 256, 256)
    val bitmap = Bitmap.createBitmap(matrix.width, matrix.height, Bitmap.Config.RGB_565)
    for (x in 0 until matrix.width) for (y in 0 until matrix.height)
        bitmap.setPixel(x, y, if (matrix[x, y]) Color.BLACK else Color.WHITE)
    setImageBitmap(bitmap)
}

/** The screen's navigator, as the profile's list screens name it. */
fun NavigableScreen.navigator(): NavigableScreen.Delegate = delegate

fun NavigableScreen.Delegate.open(screen: ScreenProvider) = openScreen(screen)

/** The back button of a screen: back to the one before it. */
fun NavigableScreen.onBackClick() = androidx.navigation.fragment.NavHostFragment.findNavController(this).popBackStack()

/** The retry button of a screen: its refresh runs again. */
fun NavigableScreen.onRetryClick() = delegate.refreshEvent.setValue(Unit)

/** Whether back and a tap outside close the sheet. */
var DialogWrapper.cancelAllowed: Boolean
    get() = isCancelable
    set(value) {
        isCancelable = value
    }
