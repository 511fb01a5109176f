/*
 * Covers promo entry points and order repeat. These include a menu banner's promo details with a
 * copyable code, the wheel banner's bottom sheet closed by back, and the checkout's promo code
 * dialog for refused and accepted codes. start launches the app, waits past the splash and signs
 * in. It then runs an optional hook, such as placing an order, and opens brand 1's menu. The
 * activity it stores is what destination and shown() read. shown() returns the view of the last
 * fragment in the current nav host.
 */
package com.dorsaza.tanuki.menu

import com.dorsaza.tanuki.profile.signIn
import android.content.ClipboardManager
import android.content.Context
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.dorsaza.tanuki.R
import com.dorsaza.tanuki.brand.openBrandMenu
import com.dorsaza.tanuki.basket.BasketTestSupport
import com.dorsaza.tanuki.ui.main.MainActivity
import com.dorsaza.tanuki.ui.promo.PromoNavHostContainer
import com.dorsaza.tanuki.ui.promo.special.wheel.WheelFragment
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.BasketMenuViewModel

/** A menu banner's promo, the checkout's promo code dialog and the repeat of a past order, from the app's start. */
class PromoRepeatTest : BasketTestSupport() {

    private lateinit var activity: MainActivity
    private val basket get() = GlobalContext.get().get<BasketMenuViewModel>()
    private val destination get() = activity.navController().currentDestination?.id

    /**
     * Throws if the nav host has no fragment, or if the last one has no view.
     */
    private fun shown(): View = activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments.last().requireView()

    /** Starts the app, signs [phone] in (after [signedIn], e.g. an order placed) and opens the menu of brand 1 from the brand screen. */
    private fun start(phone: String, signedIn: () -> Unit = {}) {
        activity = launchMain().get()
        waitFor { destination != R.id.splashFragment }
        val brand = signIn(activity, phone)
        // Runs after sign-in and before the menu opens.
        signedIn()
        openBrandMenu(activity, 1, brand)
        settle { destination == R.id.menuV2Fragment }
    }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun aMenuBannerShowsItsPromoWhoseCodeCopiesAndWhoseButtonClosesIt() {
        start("+79990006601")
        val pager = activity.findViewById<ViewPager2>(R.id.banners_view_pager)
        // The seed data gives three banners.
        waitFor { (pager.adapter?.itemCount ?: 0) == 3 }
        val pages = pager.getChildAt(0) as RecyclerView
        // Instead of swiping the pager, a holder for position 1 is created and bound from the
        // adapter, and its item view is clicked directly. ViewPager2's first child is its internal
        // RecyclerView, used as the parent.
        val banner = pager.adapter!!.createViewHolder(pages, pager.adapter!!.getItemViewType(1)).also { pager.adapter!!.bindViewHolder(it, 1) }.itemView
        // The banner's item view is itself a TextView.
        assertEquals("10% на роллы", (banner as TextView).text.toString())
        banner.performClick()
        settle { destination == R.id.promoDetailsFragment }
        val details = shown()
        settle { details.text(R.id.promoTitle) == "10% на роллы" }
        assertEquals("Введите промокод SUSHI10 в корзине и получите скидку 10% на всё меню Суши Дом.", details.text(R.id.promoBody).trim())

        details.findViewById<View>(R.id.promoCodeText).performClick()
        val clipboard = RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // Tapping the code copies it as the clip's first item.
        assertEquals("SUSHI10", clipboard.primaryClip!!.getItemAt(0).text.toString())

        assertEquals("В меню", details.text(R.id.promoButton))
        details.findViewById<View>(R.id.promoButton).performClick()
        settle { destination == R.id.menuV2Fragment }
    }

