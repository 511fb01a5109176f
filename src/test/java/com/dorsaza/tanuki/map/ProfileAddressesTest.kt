/*
 * Exercises the profile's saved-address screens through MainActivity, on top of ProfileTestBase's
 * signed-in start: listing, editing, deleting and adding addresses, and picking a saved one from
 * the menu. Addresses are seeded and checked through ApiInterface directly, so each assertion on
 * the server's copy does not depend on what the screens show. openAddresses leads every test from
 * the profile to the list, and openFirstAddress opens its single entry. The add test finally
 * restarts the application to check that the saved address decides the next start.
 */
package com.dorsaza.tanuki.map

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dorsaza.tanuki.profile.ProfileTestBase
import com.dorsaza.tanuki.R
import com.dorsaza.tanuki.data.network.ApiInterface
import com.dorsaza.tanuki.data.network.model.response.UserAddressResponse
import kotlinx.coroutines.runBlocking
import android.view.View
import android.location.Location
import android.location.LocationManager
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.dorsaza.tanuki.ui.profile.address.AddAddressMap2gisFragment
import org.junit.Assert.assertTrue
import org.robolectric.RuntimeEnvironment
import android.widget.EditText
import com.dorsaza.tanuki.ui.main.MainActivity
import com.dorsaza.tanuki.ui.bottomsheetdialog.profile.DeleteAddressDialog
import org.junit.Assert.assertEquals
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import java.time.Duration
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import com.dorsaza.tanuki.brand.openBrandMenu
import com.dorsaza.tanuki.brand.screens
import com.dorsaza.tanuki.ui.brand.BrandFragment
import com.dorsaza.tanuki.ui.profile.ProfileFragment
import com.dorsaza.tanuki.ui.findaddress.FindAddressWithChangeAddressFragmentBasket
import com.dorsaza.tanuki.ui.findaddress.FindAddressWithChangeAddressFragmentMain
import unnamed.AddressRepository

/** The profile's address screens, opened from the profile that the brand screen's Профиль opens, signed in, against the backend stand-in. */
class ProfileAddressesTest : ProfileTestBase() {

    @Test
    fun listShowsTheSavedAddresses() {
        startSignedIn()
        // Seeded through the API before the screens open, so the list must load it from the
        // server.
        runBlocking { GlobalContext.get().get<ApiInterface>().userAddress(UserAddressResponse(address = "Москва, Тверская улица, 7", lat = 55.757, lon = 37.612)) }
        val activity = openAddresses(after = "Подписка")
        waitFor { activity.findViewById<RecyclerView>(R.id.recyclerView)?.adapter?.itemCount == 1 }
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        // The row's text spans several lines, and the address is its last one.
        assertEquals("Москва, Тверская улица, 7", (list.getChildAt(0) as TextView).text.toString().lines().last())
        // one list opened (a profile screen opened before asks no second), and BACK from it returns to the profile
        pressBack()
        // Passes only once a ProfileFragment in the profile host is resumed, that is, once the
        // back press has left the list.
        settle { profileHost()?.childFragmentManager?.fragments?.any { it is ProfileFragment && it.isResumed } == true }
    }

    @Test
    fun changeThenDeleteAnAddress() {
        startSignedIn()
        val api = GlobalContext.get().get<ApiInterface>()
        runBlocking { api.userAddress(UserAddressResponse(address = "Москва, Арбат, 1", apartments = "1", lat = 55.75, lon = 37.59)) }
        val activity = openAddresses()
        openFirstAddress(activity)
        // Waits for the form to show the saved flat before replacing it.
        waitFor { activity.findViewById<EditText>(R.id.apartmentInput)?.text?.toString() == "1" }
        activity.findViewById<EditText>(R.id.apartmentInput).setText("42")
        // addressLayout acts as the save action here: after it the success screen shows, and the
        // server holds flat 42.
        activity.findViewById<View>(R.id.addressLayout).performClick()
        waitFor { activity.navController().currentDestination?.id == R.id.profileEditSuccessProfileFragment }
        assertEquals("42", runBlocking { api.userAddresses().await().body()!!.single().apartments })

        // From the success screen the app returns to the list on its own; no tap is made.
        waitFor { activity.navController().currentDestination?.id == R.id.profileAddressesListFragment }
        openFirstAddress(activity)
        waitFor { activity.findViewById<View>(R.id.removeAddressButton)?.isShown == true }
        activity.findViewById<View>(R.id.removeAddressButton).performClick()
        waitFor { activity.navController().currentDestination?.id == R.id.deleteAddressDialog }
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        // The dialog lives among the nav host's child fragments, so its action button is reached
        // through them.
        navHost.childFragmentManager.fragments.filterIsInstance<DeleteAddressDialog>().single().views.actionButton.performClick()
        waitFor { activity.navController().currentDestination?.id == R.id.profileEditSuccessProfileFragment }
        assertEquals(0, runBlocking { api.userAddresses().await().body()!!.size })
    }

