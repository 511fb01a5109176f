package com.dorsaza.tanuki.basket

import com.dorsaza.tanuki.profile.signIn
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dorsaza.tanuki.R
import com.dorsaza.tanuki.brand.openBrandMenu
import com.dorsaza.tanuki.brand.row
import com.dorsaza.tanuki.brand.screens
import com.dorsaza.tanuki.feature.basket.presentation.BasketFragment
import com.dorsaza.tanuki.profile.untilLoadsEnd
import com.dorsaza.tanuki.ui.brand.BrandFragment
import com.dorsaza.tanuki.ui.menu.MenuFragment
import com.dorsaza.tanuki.ui.product.ProductFragment
import java.net.Socket
import java.net.URL
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext
import unnamed.BasketMenuViewModel

/** The basket from the app's start: a line put in from the menu's product card, priced by the backend, shown on the basket screen that the menu's cart button opens, whose line opens its product's card; each brand's menu has its own basket. */
class BasketTest : BasketTestSupport() {

    @Test
    fun basketLinePricedAndShown() {
        val activity = launchMain().get()
        openBasket(activity, brand = signIn(activity))
        // two rolls of 549 and, under 1500 ₽, the delivery of the map address's zone (199)
        assertEquals(1297.0, GlobalContext.get().get<BasketMenuViewModel>().basketState.value!!.sum.value, 0.01)
        waitFor { activity.findViewById<TextView>(R.id.totalSumText)?.text.toString().filter { it.isDigit() }.startsWith("1297") }
        val lines = activity.findViewById<RecyclerView>(R.id.basketRecycler)
        assertEquals(1, lines.adapter!!.itemCount)
        // the line's tap: its product's card over the basket; BACK: the basket
        lines.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        settle { (screens(activity).last() as? ProductFragment)?.view?.findViewById<TextView>(R.id.titleText)?.text == "Филадельфия" }
        activity.onBackPressedDispatcher.onBackPressed()
        settle { activity.navController().currentDestination?.id == R.id.basketFragment && screens(activity).last() is BasketFragment }
    }

    @Test
    fun eachBrandsMenuShowsAndAddsToThatBrandsOwnBasket() {
        val activity = launchMain().get()
        val basket = GlobalContext.get().get<BasketMenuViewModel>().basketState
        fun cart() = screens(activity).filterIsInstance<MenuFragment>().last().getCartInfoButton()!!.binding
        openBrandMenu(activity, 1, signIn(activity))
        waitFor { activity.navController().currentDestination?.id == R.id.menuV2Fragment }
        addOnCard(activity, "Филадельфия", 2)
        val sushi = basket.value!!
        // brand 2's menu shows no cart of brand 1's basket; its add makes brand 2's basket, of that line alone, on the backend
        backToBrandMenu(activity, 2)
        untilLoadsEnd()
        assertEquals(View.GONE, cart().layoutButton.visibility)
        addOnCard(activity, "Бургер с курицей", 1)
        val held = JSONObject(call("GET", "v1/baskets/" + basket.value!!.id).second)
        assertNotEquals(sushi.id, held.getString("id"))
        assertEquals(2 to listOf(202 to 1), held.getInt("brandId") to held.getJSONArray("orderItems").let { a -> (0 until a.length()).map { a.getJSONObject(it).getInt("id") to a.getJSONObject(it).getInt("amount") } })
        // brand 1's menu shows its basket again: its line, and its count and sum on the cart
        backToBrandMenu(activity, 1)
        untilLoadsEnd()
        assertEquals(sushi.id to listOf(101 to 2), basket.value!!.id to basket.value!!.orderItems.map { it.id to it.amount })
        assertEquals(View.VISIBLE to "2", cart().layoutButton.visibility to cart().badge.text.toString())
        assertTrue(cart().price.text.filter { it.isDigit() }.startsWith(sushi.sum.value.toInt().toString()))
        // brand 2's add, and brand 1 opened before its save goes out (or is answered, once [released]): brand 1 keeps its basket; the add is brand 2's, on its menu and on the backend
        fun brand1KeepsItsOwnAndBrand2Has(amount: Int, released: () -> Unit = {}) {
            waitFor { activity.navController().currentDestination?.id == R.id.menuV2Fragment }
            activity.onBackPressedDispatcher.onBackPressed()
            waitFor { activity.navController().currentDestination?.id == R.id.brand && screens(activity).last().view != null }
            openBrandMenu(activity, 1, screens(activity).last() as BrandFragment)
            waitFor { activity.navController().currentDestination?.id == R.id.menuV2Fragment && basket.value?.id == sushi.id }
            released()
            untilLoadsEnd()
            assertEquals(sushi.id to listOf(101 to 2), basket.value!!.id to basket.value!!.orderItems.map { it.id to it.amount })
            assertEquals("2", cart().badge.text.toString())
            assertTrue(cart().price.text.filter { it.isDigit() }.startsWith(sushi.sum.value.toInt().toString()))
            backToBrandMenu(activity, 2)
            untilLoadsEnd()
            assertEquals(View.VISIBLE to "$amount", cart().layoutButton.visibility to cart().badge.text.toString())
            val after = JSONObject(call("GET", "v1/baskets/" + held.getString("id")).second)
            assertEquals(2 to listOf(202 to amount), after.getInt("brandId") to after.getJSONArray("orderItems").let { a -> (0 until a.length()).map { a.getJSONObject(it).getInt("id") to a.getJSONObject(it).getInt("amount") } })
        }
        backToBrandMenu(activity, 2)
        addOnCard(activity, "Бургер с курицей", 1, saved = false)
        brand1KeepsItsOwnAndBrand2Has(2)
        // the row's plus, its answer held by the backend (whose one thread waits for a request's body) until brand 1's menu shows
        val hold = Socket(URL(backend.baseUrl()).host, backend.port()).apply { getOutputStream().write("POST / HTTP/1.1\r\nContent-Length: 1\r\n\r\n".toByteArray()); Thread.sleep(100) }
        row(screens(activity).filterIsInstance<MenuFragment>().last().getMenuRecycler()!!, "Бургер с курицей").findViewById<View>(R.id.plusButton).performClick()
        brand1KeepsItsOwnAndBrand2Has(3) { hold.use { it.getOutputStream().write(1); it.getInputStream().read() } }
    }
}
