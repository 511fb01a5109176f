/*
 * Signs in, places an order and marks it delivered, then opens the loyalty program from the
 * profile, checks the first of its three levels, opens the bonus history and checks its single
 * entry against the backend's order. Screens inside the loyalty container sit in a nested nav
 * host, so they are looked up through it.
 */
package com.dorsaza.tanuki.profile

import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.dorsaza.tanuki.R
import com.dorsaza.tanuki.new_architercture.loyalty.LoyaltyNavHostContainer
import com.dorsaza.tanuki.new_architercture.loyalty.bonuses_history.BonusesHistoryFragment
import com.dorsaza.tanuki.new_architercture.loyalty.program.LoyaltyProgramFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.koin.androidx.viewmodel.ext.android.getViewModel
import unnamed.BonusesHistoryViewModel

class LoyaltyProgramTest : ProfileTestBase() {

    /**
     * Searches the nav host's own child fragment manager; singleOrNull gives null when no fragment
     * of type T is shown, or more than one.
     */
    private inline fun <reified T : Fragment> LoyaltyNavHostContainer.shownInside(): T? =
        (childFragmentManager.findFragmentById(R.id.loyalty_nav_host_fragment) as NavHostFragment)
            .childFragmentManager.fragments.filterIsInstance<T>().singleOrNull()

    @Test
    fun showsTheLevelsAndTheHistoryOfADeliveredOrdersPoints() {
        startSignedIn()
        val order = placeOrder()
        call("v1/order-statuses/$order/5", null, "PATCH") // delivered: its points are earned
        val profile = openProfile()
        profile.tapRow("Бонусная программа")
        val container = profile.shown<LoyaltyNavHostContainer>()
        val program = container.shownInside<LoyaltyProgramFragment>()!!
        val levels = program.requireView().findViewById<RecyclerView>(R.id.rvLevels)
        waitFor { levels.adapter!!.itemCount == 3 }
        // Measuring and laying out the list makes it create its row views; without this,
        // getChildAt(0) has no row to read.
        levels.measure(0, 0); levels.layout(0, 0, 1080, 1000)
        assertEquals("Кешбэк 3% баллами", levels.getChildAt(0).findViewById<TextView>(R.id.desc).text)

        program.requireView().findViewById<android.view.View>(R.id.historyButton).performClick()
        waitFor { container.shownInside<BonusesHistoryFragment>() != null }
        val history = container.shownInside<BonusesHistoryFragment>()!!.getViewModel<BonusesHistoryViewModel>()
        waitFor { history.items.value.isNotEmpty() }
        val item = history.items.value.single()
        // The expected comment is built from the order's omsId, read back from the backend.
        assertEquals("Начисление за заказ №" + call("v1/orders/$order", null, "GET")["omsId"].asInt, item.comment)
        assertEquals(true, item.changeAmount > 0)
    }
}
