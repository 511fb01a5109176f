/*
 * Drives the basket's find-address sheet through MainActivity's UI. openSheet navigates from brand
 * 1's menu to the sheet, and each test types into the sheet's field and checks the suggestion list
 * or the empty view that follows. The picked suggestion is then checked in AddressRepository.
 */
package com.dorsaza.tanuki.map

import android.os.Looper
import android.view.View
import java.time.Duration
import org.robolectric.Shadows.shadowOf
import androidx.recyclerview.widget.RecyclerView
import com.dorsaza.tanuki.AppTest
import com.dorsaza.tanuki.R
import com.dorsaza.tanuki.brand.openBrandMenu
import com.dorsaza.tanuki.ui.findaddress.FindAddressWithChangeAddressFragmentBasket
import com.dorsaza.tanuki.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.koin.core.context.GlobalContext
import unnamed.AddressRepository

/** The find-address sheet of the basket, opened by the menu's address row: the backend's suggestions as one types, the one picked becomes the delivery address. */
class FindAddressTest : AppTest() {

    /** Opens brand 1's menu from the brand screen and taps its address row, as a user changes the delivery address from the menu. */
    private fun openSheet(activity: MainActivity): FindAddressWithChangeAddressFragmentBasket {
        openBrandMenu(activity, 1)
        waitFor { activity.navController().currentDestination?.id == R.id.menuV2Fragment }
        activity.findViewById<View>(R.id.address_layout).performClick()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        // Each poll advances the main looper by 250 ms, so posted delayed work can run before the
        // destination is checked.
        waitFor { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250)); activity.navController().currentDestination?.id == R.id.findAddressWithChangeAddressFragmentBasket }
        // Reaching the destination does not by itself mean the fragment's view exists, so this
        // waits for the view too.
        waitFor { host.childFragmentManager.fragments.any { it is FindAddressWithChangeAddressFragmentBasket && it.view != null } }
        return host.childFragmentManager.fragments.filterIsInstance<FindAddressWithChangeAddressFragmentBasket>().single()
    }

    @Test
    fun typedAddressIsSuggestedAndPickedForDelivery() {
        val activity = launchMain().get()
        val sheet = openSheet(activity)
        sheet.views.editText.setText("арбат 20")
        val list = sheet.views.manualInputList
        waitFor { list.adapter?.itemCount == 1 }
        // A RecyclerView creates no child views until it is measured and laid out, so without this
        // getChildAt(0) would be null.
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        list.getChildAt(0).performClick()
        // The sheet counts as closed once it is being removed, has no dialog, or its dialog is
        // hidden.
        waitFor { sheet.isRemoving || sheet.dialog == null || !sheet.dialog!!.isShowing }
        val address = GlobalContext.get().get<AddressRepository>().currentAddress()!!
        assertEquals("улица Арбат, 20" to 55.75, address.address to address.lat)
    }

    @Test
    fun queryWithNoMatchShowsTheEmptyState() {
        val sheet = openSheet(launchMain().get())
        sheet.views.editText.setText("улица Несуществующая 1")
        waitFor { sheet.views.emptyView.visibility == View.VISIBLE }
        assertEquals(0, (sheet.views.manualInputList as RecyclerView).adapter!!.itemCount)
    }
}
