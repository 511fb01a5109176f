/*
 * Exercises a brand's menu screens on the backend's seed data. It covers categories, product rows
 * and stickers, the category screen's add and counter buttons, the age dialog, stop-listed
 * products, search, failed and cancelled loads, and the first menu version. The generic openMenu
 * launches the app, opens brand 1's menu and waits for the expected destination and a non-empty
 * list. It also stores the activity that destination and shown() read. Tests click views and check
 * both widgets and the MenuViewModel's values. Two tests stop the backend and restart it on the
 * same port in a finally block.
 */
package com.dorsaza.tanuki.menu

import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import backend.Backend
import com.dorsaza.tanuki.AppTest
import com.dorsaza.tanuki.R
import com.dorsaza.tanuki.brand.openBrand
import com.dorsaza.tanuki.brand.openBrandMenu
import com.dorsaza.tanuki.brand.row
import com.dorsaza.tanuki.brand.texts
import com.dorsaza.tanuki.core.model.ProductModel
import com.dorsaza.tanuki.ui.main.MainActivity
import com.dorsaza.tanuki.ui.menu.MenuFragment
import com.dorsaza.tanuki.ui.menuV2.MenuV2Fragment
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import unnamed.MenuViewModel

/** A brand's menu, opened from the app's start as the brand screen opens it, on the backend's seed menu. */
class MenuTest : AppTest() {

    /**
     * Assigned by openMenu, or directly by tests that do not use it.
     */
    private lateinit var activity: MainActivity
    /**
     * Looked up in Koin on every read, so each assertion sees the container's current instance.
     */
    private val menu get() = GlobalContext.get().get<MenuViewModel>()
    private val destination get() = activity.navController().currentDestination?.id

    /** Starts the app and opens the menu of brand 1 from the brand screen (the menu that MenuGate picks: [screenId]). */
    private fun openMenu(): MenuV2Fragment = openMenu(R.id.menuV2Fragment)

    /**
     * Reified T lets shown<T>() pick the screen by type. The caller names the destination the
     * chosen menu version must reach; a wrong id leaves the first wait unmet.
     */
    private inline fun <reified T : MenuFragment> openMenu(screenId: Int): T {
        activity = launchMain().get()
        openBrandMenu(activity, 1)
        waitFor { destination == screenId }
        val screen = shown<T>()
        // Returns only once the list has at least one item, so callers can look rows up straight
        // away.
        waitFor { (screen.getMenuRecycler()?.adapter?.itemCount ?: 0) > 0 }
        return screen
    }

    /**
     * The last fragment of type T in the current nav host; last() throws NoSuchElementException if
     * there is none.
     */
    private inline fun <reified T : Fragment> shown(): T =
        activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments.filterIsInstance<T>().last()


    @Test
    fun menuListsCategoriesAndProductsWithPricesAndTagsAndItsCategoryAddsToTheBasket() {
        val screen = openMenu()
        // The category titles must match in this exact order.
        assertEquals(listOf("Роллы", "Сеты", "Бар 18+", "Соусы"), menu.categories.value!!.map { it.title })
        // the address row: the delivery address that the start's map took from the device
        assertEquals("Тверская улица, 7", screen.requireView().findViewById<TextView>(R.id.address_text_view).text.toString())
        val california = row(screen.getMenuRecycler()!!, "Калифорния с крабом")
        assertEquals("Новинка · −20% по понедельникам", california.findViewById<TextView>(R.id.productTags).text.toString())
        // Only the leading digits of the price text are checked.
        assertTrue(california.findViewById<TextView>(R.id.priceText).text.startsWith("459"))
        // stickers: the promo tag's on a promo product only, the product tag's on each tagged one
        assertEquals(View.VISIBLE, california.findViewById<View>(R.id.productPromoSticker).visibility)
        assertEquals(View.VISIBLE, california.findViewById<com.dorsaza.tanuki.ui.view.dishsticker.DishSticker>(R.id.productStickers).firstSticker.visibility)
        assertEquals(View.GONE, row(screen.getMenuRecycler()!!, "Филадельфия").findViewById<View>(R.id.productPromoSticker).visibility)

        row(screen.getMenuRecycler()!!, "Роллы").performClick()
        settle { destination == R.id.menuV2CategoryFragment }
        val products = shown<Fragment>().requireView().findViewById<RecyclerView>(R.id.category_products)
        // Роллы holds three products in the seed menu.
        waitFor { products.adapter?.itemCount == 3 }
        // two rows' adds tapped without waiting for the server: both go into the one basket
        val rows = listOf("Калифорния с крабом", "Запечённый ролл с угрём").map { row(products, it) }
        rows.forEach { it.findViewById<Button>(R.id.productAdd).performClick() }
        waitFor { menu.basket.value?.orderItems?.size == 2 }
        // the basket started by the rows' adds is priced at the picked address: 459 + 499 and, under 1500 ₽, its zone's delivery (199)
        assertEquals(1157.0, menu.basket.value!!.sum.value, 0.01)
        // The product model in the menu state carries the basket amount, so the add is visible
        // there too.
        val line = menu.brandState.menuState.value!!.first { it is ProductModel && it.title == "Калифорния с крабом" }
        assertEquals(1, (line as ProductModel).amount)
        // the row's counter: its plus adds one more, its minus takes one away
        fun amount() = menu.basket.value!!.orderItems.single { it.id == line.id }.amount
        row(products, "Калифорния с крабом").findViewById<View>(R.id.plusButton).performClick()
        waitFor { amount() == 2 }
        row(products, "Калифорния с крабом").findViewById<View>(R.id.minusButton).performClick()
        waitFor { amount() == 1 }
    }

