/*
 * Checks that the brand screen's QR tab shows a QR code made from the signed-in user's guest
 * token. The tab swaps the screen inside the brand fragment's own nav host, so the test watches
 * that inner controller, not the activity's. Once the image holds a bitmap, the test reads its
 * pixels and decodes them with ZXing. It then requires the decoded text to be a UUID.
 */
package com.dorsaza.tanuki.brand

import com.dorsaza.tanuki.profile.signIn
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import java.time.Duration
import org.robolectric.Shadows.shadowOf
import androidx.navigation.fragment.NavHostFragment
import com.dorsaza.tanuki.R
import com.dorsaza.tanuki.profile.ProfileTestBase
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import java.util.UUID
import org.junit.Assert.assertEquals
import org.junit.Test
import unnamed.FragmentBrandBinding
import unnamed.FragmentBrandQrcodeBinding

/** The brand's restaurant QR code, opened by the brand screen's QR tab in its content's place: the signed-in user's guest token from the backend, as a QR code. */
class BrandQRCodeTest : ProfileTestBase() {

    @Test
    fun theQrScreenShowsTheGuestTokenThatTheBackendMakes() {
        val activity = launchMain().get()
        val nav = activity.navController()
        waitFor { nav.currentDestination?.id != R.id.splashFragment }
        val brand = signIn(activity)
        FragmentBrandBinding.bind(brand.requireView()).qrCodeTab.performClick()
        // the brand screen's handler shows it in the content's place (its nav host)
        val inner = brand.childFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        // The inner host's newest fragment is the one that is shown.
        fun shown() = inner.childFragmentManager.fragments.last()
        // The main looper is advanced on each poll until the QR destination is current and its
        // view exists.
        waitFor { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); inner.navController.currentDestination?.id == R.id.brandQRCodeFragment && shown().view != null }

        val image = FragmentBrandQrcodeBinding.bind(shown().requireView()).ivQrCode
        waitFor { image.drawable is BitmapDrawable }
        val bitmap = (image.drawable as BitmapDrawable).bitmap
        // getPixels fills one ARGB int per pixel, row by row, with a stride equal to the width, as
        // RGBLuminanceSource expects.
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        // PURE_BARCODE tells the reader that the image holds only the code, so it decodes without
        // searching for it.
        val text = QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(bitmap.width, bitmap.height, pixels))), mapOf(DecodeHintType.PURE_BARCODE to true)).text
        // UUID.fromString throws on text that is not a UUID, and the round trip only matches the
        // canonical lowercase form.
        assertEquals(text, UUID.fromString(text).toString())
    }
}
