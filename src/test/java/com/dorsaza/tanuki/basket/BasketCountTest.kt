package com.dorsaza.tanuki.basket

import com.dorsaza.tanuki.profile.signIn
import android.os.Looper
import backend.Backend
import java.time.Duration
import org.robolectric.Shadows.shadowOf
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.dorsaza.tanuki.R
import com.dorsaza.tanuki.brand.screens
import com.dorsaza.tanuki.ui.restaurants.Restaurant2GISFragment
import com.dorsaza.tanuki.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.koin.core.context.GlobalContext
import unnamed.BasketMenuViewModel

/** The basket screen's own controls: a line's counter and the clear sheet, priced by the backend. */
class BasketCountTest : BasketTestSupport() {

    lateinit var activity: MainActivity
    val basket get() = GlobalContext.get().get<BasketMenuViewModel>()

    /** Signed in, [lines] of brand 1 put in the basket from its menu, on the basket screen, once it shows the backend's [sum] (the dishes and, under 1500 ₽, the map address zone's 199 delivery). */
    fun openBasket(sum: String = "1297", lines: Map<String, Int> = mapOf("Филадельфия" to 2)) {
        activity = launchMain().get()
        openBasket(activity, lines, signIn(activity))
        settle { total().startsWith(sum) }
    }

    fun total() = activity.findViewById<TextView>(R.id.totalSumText)?.text.toString().filter { it.isDigit() }

    fun shownDialog(): View = activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments
        .filterIsInstance<Fragment>().last().requireView()

    @Test
    fun aLineCounterChangesTheAmountAndTheBackendsTotalShows() {
        openBasket()
        val list = activity.findViewById<RecyclerView>(R.id.basketRecycler)
        val adapter = list.adapter!!
        val row = adapter.createViewHolder(list, 0).also { adapter.bindViewHolder(it, 0) }.itemView
        row.findViewById<View>(R.id.plusButton).performClick()
        settle { total().startsWith("1647") } // three rolls, over 1500 ₽: the delivery is free
        assertEquals(3, basket.basketState.value!!.orderItems.single().amount)

        val shrunk = adapter.createViewHolder(list, 0).also { adapter.bindViewHolder(it, 0) }.itemView
        shrunk.findViewById<View>(R.id.minusButton).performClick()
        settle { total().startsWith("1297") }

        // the backend gone: the plus's save fails, and the basket's loader (which holds the checkout's back) goes off again
        backend.stop()
        try {
            adapter.createViewHolder(list, 0).also { adapter.bindViewHolder(it, 0) }.itemView.findViewById<View>(R.id.plusButton).performClick()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600)) // the save's 500 ms
            settle { basket.loading.value == false }
        } finally {
            backend = Backend.start(0)
        }
    }

    @Test
    fun theRestaurantsButtonOpensTheRestaurantsMap() {
        openBasket()
        activity.findViewById<View>(R.id.restaurantButton).performClick()
        // EmptyMapFragment picks the restaurants' map, which shows the brand's restaurants
        fun map() = screens(activity).filterIsInstance<Restaurant2GISFragment>().firstOrNull()
        settle { map()?.restaurants?.size == 4 }
    }

    @Test
    fun aSauceInTheBasketShowsInTheSaucesRowWhoseCounterChangesIt() {
        openBasket("1336", mapOf("Филадельфия" to 2, "Соевый соус" to 1))
        val sauces = activity.findViewById<View>(R.id.basketAdditionalProducts).findViewById<RecyclerView>(R.id.recyclerView)
        assertEquals(listOf(1, 1), listOf(sauces.adapter!!.itemCount, activity.findViewById<RecyclerView>(R.id.basketRecycler).adapter!!.itemCount))
        fun row() = sauces.adapter!!.createViewHolder(sauces, 0).also { sauces.adapter!!.bindViewHolder(it, 0) }.itemView
        assertEquals("1", row().findViewById<TextView>(R.id.countView).text.toString())
        // two quick taps on its plus: each counts
        row().findViewById<View>(R.id.plusView).let { plus -> repeat(2) { plus.performClick() } }
        settle { total().startsWith("1414") }
        row().findViewById<View>(R.id.minusView).performClick()
        settle { total().startsWith("1375") }
        assertEquals(2, basket.basketState.value!!.orderItems.single { it.id == 107 }.amount)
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