    @Test
    fun theWheelBannerOpensTheWheel() {
        start("+79990006604")
        val pager = activity.findViewById<ViewPager2>(R.id.banners_view_pager)
        waitFor { (pager.adapter?.itemCount ?: 0) == 3 }
        val banner = pager.adapter!!.createViewHolder(pager.getChildAt(0) as RecyclerView, pager.adapter!!.getItemViewType(2)).also { pager.adapter!!.bindViewHolder(it, 2) }.itemView
        assertEquals("Колесо призов", (banner as TextView).text.toString())
        banner.performClick()
        val main = activity.supportFragmentManager.primaryNavigationFragment!!
        // Looked up afresh on each call, so it turns null once the sheet is removed.
        fun sheet() = main.childFragmentManager.fragments.filterIsInstance<PromoNavHostContainer>().firstOrNull()
        // The wheel lives in the sheet's own nav host and is ready once its fragment has a view.
        waitFor { sheet()?.navHost()?.childFragmentManager?.fragments?.any { it is WheelFragment && it.view != null } == true }
        // "Крутить", then the back key at once: the sheet closes on the menu, whatever the wheel's turn does
        val spin = sheet()!!.navHost()!!.childFragmentManager.fragments.filterIsInstance<WheelFragment>().single().requireView().findViewById<Button>(R.id.button)
        waitFor { spin.text == "Крутить" }
        spin.performClick()
        // Back is sent as a down/up pair straight to the sheet dialog's window, not through the
        // activity's dispatcher.
        listOf(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.ACTION_UP).forEach { sheet()!!.dialog!!.window!!.decorView.dispatchKeyEvent(android.view.KeyEvent(it, android.view.KeyEvent.KEYCODE_BACK)) }
        // Eight rounds of 50 ms real sleep and 500 ms of main-looper time give off-thread work a
        // chance to post back before the check.
        repeat(8) { Thread.sleep(50); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)) }
        // The sheet is gone and the menu is on screen.
        assertEquals(listOf(null, R.id.menuV2Fragment), listOf(sheet(), destination))
    }

    @Test
    fun theCheckoutsPromoRowOpensTheCodeDialogWhichShowsARefusalAndAppliesAnAcceptedCode() {
        activity = launchMain().get()
        openBasket(activity, brand = signIn(activity, "+79990006602"))
        activity.findViewById<View>(R.id.counterPersons).findViewById<View>(R.id.plusButton).performClick()
        // The person count must reach 2 in the basket state before checkout.
        settle { basket.basketState.value!!.personsCount == 2 }
        activity.findViewById<View>(R.id.checkoutButton).performClick()
        settle { destination == R.id.deliveryPaymentFragment }
        // The sum before any code: 2 × 549 + 199 = 1297.
        val full = basket.basketState.value!!.sum.value

        val dialog = sendPromo(activity, "NOSUCHCODE")
        settle { dialog.text(R.id.remainingPromoCodeAttempts).isNotEmpty() }
        // A refused code leaves the dialog open and shows the reason in its attempts field.
        assertEquals("Промокод не найден", dialog.text(R.id.remainingPromoCodeAttempts))

        sendPromo(activity, "SUSHI10")
        settle { destination == R.id.deliveryPaymentFragment && basket.basketState.value?.promocode == "SUSHI10" }
        // the dishes (2 × 549) and the address zone's 199 delivery, before and after the code's 10% of the dishes (110)
        assertEquals(listOf(1297.0, 1187.0), listOf(full, basket.basketState.value!!.sum.value))
    }

    @Test
    fun aPastOrderRepeatedFromTheMenuPutsItsLinesInTheBasket() {
        // The hook places a paid order after sign-in, so a past order exists before the menu
        // opens.
        start("+79990006603") { placeCardOrder() }
        val repeat = activity.findViewById<Button>(R.id.fastRepeatButton)
        settle { repeat.visibility == View.VISIBLE }
        repeat.performClick()
        settle { destination == R.id.fastRepeatOrderFragment }
        val screen = shown()
        val lines = screen.findViewById<RecyclerView>(R.id.rvProducts)
        settle { lines.adapter?.itemCount == 1 }
        // Opening the repeat screen alone leaves the basket empty.
        assertEquals(null, basket.basketState.value)

        screen.findViewById<Button>(R.id.reorderButton).performClick()
        settle { destination == R.id.basketFragment }
        val line = basket.basketState.value!!.orderItems.single()
        // The repeated line keeps the past order's product id and amount.
        assertEquals(listOf(101, 2), listOf(line.id, line.amount))
    }
}
