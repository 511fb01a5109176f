/*
 * Walks the checkout's pick-up flow from the restaurants' map to its list screen, then checks the
 * list's rows and what a tapped row does. openList launches the app, signs in, makes a one-item
 * basket, goes to checkout, opens the map and follows its link to the list. It stores the activity
 * in the shared field and returns a lambda that re-reads the Compose rows on each call, so tests
 * can poll it while the list loads. The second test then taps a row, reads the restaurant card and
 * confirms the pick-up choice in the view model and on the backend.
 */
package com.dorsaza.tanuki.map

import com.dorsaza.tanuki.profile.signIn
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
import com.dorsaza.tanuki.feature.restaurantslist.MainRestaurantListFragment
import com.dorsaza.tanuki.ui.main.MainActivity
import com.dorsaza.tanuki.ui.restaurant.RestaurantInfoFragment
import com.dorsaza.tanuki.ui.view.CustomButton
import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Test
import org.koin.core.context.GlobalContext
import unnamed.BasketMenuViewModel

/** Pick-up on the checkout: the restaurants' map's "all restaurants" link lists the brand's restaurants; a row shows one (address, schedule) and takes it. */
class RestaurantsListTest : BasketTestSupport() {

    /**
     * Assigned by openList; destination and shown() read it, so they throw if used before openList
     * has run.
     */
    lateinit var activity: MainActivity
    /**
     * Fetched from Koin's global container on every read rather than kept in a field.
     */
    val basket get() = GlobalContext.get().get<BasketMenuViewModel>()
    /**
     * Null while the nav controller has no current destination, so any comparison with an id is
     * then false.
     */
    val destination get() = activity.navController().currentDestination?.id
    /**
     * The fragments of the current nav host; the tests take last() as the one on top. The !!
     * throws if no primary navigation fragment is set.
     */
    fun shown() = activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments

    /** The list's rows (title, address), from the checkout on pick-up through the restaurants' map. */
    fun openList(): () -> List<SemanticsNode> {
        activity = launchMain().get()
        openBasket(activity, mapOf("Филадельфия" to 1), signIn(activity, "+79990005566"))
        checkout(activity)
        openRestaurantsMap(activity)
        activity.findViewById<View>(R.id.toRestaurantsList).performClick()
        // The fragment check ensures shown().last() below is the list fragment, not whatever was
        // on top when the destination id changed.
        settle { destination == R.id.basketRestaurantListDialog && shown().last() is MainRestaurantListFragment }
        // The list fragment's root view holds a Compose host as its first child; casting it to
        // RootForTest exposes its semantics tree.
        val root = (shown().last().requireView() as ViewGroup).getChildAt(0) as RootForTest
        // Depth-first flattening: a node comes first, then each child's subtree, so rows keep
        // their on-screen tree order.
        fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }
        // Only nodes with an OnClick action count as rows. The tree is walked again on every call,
        // so the result grows from empty as the list's data arrives.
        return { all(root.semanticsOwner.rootSemanticsNode).filter { it.config.getOrNull(SemanticsActions.OnClick) != null } }
    }

    /**
     * Joins a node's Text entries with ", ", so a title and an address read as one string, e.g.
     * "Суши Дом на Тверской, Москва, Тверская улица, 12". Reading config[Text] throws if the node
     * has no Text property.
     */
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
        // Runs the row's click action directly instead of simulating a touch; the action lambda is
        // nullable, hence the !!.
        rows().first { text(it).startsWith("Пицца Мия") }.config[SemanticsActions.OnClick].action!!.invoke()
        // The safe cast plus the view check keeps requireView below from throwing before the
        // card's view exists.
        settle { destination == R.id.restaurantInfoFragment && (shown().last() as? RestaurantInfoFragment)?.view != null }
        val card = shown().last().requireView()
        // The title is filled in after the view appears, so it is awaited rather than asserted at
        // once.
        settle { card.findViewById<TextView>(R.id.titleTextView).text == "Пицца Мия на Таганке" }
        assertEquals("Москва, Таганская улица, 3", card.findViewById<TextView>(R.id.addressTextView).text.toString())
        assertEquals("Таганская", card.findViewById<TextView>(R.id.addressDescriptionTextView).text.toString())
        val friday = card.findViewById<View>(R.id.scheduleFriday)
        assertEquals("Пятница 09:00-23:00", "${friday.findViewById<TextView>(R.id.dayText).text} ${friday.findViewById<TextView>(R.id.timeText).text}")
        // The expected text follows the device's day: Friday or Saturday gives "Открыто до 23:00",
        // any other day "Открыто до 22:00".
        val closes = if (Calendar.getInstance().get(Calendar.DAY_OF_WEEK) in listOf(Calendar.FRIDAY, Calendar.SATURDAY)) "23:00" else "22:00"
        assertEquals("Открыто до $closes", card.findViewById<TextView>(R.id.scheduleTextView).text.toString())

        assertEquals("Заберу отсюда", card.findViewById<CustomButton>(R.id.acceptButton).text)
        card.findViewById<View>(R.id.acceptButton).performClick()
        // the restaurants' screens close back to the checkout; saved on the backend
        settle { destination == R.id.deliveryPaymentFragment && basket.basketState.value!!.restaurantId == 2 && basket.basketState.value!!.deliveryTypeId == 3 }
        // call's second element is parsed as the basket JSON; its restaurantId must match the id
        // the view model holds.
        settle { org.json.JSONObject(call("GET", "v1/baskets/" + basket.basketState.value!!.id).second).getInt("restaurantId") == 2 }
    }
}
