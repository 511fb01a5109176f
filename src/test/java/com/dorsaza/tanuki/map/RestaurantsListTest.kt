package com.dorsaza.tanuki.map

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.dorsaza.tanuki.R
import com.dorsaza.tanuki.basket.BasketTestSupport
import com.dorsaza.tanuki.core.model.OrderItemModel
import com.dorsaza.tanuki.core.model.PriceModel
import com.dorsaza.tanuki.data.network.ApiInterface
import com.dorsaza.tanuki.data.network.model.response.toModel
import com.dorsaza.tanuki.core.model.ScreenProvider
import com.dorsaza.tanuki.feature.basket.presentation.BasketNavHostContainer
import com.dorsaza.tanuki.feature.restaurantslist.MainRestaurantListFragment
import com.dorsaza.tanuki.ui.main.MainActivity
import com.dorsaza.tanuki.ui.onboards.NativeOnboardsFragment
import com.dorsaza.tanuki.ui.restaurant.RestaurantInfoFragment
import com.dorsaza.tanuki.ui.restaurants.Restaurant2GISFragment
import java.time.Duration
import java.util.Calendar
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.Shadows.shadowOf
import unnamed.BasketMenuViewModel
import unnamed.BrandViewModel
import unnamed.ScreenNavigator

/** Pick-up on the checkout: the restaurants' map's "all restaurants" link lists the brand's restaurants; a row shows one (address, schedule) and takes it. */
class RestaurantsListTest : BasketTestSupport() {

    lateinit var activity: MainActivity
    val basket get() = GlobalContext.get().get<BasketMenuViewModel>()
    val destination get() = activity.navController().currentDestination?.id
    fun shown() = activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments

    fun settle(until: () -> Boolean) = waitFor {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250))
        until()
    }

    /** The list's rows (title, address), from the checkout on pick-up (in the basket's host sheet) through the restaurants' map. */
    fun openList(): () -> List<SemanticsNode> {
        activity = launchMain().get()
        waitFor { destination == R.id.nativeOnboardsFragment }
        (shown().last() as NativeOnboardsFragment).getDelegate().openScreen(ScreenProvider.MAIN_BRAND())
        waitFor { destination == R.id.brand }
        signIn("+79990005566")
        val brands = runBlocking {
            GlobalContext.get().get<ApiInterface>().availableBrands(hashMapOf("lat" to 55.7558, "lon" to 37.6176)).await()
        }.body()!!.map { it.toModel() }
        GlobalContext.get().get<BrandViewModel>().selectBrand(brands.first { it.id == 1 })
        basket.addToBasket(OrderItemModel(id = 101, price = PriceModel(549.0), amount = 1, crossedPrice = null, tagIds = null), 1)
        settle { basket.basketState.value?.orderItems?.isNotEmpty() == true }
        GlobalContext.get().get<ScreenNavigator>().navigateTo(ScreenProvider.BASKED_ONE_STEP())
        settle { destination == R.id.basketNavHostContainer }
        val sheet = shown().filterIsInstance<BasketNavHostContainer>().single().requireView()
        settle { sheet.findViewById<View>(R.id.checkoutButton) != null }
        sheet.findViewById<View>(R.id.checkoutButton).performClick()
        settle { sheet.findViewById<View>(R.id.selfButton) != null }
        sheet.findViewById<View>(R.id.selfButton).performClick()
        settle { basket.basketState.value!!.deliveryTypeId == 3 }
        sheet.findViewById<View>(R.id.selectorLayout).performClick()
        // the map, once it shows the brand's restaurants
        settle { shown().filterIsInstance<Restaurant2GISFragment>().firstOrNull()?.restaurants?.size == 4 }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)) // its camera fits the restaurants 300 ms after it opens
        activity.findViewById<View>(R.id.toRestaurantsList).performClick()
        settle { destination == R.id.basketRestaurantListDialog && shown().last() is MainRestaurantListFragment }
        val root = (shown().last().requireView() as ViewGroup).getChildAt(0) as RootForTest
        fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }
        return { all(root.semanticsOwner.rootSemanticsNode).filter { it.config.getOrNull(SemanticsActions.OnClick) != null } }
    }

    fun text(node: SemanticsNode) = node.config[SemanticsProperties.Text].joinToString()

    @Test
    fun theMapsAllRestaurantsLinkListsTheBrandsRestaurants() {
        val rows = openList()
        settle { rows().size == 4 }
        assertEquals(
            listOf("Суши Дом на Тверской, Москва, Тверская улица, 12", "Пицца Мия на Таганке, Москва, Таганская улица, 3",
                "Фудкорт на Невском, Санкт-Петербург, Невский проспект, 40", "Суши Дом на Абая, Алматы, проспект Абая, 10"),
            rows().map(::text))
    }

    @Test
    fun aRowShowsTheRestaurantWithItsScheduleAndAddressAndTakesItForPickUp() {
        val rows = openList()
        settle { rows().size == 4 }
        rows().first { text(it).startsWith("Пицца Мия") }.config[SemanticsActions.OnClick].action!!.invoke()
        settle { destination == R.id.restaurantInfoFragment && (shown().last() as? RestaurantInfoFragment)?.view != null }
        val card = shown().last().requireView()
        settle { card.findViewById<TextView>(R.id.titleTextView).text == "Пицца Мия на Таганке" }
        assertEquals("Москва, Таганская улица, 3", card.findViewById<TextView>(R.id.addressTextView).text.toString())
        assertEquals("Таганская", card.findViewById<TextView>(R.id.addressDescriptionTextView).text.toString())
        val friday = card.findViewById<View>(R.id.scheduleFriday)
        assertEquals("Пятница 09:00-23:00", "${friday.findViewById<TextView>(R.id.dayText).text} ${friday.findViewById<TextView>(R.id.timeText).text}")
        val closes = if (Calendar.getInstance().get(Calendar.DAY_OF_WEEK) in listOf(Calendar.FRIDAY, Calendar.SATURDAY)) "23:00" else "22:00"
        assertEquals("Открыто до $closes", card.findViewById<TextView>(R.id.scheduleTextView).text.toString())

        card.findViewById<View>(R.id.acceptButton).performClick()
        // the restaurants' screens close (the basket's sheet closed as the map opened over it); saved on the backend
        settle { destination == R.id.brand && basket.basketState.value!!.restaurantId == 2 && basket.basketState.value!!.deliveryTypeId == 3 }
        settle { org.json.JSONObject(call("GET", "v1/baskets/" + basket.basketState.value!!.id).second).getInt("restaurantId") == 2 }
    }
}
