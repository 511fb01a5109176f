package com.dorsaza.tanuki.basket

import android.view.View
import com.dorsaza.tanuki.R
import com.google.android.gms.wallet.GooglePayStandIn
import com.google.android.gms.wallet.IsReadyToPayRequest
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** Google Pay: the app asks its service on resume whether it is ready, and it answers not ready; its sheet pays an order (card payment: CheckoutTest). */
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

    @Test
    fun aGooglePayOrderGoesToItsSheetWhichLeavesItUnpaidAndItsPaymentIsCancelled() {
        val checkout = CheckoutTest().apply { openCheckout("+79990007731") }
        checkout.pickUp(checkout.activity)
        checkout.pickPayment("GooglePay", 13)
        checkout.activity.findViewById<View>(R.id.infoButton).performClick()
        // the sheet (a stand-in) is asked to pay the order's total and closes unpaid: the order's payment is cancelled, the checkout stays
        fun order() = JSONArray(call("GET", "v1/orders").second).optJSONObject(0)
        settle { order()?.getJSONObject("orderStatus")?.getString("systemName") == "canceled" }
        val asked = JSONObject(GooglePayStandIn.payments().last()).getJSONObject("transactionInfo")
        assertEquals(order()!!.getDouble("sum"), asked.getString("totalPrice").toDouble(), 0.01)
        assertEquals(R.id.deliveryPaymentFragment, checkout.destination)
    }
}
