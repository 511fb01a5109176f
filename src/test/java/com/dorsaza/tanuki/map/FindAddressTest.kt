package com.dorsaza.tanuki.map

import android.os.Looper
import android.view.View
import com.dorsaza.tanuki.data.network.ApiInterface
import com.dorsaza.tanuki.data.network.model.response.toModel
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf
import unnamed.BrandViewModel
import androidx.recyclerview.widget.RecyclerView
import com.dorsaza.tanuki.AppTest
import com.dorsaza.tanuki.R
import com.dorsaza.tanuki.ui.findaddress.FindAddressWithChangeAddressFragmentBasket
import com.dorsaza.tanuki.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.koin.core.context.GlobalContext
import unnamed.AddressRepository

/** The find-address sheet of the basket, opened by the menu's address row: the backend's suggestions as one types, the one picked becomes the delivery address. */
class FindAddressTest : AppTest() {

    /** Opens brand 1's menu and taps its address row, as a user changes the delivery address from the menu. */
    private fun openSheet(activity: MainActivity): FindAddressWithChangeAddressFragmentBasket {
        waitFor { activity.navController().currentDestination?.id != R.id.splashFragment }
        val brands = runBlocking {
            GlobalContext.get().get<ApiInterface>().availableBrands(hashMapOf("lat" to 55.7558, "lon" to 37.6176)).await()
        }.body()!!.map { it.toModel() }
        GlobalContext.get().get<BrandViewModel>().selectBrand(brands.first { it.id == 1 })
        activity.navController().navigate(R.id.nav_menu)
        waitFor { activity.navController().currentDestination?.id == R.id.menuV2Fragment }
        activity.findViewById<View>(R.id.address_layout).performClick()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        waitFor { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250)); activity.navController().currentDestination?.id == R.id.findAddressWithChangeAddressFragmentBasket }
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
