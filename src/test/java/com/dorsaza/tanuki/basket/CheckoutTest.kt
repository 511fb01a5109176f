package com.dorsaza.tanuki.basket

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dorsaza.tanuki.R
import com.dorsaza.tanuki.core.model.OrderItemModel
import com.dorsaza.tanuki.core.model.PriceModel
import com.dorsaza.tanuki.data.network.ApiInterface
import com.dorsaza.tanuki.data.network.model.response.toModel
import com.dorsaza.tanuki.ui.main.MainActivity
import com.dorsaza.tanuki.ui.profile.orders.ProfileOrdersListFragment
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.json.JSONArray
import org.junit.Assert.assertEquals
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.Shadows.shadowOf
import unnamed.BasketMenuViewModel
import unnamed.BrandViewModel
import unnamed.OrdersAdapter
import unnamed.RestaurantViewModel

/** Checkout from the basket screen: pick-up, persons, cash, a comment; the order lands in the history. */
class CheckoutTest : BasketTestSupport() {

    lateinit var activity: MainActivity
    val basket get() = GlobalContext.get().get<BasketMenuViewModel>()
    val destination get() = activity.navController().currentDestination?.id

    fun settle(until: () -> Boolean) = waitFor {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250))
        until()
    }

    /** Signed in, two Philadelphia rolls of brand 1 in the basket, restaurant 1 picked for pick-up, on the checkout. */
    fun openCheckout() {
        activity = launchMain().get()
        waitFor { destination != R.id.splashFragment }
        signIn("+79990007788")
        val brands = runBlocking {
            GlobalContext.get().get<ApiInterface>().availableBrands(hashMapOf("lat" to 55.7558, "lon" to 37.6176)).await()
        }.body()!!.map { it.toModel() }
        GlobalContext.get().get<BrandViewModel>().selectBrand(brands.first { it.id == 1 })
        GlobalContext.get().get<RestaurantViewModel>().findRestaurantById(1) { basket.selectedRestaurant.value = it }
        basket.addToBasket(OrderItemModel(id = 101, price = PriceModel(549.0), amount = 2, crossedPrice = null, tagIds = null), 2)
        settle { basket.basketState.value?.orderItems?.firstOrNull()?.amount == 2 && basket.selectedRestaurant.value != null }
        activity.navController().navigate(R.id.nav_basket)
        settle { destination == R.id.basketFragment }
        activity.findViewById<View>(R.id.counterPersons).findViewById<View>(R.id.plusButton).performClick()
        settle { basket.basketState.value!!.personsCount == 2 }
        activity.findViewById<View>(R.id.checkoutButton).performClick()
        settle { destination == R.id.deliveryPaymentFragment }
    }

    @Test
    fun aPickUpOrderIsPlacedOnTheBackendAndShowsInTheHistory() {
        openCheckout()
        activity.findViewById<View>(R.id.selfButton).performClick()
        settle { basket.basketState.value!!.deliveryTypeId == 3 && activity.findViewById<TextView>(R.id.restaurantText).text.isNotEmpty() }
        val methods = activity.findViewById<RecyclerView>(R.id.paymentMethodsList)
        val adapter = methods.adapter!!
        val cash = (0 until adapter.itemCount).first { i ->
            (adapter.createViewHolder(methods, 0).also { adapter.bindViewHolder(it, i) }.itemView as TextView).text.contains("Наличн")
        }
        adapter.createViewHolder(methods, 0).also { adapter.bindViewHolder(it, cash) }.itemView.performClick()
        settle { basket.basketState.value!!.paymentMethodId == 2 }
        activity.findViewById<EditText>(R.id.commentInput).setText("Без васаби")
        activity.findViewById<View>(R.id.infoButton).performClick()

        settle { destination == R.id.profileOrdersListFragment }
        val orders = JSONArray(call("GET", "v1/orders").second)
        assertEquals(1, orders.length())
        val order = orders.getJSONObject(0)
        assertEquals("Без васаби", order.getString("comment"))
        assertEquals(2, order.getInt("personsCount"))
        assertEquals(3, order.getJSONObject("deliveryType").getInt("id"))
        val history = activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments
            .filterIsInstance<ProfileOrdersListFragment>().single()
        val list = history.requireView().findViewById<RecyclerView>(R.id.list).adapter as OrdersAdapter
        settle { list.items.singleOrNull()?.id == order.getInt("id") }
    }

    @Test
    fun anUnknownPromoCodeShowsTheBackendsRefusal() {
        openCheckout()
        basket.applyPromoCode("NOSUCHCODE")
        settle { activity.findViewById<View>(R.id.errorContainer).visibility == View.VISIBLE }
        assertEquals("Промокод не найден", activity.findViewById<TextView>(R.id.errorText).text.toString())
        assertEquals(null, basket.basketState.value!!.promocode)
    }
}
