package com.dorsaza.tanuki.map

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dorsaza.tanuki.AppTest
import com.dorsaza.tanuki.R
import com.dorsaza.tanuki.ui.findaddress.FindAddressWithChangeAddressFragmentBasket
import com.dorsaza.tanuki.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.koin.core.context.GlobalContext
import unnamed.AddressRepository

/** The find-address sheet of the basket: the backend's suggestions as one types, the one picked becomes the delivery address. */
class FindAddressTest : AppTest() {

    private fun openSheet(activity: MainActivity): FindAddressWithChangeAddressFragmentBasket {
        waitFor { activity.navController().currentDestination?.id != R.id.splashFragment }
        activity.navController().navigate(R.id.findAddressWithChangeAddressFragmentBasket)
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        waitFor { host.childFragmentManager.fragments.any { it is FindAddressWithChangeAddressFragmentBasket && it.view != null } }
        return host.childFragmentManager.fragments.filterIsInstance<FindAddressWithChangeAddressFragmentBasket>().single()
    }

    @Test
    fun typedAddressIsSuggestedAndPickedForDelivery() {
        val activity = launchMain().get()
        val sheet = openSheet(activity)
        sheet.views.editText.setText("тверская 7")
        val list = sheet.views.manualInputList
        waitFor { list.adapter?.itemCount == 1 }
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        list.getChildAt(0).performClick()
        waitFor { sheet.isRemoving || sheet.dialog == null || !sheet.dialog!!.isShowing }
        val address = GlobalContext.get().get<AddressRepository>().currentAddress()!!
        assertEquals("Тверская улица, 7" to 55.7577, address.address to address.lat)
    }

    @Test
    fun queryWithNoMatchShowsTheEmptyState() {
        val sheet = openSheet(launchMain().get())
        sheet.views.editText.setText("улица Несуществующая 1")
        waitFor { sheet.views.emptyView.visibility == View.VISIBLE }
        assertEquals(0, (sheet.views.manualInputList as RecyclerView).adapter!!.itemCount)
    }
}