    @Test
    fun anAdultCategoryAsksTheAgeFirstAndARefusalKeepsItClosed() {
        val screen = openMenu()
        row(screen.getMenuRecycler()!!, "Бар 18+").performClick()
        settle { destination == R.id.ageConfirmationDialog }
        shown<Fragment>().requireView().findViewById<Button>(R.id.declineButton).performClick()
        settle { destination == R.id.menuV2Fragment }
        // Idles a further second of main-looper time, then checks that the refusal did not trigger
        // a later navigation.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(R.id.menuV2Fragment, destination)

        row(screen.getMenuRecycler()!!, "Бар 18+").performClick()
        settle { destination == R.id.ageConfirmationDialog }
        shown<Fragment>().requireView().findViewById<Button>(R.id.confirmButton).performClick()
        settle { destination == R.id.menuV2CategoryFragment }
        val bar = shown<Fragment>().requireView().findViewById<RecyclerView>(R.id.category_products)
        // The adult category holds two products.
        waitFor { bar.adapter?.itemCount == 2 }
    }

    @Test
    fun stoppedProductsCannotBeAddedSearchKeepsTheMatchesAndTheSameProductTwiceIsOneLine() {
        val screen = openMenu()
        val sake = row(screen.getMenuRecycler()!!, "Саке горячее 180 мл")
        assertEquals(View.VISIBLE, sake.findViewById<TextView>(R.id.productStopList).visibility)
        // A stop-listed product shows its label and a disabled add button.
        assertFalse(sake.findViewById<Button>(R.id.productAdd).isEnabled)

        // Submits the query; idle() runs the resulting work before the filtered state is read.
        screen.getSearchView()!!.setQuery("ролл", true)
        idle()
        // The filtered state keeps the matching category and product in order. Any model that is
        // neither a ProductModel nor a CategoryModel fails the cast.
        assertEquals(listOf("Роллы", "Запечённый ролл с угрём"),
            menu.brandState.menuState.value!!.map { (it as? ProductModel)?.title ?: (it as com.dorsaza.tanuki.core.model.CategoryModel).title })

        // The server prices each answer: one line of two, at twice the product's price and the delivery (199 under 1500 ₽).
        repeat(2) { n ->
            val before = menu.basket.value
            row(screen.getMenuRecycler()!!, "Запечённый ролл с угрём").findViewById<Button>(R.id.productAdd).performClick()
            // Compares object identity with the basket captured before the click, so each server
            // answer arrives before the next add.
            waitFor { menu.basket.value !== before }
        }
        // The same product added twice must merge into one line.
        val line = menu.basket.value!!.orderItems.single()
        assertEquals(2, line.amount)
        // With the roll at 499, the sum is 2 × 499 + 199 = 1197.
        assertEquals(line.productModel!!.price.value * 2 + 199, menu.basket.value!!.sum.value, 0.01)
    }

