package com.dorsaza.tanuki.basket

import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import com.dorsaza.tanuki.R
import com.dorsaza.tanuki.core.model.OrderState
import com.dorsaza.tanuki.ui.payment.CancelPaymentDialog
import com.dorsaza.tanuki.ui.payment.PaymentCardFragment
import com.google.android.gms.wallet.GooglePayStandIn
import com.google.android.gms.wallet.IsReadyToPayRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.Shadows.shadowOf
import unnamed.SharedOrderViewModel

/**
 * Card payment: the payment screen opens the backend's payment page of the order, a paid page marks
 * the order paid, and leaving the page asks first; Google Pay's service answers not ready.
 */
class PaymentTest : BasketTestSupport() {

    @Test
    fun cardPaymentPageTakesTheCardAndTheOrderIsPaid() {
        val activity = launchMain().get()
        signIn("+79990005566")
        val order = placeCardOrder()
        assertEquals(true, order.isNeedPayment)

        activity.navController().navigate(R.id.paymentCardFragment, bundleOf("orderModel" to order))
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        var screen: PaymentCardFragment? = null
        waitFor {
            screen = host.childFragmentManager.primaryNavigationFragment as? PaymentCardFragment
            screen?.view?.findViewById<android.webkit.WebView>(R.id.webView)?.let { shadowOf(it).lastLoadDataWithBaseURL } != null
        }
        val page = shadowOf(screen!!.requireView().findViewById<android.webkit.WebView>(R.id.webView)).lastLoadDataWithBaseURL.data
        assertTrue(page, page.contains("Оплата заказа №${order.id}"))

        // the user pays on the page; the acquirer then redirects to its success page
        val (status, _) = call("POST", "pay/${order.id}", form = "pan=4242424242424242&exp=12%2F30&cvc=123")
        assertEquals(302, status)
        PaymentCardFragment.handlePaymentCallback(screen!!, backend.baseUrl() + "pay/${order.id}/success")
        val shared = GlobalContext.get().get<SharedOrderViewModel>()
        waitFor { shared.orderState.value is OrderState.Created }
        assertEquals(false, org.json.JSONObject(call("GET", "v1/orders/${order.id}").second).getBoolean("isNeedPayment"))
    }

    @Test
    fun leavingThePaymentPageAsksAndConfirmingCancelClosesIt() {
        val activity = launchMain().get()
        signIn("+79990005577")
        val order = placeCardOrder()
        val nav = activity.navController()
        val before = nav.currentDestination!!.id
        nav.navigate(R.id.paymentCardFragment, bundleOf("orderModel" to order))
        waitFor { nav.currentDestination?.id == R.id.paymentCardFragment }

        activity.onBackPressedDispatcher.onBackPressed()
        waitFor { nav.currentDestination?.id == R.id.cancelPaymentDialog }
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val sheet = host.childFragmentManager.fragments.filterIsInstance<CancelPaymentDialog>().single()
        sheet.requireView().findViewById<android.view.View>(R.id.confirmButton).performClick()
        waitFor { nav.currentDestination?.id == before }
    }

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
