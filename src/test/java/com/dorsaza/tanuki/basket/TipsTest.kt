package com.dorsaza.tanuki.basket

import com.dorsaza.tanuki.profile.signIn
import android.content.Intent
import android.webkit.WebView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.dorsaza.tanuki.ui.tips.TipsFragment
import com.dorsaza.tanuki.R
import com.dorsaza.tanuki.ui.tips.PaymentTipsFragment
import com.dorsaza.tanuki.ui.tips.TipsSuccessfulFragment
import org.json.JSONObject
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.Shadows.shadowOf
import unnamed.TipsViewEvents
import unnamed.TipsViewModel

/** Tips: a push link opens the order's tips screen, whose link opens the tips page from the backend; the tip given there lands on the order. */
class TipsTest : BasketTestSupport() {

    @Test
    fun pushLinkOpensTheOrdersTipsScreenWhoseTipsPageTakesTheTip() {
        val controller = launchMain()
        signIn(controller.get(), "+79990008877")
        // an earlier order of another roll, which stands last in the history
        call("POST", "v1/orders", JSONObject().put("basketId", JSONObject(call("POST", "v1/baskets", JSONObject("""{"brandId":1,"cityId":1,"deliveryTypeId":3,"paymentMethodId":2,"restaurantId":1,"orderItems":[{"id":102,"amount":1}]}""")).second).getString("id")))
        val order = placeCardOrder()
        waitFor { controller.get().navController().currentDestination?.id != R.id.splashFragment }

        // a push message's link to the order's feedback
        controller.newIntent(Intent().putExtra("push_url", backend.baseUrl() + "feedback/${order.id}"))
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500)) // the link opens half a second after it comes
        val fm = controller.get().supportFragmentManager
        waitFor { find<TipsFragment>(fm)?.order?.id == order.id && find<TipsFragment>(fm)?.getTipsUrl() != null }
        val screen = find<TipsFragment>(fm)!!
        assertEquals(listOf(101), screen.order!!.orderItems!!.map { it.id }) // the items of the order that the link names
        screen.views.rateButton5.performClick()
        assertTrue(screen.views.openTipsLink.isShown)
        screen.views.openTipsLink.performClick()

        val url = backend.baseUrl() + "tips/${order.id}"
        waitFor { find<PaymentTipsFragment>(fm)?.view?.findViewById<WebView>(R.id.webView)?.let { shadowOf(it).lastLoadedUrl } == url }
        assertEquals(3, JSONObject(call("GET", "v1/orders/${order.id}").second).getInt("tipsTypeId"))
        // the user gives 150 on the page; it goes on to its success page, the thanks screen follows
        assertEquals(302, call("POST", "tips/${order.id}", form = "amount=150").first)
        assertEquals(150, JSONObject(call("GET", "v1/orders/${order.id}").second).getInt("tips"))
        val web = find<PaymentTipsFragment>(fm)!!.requireView().findViewById<WebView>(R.id.webView)
        shadowOf(web).webViewClient.onPageFinished(web, "$url/success")
        waitFor { find<TipsSuccessfulFragment>(fm)?.view != null }
    }

    private inline fun <reified T : Fragment> find(fm: FragmentManager): T? = all(fm).filterIsInstance<T>().firstOrNull()

    @Test
    fun tipsOfAnOrderThatIsNotTheUsersAreRefused() {
        signIn(launchMain().get(), "+79990008800")
        val tips = GlobalContext.get().get<TipsViewModel>()
        val events = mutableListOf<TipsViewEvents>()
        val listening = tips.viewModelScope.launch { tips.events.collect { events += it } }

        tips.loadTips(999_999, "order", null)
        waitFor { events.isNotEmpty() }
        assertTrue(events.single() is TipsViewEvents.Error)
        assertNull(tips.tipsState.value)
        listening.cancel()
    }
}
