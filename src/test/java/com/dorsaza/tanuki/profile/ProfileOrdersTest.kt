/*
 * Drives the profile's order screens in the running app against the test backend. Each test signs
 * a user in, places orders by direct backend calls, opens the orders list or the profile's row of
 * last orders, and taps views. It polls with waitFor until the UI reflects the backend, then reads
 * the backend back through call to confirm what a tap changed. settle and lastOrdersDetails let
 * delayed main-looper posts run, so navigation has landed before the next fragment lookup.
 */
package com.dorsaza.tanuki.profile

import android.os.Looper
import android.view.View
import androidx.navigation.Navigation
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.dorsaza.tanuki.R
import com.dorsaza.tanuki.core.model.OrderModel
import com.dorsaza.tanuki.ui.payment.PaymentCardFragment
import com.dorsaza.tanuki.ui.profile.CancellationConditionsInfoDialog
import com.dorsaza.tanuki.ui.profile.OrderCancellationDialog
import com.dorsaza.tanuki.ui.profile.ProfileNavHostContainerDialog
import com.dorsaza.tanuki.brand.screens
import com.dorsaza.tanuki.ui.profile.orders.ProfileOrderDetailsFragment
import com.dorsaza.tanuki.ui.profile.orders.ProfileOrdersListFragment
import com.dorsaza.tanuki.ui.tips.TipsFragment
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import unnamed.BasketMenuViewModel
import unnamed.OrdersAdapter

class ProfileOrdersTest : ProfileTestBase() {

    private fun ProfileOrderDetailsFragment.title() = views.orderTitle.text.toString()

