package com.dorsaza.tanuki.profile

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dorsaza.tanuki.R
import com.dorsaza.tanuki.ui.profile.ProfileCardsFragment
import com.dorsaza.tanuki.ui.profile.ProfileDeleteCardDialog
import org.junit.Assert.assertEquals
import org.junit.Test
import org.koin.core.context.GlobalContext
import com.dorsaza.tanuki.brand.openBrandMenu
import com.dorsaza.tanuki.brand.row
import com.dorsaza.tanuki.brand.screens
import com.dorsaza.tanuki.ui.menu.MenuFragment
import unnamed.MenuViewModel

class ProfileCardsTest : ProfileTestBase() {

    @Test
    fun theCardsRowListsTheSavedCardAndItsDeleteControlDeletesIt() {
        startSignedIn()
        placeOrder(saveCard = true)
        val profile = openProfile()
        profile.tapRow("Способы оплаты")
        val screen = profile.shown<ProfileCardsFragment>()
        // The four payment methods' rows name theirs; a tap marks the tapped one as the main payment method.
        val methods = listOf(R.id.itemCard1, R.id.itemCard2, R.id.itemCard3, R.id.itemCard4).map { screen.requireView().findViewById<View>(it) }
        fun texts(id: Int) = methods.map { it.findViewById<TextView>(id).text.toString() }
        assertEquals(listOf("Наличные", "Банковская карта при получении", "GooglePay", "СБП"), texts(R.id.cardName))
        methods[3].performClick()
        assertEquals(listOf("", "", "", "Основной способ оплаты"), texts(R.id.cardTerm))
        // The tap saves the method on the profile: after СБП the backend's profile holds 15.
        waitFor { call("v1/profiles", null, "GET")["paymentMethodId"]?.asInt == 15 }
        val list = screen.requireView().findViewById<RecyclerView>(R.id.paymentList)
        waitFor { list.adapter?.itemCount == 1 }
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, 4000)
        val row = list.getChildAt(0) as ViewGroup
        assertEquals(View.GONE, row.findViewById<View>(R.id.deleteCard).visibility)

        // The toolbar's icon turns the rows to their edit state, which shows each card's delete control.
        screen.requireView().findViewById<View>(R.id.toolbarIcon).performClick()
        list.layout(0, 0, 1080, 4000)
        list.getChildAt(0).findViewById<View>(R.id.deleteCard).performClick()
        val sheet = profile.shown<ProfileDeleteCardDialog>()
        assertEquals("Удалить карту Visa 411111******1111?", sheet.requireView().findViewById<TextView>(R.id.messageText).text.toString())
        assertEquals(listOf("messageText", "btnAccept", "btnCancel"), shownViews(sheet.requireView()))
        val accept = sheet.requireView().findViewById<TextView>(R.id.btnAccept)
        assertEquals("Удалить карту", accept.text.toString())
        accept.performClick()
        waitFor { list.adapter?.itemCount == 0 }
        waitFor { profile.parentFragmentManager.fragments.none { it is ProfileDeleteCardDialog } }

        // The next basket takes the profile's main method: a dish added on brand 1's menu makes one that holds СБП (15).
        while (profileHost() != null) pressBack()
        openBrandMenu(main, 1, brand())
        waitFor { main.navController().currentDestination?.id == R.id.menuV2Fragment }
        val menu = screens(main).filterIsInstance<MenuFragment>().last().getMenuRecycler()!!.also { waitFor { (it.adapter?.itemCount ?: 0) > 0 } }
        row(menu, "Запечённый ролл с угрём").findViewById<View>(R.id.productAdd).performClick()
        val basket = GlobalContext.get().get<MenuViewModel>().basket
        waitFor { basket.value != null }
        // the add's follow-up requests (the basket's delayed refresh) end before the next add
        repeat(3) { settle { true } }
        untilLoadsEnd()
        assertEquals(15, call("v1/baskets/" + basket.value!!.id, null, "GET")["paymentMethodId"].asInt)

        // Restaurant 1 does not take СБП: its checkout picks the first method it takes, and the order is placed (a second roll passes the 700 ₽ minimum).
        row(menu, "Запечённый ролл с угрём").findViewById<View>(R.id.productAdd).performClick()
        settle { basket.value?.orderItems?.singleOrNull()?.amount == 2 }
        main.findViewById<View>(R.id.btn_cart).findViewById<View>(R.id.btn).performClick()
        settle { main.navController().currentDestination?.id == R.id.basketFragment }
        main.findViewById<View>(R.id.checkoutButton).performClick()
        val rows = { main.findViewById<RecyclerView>(R.id.paymentMethodsList)?.let { list -> (0 until list.childCount).map { (list.getChildAt(it) as TextView).text.toString() } } }
        settle { rows()?.contains("● Банковская карта online") == true }
        main.findViewById<View>(R.id.infoButton).performClick()
        settle { main.navController().currentDestination?.id == R.id.paymentCardFragment }
    }
}
