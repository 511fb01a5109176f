package com.dorsaza.tanuki.map

import android.os.Looper
import android.view.View
import android.widget.TextView
import com.dorsaza.tanuki.R
import com.dorsaza.tanuki.basket.BasketTestSupport
import com.dorsaza.tanuki.core.model.OrderItemModel
import com.dorsaza.tanuki.core.model.PriceModel
import com.dorsaza.tanuki.data.network.ApiInterface
import com.dorsaza.tanuki.data.network.model.response.toModel
import com.dorsaza.tanuki.ui.main.MainActivity
import com.dorsaza.tanuki.ui.restaurants.Restaurant2GISFragment
import com.dorsaza.tanuki.ui.view.CustomButton
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.Shadows.shadowOf
import ru.alneria.sdk.coordinates.GeoPoint
import unnamed.BasketMenuViewModel
import unnamed.BrandViewModel

/** Pick-up on the checkout: the restaurants' map shows the brand's restaurants; the one tapped shows its card (metro, today's closing time) and is taken. */
class RestaurantsMapTest : BasketTestSupport() {

    lateinit var activity: MainActivity
    val basket get() = GlobalContext.get().get<BasketMenuViewModel>()
    val destination get() = activity.navController().currentDestination?.id

    fun settle(until: () -> Boolean) = waitFor {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250))
        until()
    }

    @Test
    fun aRestaurantTappedOnTheMapIsTakenForPickUp() {
        activity = launchMain().get()
        waitFor { destination != R.id.splashFragment }
        signIn("+79990003344")
        val brands = runBlocking {
            GlobalContext.get().get<ApiInterface>().availableBrands(hashMapOf("lat" to 55.7558, "lon" to 37.6176)).await()
        }.body()!!.map { it.toModel() }
        GlobalContext.get().get<BrandViewModel>().selectBrand(brands.first { it.id == 1 })
        basket.addToBasket(OrderItemModel(id = 101, price = PriceModel(549.0), amount = 1, crossedPrice = null, tagIds = null), 1)
        settle { basket.basketState.value?.orderItems?.isNotEmpty() == true }
        activity.navController().navigate(R.id.nav_basket)
        settle { destination == R.id.basketFragment }
        activity.findViewById<View>(R.id.checkoutButton).performClick()
        settle { destination == R.id.deliveryPaymentFragment }
        activity.findViewById<View>(R.id.selfButton).performClick()
        settle { basket.basketState.value!!.deliveryTypeId == 3 }
        activity.findViewById<View>(R.id.selectorLayout).performClick()

        val host = activity.supportFragmentManager.primaryNavigationFragment!!
        fun map() = host.childFragmentManager.fragments.filterIsInstance<Restaurant2GISFragment>().firstOrNull()?.takeIf { it.view != null }
        settle { map()?.restaurants?.size == 4 }
        val taganka = map()!!.map!!.camera.projection.mapToScreen(GeoPoint(55.7396, 37.6536))!!
        map()!!.mapView!!.run { listOf(android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP).forEach { dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, it, taganka.x, taganka.y, 0)) } } // a tap on its pin
        val card = map()!!.requireView()
        settle { card.findViewById<TextView>(R.id.titleTextView).text == "Пицца Мия на Таганке" }
        assertEquals("Таганская", card.findViewById<TextView>(R.id.addressDescriptionTextView).text.toString())
        val closes = if (java.util.Calendar.getInstance().get(java.util.Calendar.DAY_OF_WEEK) in listOf(java.util.Calendar.FRIDAY, java.util.Calendar.SATURDAY)) "23:00" else "22:00"
        assertEquals("Открыто до $closes", card.findViewById<TextView>(R.id.scheduleTextView).text.toString())
        val accept = card.findViewById<CustomButton>(R.id.acceptButton)
        assertEquals("Заберу отсюда", accept.text)

        accept.performClick()
        settle { destination == R.id.deliveryPaymentFragment && activity.findViewById<TextView>(R.id.restaurantText).text.contains("Таганская улица") }
        // saved on the backend
        settle { org.json.JSONObject(call("GET", "v1/baskets/" + basket.basketState.value!!.id).second).getInt("restaurantId") == 2 && basket.basketState.value!!.restaurantId == 2 }
    }
}
