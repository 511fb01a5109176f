package com.dorsaza.tanuki.brand

import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.dorsaza.tanuki.R
import com.dorsaza.tanuki.basket.BasketTestSupport
import com.dorsaza.tanuki.basket.CheckoutTest
import com.dorsaza.tanuki.profile.untilLoadsEnd
import com.dorsaza.tanuki.ui.menu.MenuFragment
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext
import unnamed.BasketMenuViewModel

/** The brand screen's repeat control sends the latest order (RepeatOrderEvent): its lines go into its brand's own basket, which opens in its host sheet, on the basket's own graph. */
class BrandRepeatTest : BasketTestSupport() {
    @Test
    fun theTopBarsRepeatPutsTheLatestOrdersLinesInTheBasketWhichOpensInItsSheet() {
        // an order of two lines placed on the checkout, for pick-up and cash: after it the basket is empty
        val checkout = CheckoutTest().apply { openCheckout("+79990006701", lines = mapOf("Калифорния с крабом" to 2, "Сет Большой" to 1)) }
        val activity = checkout.activity
        checkout.pickUp(activity)
        checkout.pickPayment("Наличн", 2)
        activity.findViewById<View>(R.id.infoButton).performClick()
        val order = checkout.placedOrder() // its details show
        // back to the brand screen, whose top bar, made again, loads the orders as they stand now
        backToBrand(activity)
        val basket = GlobalContext.get().get<BasketMenuViewModel>()
        settle { basket.basketState.value?.orderItems.isNullOrEmpty() } // the app has the emptied basket before the repeat adds to it
        val brand = screens(activity).last() as com.dorsaza.tanuki.ui.brand.BrandFragment
        val host = repeatLatestOrder(activity, brand)

        settle { basket.basketState.value?.orderItems?.isNotEmpty() == true }
        assertEquals(listOf(102 to 2, 104 to 1), basket.basketState.value!!.orderItems.map { it.id to it.amount })
        assertEquals(R.id.basketFragment, activity.nav(host).currentDestination?.id)
        // its lines show the products' titles, and the backend's total: the order's (its dishes over 1500 ₽ go free to the map's address)
        val sheet = host.requireView()
        val rows = sheet.findViewById<RecyclerView>(R.id.basketRecycler)
        waitFor { rows.findViewHolderForAdapterPosition(0) != null && sheet.findViewById<TextView>(R.id.totalSumText).text.filter { it.isDigit() }.startsWith(order.getInt("sum").toString()) }
        assertEquals(2, rows.adapter!!.itemCount)
        assertEquals("Калифорния с крабом", rows.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.titleTextView).text.toString())
        // the rows' minus empties the basket that the repeat filled
        while (basket.basketState.value!!.orderItems.isNotEmpty()) {
            val before = basket.basketState.value
            rows.adapter!!.createViewHolder(rows, 0).also { rows.adapter!!.bindViewHolder(it, 0) }.itemView.findViewById<View>(R.id.minusButton).performClick()
            settle { basket.basketState.value !== before }
        }
        // the system's back goes to the window in front, the sheet's (no other dialog shows in any fragment manager), and closes it
        assertEquals(listOf(host), all(activity.supportFragmentManager).filter { it is DialogFragment && it.dialog?.isShowing == true })
        // one BACK, as the system hands it to the sheet's window, shows the brand screen
        fun closeWithBack(sheet: DialogFragment) {
            listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP).forEach { sheet.requireDialog().window!!.decorView.dispatchKeyEvent(KeyEvent(it, KeyEvent.KEYCODE_BACK)) }
            settle { activity.navController().currentDestination?.id == R.id.brand && sheet.dialog == null }
        }
        closeWithBack(host)
        // the sheet's request is spent: a brand's row then opens that brand's menu, with no basket over it once the app is idle
        openBrandMenu(activity, 2, brand)
        settle { activity.navController().currentDestination?.id != R.id.brand }
        untilLoadsEnd()
        settle { true }
        assertEquals(R.id.menuV2Fragment, activity.navController().currentDestination?.id)
        backToBrand(activity)
        // a repeat into the emptied basket: the order's sum (1987, its 2208 ₽ less the brand's 10 % from 2000 ₽), which stays once each of its saves is answered
        val again = repeatLatestOrder(activity, brand).requireView()
        fun showsTheOrdersSum(sheet: View) = sheet.findViewById<TextView>(R.id.totalSumText).text.filter { it.isDigit() }.startsWith(order.getInt("sum").toString())
        settle { showsTheOrdersSum(again) }
        untilLoadsEnd()
        settle { true }
        assertTrue(showsTheOrdersSum(again))
        // a repeat into that basket, which still holds the order's lines: the order's lines and sum, not both added (3974)
        closeWithBack(all(activity.supportFragmentManager).filterIsInstance<DialogFragment>().single { it.dialog?.isShowing == true })
        val third = repeatLatestOrder(activity, brand).requireView()
        untilLoadsEnd()
        settle { true }
        assertEquals(listOf(102 to 2, 104 to 1), basket.basketState.value!!.orderItems.map { it.id to it.amount })
        assertTrue(showsTheOrdersSum(third))
        // brand 2's basket of a line shown: the repeat of brand 1's order gives the order's lines; brand 2's menu then shows its own line and sum, on the backend too
        closeWithBack(all(activity.supportFragmentManager).filterIsInstance<DialogFragment>().single { it.dialog?.isShowing == true })
        backToBrandMenu(activity, 2)
        addOnCard(activity, "Бургер с курицей", 1)
        val burgers = basket.basketState.value!!
        backToBrand(activity)
        repeatLatestOrder(activity, brand)
        untilLoadsEnd()
        settle { true }
        assertEquals(1 to listOf(102 to 2, 104 to 1), basket.basketState.value!!.let { it.brandId to it.orderItems.map { l -> l.id to l.amount } })
        closeWithBack(all(activity.supportFragmentManager).filterIsInstance<DialogFragment>().single { it.dialog?.isShowing == true })
        backToBrandMenu(activity, 2)
        untilLoadsEnd()
        val cart = screens(activity).filterIsInstance<MenuFragment>().last().getCartInfoButton()!!.binding
        assertEquals(View.VISIBLE to "1", cart.layoutButton.visibility to cart.badge.text.toString())
        assertTrue(cart.price.text.filter { it.isDigit() }.startsWith(burgers.sum.value.toInt().toString()))
        val held = JSONObject(call("GET", "v1/baskets/" + burgers.id).second)
        assertEquals(2 to listOf(202 to 1), held.getInt("brandId") to held.getJSONArray("orderItems").let { a -> (0 until a.length()).map { a.getJSONObject(it).getInt("id") to a.getJSONObject(it).getInt("amount") } })
    }

    @Test
    fun aRestaurantTakenOnTheRepeatSheetsCheckoutLeadsBackToThatCheckoutWhoseOrderGoesThere() {
        // an order placed at restaurant 1 in cash; the brand screen's repeat opens its lines in the basket's sheet
        val checkout = CheckoutTest().apply { openCheckout("+79990006702") }
        val activity = checkout.activity
        checkout.pickUp(activity)
        checkout.pickPayment("Наличн", 2)
        activity.findViewById<View>(R.id.infoButton).performClick()
        checkout.placedOrder()
        backToBrand(activity)
        val sheet = repeatLatestOrder(activity, screens(activity).last() as com.dorsaza.tanuki.ui.brand.BrandFragment)
        // the sheet's checkout, pick-up at Таганка taken on the restaurants' map: back on that checkout, which names it, and its order goes there
        checkout(activity, sheet)
        pickUp(activity, "Пицца Мия на Таганке", 55.7396, 37.6536, sheet = sheet)
        activity.views(sheet).findViewById<View>(R.id.infoButton).performClick()
        // to pay by card online, as the basket stands: the order's payment page opens in the sheet
        settle { checkout.orders().length() == 2 && activity.nav(sheet).currentDestination?.id == R.id.paymentCardFragment }
        assertEquals(2, checkout.orders().getJSONObject(0).getJSONObject("restaurant").getInt("id"))
    }
}
