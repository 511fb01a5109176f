package com.dorsaza.tanuki.brand

import android.graphics.drawable.BitmapDrawable
import com.dorsaza.tanuki.R
import com.dorsaza.tanuki.core.model.ScreenProvider
import com.dorsaza.tanuki.profile.ProfileTestBase
import com.dorsaza.tanuki.ui.onboards.NativeOnboardsFragment
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import java.util.UUID
import org.junit.Assert.assertEquals
import org.junit.Test
import unnamed.FragmentBrandQrcodeBinding

/** The brand's restaurant QR code, opened by its screen provider: the signed-in user's guest token from the backend, as a QR code. */
class BrandQRCodeTest : ProfileTestBase() {

    @Test
    fun theQrScreenShowsTheGuestTokenThatTheBackendMakes() {
        val activity = launchMain().get()
        val nav = activity.navController()
        waitFor { nav.currentDestination?.id == R.id.nativeOnboardsFragment }
        signIn()
        fun shown() = activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments.last()
        (shown() as NativeOnboardsFragment).getDelegate().openScreen(ScreenProvider.BRAND_QRCODE())
        waitFor { nav.currentDestination?.id == R.id.brandQRCodeFragment }

        val image = FragmentBrandQrcodeBinding.bind(shown().requireView()).ivQrCode
        waitFor { image.drawable is BitmapDrawable }
        val bitmap = (image.drawable as BitmapDrawable).bitmap
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        val text = QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(bitmap.width, bitmap.height, pixels)))).text
        assertEquals(text, UUID.fromString(text).toString())
    }
}