    @Test
    fun aMenuLoadCancelledByTheNextShowsNothingAndAFailedOneShowsItsError() {
        activity = launchMain().get()
        val brand = openBrand(activity)
        // The port is saved so the backend can be restarted on the same address in the finally
        // block.
        val port = backend.port()
        backend.stop()
        try {
            // The socket is bound to loopback with a backlog of 50 and never answers. Leaving
            // use() closes it, and the wait after the block expects the pending load to fail then.
            java.net.ServerSocket(port, 50, java.net.InetAddress.getLoopbackAddress()).use { // a server that keeps each call
                openBrandMenu(activity, 1, brand)
                settle { destination == R.id.menuV2Fragment }
                activity.onBackPressedDispatcher.onBackPressed()
                settle { destination == R.id.brand }
                openBrandMenu(activity, 1, brand) // the menu opened again loads it again, before the first load's answer
                settle { destination == R.id.menuV2Fragment }
                // No toast while the first load is still pending and the second has started: the
                // cancelled load must not report.
                assertEquals(null, ShadowToast.getTextOfLatestToast())
            }
            waitFor { ShadowToast.getTextOfLatestToast() != null } // the server gone, the load fails and says why
            // The toast text equals the view model's error state.
            assertEquals(menu.errorState.value, ShadowToast.getTextOfLatestToast())
            // Exactly one toast: the cancelled load added none.
            assertEquals(1, ShadowToast.shownToastCount())
        } finally {
            backend = Backend.start(port)
        }
        activity.onBackPressedDispatcher.onBackPressed() // the server back, the menu opened again loads and toasts nothing
        settle { destination == R.id.brand }
        openBrandMenu(activity, 1, brand)
        settle { destination == R.id.menuV2Fragment }
        waitFor { (shown<MenuV2Fragment>().getMenuRecycler()?.adapter?.itemCount ?: 0) > 0 }
        // Still one toast: the load after the restart succeeded silently.
        assertEquals(1, ShadowToast.shownToastCount())
        row(shown<MenuV2Fragment>().getMenuRecycler()!!, "Роллы").performClick() // a category opened and closed makes the menu's view again
        settle { destination == R.id.menuV2CategoryFragment }
        activity.onBackPressedDispatcher.onBackPressed()
        settle { destination == R.id.menuV2Fragment }
        // Waiting for loadingState to be false too keeps the add below from running while the
        // recreated view is still reloading.
        waitFor { (shown<MenuV2Fragment>().getMenuRecycler()?.adapter?.itemCount ?: 0) > 0 && menu.loadingState.value == false }
        backend.stop()
        try { // an add that fails then says so once
            row(shown<MenuV2Fragment>().getMenuRecycler()!!, "Запечённый ролл с угрём").findViewById<Button>(R.id.productAdd).performClick()
            waitFor { ShadowToast.shownToastCount() > 1 }
            // settle lets pending work run, so a duplicate toast would appear before the count is
            // checked.
            settle { true }
            // Exactly one more toast than before, for the failed add.
            assertEquals(2, ShadowToast.shownToastCount())
        } finally {
            backend = Backend.start(port)
        }
    }

    /** The first menu (the backend's settings name menu v1). */
    private fun openFirstMenu(): MenuFragment {
        // The property is set only around openMenu; finally clears it even if opening throws, so
        // later tests run without it.
        System.setProperty("backend.menuVersion", "v1")
        return try { openMenu<MenuFragment>(R.id.fragment_menu) } finally { System.clearProperty("backend.menuVersion") }
    }

    @Test
    fun theFirstMenusProductRowOpensItsCard() {
        row(openFirstMenu().getMenuRecycler()!!, "Филадельфия").performClick()
        settle { destination == R.id.productFragment }
        val card = shown<Fragment>().requireView()
        // The card's title is filled after its view exists, so it is awaited.
        waitFor { card.findViewById<TextView>(R.id.titleText).text == "Филадельфия" }
    }

    @Test
    fun theFirstMenusAdultAddAsksTheAgeWithItsQuestionAndAYesAddsIt() {
        row(openFirstMenu().getMenuRecycler()!!, "Пиво светлое 0,5 л").findViewById<Button>(R.id.productAdd).performClick()
        settle { destination == R.id.ageConfirmationDialog }
        val dialog = shown<Fragment>().requireView()
        assertEquals("Вам есть 18 лет?", dialog.findViewById<TextView>(R.id.titleText).text.toString())
        // Nothing reaches the basket before the age is confirmed.
        assertEquals(null, menu.basket.value)
        dialog.findViewById<Button>(R.id.confirmButton).performClick()
        waitFor { menu.basket.value != null }
        assertEquals(105, menu.basket.value!!.orderItems.single().id)
    }

    @Test
    fun theServersV1SettingOpensTheFirstMenuWhoseTabsScrollToTheirCategory() {
        System.setProperty("backend.menuVersion", "v1") // the backend's settings (v2/device-params) name menu v1
        val screen = try { openMenu<MenuFragment>(R.id.fragment_menu) } finally { System.clearProperty("backend.menuVersion") }
        assertTrue(texts(row(screen.getMenuRecycler()!!, "Филадельфия")).any { it.startsWith("549") })
        val tabs = screen.requireView().findViewById<RecyclerView>(R.id.categories_scroll_container)
        // One tab per category.
        assertEquals(4, tabs.adapter!!.itemCount)
        tabs.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        // The tab click sets the selected category to the third category's id synchronously,
        // before any idling.
        assertEquals(menu.categories.value!![2].id, menu.selectedCategoryId.value)
        // Each poll advances the main looper by 200 ms so scrolling and highlighting can finish.
        // The tab counts as selected once its item view is activated.
        waitFor { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)); tabs.findViewHolderForAdapterPosition(2)?.itemView?.isActivated == true }
    }
}