    /**
     * Advances the paused main looper's clock by 250 ms so posts delayed by clicks or navigation
     * run; running only already-due tasks would leave them pending.
     */
    private fun settle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250))

    /** The details of the profile's last order, from its row of last orders. */
    private fun lastOrdersDetails(): ProfileOrderDetailsFragment {
        val profile = openProfile()
        // The row binds asynchronously, so this waits for position 0 to have a holder; the !! on
        // the next line relies on it.
        waitFor { profile.views.ordersRecyclerView.findViewHolderForAdapterPosition(0) != null }
        profile.views.ordersRecyclerView.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        settle()
        // A non-empty title means the order's details have loaded, so the caller's button taps act
        // on a filled screen.
        return profile.shown<ProfileOrderDetailsFragment>().also { details -> waitFor { details.title().isNotEmpty() } }
    }

    @Test
    fun anOrderOfTheListOpensItsDetailsWhichCancelItWhileItMayBe() {
        startSignedIn()
        // A second order is placed so the cancel refusal can be checked on an order the first
        // cancel did not touch.
        val order = placeOrder()
        val other = placeOrder()
        val profile = openProfile()
        profile.tapRow("Мои заказы")
        val screen = profile.shown<ProfileOrdersListFragment>()
        val list = screen.requireView().findViewById<RecyclerView>(R.id.list)
        val orders = list.adapter as OrdersAdapter
        // placeOrder does not pay (saveCard is false), so both orders are expected to show as
        // awaiting payment.
        waitFor { orders.items.size == 2 && orders.items.all { it.orderStatus?.title == "Ожидает оплаты" } }

        // The row is found by id because the test does not fix the list's order.
        list.findViewHolderForAdapterPosition(orders.items.indexOfFirst { it.id == order })!!.itemView.performClick()
        val details = profile.shown<ProfileOrderDetailsFragment>()
        // The header shows the backend's omsId rather than the order id, so it is fetched to build
        // the expected title.
        val omsId = call("v1/orders/$order", null, "GET")["omsId"].asInt
        waitFor { details.title() == "Заказ №$omsId · Ожидает оплаты" }
        details.views.cancelButton.performClick()
        waitFor { details.title() == "Заказ №$omsId · Заказ отменён" }
        // Once the order is cancelled, the cancel button is hidden, not just disabled.
        assertEquals(View.GONE, details.views.cancelButton.visibility)
        assertEquals("canceled", call("v1/orders/$order", null, "GET")["orderStatus"].asJsonObject["systemName"].asString)

        // An order that the kitchen took meanwhile: the server refuses its cancel, the details say so.
        details.views.btnBack.performClick()
        // The RecyclerView is looked up again after returning from the details, but the row index
        // still comes from the earlier adapter's items.
        val again = profile.shown<ProfileOrdersListFragment>().requireView().findViewById<RecyclerView>(R.id.list)
        waitFor { again.findViewHolderForAdapterPosition(orders.items.indexOfFirst { it.id == other }) != null }
        again.findViewHolderForAdapterPosition(orders.items.indexOfFirst { it.id == other })!!.itemView.performClick()
        val second = profile.shown<ProfileOrderDetailsFragment>()
        // The order's status is changed on the backend after its details opened, so the screen
        // still offers cancel while the server now refuses it.
        call("v1/order-statuses/$other/3", null, "PATCH")
        second.views.cancelButton.performClick()
        // The refusal reaches the user only as a toast, so the latest toast's text is polled.
        waitFor { ShadowToast.getTextOfLatestToast() == "Что-то пошло не так" }
        assertEquals("preparing", call("v1/orders/$other", null, "GET")["orderStatus"].asJsonObject["systemName"].asString)
    }

    @Test
    fun theLastOrdersDetailsCallTheSupportAndPayIt() {
        startSignedIn()
        val order = placeOrder()
        val details = lastOrdersDetails()
        details.views.supportButton.performClick()
        assertEquals("tel:+74950000000", shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.dataString)
        details.views.payButton.performClick()
        val fm = details.requireActivity().supportFragmentManager
        waitFor { all(fm).filterIsInstance<PaymentCardFragment>().firstOrNull()?.view != null }
        // single fails if more than one payment screen was stacked; the argument "orderModel" must
        // carry the placed order's id.
        assertEquals(order, all(fm).filterIsInstance<PaymentCardFragment>().single().requireArguments().getParcelable<OrderModel>("orderModel")!!.id)
    }

    @Test
    fun theDetailsTipsOpenTheTipsOfTheOrder() {
        startSignedIn()
        val order = placeOrder()
        val details = lastOrdersDetails()
        details.views.tipsButton.performClick()
        settle()
        val fm = details.requireActivity().supportFragmentManager
        // settle ran above, but TipsFragment may still be loading its order, so the id check is
        // polled.
        waitFor { all(fm).filterIsInstance<TipsFragment>().firstOrNull()?.order?.id == order }
    }

    @Test
    fun theDetailsRepeatPutsTheOrdersLinesInTheBasketWhichOpens() {
        startSignedIn()
        placeOrder()
        val details = lastOrdersDetails()
        // The app graph's controller is taken before the tap, because the repeat action leaves the
        // profile's host.
        val nav = Navigation.findNavController(details.requireActivity(), R.id.nav_host_fragment)
        details.views.repeatButton.performClick()
        val basket = GlobalContext.get().get<BasketMenuViewModel>()
        // settle runs inside the poll so each check also advances time for the navigator's delayed
        // posts.
        waitFor { settle(); nav.currentDestination?.id == R.id.basketNavHostContainer }
        assertTrue(screens(main).none { it is ProfileNavHostContainerDialog }) // the basket closed the profile's host
        // The basket should hold the one line that placeOrder put in its basket: dish 101, amount
        // 1.
        waitFor { settle(); basket.basketState.value?.orderItems?.map { it.id to it.amount } == listOf(101 to 1) }
    }

    @Test
    fun theCancellationSheetsCheckAndCloseFromTheirControls() {
        startSignedIn()
        val profile = openProfile()
        profile.tapRow("Мои заказы")
        val screen = profile.shown<ProfileOrdersListFragment>()
        // No first-commit control opens these sheets: they open by their graph's ids.
        screen.findNavController().navigate(R.id.orderCancellationDialog)
        val sheet = profile.shown<OrderCancellationDialog>()
        val terms = sheet.requireView().findViewById<android.widget.ImageView>(R.id.termsView)
        terms.performClick()
        idle()
        // createdFromResId tells which resource the ImageView now draws, so the tap is proven to
        // have switched it to the checked icon.
        assertEquals(R.drawable.ic_check_black, shadowOf(terms.drawable).createdFromResId)
        sheet.dismiss() // back leaves it up (it closes in code only)
        idle()

        screen.findNavController().navigate(R.id.action_profileOrdersListFragment_to_cancellationConditionsInfoDialog)
        profile.shown<CancellationConditionsInfoDialog>().requireView().findViewById<View>(R.id.closeButton).performClick()
        idle()
        // The close button must remove the dialog from the fragment manager, not only hide it.
        assertTrue(profile.parentFragmentManager.fragments.none { it is CancellationConditionsInfoDialog })
    }
}
