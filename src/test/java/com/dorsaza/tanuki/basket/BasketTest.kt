package com.dorsaza.tanuki.basket

import android.os.Looper
import android.view.View
import com.dorsaza.tanuki.new_architercture.ui.components.other.CartInfoButtonView
import java.time.Duration
import org.robolectric.Shadows.shadowOf
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dorsaza.tanuki.AppTest
import com.dorsaza.tanuki.R
import com.dorsaza.tanuki.core.model.OrderItemModel
import com.dorsaza.tanuki.core.model.PriceModel
import com.dorsaza.tanuki.data.network.ApiInterface
import com.dorsaza.tanuki.data.network.model.response.toModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.koin.core.context.GlobalContext
import unnamed.BasketMenuViewModel
import unnamed.BrandViewModel

/** The basket from the app's start: a line priced by the backend, shown on the basket screen that the menu's cart button opens. */
class BasketTest : AppTest() {

    @Test
    fun basketLinePricedAndShown() {
        val activity = launchMain().get()
        waitFor { activity.navController().currentDestination?.id != R.id.splashFragment }
        val koin = GlobalContext.get()
        val brands = runBlocking {
            koin.get<ApiInterface>().availableBrands(hashMapOf("lat" to 55.7558, "lon" to 37.6176)).await()
        }.body()!!.map { it.toModel() }
        koin.get<BrandViewModel>().selectBrand(brands.first { it.id == 1 })
        val basket = koin.get<BasketMenuViewModel>()
        val line = OrderItemModel(id = 101, price = PriceModel(549.0), amount = 2, crossedPrice = null, tagIds = null)

        basket.addToBasket(line, 2)
        waitFor { basket.basketState.value?.orderItems?.firstOrNull { it.id == 101 }?.amount == 2 }
        assertEquals(1098.0, basket.basketState.value!!.sum.value, 0.01)

        // the menu's cart button opens it
        activity.navController().navigate(R.id.nav_menu)
        waitFor { activity.navController().currentDestination?.id == R.id.menuV2Fragment && activity.findViewById<View>(R.id.btn_cart) != null }
        activity.findViewById<CartInfoButtonView>(R.id.btn_cart).findViewById<View>(R.id.btn).performClick()
        waitFor { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250)); activity.navController().currentDestination?.id == R.id.basketFragment }
        val total = { activity.findViewById<TextView>(R.id.totalSumText)?.text.toString().filter { it.isDigit() } }
        waitFor { total().startsWith("1098") }
        activity.findViewById<View>(R.id.basketRecycler).let { assertEquals(1, (it as RecyclerView).adapter!!.itemCount) }
    }
}
