package com.dorsaza.tanuki.basket

import android.os.Looper
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.dorsaza.tanuki.AppTest
import com.dorsaza.tanuki.R
import com.dorsaza.tanuki.core.model.OrderItemModel
import com.dorsaza.tanuki.core.model.PriceModel
import com.dorsaza.tanuki.core.model.ScreenProvider
import com.dorsaza.tanuki.data.network.ApiInterface
import com.dorsaza.tanuki.data.network.model.response.toModel
import com.dorsaza.tanuki.feature.basket.presentation.BasketNavHostContainer
import com.dorsaza.tanuki.ui.onboards.NativeOnboardsFragment
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.Shadows.shadowOf
import unnamed.BasketMenuViewModel
import unnamed.BrandViewModel
import unnamed.ScreenNavigator

/** The brand screen asks for the basket (BASKED_ONE_STEP, as its repeat-order event does): it opens in its host sheet, on the basket's own graph. */
class BasketHostTest : AppTest() {

    @Test
    fun theBrandScreenOpensTheBasketInItsHostSheet() {
        val activity = launchMain().get()
        val nav = activity.navController()
        val main = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        waitFor { nav.currentDestination?.id == R.id.nativeOnboardsFragment }
        (main.childFragmentManager.fragments.last() as NativeOnboardsFragment).getDelegate().openScreen(ScreenProvider.MAIN_BRAND())
        waitFor { nav.currentDestination?.id == R.id.brand }
        val koin = GlobalContext.get()
        val brands = runBlocking { koin.get<ApiInterface>().availableBrands(hashMapOf("lat" to 55.7558, "lon" to 37.6176)).await() }.body()!!.map { it.toModel() }
        koin.get<BrandViewModel>().selectBrand(brands.first { it.id == 1 })
        val basket = koin.get<BasketMenuViewModel>()
        basket.addToBasket(OrderItemModel(id = 101, price = PriceModel(549.0), amount = 2, crossedPrice = null, tagIds = null), 2)
        waitFor { basket.basketState.value?.orderItems?.firstOrNull { it.id == 101 }?.amount == 2 }

        koin.get<ScreenNavigator>().navigateTo(ScreenProvider.BASKED_ONE_STEP())
        waitFor { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250)); nav.currentDestination?.id == R.id.basketNavHostContainer }
        val host = main.childFragmentManager.fragments.filterIsInstance<BasketNavHostContainer>().single()
        val inner = host.childFragmentManager.findFragmentById(R.id.navHostBasket) as NavHostFragment
        assertEquals(R.id.basketFragment, inner.navController.currentDestination?.id)
        val sheet = host.requireView()
        waitFor { sheet.findViewById<TextView>(R.id.totalSumText)?.text.toString().filter { it.isDigit() }.startsWith("1098") }
        assertEquals(1, sheet.findViewById<RecyclerView>(R.id.basketRecycler).adapter!!.itemCount)
    }
}
