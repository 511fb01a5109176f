package com.dorsaza.tanuki.brand

import com.dorsaza.tanuki.profile.signIn
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.dorsaza.tanuki.R
import com.dorsaza.tanuki.basket.BasketTestSupport
import org.junit.Assert.assertEquals
import org.junit.Test
import org.koin.core.context.GlobalContext
import unnamed.BasketMenuViewModel

/** The brand screen's repeat control sends the latest order (RepeatOrderEvent): its lines go into the basket, which opens in its host sheet, on the basket's own graph. */
class BrandRepeatTest : BasketTestSupport() {
    @Test
    fun theTopBarsRepeatPutsTheLatestOrdersLinesInTheBasketWhichOpensInItsSheet() {
        val activity = launchMain().get()
        val brand = signIn(activity, "+79990006701")
        val order = placeCardOrder()
        // to the menu and back: the brand screen's top bar, made again, loads the orders as they stand now
        openBrandMenu(activity, 1, brand)
        settle { activity.navController().currentDestination?.id == R.id.menuV2Fragment }
        activity.onBackPressedDispatcher.onBackPressed()
        settle { activity.navController().currentDestination?.id == R.id.brand && brand.view != null }
        val host = repeatLatestOrder(activity, screens(activity).last() as com.dorsaza.tanuki.ui.brand.BrandFragment)

        val basket = GlobalContext.get().get<BasketMenuViewModel>()
        settle { basket.basketState.value?.orderItems?.isNotEmpty() == true }
        val line = basket.basketState.value!!.orderItems.single()
        assertEquals(listOf(101, 2), listOf(line.id, line.amount))
        assertEquals(order.id, basket.currentOrder?.id)
        assertEquals(R.id.basketFragment, (host.childFragmentManager.findFragmentById(R.id.navHostBasket) as NavHostFragment).navController.currentDestination?.id)
        // its line shows the product's title, which the backend's line carries (no menu was loaded), and the backend's total:
        // the two rolls, delivered to the map's address (199 under 1500 ₽)
        val sheet = host.requireView()
        val rows = sheet.findViewById<RecyclerView>(R.id.basketRecycler)
        waitFor { rows.findViewHolderForAdapterPosition(0) != null && sheet.findViewById<TextView>(R.id.totalSumText).text.filter { it.isDigit() }.startsWith("1297") }
        assertEquals(1, rows.adapter!!.itemCount)
        assertEquals("Филадельфия", rows.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.titleTextView).text.toString())
    }
}
