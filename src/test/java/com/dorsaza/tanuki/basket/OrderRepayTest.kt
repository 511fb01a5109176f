/*
 * Checks what the repay view model answers when asked to repay a card order whose state has
 * changed on the backend since it was placed. The helper places the order and lets the caller
 * change it over HTTP. It then opens the order on the brand content view model, starts a collector
 * on the repay model's state and sends the Repay intent. It waits until a state arrives. A payment
 * through the pay form, seen as a 302 redirect, must give a conflict; a cancel must give expired.
 */
package com.dorsaza.tanuki.basket

import com.dorsaza.tanuki.profile.signIn
import com.dorsaza.tanuki.order.repay.models.OrderRepayConfirmIntent
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Test
import org.koin.core.context.GlobalContext
import unnamed.BrandContentViewModel
import unnamed.OrderRepayConflict
import unnamed.OrderRepayExpired
import unnamed.OrderRepayState
import unnamed.OrderRepayViewModel2

/** The repay sheet's answer for an order that is no longer unpaid: paid meanwhile, or cancelled. */
class OrderRepayTest : BasketTestSupport() {

    private fun repay(orderState: (Int) -> Unit): OrderRepayState {
        val order = placeCardOrder()
        orderState(order.id)
        GlobalContext.get().get<BrandContentViewModel>().openOrder(order)
        val model = GlobalContext.get().get<OrderRepayViewModel2>()
        var answer: OrderRepayState? = null
        // The collector starts before the intent is sent, and it keeps only the first value that
        // the state flow yields; waitFor polls until that value is set.
        model.launchScope().launch { answer = model.state.first() }
        model.onIntent(OrderRepayConfirmIntent.Repay)
        waitFor { answer != null }
        return answer!!
    }

    @Test
    fun aPaidOrderIsAConflictAndACancelledOneHasExpired() {
        signIn(launchMain().get(), "+79990007720")
        assertEquals(OrderRepayConflict, repay { assertEquals(302, call("POST", "pay/$it", form = "pan=4242424242424242&exp=12%2F30").first) })
        assertEquals(OrderRepayExpired, repay { assertEquals(200, call("POST", "v1/orders/$it/cancel").first) })
    }
}
