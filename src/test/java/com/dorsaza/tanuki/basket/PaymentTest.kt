package com.dorsaza.tanuki.basket

import com.google.android.gms.wallet.GooglePayStandIn
import com.google.android.gms.wallet.IsReadyToPayRequest
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** Google Pay: the app asks its service on resume whether it is ready, and it answers not ready (card payment: CheckoutTest). */
class PaymentTest : BasketTestSupport() {

    @Test
    fun appAsksGooglePayOnResumeAndGetsNotReady() {
        val controller = launchMain()
        idle()
        val activity = controller.pause().resume().get()
        idle()
        val asked = GooglePayStandIn.requests().last()
        assertTrue(asked, asked.contains("CARD"))
        assertFalse(GooglePayStandIn.isReadyToPay(IsReadyToPayRequest.fromJson(asked)))
        assertFalse(activity.isFinishing)
    }
}
