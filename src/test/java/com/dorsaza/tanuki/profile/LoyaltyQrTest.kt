/*
 * Opens the profile's QR screen, decodes the code image with ZXing, checks that it holds six
 * characters, taps it until a different code shows, and confirms back to the profile.
 */
package com.dorsaza.tanuki.profile

import android.graphics.drawable.BitmapDrawable
import android.widget.ImageView
import com.dorsaza.tanuki.R
import com.dorsaza.tanuki.new_architercture.loyalty.qr.LoyaltyQrFragment
import androidx.navigation.fragment.findNavController
import com.google.zxing.BinaryBitmap
import com.google.zxing.MultiFormatReader
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import org.junit.Assert.assertEquals
import org.junit.Test

class LoyaltyQrTest : ProfileTestBase() {

    /**
     * Copies the bitmap's pixels into an ARGB array and decodes them; this throws when the
     * drawable is not a bitmap or holds no readable code, which is why the first wait wraps it in
     * runCatching.
     */
    private fun ImageView.decoded(): String {
        val bitmap = (drawable as BitmapDrawable).bitmap
        val pixels = IntArray(bitmap.width * bitmap.height).also { bitmap.getPixels(it, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height) }
        return MultiFormatReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(bitmap.width, bitmap.height, pixels)))).text
    }

    @Test
    fun showsTheUsersCodeAsAQrCodeAndATapAsksForANewOne() {
        startSignedIn()
        val profile = openProfile()
        profile.tapRow("QR-код")
        val screen = profile.shown<LoyaltyQrFragment>()
        val image = screen.requireView().findViewById<ImageView>(R.id.qrCodeImage)
        waitFor { runCatching { image.decoded() }.isSuccess } // the QR, not the layout's placeholder
        val first = image.decoded()
        assertEquals(6, first.length)

        image.performClick()
        waitFor { image.decoded() != first }

        val nav = screen.findNavController()
        screen.requireView().findViewById<android.view.View>(R.id.confirmButton).performClick()
        idle()
        // Confirming must leave the QR screen for the profile destination.
        assertEquals(R.id.profileFragment, nav.currentDestination?.id)
    }
}
