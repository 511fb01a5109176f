/*
 * Checks that basket, menu and checkout actions reach the Amplitude, AppMetrica and Insider
 * reporters under the event names and properties the code gives them. A Timber tree planted before
 * each test copies every logged message into a list, and the list is emptied when the test ends.
 * Each test drives the screens through helpers of other test classes and clears the list right
 * before the action it checks. It then asserts on the captured log lines and on Insider's recorded
 * calls.
 */
package com.dorsaza.tanuki.push

import com.dorsaza.tanuki.AppTest
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dorsaza.tanuki.R
import com.dorsaza.tanuki.basket.BasketCountTest
import com.dorsaza.tanuki.basket.CheckoutTest
import com.dorsaza.tanuki.brand.openBrandMenu
import com.dorsaza.tanuki.brand.row
import com.dorsaza.tanuki.brand.screens
import com.dorsaza.tanuki.ui.menu.MenuFragment
import android.os.Looper
import java.time.Duration
import org.koin.core.context.GlobalContext
import org.robolectric.Shadows.shadowOf
import unnamed.MenuViewModel
import com.useinsider.insider.Insider
import java.util.Collections
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import timber.log.Timber

/** The reporters that start-up creates get the events of a job, with the code's names and properties. */
class AnalyticsTest : AppTest() {
    /**
     * Synchronized, because the tree adds to it from whatever thread logs while the test reads it.
     */
    private val sent = Collections.synchronizedList(mutableListOf<String>())

    @Before fun listen() = Timber.plant(object : Timber.Tree() {
        override fun log(priority: Int, tag: String?, message: String, t: Throwable?) { sent += message }
    })

    /**
     * uprootAll removes every planted tree, not only this one, so no tree outlives the test.
     */
    @After fun unlisten() = Timber.uprootAll()

    @Test
    fun aBasketLinesPlusReachesTheCartReporters() {
        val screen = BasketCountTest().apply { openBasket() }
        val list = screen.activity.findViewById<RecyclerView>(R.id.basketRecycler)
        // The row is created and bound by hand for position 0, which gives a clickable plus button
        // whether or not the list has been laid out.
        val row = list.adapter!!.createViewHolder(list, 0).also { list.adapter!!.bindViewHolder(it, 0) }.itemView
        // Drops the events from opening the basket, so the assertions only see the plus tap's
        // events.
        sent.clear()
        row.findViewById<View>(R.id.plusButton).performClick()
        // Waits for the recalculated total, so the add has gone through before the log is checked.
        screen.settle { screen.total().startsWith("1647") }
        assertTrue(sent.any { it.startsWith("Amplitude: eventName: Dish add to cart") && "\"dish_id\":101" in it })
        assertTrue(sent.any { it.startsWith("AppMetrica.Reporter: eventName: Dish add to cart, args: {dish_id=101") })
        assertTrue(Insider.Instance.recorded.last().startsWith("itemAddedToCart 101"))
    }

    @Test
    fun aMenuCategoryRowsAddReachesTheCartReporters() {
        val activity = launchMain().get()
        openBrandMenu(activity, 1)
        waitFor { activity.navController().currentDestination?.id == R.id.menuV2Fragment }
        val menu = screens(activity).filterIsInstance<MenuFragment>().last()
        waitFor { (menu.getMenuRecycler()?.adapter?.itemCount ?: 0) > 0 }
        row(menu.getMenuRecycler()!!, "Роллы").performClick()
        // Each poll idles the main looper, which lets delayed navigation to the category screen
        // run.
        waitFor { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250)); activity.navController().currentDestination?.id == R.id.menuV2CategoryFragment }
        val products = screens(activity).last().requireView().findViewById<RecyclerView>(R.id.category_products)
        waitFor { products.adapter?.itemCount == 3 }
        sent.clear()
        row(products, "Калифорния с крабом").findViewById<View>(R.id.productAdd).performClick()
        // A non-null basket shows that the add has reached the view model.
        waitFor { GlobalContext.get().get<MenuViewModel>().basket.value != null }
        assertTrue(sent.any { it.startsWith("Amplitude: eventName: Dish add to cart") && "\"dish_id\":102" in it })
        assertTrue(sent.any { it.startsWith("AppMetrica.Reporter: eventName: Dish add to cart, args: {dish_id=102") })
        assertTrue(Insider.Instance.recorded.last().startsWith("itemAddedToCart 102"))
    }

    @Test
    fun theAppsOpenItsPickUpAndAnOrderMadeReachInsiderAmplitudeAndAppMetrica() {
        val checkout = CheckoutTest().apply { openCheckout("+79990006677") }
        // Checked before any clear, so it matches the message logged during start-up.
        assertTrue(sent.contains("AppMetrica: eventName: Start analytics, args: {source=AppMetrica}"))
        val screen = checkout.activity
        checkout.pickUp(screen)
        assertTrue(sent.contains("Amplitude: eventName: Delivery type change, properties: {\"new_delivery_type\":\"pickup\"}"))
        assertTrue(sent.contains("AppMetrica.Reporter: eventName: Delivery type change, args: {new_delivery_type=pickup}"))
        checkout.pickPayment("Наличн", 2)
        screen.findViewById<EditText>(R.id.cashbackInput).setText("50")
        // The pick-up events were checked above; clearing here leaves only the cashback and order
        // events.
        sent.clear()
        screen.findViewById<View>(R.id.infoButton).performClick()
        checkout.placedOrder()
        assertTrue(Insider.Instance.recorded.contains("event order_start {total_price=1098.0}"))
        assertTrue(sent.contains("Amplitude: eventName: Cashback amount, properties: {\"cashback_sum\":50}"))
        assertTrue(sent.contains("AppMetrica.Reporter: eventName: Cashback amount, args: {cashback_sum=50}"))
    }
}