    @Test
    fun addAnAddressOnTheMapThenInTheForm() {
        startSignedIn()
        val activity = openAddresses()
        // the device has moved on to Арбат, 20
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager::class.java))
            .simulateLocation(Location(LocationManager.GPS_PROVIDER).apply { latitude = 55.75; longitude = 37.595; time = 2 })
        // The list is empty because nothing was seeded in this test.
        waitFor { activity.findViewById<RecyclerView>(R.id.recyclerView)?.adapter?.itemCount == 0 }
        activity.findViewById<View>(R.id.addAddressHeaderButton).performClick()
        // the list's host opens its map (EmptyMapFragment picks AddAddressMap2gisFragment), centred on the device
        settle { activity.findViewById<TextView>(R.id.addressTextView)?.text?.toString() == "улица Арбат, 20" }
        // Flattens the whole fragment tree depth first, each fragment followed by its children, so
        // nested map fragments are found too.
        fun shownIn(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + shownIn(it.childFragmentManager) }
        assertTrue(shownIn(activity.supportFragmentManager).any { it is AddAddressMap2gisFragment && it.isResumed })
        // a suggestion picked in the map's search moves the map there, and is not yet the delivery address
        activity.findViewById<View>(R.id.change_address_area).performClick()
        fun search() = screens(activity).filterIsInstance<FindAddressWithChangeAddressFragmentMain>().firstOrNull { it.view != null }
        settle { search() != null }
        search()!!.views.editText.setText("тверская 18")
        val suggestions = search()!!.views.manualInputList
        // Measure and layout run on every poll, since the suggestions arrive after the text is set
        // and each new batch must be laid out before its first row can be read.
        waitFor { suggestions.measure(0, 0); suggestions.layout(0, 0, 1080, 1920); (suggestions.getChildAt(0) as TextView?)?.text?.startsWith("Тверская улица, 18") == true }
        suggestions.getChildAt(0).performClick()
        settle { search() == null && activity.findViewById<TextView>(R.id.addressTextView)?.text?.toString() == "Тверская улица, 18" }
        assertEquals("Тверская улица, 7", GlobalContext.get().get<AddressRepository>().currentAddress()!!.address)
        // Accept carries the map's address into the add form rather than saving it.
        activity.findViewById<View>(R.id.acceptButton).performClick()
        settle { activity.findViewById<EditText>(R.id.addressInput)?.text?.toString() == "Тверская улица, 18" }
        // Saving without a flat is refused with the flat error.
        activity.findViewById<View>(R.id.addressLayout).performClick()
        waitFor { activity.findViewById<View>(R.id.apartmentError)?.isShown == true }
        // spaces are no flat either: the error stays and nothing is saved
        activity.findViewById<EditText>(R.id.apartmentInput).setText("  ")
        activity.findViewById<View>(R.id.addressLayout).performClick()
        // Checked at once, without waiting, so the error must still be shown right after the
        // click.
        assertTrue(activity.findViewById<View>(R.id.apartmentError).isShown)
        activity.findViewById<EditText>(R.id.apartmentInput).setText("7")
        activity.findViewById<View>(R.id.addressLayout).performClick()
        // A valid flat saves and returns to the list, which now shows the one address.
        waitFor { activity.navController().currentDestination?.id == R.id.profileAddressesListFragment }
        waitFor { activity.findViewById<RecyclerView>(R.id.recyclerView)?.adapter?.itemCount == 1 }
        val saved = runBlocking { GlobalContext.get().get<ApiInterface>().userAddresses().await().body()!!.single() }
        assertEquals("Тверская улица, 18" to "7", saved.address to saved.apartments)

        // The next start (a new process) takes the saved address: the brand screen, not the map.
        started.pause().stop().destroy()
        // Koin is stopped first because onCreate starts it again, and a second start over a
        // running context would fail.
        stopKoin()
        // Calling onCreate on the same application rebuilds its start-up state as a fresh process
        // would.
        RuntimeEnvironment.getApplication().onCreate()
        val next = launchMain().get()
        // With a saved address, the start lands on the brand screen and AddressRepository holds
        // that address.
        waitFor { next.navController().currentDestination?.id == R.id.brand && GlobalContext.get().get<AddressRepository>().currentAddress()?.address == "Тверская улица, 18" }
    }

    @Test
    fun aSavedAddressPickedInTheMenuAfterItsChangeInTheProfileIsTaken() {
        startSignedIn()
        // Seeded with the city prefix, which the final check expects in the taken address.
        runBlocking { GlobalContext.get().get<ApiInterface>().userAddress(UserAddressResponse(address = "Москва, Тверская улица, 18", apartments = "1", lat = 55.7664, lon = 37.6027)) }
        val activity = openAddresses()
        openFirstAddress(activity)
        waitFor { activity.findViewById<EditText>(R.id.apartmentInput)?.text?.toString() == "1" }
        activity.findViewById<EditText>(R.id.apartmentInput).setText("42")
        activity.findViewById<View>(R.id.addressLayout).performClick()
        settle { activity.navController().currentDestination?.id == R.id.profileAddressesListFragment } // past the success screen
        pressBack() // the profile again, then the brand screen, which records itself as the navigator's screen
        settle { profileHost()?.childFragmentManager?.fragments?.any { it is ProfileFragment && it.isResumed } == true }
        pressBack()
        // The brand screen found after the back presses is passed in, so the menu opens from it.
        openBrandMenu(activity, 1, screens(activity).filterIsInstance<BrandFragment>().single())
        waitFor { activity.navController().currentDestination?.id == R.id.menuV2Fragment }
        activity.findViewById<View>(R.id.address_layout).performClick()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        settle { host.childFragmentManager.fragments.any { it is FindAddressWithChangeAddressFragmentBasket && it.view != null } }
        // changeAddressList is the sheet's list of saved addresses, as opposed to the suggestion
        // list used for typed text.
        val saved = host.childFragmentManager.fragments.filterIsInstance<FindAddressWithChangeAddressFragmentBasket>().single().views.changeAddressList
        waitFor { saved.adapter?.itemCount == 1 }
        saved.measure(0, 0); saved.layout(0, 0, 1080, 1920)
        saved.getChildAt(0).performClick()
        // Picking the saved row makes the whole saved text, city included, the current address.
        waitFor { GlobalContext.get().get<AddressRepository>().currentAddress()?.address == "Москва, Тверская улица, 18" }
    }


    /** From the start, the profile's "my addresses" row, as a user opens the list (first the screen of the row [after], opened and left). */
    private fun openAddresses(after: String? = null): MainActivity {
        val profile = openProfile()
        // When after is given, that row's screen is opened and left with BACK first, so the list
        // is reached from a profile that was visited before.
        if (after != null) {
            profile.tapRow(after)
            waitFor { !profile.isResumed }
            pressBack()
            waitFor { profile.isResumed }
        }
        profile.requireView().findViewById<View>(R.id.addressDataContainer).performClick()
        val activity = profile.requireActivity() as MainActivity
        // Each poll moves the main looper 250 ms ahead so delayed navigation runs before the
        // destination is checked.
        waitFor { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250)); activity.navController().currentDestination?.id == R.id.profileAddressesListFragment }
        return activity
    }

    private fun openFirstAddress(activity: MainActivity) {
        // Expects exactly one saved address; the list is laid out so that its first row exists to
        // be clicked.
        waitFor { activity.findViewById<RecyclerView>(R.id.recyclerView)?.adapter?.itemCount == 1 }
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        list.getChildAt(0).performClick()
        // 300 ms of main-looper time lets the click's delayed work finish before the caller goes
        // on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
    }
}
