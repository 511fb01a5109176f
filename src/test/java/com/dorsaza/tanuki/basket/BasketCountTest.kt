package com.dorsaza.tanuki.basket

import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.dorsaza.tanuki.AppTest
import com.dorsaza.tanuki.R
import com.dorsaza.tanuki.core.model.OrderItemModel
import com.dorsaza.tanuki.core.model.PriceModel
import com.dorsaza.tanuki.data.network.ApiInterface
import com.dorsaza.tanuki.data.network.model.response.toModel
import com.dorsaza.tanuki.ui.main.MainActivity
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.Shadows.shadowOf
import unnamed.BasketMenuViewModel
import unnamed.BrandViewModel
import unnamed.MenuViewModel

/** The basket screen's own controls: a line's counter and the clear sheet, priced by the backend. */
class BasketCountTest : BasketTestSupport() {

    lateinit var activity: MainActivity
    val basket get() = GlobalContext.get().get<BasketMenuViewModel>()

    /** Two Philadelphia rolls (549 each) of brand 1 in the basket, on the basket screen. */
    fun openBasket() {
        activity = launchMain().get()
        waitFor { activity.navController().currentDestination?.id != R.id.splashFragment }
        val brands = runBlocking {
            GlobalContext.get().get<ApiInterface>().availableBrands(hashMapOf("lat" to 55.7558, "lon" to 37.6176)).await()
        }.body()!!.map { it.toModel() }
        GlobalContext.get().get<BrandViewModel>().selectBrand(brands.first { it.id == 1 })
        basket.addToBasket(OrderItemModel(id = 101, price = PriceModel(549.0), amount = 2, crossedPrice = null, tagIds = null), 2)
        waitFor { basket.basketState.value?.orderItems?.firstOrNull()?.amount == 2 }
        // through the brand's menu, which holds the lines' products
        activity.navController().navigate(R.id.nav_menu)
        waitFor { GlobalContext.get().get<MenuViewModel>().findProduct(107) != null }
        activity.navController().navigate(R.id.nav_basket)
        settle { total().startsWith("1098") }
    }

    fun total() = activity.findViewById<TextView>(R.id.totalSumText)?.text.toString().filter { it.isDigit() }

    /** Idles the main looper with its clock moving on, so that the screens' delayed saves run. */
    fun settle(until: () -> Boolean) = waitFor {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250))
        until()
    }

    fun shownDialog(): View = activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments
        .filterIsInstance<Fragment>().last().requireView()

    @Test
    fun aLineCounterChangesTheAmountAndTheBackendsTotalShows() {
        openBasket()
        val list = activity.findViewById<RecyclerView>(R.id.basketRecycler)
        val adapter = list.adapter!!
        val row = adapter.createViewHolder(list, 0).also { adapter.bindViewHolder(it, 0) }.itemView
        row.findViewById<View>(R.id.plusButton).performClick()
        settle { total().startsWith("1647") }
        assertEquals(3, basket.basketState.value!!.orderItems.single().amount)

        val shrunk = adapter.createViewHolder(list, 0).also { adapter.bindViewHolder(it, 0) }.itemView
        shrunk.findViewById<View>(R.id.minusButton).performClick()
        settle { total().startsWith("1098") }
    }

    @Test
    fun aSauceInTheBasketShowsInTheSaucesRowWhoseCounterChangesIt() {
        openBasket()
        basket.addToBasket(OrderItemModel(id = 107, price = PriceModel(39.0), amount = 1, crossedPrice = null, tagIds = null), 1)
        settle { total().startsWith("1137") }
        val sauces = activity.findViewById<View>(R.id.basketAdditionalProducts).findViewById<RecyclerView>(R.id.recyclerView)
        assertEquals(listOf(1, 1), listOf(sauces.adapter!!.itemCount, activity.findViewById<RecyclerView>(R.id.basketRecycler).adapter!!.itemCount))
        fun row() = sauces.adapter!!.createViewHolder(sauces, 0).also { sauces.adapter!!.bindViewHolder(it, 0) }.itemView
        assertEquals("1", row().findViewById<TextView>(R.id.countView).text.toString())
        row().findViewById<View>(R.id.plusView).performClick()
        settle { total().startsWith("1176") }
        row().findViewById<View>(R.id.minusView).performClick()
        settle { total().startsWith("1137") }
        assertEquals(1, basket.basketState.value!!.orderItems.single { it.id == 107 }.amount)
    }

    @Test
    fun theClearSheetEmptiesTheBasketOnTheBackend() {
        openBasket()
        // the bar's clear control
        composeNodes(activity.findViewById(R.id.appBarCompose)).withText(activity.getString(R.string.basket_clear)).single().click()
        settle { activity.navController().currentDestination?.id == R.id.clearBasketDialog }
        shownDialog().findViewById<Button>(R.id.confirmButton).performClick()
        settle { activity.navController().currentDestination?.id == R.id.basketFragment }
        assertEquals(0, basket.basketState.value!!.orderItems.size)
        assertEquals(0.0, basket.basketState.value!!.sum.value, 0.01)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.emptyBasketView).visibility)
    }
}
